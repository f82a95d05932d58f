/*
 * Describes one child of a multi-item post: an integer media type, a list of video candidates and
 * a wrapper of image candidates. The list and the wrapper start empty, not null.
 */
package video.downloader.saver.story.data.entity.instagram.AuthApiModels;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "RedundantSuppression", "ALL"})
public class CarouselInstaModel {
    // Stays 0 until set, and this class gives no meaning to its values.
    private int media_type = 0;
    private ArrayList<InstaCandidateModel> video_versions = new ArrayList<>();
    private ImageVersions2InstaModel image_versions2 = new ImageVersions2InstaModel();

    public int getMedia_type() {
        return media_type;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public ArrayList<InstaCandidateModel> getVideo_versions() {
        return video_versions;
    }

    // Stores the caller's list itself, so later edits to that list show here, and null replaces
    // the empty default.
    public void setVideo_versions(ArrayList<InstaCandidateModel> video_versions) {
        this.video_versions = video_versions;
    }

    public ImageVersions2InstaModel getImage_versions2() {
        return image_versions2;
    }

    public void setImage_versions2(ImageVersions2InstaModel image_versions2) {
        this.image_versions2 = image_versions2;
    }
}
