/*
 * Shows a message dialog whose confirm and cancel labels can be overridden, and reports which
 * button was pressed to an optional InfoDialogResultHandler. show hands off to
 * createAndShowDialog, which posts the view work to the main thread through AsyncJob. When a
 * cancel label is given, the cancel button is shown with that text and invButton is set GONE.
 * Otherwise both are INVISIBLE and keep their space. Each of the four buttons clears opened, fires
 * onSuccess or onCancel, then dismisses.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.arasthel.asyncjob.AsyncJob;

import javax.annotation.Nullable;

import video.downloader.saver.story.R;
import video.downloader.saver.story.interfaces.dialogs.InfoDialogResultHandler;

public class CustomMessageDialog {

    /**
     * True from the moment the posted job builds the dialog until any of its four buttons is
     * pressed.
     */
    public boolean opened = false;

    /**
     * The theme context for the builder and the source of the inflater.
     */
    Context context;
    public CustomMessageDialog(Context context){
        this.context = context;
    }


    /**
     * Either label may be null or empty. A missing confirm label keeps the layout text, and a
     * missing cancel label hides the cancel button.
     */
    public void show(String description, @Nullable InfoDialogResultHandler callback,
                      @Nullable String confirmBtnText, @Nullable String cancelBtnText){
        createAndShowDialog(description, callback, confirmBtnText, cancelBtnText);

    }

    private void createAndShowDialog(String description, @Nullable InfoDialogResultHandler callback,
                                     @Nullable String confirmBtnText, @Nullable String cancelBtnText){
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                opened = true;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                // The dialog is not cancelable, so it closes only through a button, and each
                // button reports to the callback.
                dialogBuilder.setCancelable(false);

                LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                View view = inflater.inflate(R.layout.dialog_custom_message, null);
                dialogBuilder.setView(view);

                ImageView backButton = view.findViewById(R.id.back_topbtn);
                ImageView closeButton = view.findViewById(R.id.closeDialogBtn_iv);
                TextView message = view.findViewById(R.id.message_text);
                TextView cancelButton = view.findViewById(R.id.cancel_btn);
                TextView confirmButton = view.findViewById(R.id.commit_btn);
                TextView invButton = view.findViewById(R.id.invisibleRigthBtn);



                // A null or empty label leaves the confirm button with its text from the layout.
                if(confirmBtnText != null && !confirmBtnText.isEmpty())
                    confirmButton.setText(confirmBtnText);

                // Example: cancelBtnText "No" shows the cancel button with that text and takes
                // invButton out of the layout. Null or "" makes both INVISIBLE, so they are hidden
                // but still take up room.
                if(cancelBtnText != null && !cancelBtnText.isEmpty()) {
                    cancelButton.setText(cancelBtnText);
                    cancelButton.setVisibility(View.VISIBLE);
                    invButton.setVisibility(View.GONE);
                }else {
                    cancelButton.setVisibility(View.INVISIBLE);
                    invButton.setVisibility(View.INVISIBLE);
                }

                message.setText(description);

                final AlertDialog dialog = dialogBuilder.create();
                // Listeners are attached right after show within the same main-thread job, before
                // any click can be delivered.
                dialog.show();

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        opened = false;
                        if(callback != null)
                            callback.onCancel();
                        dialog.dismiss();
                    }
                });


                // Only confirm reports onSuccess. Cancel, close and back all report onCancel.
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        opened = false;
                        if(callback != null)
                            callback.onSuccess();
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
