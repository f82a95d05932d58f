/*
 * Holds typed references to the views of the R.layout.dialog_picker layout, plus four bindable
 * strings: path, total space, busy space and busy-space percent. The static inflate and bind
 * methods create an instance through ViewDataBinding. The inflate methods build the layout, and
 * the bind methods wrap a view that was already inflated. The subclass implements the abstract
 * setters, which store a value and then refresh the views. The getters only return the value a
 * setter last stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.skydoves.progressview.ProgressView;

import ir.dratetec.filepicker.R;

/**
 * Callers get instances through the static inflate and bind methods. Each view field is final and
 * is set once by the constructor.
 */
public abstract class DialogPickerBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton copyFileBtn;

  @NonNull
  public final TextView copyFileLabel;

  @NonNull
  public final FloatingActionButton deleteBtn;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FloatingActionsMenu menuBtn;

  @NonNull
  public final FloatingActionButton openFileBtn;

  @NonNull
  public final FloatingActionButton pasteFileBtn;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final FloatingActionButton renameBtn;

  @NonNull
  public final RecyclerView rvDialogPickerDirectories;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvBusySpace;

  @NonNull
  public final TextView tvStorageLabel;

  @NonNull
  public final View view;

  /**
   * These fields are protected so the subclass setters can store into them. The matching getters
   * read them back and return null until a setter has run.
   */
  @Bindable
  protected String mBusySpacePercent;

  @Bindable
  protected String mPath;

  @Bindable
  protected String mTotalSpace;

  @Bindable
  protected String mBusySpace;

  /**
   * Receives views that were already located in the inflated hierarchy and keeps them unchanged.
   * _bindingComponent, _root and _localFieldCount are passed straight to ViewDataBinding.
   */
  protected DialogPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton copyFileBtn, TextView copyFileLabel, FloatingActionButton deleteBtn,
      com.google.android.material.floatingactionbutton.FloatingActionButton fab, ImageView ivClose, FloatingActionsMenu menuBtn,
      FloatingActionButton openFileBtn, FloatingActionButton pasteFileBtn,
      ProgressView progressView, FloatingActionButton renameBtn,
      RecyclerView rvDialogPickerDirectories, TextView textView, TextView textView4,
      TextView textView5, TextView tvBusySpace, TextView tvStorageLabel, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyFileBtn = copyFileBtn;
    this.copyFileLabel = copyFileLabel;
    this.deleteBtn = deleteBtn;
    this.fab = fab;
    this.ivClose = ivClose;
    this.menuBtn = menuBtn;
    this.openFileBtn = openFileBtn;
    this.pasteFileBtn = pasteFileBtn;
    this.progressView = progressView;
    this.renameBtn = renameBtn;
    this.rvDialogPickerDirectories = rvDialogPickerDirectories;
    this.textView = textView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvBusySpace = tvBusySpace;
    this.tvStorageLabel = tvStorageLabel;
    this.view = view;
  }

  /**
   * Declared abstract so the implementation can store the value, mark it changed and schedule a
   * rebind in one call.
   */
  public abstract void setBusySpacePercent(@Nullable String busySpacePercent);

  @Nullable
  public String getBusySpacePercent() {
    return mBusySpacePercent;
  }

  public abstract void setPath(@Nullable String path);

  @Nullable
  public String getPath() {
    return mPath;
  }

  public abstract void setTotalSpace(@Nullable String totalSpace);

  @Nullable
  public String getTotalSpace() {
    return mTotalSpace;
  }

  public abstract void setBusySpace(@Nullable String busySpace);

  @Nullable
  public String getBusySpace() {
    return mBusySpace;
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the DataBindingUtil default component, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_picker with root as the parent and attaches the
    // result to it only when attachToRoot is true.
    return ViewDataBinding.<DialogPickerBinding>inflateInternal(inflater, R.layout.dialog_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view stays detached, so the caller has
    // to place getRoot() into a parent or dialog.
    return ViewDataBinding.<DialogPickerBinding>inflateInternal(inflater, R.layout.dialog_picker, null, false, component);
  }

  public static DialogPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a R.layout.dialog_picker hierarchy for the cast to this type to
    // hold.
    return (DialogPickerBinding)bind(component, view, R.layout.dialog_picker);
  }
}
