/*
 * One DASH stream; profile is untyped here, unlike the AVC stream model.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgStreamModel {
    public String id;
    public int fps;
    public String quality;
    public Object profile;
}
