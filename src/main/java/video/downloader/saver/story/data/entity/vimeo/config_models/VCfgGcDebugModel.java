/*
 * Wraps a single bucket string under the request's gc_debug key.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgGcDebugModel {
    public String bucket;
}
