/*
 * Top-level media item with the same media type, video candidates and image wrapper as
 * CarouselInstaModel, plus a list of carousel children. The item's own lists and carousel_media
 * sit side by side, and nothing here says which one a caller should read first.
 */
package video.downloader.saver.story.data.entity.instagram.AuthApiModels;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class MainInstaDataModel {
    private int media_type = 0;
    private ArrayList<InstaCandidateModel> video_versions = new ArrayList<>();
    private ImageVersions2InstaModel image_versions2 = new ImageVersions2InstaModel();
    // Empty by default, so an item with no children reads as an empty list, not null.
    private ArrayList<CarouselInstaModel> carousel_media = new ArrayList<>();

    public int getMedia_type() {
        return media_type;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public ArrayList<InstaCandidateModel> getVideo_versions() {
        return video_versions;
    }

    public void setVideo_versions(ArrayList<InstaCandidateModel> video_versions) {
        this.video_versions = video_versions;
    }

    public ImageVersions2InstaModel getImage_versions2() {
        return image_versions2;
    }

    public void setImage_versions2(ImageVersions2InstaModel image_versions2) {
        this.image_versions2 = image_versions2;
    }

    public ArrayList<CarouselInstaModel> getCarousel_media() {
        return carousel_media;
    }

    // Stores the list by reference, and passing null drops the empty default.
    public void setCarousel_media(ArrayList<CarouselInstaModel> carousel_media) {
        this.carousel_media = carousel_media;
    }
}
