/* Stand-in for the User Messaging Platform's ConsentForm (the library is not served): only what the app calls. */
package com.google.android.ump;

/** A consent form; the stand-in never needs one. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when no error happened. */
        void onConsentFormDismissed(FormError formError);
    }
}
