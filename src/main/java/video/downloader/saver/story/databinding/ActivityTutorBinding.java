/*
 * Binds the tutorial layout: a pager, its dots indicator, a next button and a close icon under a
 * LinearLayout root. inflate creates the tree from R.layout.activity_tutor and hands it to bind.
 * bind looks up the four children in order and throws with the name of the first id missing; the
 * root also serves as mainLL.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytario.SPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import video.downloader.saver.story.R;

public final class ActivityTutorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeTutorBtnIv;

    @NonNull
    public final DotsIndicator dotsIndicator;

    /**
     * Not looked up by id: bind assigns the root view here, so this is the same object as
     * getRoot().
     */
    @NonNull
    public final LinearLayout mainLL;

    @NonNull
    public final TextView nextBtn;

    @NonNull
    public final SPager sPager;

    private ActivityTutorBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView closeTutorBtnIv, @NonNull DotsIndicator dotsIndicator,
            @NonNull LinearLayout mainLL, @NonNull TextView nextBtn, @NonNull SPager sPager) {
        this.rootView = rootView;
        this.closeTutorBtnIv = closeTutorBtnIv;
        this.dotsIndicator = dotsIndicator;
        this.mainLL = mainLL;
        this.nextBtn = nextBtn;
        this.sPager = sPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTutorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTutorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; a true attachToParent needs a non-null parent
        // for the addView below.
        View root = inflater.inflate(R.layout.activity_tutor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTutorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Order is close icon, dots indicator, next button, pager; with the pager and next button
        // both missing, the exception names next_btn.
        missingId: {
            id = R.id.closeTutorBtn_iv;
            ImageView closeTutorBtnIv = ViewBindings.findChildViewById(rootView, id);
            if (closeTutorBtnIv == null) {
                break missingId;
            }

            id = R.id.dots_indicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            // Taken from rootView directly because findChildViewById searches only the views
            // beneath the root. The cast runs before the last two lookups, so a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout mainLL = (LinearLayout) rootView;

            id = R.id.next_btn;
            TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.sPager;
            // SPager and DotsIndicator are library view classes; the layout elements at these ids
            // must be of these types, or the typed assignments throw ClassCastException.
            SPager sPager = ViewBindings.findChildViewById(rootView, id);
            if (sPager == null) {
                break missingId;
            }

            return new ActivityTutorBinding((LinearLayout) rootView, closeTutorBtnIv, dotsIndicator,
                    mainLL, nextBtn, sPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
