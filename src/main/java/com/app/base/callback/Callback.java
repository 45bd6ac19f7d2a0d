/*
 * A single-method interface, so it can be given as a lambda.
 */
package com.app.base.callback;

/** Takes one value, such as a guide's TRUE on show or on dismiss. */
public interface Callback<T> {
    void accept(T value);
}
