/*
 * Holds the js and backend build identifiers as plain strings.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgBuildModel {
    public String js;
    public String backend;
}
