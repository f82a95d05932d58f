package video.downloader.saver.story.ui.adapter.RecycleView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import video.downloader.saver.story.data.entity.common.AnyDownloadModel;
import video.downloader.saver.story.databinding.ItemMultidownloadListBinding;

/**
 * The media files found on a page to pick for download, each with a checkbox. The files keep the
 * titles the page gave them, so the rename button is hidden. selectionList holds one checked flag
 * per item, at the same index as items.
 */
public class MultiDownloadAnyAdapter extends RecyclerView.Adapter<MultiDownloadAnyAdapter.ViewHolder> {
    private final List<AnyDownloadModel> items = new ArrayList<>();

    /**
     * Rebuilt by setItems with every flag true.
     */
    public boolean[] selectionList;

    public MultiDownloadAnyAdapter(Context context) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMultidownloadListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AnyDownloadModel item = items.get(position);
        ItemMultidownloadListBinding row = holder.row;
        row.downloadTitleTv.setText(item.getFileTitle() + "." + item.getFileExtention());
        row.renameBtn.setVisibility(View.GONE);
        // The listener goes after the state, so rebinding a recycled row changes no flag.
        row.itemCheckBox.setOnCheckedChangeListener(null);
        row.itemCheckBox.setChecked(selectionList[position]);
        row.itemCheckBox.setOnCheckedChangeListener((button, isChecked) -> selectionList[position] = isChecked);
        row.itemRootLL.setOnClickListener(view -> row.itemCheckBox.toggle());
        // Videos show their poster, images themselves; audio has no preview.
        String preview = item.getAnyFileType() == AnyDownloadModel.AnyFileType.VIDEO ? item.getThumbUrl()
                : item.getAnyFileType() == AnyDownloadModel.AnyFileType.IMAGE ? item.getDownloadUrl() : null;
        if (preview != null && !preview.isEmpty())
            Picasso.get().load(preview).resize(500, 500).centerCrop().into(row.previewImg);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<AnyDownloadModel> items) {
        this.items.clear();
        this.items.addAll(items);
        selectionList = new boolean[items.size()];
        Arrays.fill(selectionList, true);
        notifyDataSetChanged();
    }

    public List<AnyDownloadModel> getItems() {
        return items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemMultidownloadListBinding row;

        ViewHolder(ItemMultidownloadListBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }
}
