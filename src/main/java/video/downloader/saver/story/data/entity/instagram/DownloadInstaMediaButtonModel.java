package video.downloader.saver.story.data.entity.instagram;

/**
 * Data for one media item of an Instagram post, shaped like DownloadFBMediaButtonModel. Every
 * String field starts as an empty string.
 */
public class DownloadInstaMediaButtonModel {
    /**
     * button_id has a setter but no getter, so nothing in this class ever returns it.
     */
    private int button_id = 0;
    private String mediaTitle = "";
    private String fileExtention = "";
    private String fileSize = "";
    /**
     * ButtonsIntegrator keeps an Instagram button only when this address starts with "http".
     */
    private String targetURL = "";
    /**
     * An item whose type is never set is treated as an image.
     */
    private InstaMediaType mediaType = InstaMediaType.IMAGE;

    /*if additional info needed about video*/
    private String videoMimeType = "";
    /**
     * jsoup's absUrl fills this; it stays empty when the video has no poster attribute.
     */
    private String videoPosterUrl = "";

    public void setButton_id(int button_id) {
        this.button_id = button_id;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getFileExtention() {
        return fileExtention;
    }

    public void setFileExtention(String fileExtention) {
        this.fileExtention = fileExtention;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getTargetURL() {
        return targetURL;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    public InstaMediaType getMediaType() {
        return mediaType;
    }

    /**
     * Only videos call this with VIDEO; image buttons keep the IMAGE default.
     */
    public void setMediaType(InstaMediaType mediaType) {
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

    public enum InstaMediaType {
        IMAGE,
        VIDEO
    }
}
