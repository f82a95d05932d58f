/*
 * Offers two feedback routes, the in-app FeedbackActivity and a Telegram link, and each route can
 * be reached from two buttons. show builds and displays the dialog on the calling thread and keeps
 * it in alertDialog so the route helpers and dismiss can close it. Choosing a route first starts
 * the matching activity and then dismisses the dialog. Unlike show, dismiss posts its work to the
 * main thread and skips a dialog that was never created.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.arasthel.asyncjob.AsyncJob;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import video.downloader.saver.story.R;
import video.downloader.saver.story.ui.activity.feedback.FeedbackActivity;

public class FeedbackChooserDialog {

    /**
     * Assigned by show and null before then, which is why dismiss checks it.
     */
    AlertDialog alertDialog;
    Context context;
    public FeedbackChooserDialog(Context context) {
        this.context = context;
    }


    /**
     * Nothing here is posted through AsyncJob, so this must be called on the main thread.
     */
    public void show() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = inflater.inflate(R.layout.dialog_feedback_chooser, null);
        dialogBuilder.setView(view);

        LinearLayout emailBtn = view.findViewById(R.id.email_btn);
        FloatingActionButton email2Btn = view.findViewById(R.id.email2_btn);
        LinearLayout telegramBtn = view.findViewById(R.id.telegram_btn);
        ImageView telegram2Btn = view.findViewById(R.id.telegram2_btn);
        ImageView closeButton = view.findViewById(R.id.closeDialogBtn_iv);
        ImageView backButton = view.findViewById(R.id.back_topbtn);


        alertDialog = dialogBuilder.create();
        alertDialog.show();


        // Each route has two views bound to the same helper, so tapping either one does the same
        // thing.
        emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEmailFeedback();
            }
        });
        email2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEmailFeedback();
            }
        });
        telegramBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTelegramFeedback();
            }
        });
        telegram2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTelegramFeedback();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }


    /**
     * The activity is started before the dialog is dismissed. If startActivity throws, the dismiss
     * line is never reached and the dialog stays open.
     */
    private void openEmailFeedback(){
        Intent i = new Intent(context, FeedbackActivity.class);
        context.startActivity(i);
        alertDialog.dismiss();
    }

    private void openTelegramFeedback(){
        // Opens a fixed Telegram URL through whichever app handles ACTION_VIEW. If no app handles
        // it, startActivity throws ActivityNotFoundException before the dismiss.
        Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/sample_helpdesk"));
        context.startActivity(telegram);
        alertDialog.dismiss();
    }


    /**
     * Can be called from any thread. The work runs on the main thread, a null alertDialog is
     * skipped, and an exception from dismissing is only printed.
     */
    public void dismiss() {
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                try {
                    if(alertDialog != null)
                        alertDialog.dismiss();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
