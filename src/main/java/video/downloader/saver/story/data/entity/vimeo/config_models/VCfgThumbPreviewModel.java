/*
 * Thumbnail preview grid: frames, columns, frame size and url; height is a double, width an int.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgThumbPreviewModel {
    public int width;
    public int frames;
    public int columns;
    public int frame_width;
    public int frame_height;
    public String url;
    public double height;
}
