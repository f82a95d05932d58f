/*
 * Three untyped lists, dvh1, hdr and sdr, under the hevc codec entry.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

import java.util.ArrayList;

public class VCfgHevcModel {
    public ArrayList<Object> dvh1;
    public ArrayList<Object> hdr;
    public ArrayList<Object> sdr;
}
