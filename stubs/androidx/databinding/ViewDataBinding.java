/* Stand-in for the databinding runtime's ViewDataBinding (the library is not served): only what the app calls. */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the generated data bindings. Rebinds run at once on the calling thread; nothing
 * observes a binding, and bindings are not tagged onto their views.
 */
public abstract class ViewDataBinding implements ViewBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;

    /** The component and the count of observed fields are not used: no layout here has either. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    /** Inflates layoutId (attached to parent when asked) and returns its generated binding. */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId);
    }

    /** The generated binding of layoutId for an inflated root. */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the views of the tree under root into an array of numBindings slots: the root by
     * the number after the last '_' of its "layout/..._N" tag, other views by their "binding_N"
     * tag, else by their id through viewsWithIds. Include tags are not supported (includes must be
     * null: no layout here has one).
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        int index;
        if (isRoot && text.startsWith("layout")) {
            index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
        } else if (text.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(text.substring(BINDING_TAG_PREFIX.length()));
        } else {
            index = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Nothing looks a binding up from its view here, so the root gets no tag. */
    protected void setRootTag(View view) {
    }

    /** Runs the pending bindings at once. */
    protected void requestRebind() {
        executeBindings();
    }

    /** No callback ever registers with a binding here, so there is nobody to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Writes the changed values into the views. */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Marks every value changed and rebinds. */
    public abstract void invalidateAll();

    /** Sets the layout variable with this BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Layouts pulled in with include tags; not supported here. */
    public static class IncludedLayouts {
    }
}
