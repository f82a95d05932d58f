/* Stand-in for the User Messaging Platform's UserMessagingPlatform (the library is not served): only what the app calls. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** Entry point of the consent SDK. */
public final class UserMessagingPlatform {

    private static final ConsentInformation sConsentInformation = new ConsentInformation();

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return sConsentInformation;
    }

    /** No form is required: answers the listener at once with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // Never shows a form here, unlike the UMP SDK.
        listener.onConsentFormDismissed(null);
    }
}
