/*
 * HLS delivery: CDN set, default CDN name, captions string and separate_av flag.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgHlsModel {
    public boolean separate_av;
    public VCfgCdnsModel cdns;
    public String default_cdn;
    public String captions;
}
