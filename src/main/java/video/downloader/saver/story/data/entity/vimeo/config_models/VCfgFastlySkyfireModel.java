/*
 * Second CDN entry, field-for-field identical to the akfire_interconnect_quic one.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgFastlySkyfireModel {
    public String avc_url;
    public String url;
    public String origin;
    public String captions;
}
