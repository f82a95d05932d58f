/*
 * One CDN's endpoints: main and AVC URLs, origin and captions strings.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgAkfireInterconnectQuicModel {
    public String avc_url;
    public String url;
    public String origin;
    public String captions;
}
