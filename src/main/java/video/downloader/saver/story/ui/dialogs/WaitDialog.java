/*
 * Wraps a ProgressDialog that shows a busy message while work runs. show and dismiss both post to
 * the main thread through AsyncJob, so worker threads may call them, and each catches and prints
 * any exception. Each instance holds at most one dialog, because show first dismisses the one it
 * already holds.
 */
package video.downloader.saver.story.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

import com.arasthel.asyncjob.AsyncJob;

import video.downloader.saver.story.R;

public class WaitDialog {
    Context context;
    ProgressDialog progressDialog;


    /**
     * Starts as the wait_dialog_msg string, and show replaces it with the workingAwait string each
     * time.
     */
    private String text = "";

    public WaitDialog(Context context) {
        this.context = context;
        this.text = context.getString(R.string.wait_dialog_msg);
    }


    public void show(boolean cancelable) {


        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    text = context.getString(R.string.workingAwait);
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(text);
                    progressDialog.setCancelable(cancelable);
                    progressDialog.show();

                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        });

    }


    public void dismiss() {

        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        });

    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Unlike setText, this also changes the message of the dialog held now. Unlike show and
     * dismiss, it does not post to the main thread.
     */
    public void updateText(String text) {
        this.text = text;
        progressDialog.setMessage(text);
    }

    /**
     * False when no dialog is held, for example before show's job has run or after dismiss's job
     * has run.
     */
    public boolean isShowing() {
        if (progressDialog != null)
            return progressDialog.isShowing();
        else
            return false;

    }
}
