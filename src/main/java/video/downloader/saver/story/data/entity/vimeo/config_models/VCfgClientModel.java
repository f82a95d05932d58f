/*
 * Holds the client's IP address as the config reports it.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgClientModel {
    public String ip;
}
