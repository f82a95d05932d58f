/*
 * Carries a single boolean flag, showRevardedAd, set at construction and readable or changeable
 * afterwards through its accessor pair.
 */
package video.downloader.saver.story.data.event.ads;

public class ShowYadEvent {

    private boolean showRevardedAd;

    public ShowYadEvent(boolean showRevardedAd) {
        this.showRevardedAd = showRevardedAd;
    }

    public boolean isShowRevardedAd() {
        return showRevardedAd;
    }

    public void setShowRevardedAd(boolean showRevardedAd) {
        this.showRevardedAd = showRevardedAd;
    }
}
