package app.common.util.function;

/** Receives two values, such as a page and its result. */
public interface BiCallback<A, B> {
    void call(A a, B b);
}
