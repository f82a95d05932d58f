package video.downloader.saver.story.ui.adapter.RecycleView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import video.downloader.saver.story.databinding.ItemMultidownloadListBinding;

/**
 * Media to pick for download, each row with a checkbox (a tap on the row toggles it).
 * selectionList holds one checked flag per item, at the same index as items.
 */
public abstract class MultiDownloadAdapter<T> extends RecyclerView.Adapter<MultiDownloadAdapter.ViewHolder> {
    /**
     * setItems clears and refills this list, so the list the caller passed is never held.
     */
    private final List<T> items = new ArrayList<>();

    /**
     * Rebuilt by setItems with every flag true.
     */
    public boolean[] selectionList;

    /**
     * Shows the item's title, preview and rename button in its row.
     */
    protected abstract void bindItem(ItemMultidownloadListBinding row, T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMultidownloadListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemMultidownloadListBinding row = holder.row;
        // The listener goes after the state, so rebinding a recycled row changes no flag.
        row.itemCheckBox.setOnCheckedChangeListener(null);
        row.itemCheckBox.setChecked(selectionList[position]);
        row.itemCheckBox.setOnCheckedChangeListener((button, isChecked) -> selectionList[position] = isChecked);
        // toggle fires the checkbox listener, which writes the flag.
        row.itemRootLL.setOnClickListener(view -> row.itemCheckBox.toggle());
        // A recycled row shows no other item's image; bindItem loads the item's own, if any.
        Picasso.get().cancelRequest(row.previewImg);
        row.previewImg.setImageDrawable(null);
        bindItem(row, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces every item. Earlier selections are discarded.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        // Sized from the new list so that indexes match items. For example, 3 items give {true,
        // true, true}, all selected.
        selectionList = new boolean[items.size()];
        Arrays.fill(selectionList, true);
        notifyDataSetChanged();
    }

    /**
     * The live list. Pair it with selectionList by index to find the checked items.
     */
    public List<T> getItems() {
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
