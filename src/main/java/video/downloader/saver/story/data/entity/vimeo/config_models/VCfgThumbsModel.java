/*
 * Base thumbnail string plus three numbered variants.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

import com.google.gson.annotations.SerializedName;

public class VCfgThumbsModel {
    public String base;
    /**
     * Numeric keys aren't valid Java names, so SerializedName maps each to an underscore-prefixed
     * field.
     */
    @SerializedName("1280")
    public String _1280;
    @SerializedName("960")
    public String _960;
    @SerializedName("640")
    public String _640;
}
