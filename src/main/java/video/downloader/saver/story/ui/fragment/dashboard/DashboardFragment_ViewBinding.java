/*
 * ButterKnife binding for the dashboard fragment: the constructor looks up each of the fifteen
 * annotated views in the inflated root by id and writes it into the fragment's field, and unbind
 * clears them again. The fragment keeps this object as its Unbinder, calls unbind in
 * onDestroyView, and gets a new binding on its next onCreateView.
 */
package video.downloader.saver.story.ui.fragment.dashboard;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import video.downloader.saver.story.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // Each lookup checks id and expected type; a missing or mismatched view makes ButterKnife
    // throw, quoting the field description given here.
    target.searchString_tv = Utils.findRequiredViewAsType(source, R.id.searchString_tv, "field 'searchString_tv'", EditText.class);
    target.clearSearchBtn = Utils.findRequiredViewAsType(source, R.id.clearSearchBtn, "field 'clearSearchBtn'", ImageView.class);
    target.goUrl_btn = Utils.findRequiredViewAsType(source, R.id.goUrl_btn, "field 'goUrl_btn'", FloatingActionButton.class);
    target.goVimeo_btn = Utils.findRequiredViewAsType(source, R.id.goVimeo_btn, "field 'goVimeo_btn'", FloatingActionButton.class);
    target.feedbackLL = Utils.findRequiredViewAsType(source, R.id.feedbackLL, "field 'feedbackLL'", LinearLayout.class);
    target.searchFL = Utils.findRequiredViewAsType(source, R.id.searchFL, "field 'searchFL'", FrameLayout.class);
    target.vimeoColumn = Utils.findRequiredViewAsType(source, R.id.vimeoColumn, "field 'vimeoColumn'", FlexboxLayout.class);
    target.fbAndTwitterColumn = Utils.findRequiredViewAsType(source, R.id.fbAndTwitterColumn, "field 'fbAndTwitterColumn'", FlexboxLayout.class);
    target.instAndYTColumn = Utils.findRequiredViewAsType(source, R.id.instAndYTColumn, "field 'instAndYTColumn'", FlexboxLayout.class);
    target.ytButtonLL = Utils.findRequiredViewAsType(source, R.id.ytButtonLL, "field 'ytButtonLL'", LinearLayout.class);
    target.go_facebook = Utils.findRequiredViewAsType(source, R.id.go_facebook, "field 'go_facebook'", FloatingActionButton.class);
    target.go_twitter = Utils.findRequiredViewAsType(source, R.id.go_twitter, "field 'go_twitter'", FloatingActionButton.class);
    target.go_insta = Utils.findRequiredViewAsType(source, R.id.go_insta, "field 'go_insta'", CardView.class);
    target.go_vk = Utils.findRequiredViewAsType(source, R.id.go_vk, "field 'go_vk'", FloatingActionButton.class);
    target.go_youtube = Utils.findRequiredViewAsType(source, R.id.go_youtube, "field 'go_youtube'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind without a new binding fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so this binding no longer holds the
    // fragment.
    this.target = null;

    // Nulling every view field releases the views, so fragment code that runs later, such as its
    // delayed tasks, must check for null.
    target.searchString_tv = null;
    target.clearSearchBtn = null;
    target.goUrl_btn = null;
    target.goVimeo_btn = null;
    target.feedbackLL = null;
    target.searchFL = null;
    target.vimeoColumn = null;
    target.fbAndTwitterColumn = null;
    target.instAndYTColumn = null;
    target.ytButtonLL = null;
    target.go_facebook = null;
    target.go_twitter = null;
    target.go_insta = null;
    target.go_vk = null;
    target.go_youtube = null;
  }
}
