/*
 * Another test entry with track and group flags and empty data.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgLiveSwitchModel {
    public boolean track;
    public boolean group;
    public VCfgDataModel data;
}
