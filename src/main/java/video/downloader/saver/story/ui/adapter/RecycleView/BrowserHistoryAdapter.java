package video.downloader.saver.story.ui.adapter.RecycleView;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import video.downloader.saver.story.R;
import video.downloader.saver.story.data.entity.browser.BrowserHistoryUrlModel;
import video.downloader.saver.story.data.event.ui_events.AddNewBrowserTabEvent;
import video.downloader.saver.story.interfaces.rv_adapters.OnBrowserHistoryItemMenuBtnsClickHandler;
import video.downloader.saver.story.interfaces.rv_adapters.OnRecycleViewItemSelectHandler;

/**
 * Adapter for browser history rows. The adapter owns its list, but getItems hands out that live
 * list, so edits made through it skip the refresh.
 */
public class BrowserHistoryAdapter extends RecyclerView.Adapter<BrowserHistoryAdapter.ViewHolder> {

    private ArrayList<BrowserHistoryUrlModel> items = new ArrayList<>();
    private Context context;
    private OnRecycleViewItemSelectHandler itemSelectHandler;
    private OnBrowserHistoryItemMenuBtnsClickHandler itemMenuClickHandler;
    private int selectedItemIndex = 0;
    /**
     * All holders share this field, so it only ever holds the unbinder of the most recently
     * created holder.
     */
    protected Unbinder mUnbinder;
    private boolean multiSelect = false;

    public BrowserHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemSelectedCallback(OnRecycleViewItemSelectHandler itemSelectHandler){
        this.itemSelectHandler = itemSelectHandler;
    }
    public void setOnItemMenuClickCallback(OnBrowserHistoryItemMenuBtnsClickHandler itemMenuClickHandler){
        this.itemMenuClickHandler = itemMenuClickHandler;
    }

