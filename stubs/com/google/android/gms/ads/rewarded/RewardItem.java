/* Stand-in for Google Mobile Ads' RewardItem (the library is not served): only what the app calls. */
package com.google.android.gms.ads.rewarded;

/** The reward of a watched ad. */
public interface RewardItem {
}
