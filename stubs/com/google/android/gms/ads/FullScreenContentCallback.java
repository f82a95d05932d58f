/* Stand-in for Google Mobile Ads' FullScreenContentCallback (the library is not served): only what the app calls. */
package com.google.android.gms.ads;

/** Events of an ad shown full screen; each does nothing unless overridden. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
