/*
 * Player flags as ints except preload_video, which is a string.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgFlagsModel {
    public int partials;
    public String preload_video;
    public int plays;
    public int autohide_controls;
    public int dnt;
}
