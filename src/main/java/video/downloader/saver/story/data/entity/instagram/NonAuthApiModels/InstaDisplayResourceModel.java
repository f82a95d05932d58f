package video.downloader.saver.story.data.entity.instagram.NonAuthApiModels;

/**
 * One entry of display_resources (the same picture in one size); the parser reads only its src.
 */
@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class InstaDisplayResourceModel {
    // Has no setter, so only reflection-based parsing ever fills it.
    private String src = "";

    public String getSrc() {
        return src;
    }
}
