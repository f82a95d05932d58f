/*
 * One text track: language, kind, label, int id and its URL.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgTextTrackModel {
    public String lang;
    public int id;
    public String kind;
    public String url;
    public String label;
}
