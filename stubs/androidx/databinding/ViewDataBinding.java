/*
 * Stand-in for androidx.databinding's runtime (not served): the base of the app's bindings, which
 * are written by hand and set their views' values in their setters.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private LifecycleOwner mLifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = (DataBindingComponent) bindingComponent;
        this.mRoot = root;
        DataBindingUtil.remember(root, this);
    }

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Setters apply their values at once, so nothing is pending. */
    public void executePendingBindings() {
    }

    /**
     * Gives false for every id; in androidx.databinding this method is abstract, and a generated
     * binding gives true for the variables its layout declares.
     */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public void unbind() {
        DataBindingUtil.forget(mRoot);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }
}
