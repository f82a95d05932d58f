/* Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (the library is not served): only what the app calls. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