    @NonNull
    @Override
    public BrowserHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browser_history, parent, false);
        return new BrowserHistoryAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull BrowserHistoryAdapter.ViewHolder holder, final int position) {

        //get the item
        final BrowserHistoryUrlModel item = items.get(position);

        //bind the item and set it to holder
        holder.bind(item, position);

        //item root view click
        holder.itemRootLL.setOnClickListener(new View.OnClickListener() {
            // The position is read at click time, not taken from the bound value, so the callback
            // gets the row's current place. It can be RecyclerView.NO_POSITION (-1) while the list
            // is being re-laid out.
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

        /**
         * item root view
         * long click listener handler
         */
        holder.itemRootLL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                //check if item select handler is not null
                if(itemSelectHandler != null)
                {
                    //call item long click event
                    itemSelectHandler.OnItemLongClick(holder.getAdapterPosition());
                }

                // Consumed, so the plain click listener does not also fire when the finger lifts.
                return true;
            }
        });

        //more actions menu button
        holder.itemMenuBtn_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //check if item menu click handler is not null
                if(itemMenuClickHandler != null)
                {
                    // The menu acts on the item and position captured when this row was bound, not
                    // on its current adapter position.
                    showPopupMenu(v, item, position);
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
     * The adapter's list is cleared before the copy, so passing back the list from getItems leaves
     * the adapter empty.
     */
    public void setItems(ArrayList<BrowserHistoryUrlModel> items) {
        if (!onMainThread(() -> setItems(items))) return;
        this.items.clear();
        this.items.addAll(items);
        updateAdapter();
    }

    public void addItems(ArrayList<BrowserHistoryUrlModel> items) {
        if (!onMainThread(() -> addItems(items))) return;
        this.items.addAll(items);
        updateAdapter();
    }

    public void addItem(BrowserHistoryUrlModel item) {
        if (!onMainThread(() -> addItem(item))) return;

        this.items.add(item);
        updateAdapter();

    }

    /**
     * There is no bounds check, so an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void removeItemAt(int index)
    {
        if (!onMainThread(() -> removeItemAt(index))) return;
        this.items.remove(index);
        updateAdapter();
    }

    public void clearItems() {
        if (!onMainThread(() -> clearItems())) return;
        this.items.clear();
        updateAdapter();
    }

    public ArrayList<BrowserHistoryUrlModel> getItems() {
        return items;
    }

    /**
     * The list has already changed on the main thread, where the mutators above run. Only the
     * redraw is posted.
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
     * This notifies directly instead of going through updateAdapter, so it must run on the main
     * thread. The index must be within the list.
     */
    public void updateItemData(BrowserHistoryUrlModel item, int index) {
        this.items.set(index, item);
        notifyItemChanged(index);
    }

    /**
     * True on the main thread. Elsewhere the change is posted there instead, so the list the
     * RecyclerView reads changes only on its own thread, and the mutators may be called from any
     * thread.
     */
    private boolean onMainThread(Runnable change) {
        if (Looper.myLooper() == Looper.getMainLooper()) return true;
        AsyncJob.doOnMainThread(change::run);
        return false;
    }

    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }

    public void setSelectedItemIndex(int selectedItemIndex) {
        this.selectedItemIndex = selectedItemIndex;
        updateAdapter();
    }

    /**
     * Non-static so that bind can read the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemRootLL)
        protected LinearLayout itemRootLL;

        @BindView(R.id.previewImg)
        protected ImageView previewImg;

        @BindView(R.id.urlTitle_tv)
        protected TextView urlTitle_tv;

        @BindView(R.id.url_tv)
        protected TextView url_tv;

        @BindView(R.id.itemMenuBtn_iv)
        protected ImageView itemMenuBtn_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            //bind the holder views
            mUnbinder = ButterKnife.bind(this, itemView);

        }

        /**
         * A favicon is drawn only when it is non-null and neither its width nor its height is 2.
         * For example, a 2x16 bitmap also falls back to ic_web.
         */
        public void bind(final BrowserHistoryUrlModel item, final int position) {

            //set item url title
            urlTitle_tv.setText(item.getTitle());

            //set item url
            url_tv.setText(item.getUrl());

            //get preview img
            Bitmap favIcon = item.getFavicon();

            //check if preview is not null
            if(favIcon != null && favIcon.getWidth() != 2 && favIcon.getHeight() != 2)
            {
                //try to draw favicon
                try
                {
                    previewImg.setImageBitmap(favIcon);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else
            {
                // This uses the adapter's context, so that context must be non-null when rows
                // bind.
                previewImg.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_web, null));
            }

        }
    }

    /**
     * this function shows popup menu
     * with the actions for a history item
     *
     * @param view
     */
    private void showPopupMenu(View view, final BrowserHistoryUrlModel model, final int position)
    {

        //popup menu
        PopupMenu menu = new PopupMenu(context, view);

        //inflate browser history page popup menu
        menu.inflate(R.menu.history_item_menu);

        // Each handled entry returns true to mark the click consumed. Unknown ids fall through to
        // false.
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                switch (menuItem.getItemId()){

                    case R.id.menu_removeUrl:

                        //remove item from history list
                        itemMenuClickHandler.onItemRemove(model, position);

                        //popup menu item onClick event was handled
                        return true;

                    case R.id.menu_shareUrl:

                        try
                        {
                            // Sharing opens a chooser with the URL as plain text. Any failure to
                            // start it is swallowed, and nothing is shown.
                            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, model.getUrl());
                            context.startActivity(Intent.createChooser(sendIntent, "choose one"));
                        }
                        catch (Exception ex)
                        {

                        }

                        //popup menu item onClick event was handled
                        return true;

                    case R.id.menu_copyUrl:

                        //copy url to clipboard manager
                        try
                        {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clip gets an empty label, and only the URL text is copied.
                            ClipData clip = ClipData.newPlainText("", model.getUrl());
                            clipboard.setPrimaryClip(clip);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }

                        //popup menu item onClick event was handled
                        return true;

                    // This posts a request for a new tab with this URL, then finishes the hosting
                    // screen. The context must be an Activity, or the cast throws
                    // ClassCastException.
                    case R.id.menu_openInNewTab:

                        //request to add new browser tab
                        EventBus.getDefault().post(new AddNewBrowserTabEvent(model.getUrl(),false));

                        //close the activity
                        ((Activity)context).finish();

                        //popup menu item onClick event was handled
                        return true;

                }

                return false;
            }
        });

        //popup menu on dismiss listener
        menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });

        //show the popup menu
        menu.show();

    }

}
