/*
 * Shows a non-cancelable dialog that explains a permission request and reports the user's answer
 * through an InfoDialogResultHandler. show posts all of its work to the main thread through
 * AsyncJob, so callers on any thread can use it. The posted job inflates the layout, sets the
 * description, shows the dialog, and then attaches listeners to its four buttons. The commit
 * button calls onSuccess, while cancel, close and back each call onCancel; every button clears
 * opened and then dismisses the dialog.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.arasthel.asyncjob.AsyncJob;

import video.downloader.saver.story.R;
import video.downloader.saver.story.interfaces.dialogs.InfoDialogResultHandler;

public class PermissionsRequestInfoDialog {
    Context context;
    /**
     * Set true when the dialog is built; each of its buttons sets it false.
     */
    public boolean opened = false;


    public PermissionsRequestInfoDialog(Context context) {
        this.context = context;

    }

    /**
     * The opened flag is set only inside the posted job, so a caller off the main thread can still
     * read false just after this returns. Each call builds a new dialog and leaves any earlier one
     * on screen.
     */
    public void show(String description, InfoDialogResultHandler callback) {


        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {

                opened = true;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                // With cancelable false, the back key and taps outside the dialog do nothing, so
                // one of the four buttons is the only way the callback gets an answer.
                dialogBuilder.setCancelable(false);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.dialog_permissions_request, null);
                dialogBuilder.setView(dialogView);


                ImageView backButton = dialogView.findViewById(R.id.back_topbtn);
                ImageView closeButton = dialogView.findViewById(R.id.closeDialogBtn_iv);
                TextView label = dialogView.findViewById(R.id.edittextLabel);
                TextView cancelButton = dialogView.findViewById(R.id.cancel_btn);
                TextView commitButton = dialogView.findViewById(R.id.commit_btn);

                label.setText(description);


                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();


                commitButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {


                        opened = false;
                        // The callback runs before dismiss, while the dialog is still on screen.
                        callback.onSuccess();
                        alertDialog.dismiss();


                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        opened = false;
                        callback.onCancel();
                        alertDialog.dismiss();


                    }
                });

                closeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        opened = false;
                        callback.onCancel();
                        alertDialog.dismiss();


                    }
                });

                backButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        opened = false;
                        callback.onCancel();
                        alertDialog.dismiss();


                    }
                });


            }
        });
    }
}
