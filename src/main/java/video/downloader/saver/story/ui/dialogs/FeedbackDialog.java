/*
 * Asks the user for a star rating and passes the chosen value to an OnRateHandler when confirm is
 * pressed. The rating bar listener swaps the two labels' text, caps and weight and the emoji image
 * between a low-rating look for 1 to 4 and a top-rating look for 5. The listener is registered
 * before the rating is set to 5, so a change made by that call already applies the top-rating
 * look. Closing with the close button calls no handler.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import video.downloader.saver.story.R;
import video.downloader.saver.story.ui.utils.CustomRatingBar;

public class FeedbackDialog {

    private Context context;
    /**
     * Called only by the confirm button, without a null check, so the constructor must receive a
     * non-null handler.
     */
    private OnRateHandler onRateHandler;

    public FeedbackDialog(Context context, OnRateHandler onRateHandler){

        this.context = context;
        this.onRateHandler = onRateHandler;
    }

    /**
     * Builds and shows the dialog on the calling thread, unlike the dialogs here that post through
     * AsyncJob.
     */
    public void showDialog(){

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View view = inflater.inflate(R.layout.dialog_feedback, null);
        dialogBuilder.setView(view);

        CustomRatingBar rateMeBar = view.findViewById(R.id.rateMeBar);
        TextView label1 = view.findViewById(R.id.label1);
        TextView label2 = view.findViewById(R.id.label2);
        TextView label3 = view.findViewById(R.id.label3);

        ImageView closeButton = view.findViewById(R.id.closeDialogBtn_iv);
        ImageView emoji_iv = view.findViewById(R.id.emoji_iv);

        TextView confirmButton = view.findViewById(R.id.commit_btn);

        rateMeBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float ratingValue, boolean b) {
                // The float rating is truncated. For example, 4.5 becomes 4 and takes the
                // low-rating branch. A value of 0 matches no case and leaves the labels and emoji
                // as they were.
                int value = (int)ratingBar.getRating();
                switch (value){
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        label1.setText(R.string.rating_oh_now);
                        label2.setText(R.string.rating_fixes_feedback);
                        // Caps and bold swap between the labels: here the first label carries the
                        // emphasis, and in the 5 case the second one does.
                        label1.setAllCaps(true);
                        label2.setAllCaps(false);
                        label1.setTypeface(null, Typeface.BOLD);
                        label2.setTypeface(null, Typeface.NORMAL);
                        emoji_iv.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),  R.drawable.ic_emoji_cry, null));

                        break;
                    case 5:
                        label1.setText(R.string.rating_we_love_you);
                        label2.setText(R.string.rating_thanks_for_rate);
                        label1.setAllCaps(false);
                        label2.setAllCaps(true);
                        label1.setTypeface(null, Typeface.NORMAL);
                        label2.setTypeface(null, Typeface.BOLD);
                        emoji_iv.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),  R.drawable.ic_emoji_love, null));
                        break;
                }

            }
        });

        // Set after the listener is registered so that, if this changes the rating, the listener
        // fills in the 5-star labels and emoji before the dialog appears.
        rateMeBar.setRating(5);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the truncated integer rating, so a half-star is rounded down.
                onRateHandler.onRate((int)rateMeBar.getRating());
                dialog.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Receives the rating only on confirm. The close button dismisses without calling it.
     */
    public interface OnRateHandler{
        void onRate(int rate);
    }
}
