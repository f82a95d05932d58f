package video.downloader.saver.story.ui.activity.settings;

/**
 * The settings screen keeps no data of its own; its values live in SettingsDAO.
 */
public class SettingsRepository implements SettingsContract.Repository {
}
