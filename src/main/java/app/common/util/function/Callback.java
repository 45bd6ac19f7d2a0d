package app.common.util.function;

/** Receives one result. */
public interface Callback<T> {
    void onResult(T result);
}
