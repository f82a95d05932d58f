/* Stand-in for androidx.viewbinding's ViewBindings (the library is not served): only what the app calls. */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookups used by the generated bindings. */
public final class ViewBindings {

    private ViewBindings() {}

    /**
     * Finds the view with the given id below rootView (rootView itself is not matched), or null
     * when rootView is not a ViewGroup or no child holds the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
