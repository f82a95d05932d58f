/*
 * Test entry mirroring the others: track, group and an empty data object.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgLlhlsTimeoutModel {
    public boolean track;
    public boolean group;
    public VCfgDataModel data;
}
