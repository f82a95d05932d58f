/*
 * Core video metadata: pixel size, fps as double, int duration, HD flags, privacy, share and embed
 * strings, and nested owner, thumbs, version and rating models.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgVideoModel {
    public int width;
    public int default_to_hd;
    public Object live_event;
    public int id;
    public int hd;
    public double fps;
    public String privacy;
    public int allow_hd;
    public String channel_layout;
    public int height;
    public String url;
    /**
     * unlisted_hash, live_event and lang are Object, so any JSON value or null fits.
     */
    public Object unlisted_hash;
    public int duration;
    public VCfgVersionModel version;
    public String embed_code;
    public String share_url;
    public int spatial;
    public VCfgThumbsModel thumbs;
    public Object lang;
    public String embed_permission;
    public String title;
    public VCfgOwnerModel owner;
    public VCfgRatingModel rating;
}
