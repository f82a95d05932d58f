/*
 * Binds the splash layout, whose tree is a single LinearLayout with no required children, so bind
 * does no id lookups and cannot fail on a missing view.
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

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the root itself, so mainLL and getRoot() return the same object.
     */
    @NonNull
    public final LinearLayout mainLL;

    private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLL) {
        this.rootView = rootView;
        this.mainLL = mainLL;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // No lookup touches rootView before the casts, and casting null does not throw, so without
        // this check a null would yield a binding whose fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout mainLL = (LinearLayout) rootView;

        return new ActivitySplashBinding((LinearLayout) rootView, mainLL);
    }
}
