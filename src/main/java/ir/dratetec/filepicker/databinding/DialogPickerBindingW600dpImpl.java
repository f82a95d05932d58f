package ir.dratetec.filepicker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of the wide (w600dp) dialog_picker layout, which holds the same views and tags as the
 * default one, so it binds the same way.
 */
public class DialogPickerBindingW600dpImpl extends DialogPickerBindingImpl {

    /**
     * Adds nothing: the wide layout keeps the same ids and tags, so the superclass maps its views.
     */
    public DialogPickerBindingW600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
