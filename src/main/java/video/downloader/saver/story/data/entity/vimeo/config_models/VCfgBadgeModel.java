/*
 * Badge shown in player settings: int width and height, link and margin strings, and image strings
 * img, img_2x and svg.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgBadgeModel {
    public int width;
    public String link;
    public String margin;
    public String img;
    public String img_2x;
    public String svg;
    public int height;
    public String name;
    public int id;
}
