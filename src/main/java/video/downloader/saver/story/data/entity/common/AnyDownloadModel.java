package video.downloader.saver.story.data.entity.common;

/**
 * A media file found on the browsed page (video, audio, image or .m3u8 playlist link), offered in
 * the any-download list.
 */
public class AnyDownloadModel {
    private final String fileTitle;
    private final String fileExtention;
    private final String downloadUrl;
    /**
     * Poster of a video; other kinds download from downloadUrl itself.
     */
    private final String thumbUrl;
    /**
     * Decides which list the entry falls under; a link to an .m3u8 playlist is stored as VIDEO.
     */
    private final AnyFileType anyFileType;

    /**
     * Every field is fixed here and there are no setters, so a changed link needs a new instance.
     */
    public AnyDownloadModel(String fileTitle, String fileExtention, String downloadUrl, String thumbUrl, AnyFileType anyFileType) {
        this.fileTitle = fileTitle;
        this.fileExtention = fileExtention;
        this.downloadUrl = downloadUrl;
        this.thumbUrl = thumbUrl;
        this.anyFileType = anyFileType;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public String getFileExtention() {
        return fileExtention;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public AnyFileType getAnyFileType() {
        return anyFileType;
    }

    /**
     * An .m3u8 playlist counts as VIDEO.
     */
    public enum AnyFileType {
        VIDEO,
        AUDIO,
        IMAGE
    }
}
