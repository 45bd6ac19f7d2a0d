/*
 * Two-argument callback; AdRenderTask sends each state with its description through it.
 */
package app.ads.base.function;

public interface Consumer2<A, B> {
    void accept(A a, B b);
}
