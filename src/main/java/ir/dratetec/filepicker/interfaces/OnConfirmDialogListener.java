package ir.dratetec.filepicker.interfaces;

import java.io.File;

/**
 * Told the picked entries when the picker is confirmed; the directory picker passes one folder.
 */
public interface OnConfirmDialogListener {
    /**
     * Varargs, so one call can carry any number of entries.
     */
    void onConfirmed(File... response);
}
