/*
 * Binds the fragment_tutor_pre4 layout by wrapping its LinearLayout root. Since no children are
 * bound, the only possible failures in bind are a null root or a root that is not a LinearLayout.
 */
package video.downloader.saver.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import video.downloader.saver.story.R;

public final class FragmentTutorPre4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTutorPre4Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorPre4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorPre4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the attach step under the control of the flag
    // checked below.
    View root = inflater.inflate(R.layout.fragment_tutor_pre4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorPre4Binding bind(@NonNull View rootView) {
    // @NonNull is only a hint to tools, so a null root is rejected here explicitly, with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a LinearLayout, this cast throws a ClassCastException.
    return new FragmentTutorPre4Binding((LinearLayout) rootView);
  }
}
