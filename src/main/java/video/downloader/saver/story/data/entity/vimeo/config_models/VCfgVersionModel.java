/*
 * Available versions list plus an untyped current value whose JSON shape is unfixed.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

import java.util.ArrayList;

public class VCfgVersionModel {
    public ArrayList<VCfgAvailableModel> available;
    public Object current;
}
