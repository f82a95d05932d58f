/* Stand-in for the databinding runtime's DataBindingUtil (the library is not served): only what the app calls. */
package androidx.databinding;

import android.view.View;

/** Finds generated bindings through the app's DataBinderMapperImpl. */
public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {}

    /** The app never sets a default component, so this is null. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /** Creates the binding of layoutId for its inflated root; null when no mapper knows the layout. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
