/*
 * Ad-preload callback that calls the dialog's doWork on both success and error, so a failed ad
 * never stops URL parsing.
 */
package video.downloader.saver.story.ui.dialogs;

import video.downloader.saver.story.base.mvp.BaseActivity;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;

class PreloadAdCallback implements OnSuccessOrErrorHandler
{
    final DialogSetupJob job;
    final BaseActivity activity;

    PreloadAdCallback(DialogSetupJob job, BaseActivity activity) {
        this.job = job;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        job.dialog.doWork(activity);
    }

    @Override
    public void onError(Object o) {
        job.dialog.doWork(activity);
    }
}
