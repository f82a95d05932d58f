/*
 * Asks for a file name and returns it through a FileSimpleDownloadHandler. show posts its work to
 * the main thread through AsyncJob, fills the field with the given name and shows a non-cancelable
 * dialog. Commit passes the typed text to OnCommit only when it is not empty, and close and back
 * call OnCancel. Each of these three ways out clears opened before dismissing.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.arasthel.asyncjob.AsyncJob;

import video.downloader.saver.story.R;
import video.downloader.saver.story.interfaces.dialogs.FileSimpleDownloadHandler;

public class SimpleDownloadDialog {
    Context context;
    /**
     * True from the moment the posted job builds the dialog until commit, close or back ends it.
     */
    public boolean opened = false;


    public SimpleDownloadDialog(Context context) {
        this.context = context;

    }

    public void show(String fileName, FileSimpleDownloadHandler callback) {


        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {

                opened = true;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                dialogBuilder.setCancelable(false);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.dialog_simple_download, null);
                dialogBuilder.setView(dialogView);


                ImageView backButton = dialogView.findViewById(R.id.back_topbtn);
                TextView toolbarTitle = dialogView.findViewById(R.id.toolbarTitle);
                ImageView closeButton = dialogView.findViewById(R.id.closeDialogBtn_iv);
                final EditText custom_edit = dialogView.findViewById(R.id.custom_edit);
                TextView commitButton = dialogView.findViewById(R.id.commit_btn);

                custom_edit.setText(fileName);


                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();


                commitButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String name = custom_edit.getText().toString();
                        // An empty field leaves the dialog open with no message and no callback.
                        // Any non-empty text, even spaces only, is accepted.
                        if (name.length()>0) {
                            opened = false;
                            // The text is passed as typed, with no extension or path checks.
                            callback.OnCommit(name);
                            alertDialog.dismiss();
                        }

                    }
                });


                closeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        opened = false;
                        callback.OnCancel();
                        alertDialog.dismiss();


                    }
                });

                backButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        opened = false;
                        callback.OnCancel();
                        alertDialog.dismiss();


                    }
                });


            }
        });
    }
}
