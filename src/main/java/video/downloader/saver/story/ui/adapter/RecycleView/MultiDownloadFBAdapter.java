/*
 * Fills the rows of the multi-download list with Facebook media. Each row gets a title, a poster
 * preview when one exists, and a rename button that opens SimpleDownloadDialog. A committed name
 * is cleaned, stored on the item, and checks the row again.
 */
package video.downloader.saver.story.ui.adapter.RecycleView;

import android.content.Context;

import com.squareup.picasso.Picasso;

import video.downloader.saver.story.data.entity.facebook.DownloadFBMediaButtonModel;
import video.downloader.saver.story.databinding.ItemMultidownloadListBinding;
import video.downloader.saver.story.interfaces.dialogs.FileSimpleDownloadHandler;
import video.downloader.saver.story.ui.dialogs.SimpleDownloadDialog;

/**
 * The Facebook media of a post to pick for download, each with a rename button.
 */
public class MultiDownloadFBAdapter extends MultiDownloadAdapter<DownloadFBMediaButtonModel> {
    /**
     * Used only to build the rename dialog.
     */
    private final Context context;

    public MultiDownloadFBAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindItem(ItemMultidownloadListBinding row, DownloadFBMediaButtonModel item) {
        row.downloadTitleTv.setText(item.getMediaTitle());
        // The listener captures this row and item, and it is set again on every bind, so a
        // recycled row renames its current item.
        row.renameBtn.setOnClickListener(view -> new SimpleDownloadDialog(context).show(item.getMediaTitle(), new FileSimpleDownloadHandler() {
            // Each character outside Latin and Cyrillic letters, digits, dot and hyphen becomes an
            // underscore, so "my clip?.mp4" becomes "my_clip_.mp4".
            @Override
            public void OnCommit(String fileName) {
                // The same characters as in the file names the downloads get.
                item.setMediaTitle(fileName.replaceAll("[^a-zA-Zа-яА-ЯёЁ0-9\\.\\-]", "_"));
                // Goes through the adapter's checkbox listener, so the renamed item is marked for
                // download in selectionList.
                row.itemCheckBox.setChecked(true);
                row.downloadTitleTv.setText(item.getMediaTitle());
            }

            @Override
            public void OnCancel() {
            }
        }));
        // The poster URL must not be null; an empty one leaves the cleared preview blank.
        if (!item.getVideoPosterUrl().isEmpty())
            Picasso.get().load(item.getVideoPosterUrl()).resize(500, 500).centerCrop().into(row.previewImg);
    }
}
