package video.downloader.saver.story.data.entity.vimeo.config_models;

/**
 * Holds only id; used for the video's rating.
 */
public class VCfgRatingModel {
    public int id;
}
