/*
 * Shows the browser's open tabs as a list, one row per tab, and highlights the row whose position
 * equals selectedItemIndex. The list changes through the mutators, and each one posts
 * notifyDataSetChanged to the main thread through updateAdapter. Taps on a row and on its close
 * button report the holder's current adapter position to whichever callbacks were set. setContext
 * must be called before any row is bound, because bind reads colors, drawables and strings through
 * context.
 */
package video.downloader.saver.story.ui.adapter.RecycleView;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;

import video.downloader.saver.story.R;
import video.downloader.saver.story.data.entity.browser.BrowserTabModel;
import video.downloader.saver.story.interfaces.rv_adapters.OnRecycleViewItemSelectHandler;
import video.downloader.saver.story.interfaces.ui.browser_tabs.OnBrowserTabCloseHandler;

public class BrowserTabsAdapter extends RecyclerView.Adapter<BrowserTabsAdapter.ViewHolder> {

    private ArrayList<BrowserTabModel> items = new ArrayList<>();
    private Context context;
    private OnRecycleViewItemSelectHandler itemSelectHandler;
    private OnBrowserTabCloseHandler tabCloseHandler;
    /**
     * Compared against each row's position in bind. Changing it through setSelectedItemIndex
     * redraws all rows with the new highlight.
     */
    private int selectedItemIndex = 0;
    /**
     * Shared by all holders. Each ViewHolder constructor overwrites it, so it keeps only the
     * unbinder of the most recently created holder.
     */
    protected Unbinder mUnbinder;

    public void setOnItemSelectedCallback(OnRecycleViewItemSelectHandler itemSelectHandler){
        this.itemSelectHandler = itemSelectHandler;
    }
    public void setOnTabCloseCallback(OnBrowserTabCloseHandler tabCloseHandler){
        this.tabCloseHandler = tabCloseHandler;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false);
        return new ViewHolder(view);

    }

    /**
     * Listeners are replaced on every bind. They read holder.getAdapterPosition() at click time
     * instead of the bound position, so a row that has moved since binding still reports its
     * current index. A holder no longer in the adapter reports RecyclerView.NO_POSITION (-1).
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        //bind the item and set it to holder
        holder.bind(items.get(position), position);

        //item root view click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //check if item select handler is not null
                if(itemSelectHandler != null)
                {
                    //call item select event
                    itemSelectHandler.OnItemClick(holder.getAdapterPosition());
                }

            }
        });

        //close tab btn
        holder.closeTabBtn_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //check if tab close handler is not null
                if(tabCloseHandler != null)
                {
                    //call item close event
                    tabCloseHandler.OnTabClose(holder.getAdapterPosition());
                }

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

    /**
     * Copies the given elements into the adapter's own list, so later changes to the argument list
     * do not reach the adapter.
     */
    public void setItems(ArrayList<BrowserTabModel> items) {
        this.items.clear();
        this.items.addAll(items);
        updateAdapter();
    }

    public void addItems(ArrayList<BrowserTabModel> items) {
        this.items.addAll(items);
        updateAdapter();
    }

    public void addItem(BrowserTabModel item) {

        this.items.add(item);
        updateAdapter();

    }

    /**
     * Negative indices are ignored, such as NO_POSITION from a close tap on a detached row. An
     * index at or past the size still throws from ArrayList.remove.
     */
    public void removeItemAt(int index)
    {
        if(index >= 0)
        {
            this.items.remove(index);
            updateAdapter();
        }
    }

    public void clearItems() {
        this.items.clear();
        updateAdapter();
    }

    public ArrayList<BrowserTabModel> getItems() {
        return items;
    }

    /**
     * Only the redraw is posted to the main thread; the list itself has already changed on the
     * calling thread. Every mutator here, updateTabData included, ends in this full refresh rather
     * than a per-item notification.
     */
    public void updateAdapter(){

        //update by running on ui thread
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                notifyDataSetChanged();

            }
        });

    }

    /**
     * Replaces the tab at index, which must lie in 0..size-1, and redraws all rows.
     */
    public void updateTabData(BrowserTabModel item, int index) {
        this.items.set(index, item);
        updateAdapter();
    }

    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }

    public void setSelectedItemIndex(int selectedItemIndex) {
        this.selectedItemIndex = selectedItemIndex;
        updateAdapter();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemRootLL)
        protected LinearLayout itemRootLL;

        @BindView(R.id.favicon_img)
        protected ImageView favicon_img;

        @BindView(R.id.urlTitle_tv)
        protected TextView urlTitle_tv;

        @BindView(R.id.closeTabBtn_iv)
        protected ImageView closeTabBtn_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            //bind the holder views
            mUnbinder = ButterKnife.bind(this, itemView);

        }

        /**
         * Chooses the row background from selectedItemIndex: with selectedItemIndex 2, the third
         * row is painted colorPrimaryDark and every other row white. A non-negative
         * currentUrlIndex picks the page in getUrls() that supplies the title and favicon. A
         * negative one shows the newTab string with the ic_web icon.
         */
        public void bind(final BrowserTabModel item, final int position) {

            //is item selected?
            if(selectedItemIndex == position) {

                //set color for selected item background
                itemRootLL.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimaryDark, null));

            }else {

                //set color for non-selected item background
                itemRootLL.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));

            }

            //is current url index valid?
            if(item.getCurrentUrlIndex() >= 0)
            {

                //set url title text
                urlTitle_tv.setText(item.getUrls().get(item.getCurrentUrlIndex()).getTitle());

                //get favIcon
                Bitmap favIcon = item.getUrls().get(item.getCurrentUrlIndex()).getFavicon();

                //check if favicon is not null
                if(favIcon != null && favIcon.getWidth() != 2 && favIcon.getHeight() != 2)
                {
                    //try to draw favicon
                    try
                    {
                        // Reached only with a non-null favicon whose width and height both differ
                        // from 2. A 2×16 bitmap, for example, falls back to ic_web in the else
                        // branch.
                        favicon_img.setImageBitmap(favIcon);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                else
                {
                    favicon_img.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_web, null));
                }
            }
            else
            {
                //set url title text
                urlTitle_tv.setText(context.getString(R.string.newTab));

                //set favicon image
                favicon_img.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_web, null));
            }

        }
    }


}
