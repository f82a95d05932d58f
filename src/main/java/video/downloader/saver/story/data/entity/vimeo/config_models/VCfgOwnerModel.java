/*
 * Video owner's id, account type, profile URL, name and two image strings.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgOwnerModel {
    public int id;
    public String account_type;
    public String url;
    public String img_2x;
    public String img;
    public String name;
}
