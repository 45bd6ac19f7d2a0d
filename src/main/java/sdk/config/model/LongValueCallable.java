/*
 * Wraps a fixed long as a Callable; each call boxes and returns the same value.
 */
package sdk.config.model;

import java.util.concurrent.Callable;

public final class LongValueCallable<V> implements Callable<Long> {
  public final long value;

  @Override
  public final Long call() {
    return this.value;
  }

  public LongValueCallable(long value) {
    this.value = value;
  }
}
