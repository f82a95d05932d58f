package video.downloader.saver.story.ui.activity.feedback;

/**
 * The feedback screen keeps no data of its own; what the user writes goes out with the logs.
 */
public class FeedbackRepository implements FeedbackContract.Repository {
}
