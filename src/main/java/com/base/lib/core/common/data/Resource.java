/*
 * An immutable holder that pairs a success flag with data. loading() gives a false flag and null
 * data, while success(data) gives a true flag and the given data, which may itself be null.
 */
package com.base.lib.core.common.data;

/** A value being loaded: loading, or its data once loaded. */
public final class Resource<T> {

    private final boolean success;
    private final T data;

    private Resource(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(false, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(true, data);
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
