/*
 * Binds the main-parameters settings layout, which holds a language spinner, its icon frame and a
 * section label under a LinearLayout root. inflate builds the tree from
 * R.layout.activity_settings_main_params and passes it to bind. bind finds the three required
 * children in order and throws with the resource name of the first one missing; otherwise every
 * field is non-null.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.downloader.saver.story.R;

public final class ActivitySettingsMainParamsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout icSelectLangItem;

    /**
     * Declared as AppCompatSpinner, so the layout element at this id must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatSpinner langsSpinner;

    @NonNull
    public final TextView sectionLabelMainParams;

    private ActivitySettingsMainParamsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout icSelectLangItem, @NonNull AppCompatSpinner langsSpinner,
            @NonNull TextView sectionLabelMainParams) {
        this.rootView = rootView;
        this.icSelectLangItem = icSelectLangItem;
        this.langsSpinner = langsSpinner;
        this.sectionLabelMainParams = sectionLabelMainParams;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsMainParamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsMainParamsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only lends layout params; a true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_settings_main_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsMainParamsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checks run icon, spinner, label; with the spinner and label both missing, id still holds
        // R.id.langsSpinner when the block is left, so the message names langsSpinner.
        missingId: {
            id = R.id.ic_selectLang_item;
            FrameLayout icSelectLangItem = ViewBindings.findChildViewById(rootView, id);
            if (icSelectLangItem == null) {
                break missingId;
            }

            id = R.id.langsSpinner;
            AppCompatSpinner langsSpinner = ViewBindings.findChildViewById(rootView, id);
            if (langsSpinner == null) {
                break missingId;
            }

            id = R.id.sectionLabel_mainParams;
            TextView sectionLabelMainParams = ViewBindings.findChildViewById(rootView, id);
            if (sectionLabelMainParams == null) {
                break missingId;
            }

            // The cast of rootView comes after the three lookups, so a root of another type fails
            // with ClassCastException only once every child was found.
            return new ActivitySettingsMainParamsBinding((LinearLayout) rootView, icSelectLangItem,
                    langsSpinner, sectionLabelMainParams);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
