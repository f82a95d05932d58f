/*
 * Pairs a SlideUpChildType target with a showSlideUp flag, both supplied to the constructor and
 * changeable later through setters.
 */
package video.downloader.saver.story.data.event.ui_events;

public class ChangeSlideUpChildVisibility {
    /**
     * The MULTI_DOWNLOAD default is overwritten by the constructor, so passing null leaves the
     * target null.
     */
    private SlideUpChildType showTarget = SlideUpChildType.MULTI_DOWNLOAD;

    private boolean showSlideUp;


    public ChangeSlideUpChildVisibility(SlideUpChildType showTarget, boolean showSlideUp) {
        this.showTarget = showTarget;
        this.showSlideUp = showSlideUp;
    }

    public SlideUpChildType getShowTarget() {
        return showTarget;
    }

    public void setShowTarget(SlideUpChildType showTarget) {
        this.showTarget = showTarget;
    }

    public boolean isShowSlideUp() {
        return showSlideUp;
    }

    public void setShowSlideUp(boolean showSlideUp) {
        this.showSlideUp = showSlideUp;
    }

    /**
     * MULTI_DOWNLOAD and INSTAGRAM are the only two possible targets.
     */
    public enum SlideUpChildType {
        MULTI_DOWNLOAD,
        INSTAGRAM
    }

}
