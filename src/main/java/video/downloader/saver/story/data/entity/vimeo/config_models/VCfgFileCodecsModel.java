/*
 * Codec lists: avc holds strings, av1 untyped entries, hevc split into three lists.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

import java.util.ArrayList;

public class VCfgFileCodecsModel {
    public ArrayList<String> avc;
    public ArrayList<Object> av1;
    public VCfgHevcModel hevc;
}
