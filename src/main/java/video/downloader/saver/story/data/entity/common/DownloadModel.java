/*
 * Mutable record of one download: its source and destination, progress and speed readings,
 * completion state and time, and UI selection. When partlyDownload is set, the video and audio
 * streams are tracked as two parts, each with its own URL, local path, extension and downloaded
 * flag, with downloadAudioPart_id alongside download_id and an ffmpeg session id. Instances sort
 * by completeTime through compareTo.
 */
package video.downloader.saver.story.data.entity.common;

import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.helpers.HelpFuncs;

public class DownloadModel implements Comparable<DownloadModel> {
    private int download_id = 0;
    private int downloadAudioPart_id = 0;

    //need id for ffmpeg async session
    private long ffmpegSession_id = 0;

    private long completeTime = 0;
    private String fileNameWithoutExt = "";
    private String title = "";
    private String downloadUrl = "";
    private String downloadThumbUrl = "";
    /**
     * These defaults describe a plain MP4 video; both mimeType and mediaType must be set for other
     * media.
     */
    private String mimeType = "video/mp4";
    private MediaTypeIdent mediaType = MediaTypeIdent.VIDEO;
    /**
     * Kept as a String, not a numeric byte count.
     */
    private String fileSize = "";
    /**
     * The only field without an initializer; the constructor sets it to whatever destination the
     * caller passed, including null.
     */
    private String downloadDestination;

    /**
     * Progress, time left and speed are plain values written through setters; nothing in this
     * class computes them.
     */
    private int progressInPercent = 0;
    private boolean completed = false;
    private long timeLeftInMilliSeconds = 0;
    private long downloadedBytesPerSecond = 0;
    /**
     * Set at construction, so it records when the model was created, not when the download
     * finished, which is completeTime.
     */
    private long createTimestamp = 0;
    private boolean selected = false;
    private boolean partlyDownload = false;

    private String audioDuration = "";
    /**
     * totalAudioDuration is numeric while audioDuration is text; they start at 0 and ""
     * independently.
     */
    private long totalAudioDuration = 0;
    private boolean prevAudioDurationWord = false;

    //video(folder) group
    private int group_id = 0;

    //partly files download
    private boolean videoPartDownloaded = false;
    /**
     * Each part has its own downloaded flag so one stream can finish before the other.
     */
    private boolean audioPartDownloaded = false;
    private String videoPartUrl = "";
    private String audioPartUrl = "";
    private String videoPartPath = "";
    private String audioPartPath = "";
    private String videoPartExtention = "";
    private String audioPartExtention = "";

    /**
     * Sets only title, URL and destination and stamps createTimestamp through
     * HelpFuncs.getCurrentMillis; every other field keeps its default.
     */
    public DownloadModel(String title, String url, String destination) {
        this.title = title;
        this.downloadUrl = url;
        this.downloadDestination = destination;
        this.createTimestamp = HelpFuncs.getCurrentMillis();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadDestination() {
        return downloadDestination;
    }

    public void setDownloadDestination(String downloadDestination) {
        this.downloadDestination = downloadDestination;
    }

    public int getProgressInPercent() {
        return progressInPercent;
    }

    public void setProgressInPercent(int progressInPercent) {
        this.progressInPercent = progressInPercent;
    }

    public int getDownload_id() {
        return download_id;
    }

    public void setDownload_id(int download_id) {
        this.download_id = download_id;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getDownloadThumbUrl() {
        return downloadThumbUrl;
    }

    public void setDownloadThumbUrl(String downloadThumbUrl) {
        this.downloadThumbUrl = downloadThumbUrl;
    }

    public MediaTypeIdent getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaTypeIdent mediaType) {
        this.mediaType = mediaType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public long getTimeLeftInMilliSeconds() {
        return timeLeftInMilliSeconds;
    }

    public void setTimeLeftInMilliSeconds(long timeLeftInMilliSeconds) {
        this.timeLeftInMilliSeconds = timeLeftInMilliSeconds;
    }

    public long getDownloadedBytesPerSecond() {
        return downloadedBytesPerSecond;
    }

    public void setDownloadedBytesPerSecond(long downloadedBytesPerSecond) {
        this.downloadedBytesPerSecond = downloadedBytesPerSecond;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    @Override
    public int compareTo(DownloadModel downloadModel) {
        // Orders by completeTime ascending, so unfinished downloads still at 0 sort first; times
        // 0, 2000 and 1000 sort as 0, 1000, 2000. Long.compare avoids the overflow that
        // subtracting two longs could cause, and models with equal completeTime compare as 0 even
        // when otherwise different.
        return Long.compare(getCompleteTime(), downloadModel.getCompleteTime());
    }

    public long getFfmpegSession_id() {
        return ffmpegSession_id;
    }

    public void setFfmpegSession_id(long ffmpegSession_id) {
        this.ffmpegSession_id = ffmpegSession_id;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPartlyDownload() {
        return partlyDownload;
    }

    public void setPartlyDownload(boolean partlyDownload) {
        this.partlyDownload = partlyDownload;
    }

    public String getVideoPartUrl() {
        return videoPartUrl;
    }

    public void setVideoPartUrl(String videoPartUrl) {
        this.videoPartUrl = videoPartUrl;
    }

    public String getAudioPartUrl() {
        return audioPartUrl;
    }

    public void setAudioPartUrl(String audioPartUrl) {
        this.audioPartUrl = audioPartUrl;
    }

    public String getFileNameWithoutExt() {
        return fileNameWithoutExt;
    }

    public void setFileNameWithoutExt(String fileNameWithoutExt) {
        this.fileNameWithoutExt = fileNameWithoutExt;
    }

    public String getVideoPartExtention() {
        return videoPartExtention;
    }

    public void setVideoPartExtention(String videoPartExtention) {
        this.videoPartExtention = videoPartExtention;
    }

    public String getAudioPartExtention() {
        return audioPartExtention;
    }

    public void setAudioPartExtention(String audioPartExtention) {
        this.audioPartExtention = audioPartExtention;
    }

    public boolean isVideoPartDownloaded() {
        return videoPartDownloaded;
    }

    public void setVideoPartDownloaded(boolean videoPartDownloaded) {
        this.videoPartDownloaded = videoPartDownloaded;
    }

    public boolean isAudioPartDownloaded() {
        return audioPartDownloaded;
    }

    public void setAudioPartDownloaded(boolean audioPartDownloaded) {
        this.audioPartDownloaded = audioPartDownloaded;
    }

    public String getVideoPartPath() {
        return videoPartPath;
    }

    public void setVideoPartPath(String videoPartPath) {
        this.videoPartPath = videoPartPath;
    }

    public String getAudioPartPath() {
        return audioPartPath;
    }

    public void setAudioPartPath(String audioPartPath) {
        this.audioPartPath = audioPartPath;
    }

    public int getDownloadAudioPart_id() {
        return downloadAudioPart_id;
    }

    /**
     * Id of the separate audio-part download, kept apart from download_id; 0 until set.
     */
    public void setDownloadAudioPart_id(int downloadAudioPart_id) {
        this.downloadAudioPart_id = downloadAudioPart_id;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public long getTotalAudioDuration() {
        return totalAudioDuration;
    }

    public void setTotalAudioDuration(long totalAudioDuration) {
        this.totalAudioDuration = totalAudioDuration;
    }

    public boolean isPrevAudioDurationWord() {
        return prevAudioDurationWord;
    }

    public void setPrevAudioDurationWord(boolean prevAudioDurationWord) {
        this.prevAudioDurationWord = prevAudioDurationWord;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }
}
