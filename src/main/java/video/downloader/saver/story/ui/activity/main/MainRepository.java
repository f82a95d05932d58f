package video.downloader.saver.story.ui.activity.main;

/**
 * The main screen keeps no data of its own; its pages read their own repositories.
 */
public class MainRepository implements MainContract.Repository {
}
