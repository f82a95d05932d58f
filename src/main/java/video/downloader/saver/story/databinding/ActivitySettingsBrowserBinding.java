/*
 * Binds the activity_settings_browser layout and holds the cache-clearing row, two icon frames,
 * the password-saving switch and the section label as final fields. The inflate methods inflate
 * the layout and pass the root to bind. bind finds each of the five views under the root by id, in
 * declaration order. A missing view stops bind with a NullPointerException naming its id, so a
 * caller never receives a binding with null fields.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class ActivitySettingsBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clearWebviewCacheItem;

  @NonNull
  public final FrameLayout icDownloadPathItem;

  @NonNull
  public final FrameLayout icWifiItem;

  /**
   * Declared as the AndroidX SwitchCompat. The view with this id in the layout must be of that
   * class, because bind assigns the lookup result to this type without a check.
   */
  @NonNull
  public final SwitchCompat savePasswdsSwitch;

  @NonNull
  public final TextView sectionLabelBrowser;

  private ActivitySettingsBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clearWebviewCacheItem, @NonNull FrameLayout icDownloadPathItem,
      @NonNull FrameLayout icWifiItem, @NonNull SwitchCompat savePasswdsSwitch,
      @NonNull TextView sectionLabelBrowser) {
    this.rootView = rootView;
    this.clearWebviewCacheItem = clearWebviewCacheItem;
    this.icDownloadPathItem = icDownloadPathItem;
    this.icWifiItem = icWifiItem;
    this.savePasswdsSwitch = savePasswdsSwitch;
    this.sectionLabelBrowser = sectionLabelBrowser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no container. It is the same as passing null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBrowserBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each id is searched only among this root's descendants, so the same ids used in other
      // layouts do not clash with these.
      id = R.id.clearWebviewCache_item;
      LinearLayout clearWebviewCacheItem = ViewBindings.findChildViewById(rootView, id);
      if (clearWebviewCacheItem == null) {
        break missingId;
      }

      id = R.id.ic_downloadPath_item;
      FrameLayout icDownloadPathItem = ViewBindings.findChildViewById(rootView, id);
      if (icDownloadPathItem == null) {
        break missingId;
      }

      id = R.id.ic_wifi_item;
      FrameLayout icWifiItem = ViewBindings.findChildViewById(rootView, id);
      if (icWifiItem == null) {
        break missingId;
      }

      id = R.id.savePasswdsSwitch;
      SwitchCompat savePasswdsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (savePasswdsSwitch == null) {
        break missingId;
      }

      id = R.id.sectionLabel_browser;
      TextView sectionLabelBrowser = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabelBrowser == null) {
        break missingId;
      }

      // The root cast is the last step, so it runs only once all five children have been found.
      return new ActivitySettingsBrowserBinding((LinearLayout) rootView, clearWebviewCacheItem,
          icDownloadPathItem, icWifiItem, savePasswdsSwitch, sectionLabelBrowser);
    }
    // The message uses the full resource name of the failing id, in the package:type/entry form,
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
