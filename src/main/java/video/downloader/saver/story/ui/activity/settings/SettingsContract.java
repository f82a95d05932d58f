package video.downloader.saver.story.ui.activity.settings;

import java.io.File;

import video.downloader.saver.story.base.mvp.BaseContract;

/**
 * MVP types of the settings screen. The settings live in SettingsDAO; the presenter stores each
 * choice there and shows the stored values again.
 */
public interface SettingsContract {

    interface View extends BaseContract.View {
        /** Shows the stored settings: language index, download folder, player and switches. */
        void showSettings(int language, String downloadPath, boolean builtInPlayer, boolean onlyWifi, boolean savePasswords);

        /** The app's language changed: the screen redraws in it. */
        void onLanguageChanged();

        /** The logs reached the server (a failure is shown by LogHelper). */
        void onLogsSent();
    }

    interface Presenter extends BaseContract.Presenter<SettingsContract.View, SettingsContract.Repository> {
        /** index as in SettingsDAO.getSelectedLanguageLocalename; stored only when it changes. */
        void onLanguageSelected(int index);

        /**
         * The presenter stores the folder's absolute path with a trailing separator and then
         * redraws the screen.
         */
        void onDownloadFolderPicked(File folder);

        /** Switches between the built-in and an external video player. */
        void onVideoPlayerClicked();

        /**
         * Stored at once. The screen is not redrawn, because the switch already shows the value it
         * reports.
         */
        void onOnlyWifiChanged(boolean onlyWifi);

        void onSavePasswordsChanged(boolean savePasswords);

        /**
         * Only a success reaches the view, as onLogsSent. A failure calls nothing on the view.
         */
        void onSendLogs();
    }

    /**
     * Empty: the presenter reads and writes SettingsDAO directly.
     */
    interface Repository extends BaseContract.Repository {
    }

}
