/*
 * Shows a dialog with a message, an optional image and confirm, cancel, close and back buttons,
 * and reports the result to an optional InfoDialogResultHandler. show posts all view work to the
 * main thread through AsyncJob, so callers need not be on that thread. Inside that job the dialog
 * is built, shown, and only then given its click listeners. The public opened flag is set when the
 * dialog is built and cleared by the cancel, close and back handlers.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.arasthel.asyncjob.AsyncJob;

import javax.annotation.Nullable;

import video.downloader.saver.story.R;
import video.downloader.saver.story.interfaces.dialogs.InfoDialogResultHandler;

public class CustomConfirmDialog {

    /**
     * Read by callers. It is set inside show's posted job, and only the cancel, close and back
     * handlers reset it.
     */
    public boolean opened = false;

    /**
     * Used as the builder's theme context and as the source of the layout inflater, so it must be
     * able to host a dialog.
     */
    Context context;
    public CustomConfirmDialog(Context context){
        this.context = context;
    }



    /**
     * The image appears only when imgVisibility is true and drawable is non-null. Any other
     * combination leaves imgView with its layout visibility.
     */
    public void show(String description, boolean imgVisibility, @Nullable Drawable drawable, @Nullable InfoDialogResultHandler callback){
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                opened = true;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                // Back-key presses and outside taps cannot close it, so one of the four buttons
                // must be used.
                dialogBuilder.setCancelable(false);

                LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                View view = inflater.inflate(R.layout.dialog_custom_confirm, null);
                dialogBuilder.setView(view);

                ImageView backButton = view.findViewById(R.id.back_topbtn);
                ImageView closeButton = view.findViewById(R.id.closeDialogBtn_iv);
                TextView message = view.findViewById(R.id.message_text);
                ImageView imageView = view.findViewById(R.id.imgView);
                TextView confirmBtn = view.findViewById(R.id.commit_btn);
                TextView cancelBtn = view.findViewById(R.id.cancel_btn);

                // Both tests must pass. With imgVisibility true but a null drawable, the image
                // view is left untouched.
                if(imgVisibility) {
                    if(drawable != null) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageDrawable(drawable);
                    }
                }

                message.setText(description);

                final AlertDialog dialog = dialogBuilder.create();
                // Listeners are attached after show but in the same main-thread job, so no tap can
                // be dispatched before they exist.
                dialog.show();
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a null callback the button only dismisses the dialog.
                        if(callback != null)
                            callback.onSuccess();
                        dialog.dismiss();
                    }
                });
                // Cancel, close and back behave alike: each clears opened, reports onCancel and
                // then dismisses.
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        opened = false;
                        if(callback != null)
                            callback.onCancel();
                        dialog.dismiss();
                    }
                });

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
