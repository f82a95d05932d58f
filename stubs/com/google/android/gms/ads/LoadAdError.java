/* Stand-in for Google Mobile Ads' LoadAdError (the library is not served): only what the app calls. */
package com.google.android.gms.ads;

/** Why an ad failed to load (the stand-in: always no fill). */
public final class LoadAdError extends AdError {
}
