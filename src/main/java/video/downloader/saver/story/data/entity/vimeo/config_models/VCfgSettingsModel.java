/*
 * Display switches nested in the embed settings; every field except badge is an int, so a key
 * absent from the JSON leaves that field at 0.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgSettingsModel {
    public VCfgBadgeModel badge;
    public int fullscreen;
    public int share;
    public int byline;
    public int like;
    public int volume;
    public int spatial_compass;
    public int color;
    public int collections;
    public int speed;
    public int logo;
    public int playbar;
    public int scaling;
    public int embed;
    public int spatial_label;
    public int pip;
    public int portrait;
    public int watch_later;
    public int title;
    public int auto_pip;
}
