/*
 * Binds the dashboard content layout: a search field with a clear button, a group of floating
 * action buttons and one card, the FlexboxLayout columns around them, and a feedback row. inflate
 * builds the tree from R.layout.dashboart_content and hands it to bind. bind checks the sixteen
 * required children in order and throws with the resource name of the first one missing, so on
 * success every field is non-null. contentArea is the root LinearLayout itself, so it and
 * getRoot() refer to the same view.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import video.downloader.saver.story.R;

public final class DashboartContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView clearSearchBtn;

    /**
     * Not found by id: bind stores rootView here, so this equals the private root field.
     */
    @NonNull
    public final LinearLayout contentArea;

    @NonNull
    public final FlexboxLayout fbAndTwitterColumn;

    @NonNull
    public final LinearLayout feedbackLL;

    @NonNull
    public final FloatingActionButton goFacebook;

    /**
     * Unlike the other go buttons this is a CardView, not a FloatingActionButton; changing the
     * element type in the layout requires changing this field and the matching lookup.
     */
    @NonNull
    public final CardView goInsta;

    @NonNull
    public final FloatingActionButton goTwitter;

    @NonNull
    public final FloatingActionButton goUrlBtn;

    @NonNull
    public final FloatingActionButton goVimeoBtn;

    @NonNull
    public final FloatingActionButton goVk;

    @NonNull
    public final FloatingActionButton goYoutube;

    @NonNull
    public final FlexboxLayout instAndYTColumn;

    @NonNull
    public final FrameLayout searchFL;

    /**
     * An EditText, so it holds editable input; clearSearchBtn and searchFL are separate lookups
     * with no link enforced here.
     */
    @NonNull
    public final EditText searchStringTv;

    @NonNull
    public final FlexboxLayout vimeoColumn;

    @NonNull
    public final LinearLayout vkButtonLL;

    @NonNull
    public final LinearLayout ytButtonLL;

    /**
     * Private; only bind creates instances, after all sixteen lookups succeeded, so no field is
     * null.
     */
    private DashboartContentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView clearSearchBtn, @NonNull LinearLayout contentArea,
            @NonNull FlexboxLayout fbAndTwitterColumn, @NonNull LinearLayout feedbackLL,
            @NonNull FloatingActionButton goFacebook, @NonNull CardView goInsta,
            @NonNull FloatingActionButton goTwitter, @NonNull FloatingActionButton goUrlBtn,
            @NonNull FloatingActionButton goVimeoBtn, @NonNull FloatingActionButton goVk,
            @NonNull FloatingActionButton goYoutube, @NonNull FlexboxLayout instAndYTColumn,
            @NonNull FrameLayout searchFL, @NonNull EditText searchStringTv,
            @NonNull FlexboxLayout vimeoColumn, @NonNull LinearLayout vkButtonLL,
            @NonNull LinearLayout ytButtonLL) {
        this.rootView = rootView;
        this.clearSearchBtn = clearSearchBtn;
        this.contentArea = contentArea;
        this.fbAndTwitterColumn = fbAndTwitterColumn;
        this.feedbackLL = feedbackLL;
        this.goFacebook = goFacebook;
        this.goInsta = goInsta;
        this.goTwitter = goTwitter;
        this.goUrlBtn = goUrlBtn;
        this.goVimeoBtn = goVimeoBtn;
        this.goVk = goVk;
        this.goYoutube = goYoutube;
        this.instAndYTColumn = instAndYTColumn;
        this.searchFL = searchFL;
        this.searchStringTv = searchStringTv;
        this.vimeoColumn = vimeoColumn;
        this.vkButtonLL = vkButtonLL;
        this.ytButtonLL = ytButtonLL;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root view bind received, the same object as contentArea.
        return rootView;
    }

    @NonNull
    public static DashboartContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and inflation gets no parent to build layout
        // params from; the caller must add the root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboartContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only lends layout params; attaching is done by
        // addView below.
        View root = inflater.inflate(R.layout.dashboart_content, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws after the view is already in parent.
        return bind(root);
    }

    @NonNull
    public static DashboartContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is updated before each lookup so a break carries the failing id out. With go_vk and
        // searchFL both absent, id is R.id.go_vk when the block is left, so only go_vk is named.
        missingId: {
            id = R.id.clearSearchBtn;
            ImageView clearSearchBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearSearchBtn == null) {
                break missingId;
            }

            // Assigned from the root because findChildViewById looks only below rootView. The cast
            // runs after only clearSearchBtn is checked, so a root that is not a LinearLayout
            // throws ClassCastException here, before the remaining ids are checked.
            LinearLayout contentArea = (LinearLayout) rootView;

            id = R.id.fbAndTwitterColumn;
            FlexboxLayout fbAndTwitterColumn = ViewBindings.findChildViewById(rootView, id);
            if (fbAndTwitterColumn == null) {
                break missingId;
            }

            id = R.id.feedbackLL;
            LinearLayout feedbackLL = ViewBindings.findChildViewById(rootView, id);
            if (feedbackLL == null) {
                break missingId;
            }

            id = R.id.go_facebook;
            FloatingActionButton goFacebook = ViewBindings.findChildViewById(rootView, id);
            if (goFacebook == null) {
                break missingId;
            }

            id = R.id.go_insta;
            // If the element at go_insta is not a CardView, this assignment throws
            // ClassCastException rather than breaking out with a missing-view message.
            CardView goInsta = ViewBindings.findChildViewById(rootView, id);
            if (goInsta == null) {
                break missingId;
            }

            id = R.id.go_twitter;
            FloatingActionButton goTwitter = ViewBindings.findChildViewById(rootView, id);
            if (goTwitter == null) {
                break missingId;
            }

            id = R.id.goUrl_btn;
            FloatingActionButton goUrlBtn = ViewBindings.findChildViewById(rootView, id);
            if (goUrlBtn == null) {
                break missingId;
            }

            id = R.id.goVimeo_btn;
            FloatingActionButton goVimeoBtn = ViewBindings.findChildViewById(rootView, id);
            if (goVimeoBtn == null) {
                break missingId;
            }

            id = R.id.go_vk;
            FloatingActionButton goVk = ViewBindings.findChildViewById(rootView, id);
            if (goVk == null) {
                break missingId;
            }

            id = R.id.go_youtube;
            FloatingActionButton goYoutube = ViewBindings.findChildViewById(rootView, id);
            if (goYoutube == null) {
                break missingId;
            }

            id = R.id.instAndYTColumn;
            FlexboxLayout instAndYTColumn = ViewBindings.findChildViewById(rootView, id);
            if (instAndYTColumn == null) {
                break missingId;
            }

            id = R.id.searchFL;
            FrameLayout searchFL = ViewBindings.findChildViewById(rootView, id);
            if (searchFL == null) {
                break missingId;
            }

            id = R.id.searchString_tv;
            EditText searchStringTv = ViewBindings.findChildViewById(rootView, id);
            if (searchStringTv == null) {
                break missingId;
            }

            id = R.id.vimeoColumn;
            FlexboxLayout vimeoColumn = ViewBindings.findChildViewById(rootView, id);
            if (vimeoColumn == null) {
                break missingId;
            }

            id = R.id.vkButtonLL;
            LinearLayout vkButtonLL = ViewBindings.findChildViewById(rootView, id);
            if (vkButtonLL == null) {
                break missingId;
            }

            id = R.id.ytButtonLL;
            LinearLayout ytButtonLL = ViewBindings.findChildViewById(rootView, id);
            if (ytButtonLL == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the root is cast again, already
            // proven a LinearLayout by the earlier contentArea cast.
            return new DashboartContentBinding((LinearLayout) rootView, clearSearchBtn, contentArea,
                    fbAndTwitterColumn, feedbackLL, goFacebook, goInsta, goTwitter, goUrlBtn,
                    goVimeoBtn, goVk, goYoutube, instAndYTColumn, searchFL, searchStringTv,
                    vimeoColumn, vkButtonLL, ytButtonLL);
        }
        // Reached only by a break. getResourceName gives the full resource name of the failing id
        // for the message, and can itself throw if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
