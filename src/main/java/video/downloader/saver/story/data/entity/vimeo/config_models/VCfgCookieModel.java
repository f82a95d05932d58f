/*
 * Stored player preferences; volume is a double, captions and quality stay untyped Object.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgCookieModel {
    public double volume;
    public Object captions;
    public VCfgCaptionsStylesModel captions_styles;
    public Object quality;
    public int scaling;
    public int hd;
}
