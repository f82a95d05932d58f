/*
 * DASH delivery: CDNs, default CDN name, separate_av flag, and two stream lists differing only in
 * profile's type.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

import java.util.ArrayList;

public class VCfgDashModel {
    public VCfgCdnsModel cdns;
    public String default_cdn;
    public ArrayList<VCfgStreamsAvcModel> streams_avc;
    public boolean separate_av;
    public  ArrayList<VCfgStreamModel> streams;

}
