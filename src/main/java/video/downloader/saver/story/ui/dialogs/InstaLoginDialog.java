/*
 * Shows a non-cancelable prompt with a login button and reports to an optional
 * InfoDialogResultHandler: onSuccess for the login button, onCancel for close or back. All view
 * work is posted to the main thread through AsyncJob. The opened flag tracks whether a dialog
 * built by show is still waiting for a button.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.arasthel.asyncjob.AsyncJob;

import javax.annotation.Nullable;

import video.downloader.saver.story.R;
import video.downloader.saver.story.interfaces.dialogs.InfoDialogResultHandler;

public class InstaLoginDialog {

    public boolean opened = false;
    Context context;
    public InstaLoginDialog(Context context){
        this.context = context;
    }



    /**
     * Posted to the main thread. opened becomes true when the dialog is built and is reset by each
     * of its three buttons.
     */
    public void show(@Nullable InfoDialogResultHandler callback){
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                opened = true;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                // The dialog is not cancelable, so every way of closing it goes through a button
                // that reports to the callback.
                dialogBuilder.setCancelable(false);

                LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                View view = inflater.inflate(R.layout.dialog_login_insta, null);
                dialogBuilder.setView(view);

                ImageView backButton = view.findViewById(R.id.back_topbtn);
                ImageView closeButton = view.findViewById(R.id.closeDialogBtn_iv);
                ImageView imageView = view.findViewById(R.id.imgView);
                CardView confirmBtn = view.findViewById(R.id.logInInsta_btn);

                // imgView is always made visible here, whereas CustomConfirmDialog shows it only
                // when imgVisibility is true and a drawable is given.
                imageView.setVisibility(View.VISIBLE);
                final AlertDialog dialog = dialogBuilder.create();
                dialog.show();
                // Listeners are attached after show in the same main-thread job, before any tap
                // can be dispatched.
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        opened = false;
                        if(callback != null)
                            callback.onSuccess();
                        dialog.dismiss();
                    }
                });

                // Close and back are equivalent: each clears opened, reports onCancel and
                // dismisses.
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        opened = false;
                        if(callback != null)
                            callback.onCancel();
                        dialog.dismiss();
                    }
                });
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        opened = false;
                        if(callback != null)
                            callback.onCancel();
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
