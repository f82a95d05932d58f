package video.downloader.saver.story.ui.adapter.RecycleView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

import video.downloader.saver.story.data.entity.facebook.DownloadFBMediaButtonModel;
import video.downloader.saver.story.databinding.ItemMultidownloadListBinding;
import video.downloader.saver.story.interfaces.dialogs.FileSimpleDownloadHandler;
import video.downloader.saver.story.ui.dialogs.SimpleDownloadDialog;

/**
 * The Facebook media of a post to pick for download, each with a checkbox and a rename button.
 * selectionList holds one checked flag per item, at the same index as items.
 */
public class MultiDownloadFBAdapter extends RecyclerView.Adapter<MultiDownloadFBAdapter.ViewHolder> {
    private final ArrayList<DownloadFBMediaButtonModel> items = new ArrayList<>();
    private final Context context;

    /**
     * Rebuilt by setItems with every flag true.
     */
    public boolean[] selectionList;

    public MultiDownloadFBAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMultidownloadListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DownloadFBMediaButtonModel item = items.get(position);
        ItemMultidownloadListBinding row = holder.row;
        row.downloadTitleTv.setText(item.getMediaTitle());
        // The listener goes after the state, so rebinding a recycled row changes no flag.
        row.itemCheckBox.setOnCheckedChangeListener(null);
        row.itemCheckBox.setChecked(selectionList[position]);
        row.itemCheckBox.setOnCheckedChangeListener((button, isChecked) -> selectionList[position] = isChecked);
        row.itemRootLL.setOnClickListener(view -> row.itemCheckBox.toggle());
        row.renameBtn.setOnClickListener(view -> new SimpleDownloadDialog(context).show(item.getMediaTitle(), new FileSimpleDownloadHandler() {
            @Override
            public void OnCommit(String fileName) {
                // The same characters as in the file names the downloads get.
                item.setMediaTitle(fileName.replaceAll("[^a-zA-Zа-яА-ЯёЁ0-9\\.\\-]", "_"));
                row.itemCheckBox.setChecked(true);
                row.downloadTitleTv.setText(item.getMediaTitle());
            }

            @Override
            public void OnCancel() {
            }
        }));
        if (!item.getVideoPosterUrl().isEmpty())
            Picasso.get().load(item.getVideoPosterUrl()).resize(500, 500).centerCrop().into(row.previewImg);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<DownloadFBMediaButtonModel> items) {
        this.items.clear();
        this.items.addAll(items);
        selectionList = new boolean[items.size()];
        Arrays.fill(selectionList, true);
        notifyDataSetChanged();
    }

    public ArrayList<DownloadFBMediaButtonModel> getItems() {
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
