package video.downloader.saver.story.data.entity.vimeo.config_models;

/**
 * Holds only id; used for both the root request and video rating.
 */
public class VCfgRatingModel {
    public int id;
}
