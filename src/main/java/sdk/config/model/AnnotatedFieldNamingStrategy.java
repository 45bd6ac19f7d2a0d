/*
 * Gives Gson a field naming rule: a field annotated with ServerKey takes the JSON name that
 * KeyResolver derives from the annotation's value, and any other field keeps its Java name.
 */
package sdk.config.model;

import com.google.gson.FieldNamingStrategy;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import kotlin.collections.ArraysKt;

import sdk.config.keys.KeyResolver;

public final class AnnotatedFieldNamingStrategy implements FieldNamingStrategy {
  @Override
  public String translateName(Field f) {
    Annotation[] declaredAnnotations = f.getDeclaredAnnotations();
    for (Annotation annotation : ArraysKt.asList(declaredAnnotations)) {
      if (annotation instanceof ServerKey) {
        String name = KeyResolver.resolve(((ServerKey) annotation).value());
        // If the key resolves to null, the loop moves on to the next annotation and finally falls
        // back to the field name.
        if (name != null) return name;
      }
    }
    return f.getName();
  }
}
