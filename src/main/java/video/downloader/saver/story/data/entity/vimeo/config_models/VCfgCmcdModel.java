/*
 * Same shape as the other test entries: two flags and data.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgCmcdModel {
    public boolean track;
    public boolean group;
    public VCfgDataModel data;
}
