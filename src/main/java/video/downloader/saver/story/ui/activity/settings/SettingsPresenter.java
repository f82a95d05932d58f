/*
 * Presenter of the settings screen: each user action writes one setting into SettingsDAO. The
 * folder and player actions then call viewIsReady, which reads every setting back and redraws
 * them. The language is stored only when the index differs, and sending logs tells the view on
 * success.
 */
package video.downloader.saver.story.ui.activity.settings;

import java.io.File;

import video.downloader.saver.story.base.mvp.BasePresenter;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.helpers.LogHelper;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;

public class SettingsPresenter extends BasePresenter<SettingsContract.View, SettingsContract.Repository> implements SettingsContract.Presenter {

    @Override
    public void viewIsReady() {
        // Reads every value fresh from SettingsDAO, so a call after a write shows what was
        // actually stored.
        getView().showSettings(SettingsDAO.getLanguage(getView().getContext()), SettingsDAO.getDownloadPath(),
                SettingsDAO.isBuiltInVideoPlayer(), SettingsDAO.isDownloadOnlyUsingWifi(), SettingsDAO.needSavingPasswords());
    }

    @Override
    public void onLanguageSelected(int index) {
        // The spinner also reports the stored index when it is first shown.
        if (index != SettingsDAO.getLanguage(getView().getContext())) {
            SettingsDAO.setLanguage(getView().getContext(), index);
            getView().onLanguageChanged();
        }
    }

    @Override
    public void onDownloadFolderPicked(File folder) {
        // Download paths end with a separator: file names are appended to them.
        SettingsDAO.setDownloadPath(folder.getAbsolutePath() + File.separator);
        // Redraws so the screen shows the stored path, trailing separator included.
        viewIsReady();
    }

    @Override
    public void onVideoPlayerClicked() {
        // Toggles the stored flag: if the built-in player is on, false is stored, and the redraw
        // then shows the external player.
        SettingsDAO.setVideoPlayer(!SettingsDAO.isBuiltInVideoPlayer());
        viewIsReady();
    }

    @Override
    public void onOnlyWifiChanged(boolean onlyWifi) {
        // Unlike the folder and player handlers, this does not redraw, because the switch already
        // shows the value it passed in.
        SettingsDAO.setDownloadOnlyUsingWifi(onlyWifi);
    }

    @Override
    public void onSavePasswordsChanged(boolean savePasswords) {
        SettingsDAO.setNeedSavingPasswords(savePasswords);
    }

    @Override
    public void onSendLogs() {
        // onError is empty, so a failure never reaches the view through this handler.
        LogHelper.sendLogsToServer(getView().getContext(), true, false, new OnSuccessOrErrorHandler<Object>() {
            @Override
            public void onSuccess(Object result) {
                getView().onLogsSent();
            }

            @Override
            public void onError(Object error) {
            }
        });
    }
}
