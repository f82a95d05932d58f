/*
 * Carries the fields of one format as plain values, set and read through getters and setters with
 * no checks or logic between them. A new instance describes a video stream with empty strings and
 * an audio rate of 0, so code that builds an entry fills in only what its stream has. A reader
 * cannot tell an unset string from one set to empty.
 */
package video.downloader.saver.story.data.entity.youtube;

import video.downloader.saver.story.data.enums.MediaTypeIdent;

/**
 * One downloadable format of a video (a video-only or an audio stream) offered in the format
 * picker. String fields start as empty strings.
 */
public class DownloadDataModel {
    /**
     * Defaults to VIDEO, so an audio entry must set its type itself or it is read as a video.
     */
    private MediaTypeIdent mediaType = MediaTypeIdent.VIDEO;
    private String qualityName = "";
    private String fileSize = "";
    /**
     * Set for audio streams only; 0 otherwise.
     */
    private int audioQualityKbps = 0;
    private String downloadURL = "";
    private String extention = "";
    private String mimeType = "";

    public MediaTypeIdent getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaTypeIdent mediaType) {
        this.mediaType = mediaType;
    }

    public String getQualityName() {
        return qualityName;
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getAudioQualityKbps() {
        return audioQualityKbps;
    }

    public void setAudioQualityKbps(int audioQualityKbps) {
        this.audioQualityKbps = audioQualityKbps;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getExtention() {
        return extention;
    }

    public void setExtention(String extention) {
        this.extention = extention;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
