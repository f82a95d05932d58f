/* Stand-in for Google Mobile Ads' MobileAds (the library is not served): only what the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

/** The stand-in needs no start-up. */
public class MobileAds {

    private MobileAds() {}

    /**
     * Does nothing in this stub, while Google Mobile Ads starts its SDK here.
     */
    public static void initialize(Context context) {
    }
}
