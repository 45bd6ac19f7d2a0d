/* Stand-in for androidx.databinding's runtime (not served): the component handed to bindings. */
package androidx.databinding;

public interface DataBindingComponent {
}
