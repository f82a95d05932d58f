package video.downloader.saver.story.data.enums;

/**
 * Where an ad is placed, passed to BaseActivity.loadAds.
 */
public enum AdPlaceType {
    /**
     * The only placement, so loadAds callers can pass no other value.
     */
    HALF_INTERSTITIAL
}
