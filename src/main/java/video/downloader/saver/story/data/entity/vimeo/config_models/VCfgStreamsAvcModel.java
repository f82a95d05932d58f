/*
 * One AVC stream: string id and quality, int fps, string profile.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgStreamsAvcModel {
    public String id;
    public int fps;
    public String quality;
    public String profile;
}
