/* Stand-in for Google Mobile Ads' RewardedAdLoadCallback (the library is not served): only what the app calls. */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** The answer to RewardedAd.load; each does nothing unless overridden. */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
