package video.downloader.saver.story.ui.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

import video.downloader.saver.story.R;

/**
 * Finds the storages the app can save to.
 */
public class StorageManager {

    /**
     * Title to root path (ending in a separator) of each mounted storage: the built-in one and any
     * removable card. The roots are found from the app's own folder on each, which lies under
     * root/Android/data/.
     */
    public static HashMap<String, String> getStorageRootDirs(Context context) {
        HashMap<String, String> roots = new HashMap<>();
        for (File appDir : context.getExternalFilesDirs(null)) {
            // An unmounted card gives null.
            if (appDir != null) {
                // "/storage/1234-ABCD/Android/data/pkg/files" gives "/storage/1234-ABCD". A path
                // without "/Android/data/" is kept whole.
                File root = new File(appDir.getAbsolutePath().split("/Android/data/")[0]);
                // A card is titled by its root folder's name, e.g. "1234-ABCD".
                String title = Environment.isExternalStorageRemovable(appDir)
                        ? context.getString(R.string.storage_card, root.getName())
                        : context.getString(R.string.storage_internal);
                // Equal titles overwrite each other. HashMap keeps no order of the storages.
                roots.put(title, root.getAbsolutePath() + File.separator);
            }
        }
        return roots;
    }
}
