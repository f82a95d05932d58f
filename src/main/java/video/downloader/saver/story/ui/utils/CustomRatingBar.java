package video.downloader.saver.story.ui.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The star bar of the rating dialog (dialog_feedback); its stars and step come from the layout.
 */
public class CustomRatingBar extends AppCompatRatingBar {

    /**
     * Only the layout constructor exists, so the bar is made by inflation.
     */
    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
