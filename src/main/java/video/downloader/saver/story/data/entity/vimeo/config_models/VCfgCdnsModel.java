/*
 * Names two CDN entries, each with the same four URL strings.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgCdnsModel {
    public VCfgAkfireInterconnectQuicModel akfire_interconnect_quic;
    public VCfgFastlySkyfireModel fastly_skyfire;
}
