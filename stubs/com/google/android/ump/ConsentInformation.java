/* Stand-in for the User Messaging Platform's ConsentInformation (the library is not served): only what the app calls. */
package com.google.android.ump;

import android.app.Activity;

/** The user's consent state. The stand-in needs no consent: updates succeed at once and ads may always be requested. */
public final class ConsentInformation {

    ConsentInformation() {}

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        successListener.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        // Fixed true here, unlike the UMP SDK, which answers from the consent status.
        return true;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
