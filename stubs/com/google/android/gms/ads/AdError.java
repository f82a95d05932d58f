/* Stand-in for Google Mobile Ads' AdError (the library is not served): only what the app calls. */
package com.google.android.gms.ads;

/** Why an ad failed. */
public class AdError {
}
