/*
 * Middle wrapper holding one media node; media stays null until set, so check it before use.
 */
package video.downloader.saver.story.data.entity.instagram.NonAuthApiModels;

@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class SubRootInstaParseModel {
    private InstaNodeModel media;

    public InstaNodeModel getMedia() {
        return media;
    }

    public void setMedia(InstaNodeModel media) {
        this.media = media;
    }
}
