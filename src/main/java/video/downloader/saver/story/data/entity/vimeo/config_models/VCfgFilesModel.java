/*
 * Stream sources by delivery type; progressive is an untyped list, dash and hls typed.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

import java.util.ArrayList;

public class VCfgFilesModel {
    public VCfgDashModel dash;
    public ArrayList<Object> progressive;
    public VCfgHlsModel hls;
}
