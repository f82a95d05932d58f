/*
 * Top-level player config: user, video, SEO, request and embed sections, plus the player, API,
 * site and CDN base URLs and an int view counter.
 */
package video.downloader.saver.story.data.entity.vimeo;

import video.downloader.saver.story.data.entity.vimeo.config_models.VCfgEmbedModel;
import video.downloader.saver.story.data.entity.vimeo.config_models.VCfgRequestModel;
import video.downloader.saver.story.data.entity.vimeo.config_models.VCfgSeoModel;
import video.downloader.saver.story.data.entity.vimeo.config_models.VCfgUserModel;
import video.downloader.saver.story.data.entity.vimeo.config_models.VCfgVideoModel;

public class RootConfigModel {

    public VCfgUserModel user;
    public VCfgVideoModel video;
    public VCfgSeoModel seo;
    public String player_url;
    public String vimeo_api_url;
    public String vimeo_url;
    public String cdn_url;
    /**
     * The request section is the route to stream data, through its files model to the DASH and HLS
     * CDN entries.
     */
    public VCfgRequestModel request;
    public VCfgEmbedModel embed;
    public int view;
}
