/*
 * Caption style settings, all typed Object so any JSON value, or null, fits; check the type before
 * casting.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgCaptionsStylesModel {
    public Object color;
    public Object bgColor;
    public Object fontOpacity;
    public Object fontSize;
    public Object fontFamily;
    public Object edgeStyle;
    public Object windowColor;
    public Object windowOpacity;
    public Object bgOpacity;

}
