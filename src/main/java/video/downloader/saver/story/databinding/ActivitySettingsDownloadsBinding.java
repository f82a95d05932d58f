/*
 * Binds the activity_settings_downloads layout. It holds two setting rows, each a ConstraintLayout
 * with its own text view, plus three icon frames, the folder button, the Wi-Fi-only switch and a
 * section label. The inflate methods build the view tree and hand its root to bind, which looks up
 * all ten views by id in a fixed order. The first id not found ends bind with a
 * NullPointerException carrying its resource name. Only when every lookup succeeds is the root
 * cast and the binding built, with each view in a final public field that callers read directly.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class ActivitySettingsDownloadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadFolderBtn;

  /**
   * The row container and its text view are looked up separately, so each must carry its own id in
   * the layout.
   */
  @NonNull
  public final ConstraintLayout downloadPathItem;

  @NonNull
  public final TextView downloadPathTv;

  @NonNull
  public final FrameLayout icDownloadPathItem;

  @NonNull
  public final FrameLayout icVideoPlayerItem;

  @NonNull
  public final FrameLayout icWifiItem;

  /**
   * Declared as the AndroidX SwitchCompat. A view of another class under this id fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final SwitchCompat onlyWifiSwitch;

  @NonNull
  public final TextView sectionLabelDownloads;

  @NonNull
  public final ConstraintLayout videoPlayerItem;

  @NonNull
  public final TextView videoPlayerTv;

  /**
   * Private: bind is the only code that creates this object, and bind checks every view first. So
   * every field is non-null by the time a caller receives it.
   */
  private ActivitySettingsDownloadsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadFolderBtn, @NonNull ConstraintLayout downloadPathItem,
      @NonNull TextView downloadPathTv, @NonNull FrameLayout icDownloadPathItem,
      @NonNull FrameLayout icVideoPlayerItem, @NonNull FrameLayout icWifiItem,
      @NonNull SwitchCompat onlyWifiSwitch, @NonNull TextView sectionLabelDownloads,
      @NonNull ConstraintLayout videoPlayerItem, @NonNull TextView videoPlayerTv) {
    this.rootView = rootView;
    this.downloadFolderBtn = downloadFolderBtn;
    this.downloadPathItem = downloadPathItem;
    this.downloadPathTv = downloadPathTv;
    this.icDownloadPathItem = icDownloadPathItem;
    this.icVideoPlayerItem = icVideoPlayerItem;
    this.icWifiItem = icWifiItem;
    this.onlyWifiSwitch = onlyWifiSwitch;
    this.sectionLabelDownloads = sectionLabelDownloads;
    this.videoPlayerItem = videoPlayerItem;
    this.videoPlayerTv = videoPlayerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root then has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. With true the inflater would
    // return parent, and bind would then search the parent's tree instead of this layout's.
    View root = inflater.inflate(R.layout.activity_settings_downloads, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsDownloadsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ten lookups follow in this order, and when several views are absent only the first is
      // reported. For example, if both onlyWifiSwitch and videoPlayer_tv are missing, the message
      // names onlyWifiSwitch.
      id = R.id.downloadFolder_btn;
      ImageView downloadFolderBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadFolderBtn == null) {
        break missingId;
      }

      id = R.id.downloadPath_item;
      ConstraintLayout downloadPathItem = ViewBindings.findChildViewById(rootView, id);
      if (downloadPathItem == null) {
        break missingId;
      }

      id = R.id.downloadPath_tv;
      TextView downloadPathTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadPathTv == null) {
        break missingId;
      }

      id = R.id.ic_downloadPath_item;
      FrameLayout icDownloadPathItem = ViewBindings.findChildViewById(rootView, id);
      if (icDownloadPathItem == null) {
        break missingId;
      }

      id = R.id.ic_videoPlayer_item;
      FrameLayout icVideoPlayerItem = ViewBindings.findChildViewById(rootView, id);
      if (icVideoPlayerItem == null) {
        break missingId;
      }

      id = R.id.ic_wifi_item;
      FrameLayout icWifiItem = ViewBindings.findChildViewById(rootView, id);
      if (icWifiItem == null) {
        break missingId;
      }

      id = R.id.onlyWifiSwitch;
      SwitchCompat onlyWifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onlyWifiSwitch == null) {
        break missingId;
      }

      id = R.id.sectionLabel_downloads;
      TextView sectionLabelDownloads = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabelDownloads == null) {
        break missingId;
      }

      id = R.id.videoPlayer_item;
      ConstraintLayout videoPlayerItem = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerItem == null) {
        break missingId;
      }

      id = R.id.videoPlayer_tv;
      TextView videoPlayerTv = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerTv == null) {
        break missingId;
      }

      // Cast here, after all ten lookups. A root that is not a LinearLayout throws
      // ClassCastException only when every child was found.
      return new ActivitySettingsDownloadsBinding((LinearLayout) rootView, downloadFolderBtn,
          downloadPathItem, downloadPathTv, icDownloadPathItem, icVideoPlayerItem, icWifiItem,
          onlyWifiSwitch, sectionLabelDownloads, videoPlayerItem, videoPlayerTv);
    }
    // Reached only through a break, so id still holds the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
