/*
 * Groups five experiment entries; each nested model carries track and group flags plus an empty
 * data object.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgAbTestsModel {
    public VCfgCmcdModel cmcd;
    public VCfgStatsFresnelModel stats_fresnel;
    public VCfgLiveSwitchModel live_switch;
    public VCfgLlhlsTimeoutModel llhls_timeout;
    public VCfgChromecastModel chromecast;
}
