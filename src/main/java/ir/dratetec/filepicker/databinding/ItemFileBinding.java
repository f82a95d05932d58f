/*
 * Base binding for one file row: it holds the row's two icons and its text view, keeps the shown
 * File in mItem, and leaves setItem to the implementing class, which stores the file and schedules
 * a rebind. Rows are made through the static inflate methods.
 */
package ir.dratetec.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.io.File;

import ir.dratetec.filepicker.R;

/**
 * Holds the views of the item_file layout (one picker row) and the File it shows; the row's text
 * is the file's name.
 */
public abstract class ItemFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemFile;

  @NonNull
  public final ImageView ivItemFileFileType;

  @NonNull
  public final TextView textView;

  /**
   * Backing field for the item variable; only the subclass's setItem writes it, and getItem reads
   * it back, null until an item is set.
   */
  @Bindable
  protected File mItem;

  protected ItemFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivItemFile, ImageView ivItemFileFileType, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemFile = ivItemFile;
    this.ivItemFileFileType = ivItemFileFileType;
    this.textView = textView;
  }

  public abstract void setItem(@Nullable File item);

  @Nullable
  public File getItem() {
    return mItem;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers that supply none get the same result
    // as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFileBinding>inflateInternal(inflater, R.layout.item_file, root, attachToRoot, component);
  }
}
