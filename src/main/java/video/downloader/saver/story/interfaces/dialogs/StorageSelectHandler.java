/*
 * Callback for storage selection: chosen path and device name, or cancel.
 */
package video.downloader.saver.story.interfaces.dialogs;

public interface StorageSelectHandler {
    void OnSelected(String path, String deviceName);
    void OnCancel();
}
