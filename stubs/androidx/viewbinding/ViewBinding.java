/* Stand-in for androidx.viewbinding's ViewBinding (the library is not served): only what the app calls. */
package androidx.viewbinding;

import android.view.View;

/** A generated binding: holds the views of one layout. */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
