/*
 * Shows a checklist of downloadable media items in a RecyclerView and keeps one boolean selection
 * flag per item in selectionList, parallel to items by index. Callers replace or extend the list
 * through setItems, addItems, addItem and removeItemAt. Each of these resizes the flag array and
 * then posts a full refresh to the main thread. On binding, each row shows the title and a Picasso
 * preview. The row's tap, checkbox and rename button write back into selectionList or into the
 * item's title. The two handler setters only store their handlers; this class never invokes them.
 */
package video.downloader.saver.story.ui.adapter.RecycleView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arasthel.asyncjob.AsyncJob;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

import video.downloader.saver.story.R;
import video.downloader.saver.story.data.entity.instagram.DownloadInstaMediaButtonModel;
import video.downloader.saver.story.interfaces.dialogs.FileSimpleDownloadHandler;
import video.downloader.saver.story.interfaces.rv_adapters.OnDownloadButtonsClickHandler;
import video.downloader.saver.story.interfaces.rv_adapters.OnRecycleViewItemSelectHandler;
import video.downloader.saver.story.ui.dialogs.SimpleDownloadDialog;

public class MultiDownloadInstaAdapter extends RecyclerView.Adapter<MultiDownloadInstaAdapter.ViewHolder> {
    private ArrayList<DownloadInstaMediaButtonModel> items = new ArrayList<>();
    private Context context;
    private OnRecycleViewItemSelectHandler itemSelectHandler;
    private OnDownloadButtonsClickHandler downloadClicksHandler;
    /**
     * Stored and returned by its getter; changing it only redraws every row.
     */
    private int selectedItemIndex = 0;

    /**
     * setItems and addItems rebuild this array and reset every flag to true; addItem and
     * removeItemAt keep the other flags.
     */
    public boolean[] selectionList;

    /**
     * The context is used only to open the rename dialog, and setContext can swap it later.
     */
    public MultiDownloadInstaAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemSelectedCallback(OnRecycleViewItemSelectHandler handler) {
        this.itemSelectHandler = handler;
    }

    public void setOnDownloadClicksCallback(OnDownloadButtonsClickHandler handler) {
        this.downloadClicksHandler = handler;
    }

