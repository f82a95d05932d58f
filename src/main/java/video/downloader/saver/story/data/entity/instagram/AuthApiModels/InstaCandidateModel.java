package video.downloader.saver.story.data.entity.instagram.AuthApiModels;

/**
 * One entry of video_versions or image_versions2.candidates; the parser reads only its url.
 */
@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class InstaCandidateModel {
    // A missing url key leaves this empty rather than null.
    private String url = "";

    public String getUrl() {
        return url;
    }
}
