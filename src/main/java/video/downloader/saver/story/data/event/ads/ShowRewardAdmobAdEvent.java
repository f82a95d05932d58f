/*
 * Wraps one Google Mobile Ads RewardedAd reference, stored exactly as the constructor receives it
 * and swappable via the setter, so the same ad object is shared with the caller.
 */
package video.downloader.saver.story.data.event.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class ShowRewardAdmobAdEvent {

    private RewardedAd rewardedAdmobAd;

    public ShowRewardAdmobAdEvent(RewardedAd rewardedAdmobAd) {
        this.rewardedAdmobAd = rewardedAdmobAd;
    }

    public RewardedAd getRewardedAdmobAd() {
        return rewardedAdmobAd;
    }

    public void setRewardedAdmobAd(RewardedAd rewardedAdmobAd) {
        this.rewardedAdmobAd = rewardedAdmobAd;
    }
}