    @Override
    public MultiDownloadInstaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so it gets layout params, but not attached, because
        // RecyclerView attaches it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multidownload_list, parent, false);
        return new MultiDownloadInstaAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MultiDownloadInstaAdapter.ViewHolder holder, int position) {
        DownloadInstaMediaButtonModel item = items.get(position);
        // bind must run first: it drops the old checkbox listener and sets the checkbox, and only
        // then is this position's listener attached below.
        holder.bind(item, position);

        holder.itemRootLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the checkbox also fires its change listener, which writes the same
                // flag; the assignment below keeps the checkbox and the flag in step either way.
                holder.itemCheckBox.setChecked(!holder.itemCheckBox.isChecked());
                if (holder.itemCheckBox.isChecked())
                    selectionList[position] = true;
                else selectionList[position] = false;
            }
        });

        holder.itemCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectionList[position] = isChecked;
            }
        });

        holder.rename_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SimpleDownloadDialog(context).show(item.getMediaTitle(), new FileSimpleDownloadHandler() {
                    @Override
                    public void OnCommit(String downloadFileName) {
                        // Any character that is not a Latin or Cyrillic letter, digit, dot or
                        // hyphen becomes an underscore, so "my clip!.mp4" turns into
                        // "my_clip_.mp4".
                        String validFileName = downloadFileName.replaceAll("[^a-zA-Zа-яА-ЯёЁ0-9\\.\\-]", "_");
                        item.setMediaTitle(validFileName);
                        // Checking the box fires the change listener, so a renamed item always
                        // ends up selected.
                        holder.itemCheckBox.setChecked(true);
                        holder.downloadTitle_tv.setText(validFileName);


                    }

                    @Override
                    public void OnCancel() {

                    }
                });
            }
        });
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<DownloadInstaMediaButtonModel> items) {
        this.items.clear();
        this.items.addAll(items);
        // Sized from the new list, since this.items now holds exactly those elements, and every
        // item starts selected.
        selectionList = new boolean[items.size()];
        Arrays.fill(selectionList, true);
        updateAdapter();
    }

    public void addItems(ArrayList<DownloadInstaMediaButtonModel> items) {
        this.items.addAll(items);
        // Sized from this.items, the combined list, not from the argument.
        selectionList = new boolean[this.items.size()];
        Arrays.fill(selectionList, true);
        updateAdapter();
    }

    public void addItem(DownloadInstaMediaButtonModel item) {
        this.items.add(item);
        // Copying to the new length keeps every earlier flag and pads one false slot, which the
        // next line sets; it expects selectionList to exist already, as it does after setItems or
        // addItems.
        selectionList = Arrays.copyOf(selectionList, items.size());
        selectionList[items.size() - 1] = true;
        updateAdapter();
    }

    public void removeItemAt(int index) {
        this.items.remove(index);
        // Shifts the flags after index left by one. With 4 items and index 1, items.size() is 3
        // after removal, so 2 flags move from positions 2–3 to 1–2, and the copy below drops the
        // now-duplicate last slot.
        System.arraycopy(selectionList, index + 1, selectionList, index, items.size() - index);
        selectionList = Arrays.copyOf(selectionList, items.size());
        updateAdapter();
    }


    public void clearItems() {
        this.items.clear();
        updateAdapter();
    }

    public ArrayList<DownloadInstaMediaButtonModel> getItems() {
        return items;
    }

    public void updateAdapter() {
        // Posted through AsyncJob, so the refresh happens on the main thread whichever thread
        // calls this.
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Unlike the other mutators, this notifies on the calling thread, redraws only one row and
     * leaves selectionList untouched.
     */
    public void updateItemData(DownloadInstaMediaButtonModel item, int index) {
        this.items.set(index, item);
        notifyItemChanged(index);
    }

    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }

    public void setSelectedItemIndex(int selectedItemIndex) {
        this.selectedItemIndex = selectedItemIndex;
        updateAdapter();
    }

    /**
     * Assigned in each ViewHolder constructor, so it holds the binding of the most recently
     * created row.
     */
    protected Unbinder mUnbinder;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.previewImg)
        protected ImageView previewImg;

        @BindView(R.id.downloadTitle_tv)
        protected TextView  downloadTitle_tv;

        @BindView(R.id.itemCheckBox)
        protected CheckBox itemCheckBox;

        @BindView(R.id.rename_btn)
        protected TextView rename_btn;

        @BindView(R.id.itemRootLL)
        protected LinearLayout itemRootLL;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView; they are only usable after this
            // call.
            mUnbinder = ButterKnife.bind(this, itemView);
        }

        public void bind(DownloadInstaMediaButtonModel item, int index) {
            downloadTitle_tv.setText(item.getMediaTitle());
            // The previous binding's listener goes first, so a recycled row changes no flag.
            itemCheckBox.setOnCheckedChangeListener(null);
            // index must fall within selectionList, which the mutators keep at items.size().
            itemCheckBox.setChecked(selectionList[index]);

            switch (item.getMediaType()) {
                case VIDEO:

                    try {
                        // With no poster URL, previewImg is cleared, so a recycled row shows no
                        // other item's image.
                        if (item.getVideoPosterUrl() != null && !item.getVideoPosterUrl().isEmpty())
                            AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                @Override
                                public void doInUIThread() {
                                    Picasso.get().load(item.getVideoPosterUrl()).resize(500, 500).centerCrop().into(previewImg);
                                }
                            });
                        else {
                            Picasso.get().cancelRequest(previewImg);
                            previewImg.setImageDrawable(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case IMAGE:
                    AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                        @Override
                        public void doInUIThread() {
                            // Images are previewed from the item's target URL itself rather than
                            // from a separate poster.
                            Picasso.get().load(item.getTargetURL()).resize(500, 500).centerCrop().into(previewImg);
                        }
                    });
                    break;
                default:

                    break;
            }
        }
    }
}
