package video.downloader.saver.story.ui.adapter.RecycleView;

import android.content.Context;
import android.view.View;

import com.squareup.picasso.Picasso;

import video.downloader.saver.story.data.entity.common.AnyDownloadModel;
import video.downloader.saver.story.databinding.ItemMultidownloadListBinding;

/**
 * The media files found on a page to pick for download. The files keep the titles the page gave
 * them, so the rename button is hidden.
 */
public class MultiDownloadAnyAdapter extends MultiDownloadAdapter<AnyDownloadModel> {

    public MultiDownloadAnyAdapter(Context context) {
    }

    @Override
    protected void bindItem(ItemMultidownloadListBinding row, AnyDownloadModel item) {
        // Name and extension are joined with a dot. For example, "clip" and "mp4" give "clip.mp4".
        row.downloadTitleTv.setText(item.getFileTitle() + "." + item.getFileExtention());
        row.renameBtn.setVisibility(View.GONE);
        // Videos show their poster, images themselves; audio has no preview.
        String preview = item.getAnyFileType() == AnyDownloadModel.AnyFileType.VIDEO ? item.getThumbUrl()
                : item.getAnyFileType() == AnyDownloadModel.AnyFileType.IMAGE ? item.getDownloadUrl() : null;
        // A null or empty preview leaves the image that onBindViewHolder cleared.
        if (preview != null && !preview.isEmpty())
            Picasso.get().load(preview).resize(500, 500).centerCrop().into(row.previewImg);
    }
}
