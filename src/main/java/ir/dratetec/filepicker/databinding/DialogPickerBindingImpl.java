/*
 * Binds the dialog_picker layout: it locates its views by position in a bindings array and shows
 * four strings in four TextViews. Each setter stores its value, sets one bit in mDirtyFlags,
 * notifies listeners and requests a rebind. executeBindings later takes the flags and clears them
 * under the object's lock, then rewrites only the TextViews whose bit is set. Bit 0x10 is part of
 * every mask, so a full invalidation rewrites all four. The constructor calls invalidateAll, so
 * the first pass fills every text, with total space shown behind a " / " prefix.
 */
package ir.dratetec.filepicker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.dratetec.filepicker.BR;
import ir.dratetec.filepicker.R;

public class DialogPickerBindingImpl extends DialogPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 5 to 17 are views found by id, while
        // slots 0 to 4 hold the root and the four TextViews that carry bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.progress_view, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.copyFileLabel, 9);
        sViewsWithIds.put(R.id.rv_dialog_picker_directories, 10);
        sViewsWithIds.put(R.id.fab, 11);
        sViewsWithIds.put(R.id.menuBtn, 12);
        sViewsWithIds.put(R.id.renameBtn, 13);
        sViewsWithIds.put(R.id.copyFileBtn, 14);
        sViewsWithIds.put(R.id.pasteFileBtn, 15);
        sViewsWithIds.put(R.id.deleteBtn, 16);
        sViewsWithIds.put(R.id.openFileBtn, 17);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public DialogPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 18 slots, indices 0 through 17, covering every index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (com.getbase.floatingactionbutton.FloatingActionsMenu) bindings[12]
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[17]
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[15]
            , (com.skydoves.progressview.ProgressView) bindings[7]
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these five bound views.
        this.coordinatorLayout.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.tvBusySpace.setTag(null);
        this.tvStorageLabel.setTag(null);
        // Links this binding to the root view so a later lookup on that view returns it.
        setRootTag(root);
        // Marks every binding dirty so the first executeBindings writes all four texts, even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 4 is set here. Every mask in executeBindings includes it, so for
                // example 0x10 & 0x12 = 0x10, which is not 0, and the path text is rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a pending change is reported
        // until executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.busySpacePercent == variableId) {
            setBusySpacePercent((String) variable);
        }
        else if (BR.path == variableId) {
            setPath((String) variable);
        }
        else if (BR.totalSpace == variableId) {
            setTotalSpace((String) variable);
        }
        else if (BR.busySpace == variableId) {
            setBusySpace((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBusySpacePercent(@Nullable String BusySpacePercent) {
        // Stores the value before flagging it, so a rebind that has been scheduled reads the new
        // string. The same store, flag, notify and rebind order is used in each of the four
        // setters.
        this.mBusySpacePercent = BusySpacePercent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then requestRebind schedules executeBindings instead
        // of updating the view here.
        notifyPropertyChanged(BR.busySpacePercent);
        super.requestRebind();
    }
    @Override
    public void setPath(@Nullable String Path) {
        this.mPath = Path;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.path);
        super.requestRebind();
    }
    @Override
    public void setTotalSpace(@Nullable String TotalSpace) {
        this.mTotalSpace = TotalSpace;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.totalSpace);
        super.requestRebind();
    }
    @Override
    public void setBusySpace(@Nullable String BusySpace) {
        this.mBusySpace = BusySpace;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.busySpace);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them atomically. A setter that runs during this
        // pass sets fresh bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String busySpacePercent = mBusySpacePercent;
        java.lang.String path = mPath;
        java.lang.String totalSpaceLabel = null;
        java.lang.String busySpace = mBusySpace;

        // Each mask joins one variable's bit with the invalidate-all bit. For example,
        // setTotalSpace alone gives flags 0x4, so only totalSpaceDirty is non-zero.
        long busySpacePercentDirty = dirtyFlags & 0x11L;
        long pathDirty = dirtyFlags & 0x12L;
        long totalSpaceDirty = dirtyFlags & 0x14L;
        long busySpaceDirty = dirtyFlags & 0x18L;

        // Uses string concatenation, so "64 GB" becomes " / 64 GB", and a null total becomes " /
        // null".
        if((totalSpaceDirty != 0)) {
            // read " / " + mTotalSpace
            totalSpaceLabel = " / " + mTotalSpace;
        }
        if ((totalSpaceDirty) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, totalSpaceLabel);
        }
        if ((pathDirty) != 0) {
            // The path string is shown as-is in textView5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, path);
        }
        if ((busySpaceDirty) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBusySpace, busySpace);
        }
        if ((busySpacePercentDirty) != 0) {
            // tvStorageLabel displays the busy-space percent string, and tvBusySpace above
            // displays the busy-space value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStorageLabel, busySpacePercent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): busySpacePercent
        flag 1 (0x2L): path
        flag 2 (0x4L): totalSpace
        flag 3 (0x8L): busySpace
        flag 4 (0x10L): null
    flag mapping end*/
}
