package ir.dratetec.filepicker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of the wide (w600dp) item_file layout, which holds the same views and tags as the
 * default one, so it binds the same way.
 */
public class ItemFileBindingW600dpImpl extends ItemFileBindingImpl {

    /**
     * Adds nothing: the wide layout keeps the same ids and tags, so the superclass maps its views.
     */
    public ItemFileBindingW600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
