/*
 * Search metadata; upload_date arrives as a string, not a parsed date.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgSeoModel {
    public String upload_date;
    public String description;
    public String thumbnail;
    public String embed_url;
}
