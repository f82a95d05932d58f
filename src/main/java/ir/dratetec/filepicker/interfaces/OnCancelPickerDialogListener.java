package ir.dratetec.filepicker.interfaces;

/**
 * Told when the picker closes without a choice (close button or Back).
 */
public interface OnCancelPickerDialogListener {
    /**
     * Runs from the dialog's cancel listener; no folder is passed.
     */
    void onCanceled();
}
