/*
 * One version-list entry; file_id is long, is_current an int flag.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgAvailableModel {
    public long file_id;
    public int is_current;
    public int id;
}
