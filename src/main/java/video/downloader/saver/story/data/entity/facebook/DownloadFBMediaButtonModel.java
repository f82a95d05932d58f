/*
 * Holds what one download button needs for a piece of Facebook media: a numeric id, a title, a
 * file extension, a domain URL, a target URL, whether the item is an image or a video, and an
 * optional video MIME type and poster URL. All strings start empty and the kind starts as IMAGE,
 * so a fresh instance has no null fields. toString turns the id into a label.
 */
package video.downloader.saver.story.data.entity.facebook;

public class DownloadFBMediaButtonModel {
    /**
     * Starts at 0, so every button that is never given an id shares the label dwnld-button-0.
     */
    private int button_id = 0;
    private String mediaTitle = "";
    private String fileExtention = "";
    private String domainUrl = "";
    private String targetURL = "";
    private FBMediaType mediaType = FBMediaType.IMAGE; // else VIDEO

    /*if additional info needed about video*/
    private String videoMimeType = "";
    private String videoPosterUrl = "";

    @Override
    public String toString() {
        // For id 7 this yields dwnld-button-7, and a negative id such as -3 gives dwnld-button--3.
        return "dwnld-button-" + Integer.toString(button_id);
    }

    public int getButton_id() {
        return button_id;
    }

    public void setButton_id(int button_id) {
        this.button_id = button_id;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }

    public String getTargetURL() {
        return targetURL;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    public FBMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(FBMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getVideoMimeType() {
        return videoMimeType;
    }

    public void setVideoMimeType(String videoMimeType) {
        this.videoMimeType = videoMimeType;
    }

    public String getVideoPosterUrl() {
        return videoPosterUrl;
    }

    public void setVideoPosterUrl(String videoPosterUrl) {
        this.videoPosterUrl = videoPosterUrl;
    }

    public String getFileExtention() {
        return fileExtention;
    }

    public void setFileExtention(String fileExtention) {
        this.fileExtention = fileExtention;
    }

    public enum FBMediaType {
        IMAGE,
        VIDEO
    }
}
