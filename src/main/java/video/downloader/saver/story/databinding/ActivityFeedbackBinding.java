/*
 * Binds the activity_feedback layout to typed fields: a toolbar with title and back button, a
 * second image button, seven checkboxes, two titles, email and feedback edit boxes, a commit
 * button, an info container and a scroll view. Both inflate overloads delegate to bind, which runs
 * eighteen ID lookups in a fixed order. The root itself becomes mainLL. The binding is built only
 * if every lookup finds its view; the first failure jumps out of the labeled block to a
 * NullPointerException that names that ID. All fields are final and set once by the private
 * constructor.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView chatTelegramBtn;

  /**
   * check1 to check7 each map to their own ID, check_1 to check_7. Each one must exist in the
   * layout or bind fails.
   */
  @NonNull
  public final CheckBox check1;

  @NonNull
  public final CheckBox check2;

  @NonNull
  public final CheckBox check3;

  @NonNull
  public final CheckBox check4;

  @NonNull
  public final CheckBox check5;

  @NonNull
  public final CheckBox check6;

  @NonNull
  public final CheckBox check7;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText feedbackEdit;

  @NonNull
  public final LinearLayout infoLL;

  /**
   * The same object as rootView. bind casts the root to fill it instead of looking it up.
   */
  @NonNull
  public final LinearLayoutCompat mainLL;

  @NonNull
  public final ScrollView mainScroll;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Called only from bind after all eighteen lookups have succeeded, so no argument is null here.
   * The parameter order must match the call in bind, because many of the parameters share a type.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView backBtn,
      @NonNull ImageView chatTelegramBtn, @NonNull CheckBox check1, @NonNull CheckBox check2,
      @NonNull CheckBox check3, @NonNull CheckBox check4, @NonNull CheckBox check5,
      @NonNull CheckBox check6, @NonNull CheckBox check7, @NonNull TextView commitBtn,
      @NonNull EditText emailEdit, @NonNull EditText feedbackEdit, @NonNull LinearLayout infoLL,
      @NonNull LinearLayoutCompat mainLL, @NonNull ScrollView mainScroll, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.chatTelegramBtn = chatTelegramBtn;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.check5 = check5;
    this.check6 = check6;
    this.check7 = check7;
    this.commitBtn = commitBtn;
    this.emailEdit = emailEdit;
    this.feedbackEdit = feedbackEdit;
    this.infoLL = infoLL;
    this.mainLL = mainLL;
    this.mainScroll = mainScroll;
    this.title1 = title1;
    this.title2 = title2;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps the null parent from ever being used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches the view. The parent, if given, only supplies layout params. The
    // view is added below, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when the loop breaks it still names the view that
    // failed. For example, if both email_edit and title_2 are missing, the message names
    // email_edit because it is checked earlier.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.chatTelegram_btn;
      ImageView chatTelegramBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatTelegramBtn == null) {
        break missingId;
      }

      id = R.id.check_1;
      CheckBox check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check_2;
      CheckBox check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check_3;
      CheckBox check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check_4;
      CheckBox check4 = ViewBindings.findChildViewById(rootView, id);
      if (check4 == null) {
        break missingId;
      }

      id = R.id.check_5;
      CheckBox check5 = ViewBindings.findChildViewById(rootView, id);
      if (check5 == null) {
        break missingId;
      }

      id = R.id.check_6;
      CheckBox check6 = ViewBindings.findChildViewById(rootView, id);
      if (check6 == null) {
        break missingId;
      }

      id = R.id.check_7;
      CheckBox check7 = ViewBindings.findChildViewById(rootView, id);
      if (check7 == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.feedback_edit;
      EditText feedbackEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEdit == null) {
        break missingId;
      }

      id = R.id.infoLL;
      LinearLayout infoLL = ViewBindings.findChildViewById(rootView, id);
      if (infoLL == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException instead of
      // the missing-view error.
      LinearLayoutCompat mainLL = (LinearLayoutCompat) rootView;

      id = R.id.mainScroll;
      ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is cast again here and is passed both as the root and as mainLL.
      return new ActivityFeedbackBinding((LinearLayoutCompat) rootView, backBtn, chatTelegramBtn,
          check1, check2, check3, check4, check5, check6, check7, commitBtn, emailEdit, feedbackEdit,
          infoLL, mainLL, mainScroll, title1, title2, toolbar, toolbarTitle);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the error
    // names the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
