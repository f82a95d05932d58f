/*
 * Test entry of the same track, group and data shape.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgStatsFresnelModel {
    public boolean track;
    public boolean group;
    public VCfgDataModel data;
}
