/*
 * A/B test entry: track and group flags, empty data payload.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgChromecastModel {
    public VCfgDataModel data;
    public boolean track;
    public boolean group;
}
