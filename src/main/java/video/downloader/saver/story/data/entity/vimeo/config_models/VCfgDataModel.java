/*
 * Fieldless, so field-binding parsing drops every key inside a data object.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgDataModel {
}
