/* Stand-in for the legacy support library's RecyclerView (not served): slidinguppanel 3.4.0 only tests scrollable views against this type; the app's lists are androidx RecyclerViews. */
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {

    /**
     * No instance can exist, so instanceof checks against this type are always false.
     */
    private RecyclerView(Context context) {
        super(context);
    }
}
