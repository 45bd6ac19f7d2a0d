/*
 * Runtime-retained marker whose value KeyResolver turns into a JSON name; RUNTIME retention lets
 * getDeclaredAnnotations see it.
 */
package sdk.config.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ServerKey {
  String value();
}
