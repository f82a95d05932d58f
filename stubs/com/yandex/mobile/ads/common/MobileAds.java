/* Stand-in for Yandex Mobile Ads' MobileAds (the library is not served): only what the app calls. */
package com.yandex.mobile.ads.common;

import android.content.Context;

/** The stand-in needs no start-up. */
public final class MobileAds {

    private MobileAds() {}

    /** Reports the start-up complete at once. */
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
