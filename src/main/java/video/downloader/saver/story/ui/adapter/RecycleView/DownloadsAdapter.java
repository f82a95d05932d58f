/*
 * Shows DownloadModel rows in a RecyclerView in one of two modes fixed at construction. The
 * completed-downloads mode shows previews from saved files and an audio-extract button. The
 * in-progress mode shows progress, speed, time left and a pause or resume label driven by
 * App.isDownloadingNow. onBindViewHolder hands each entry to ViewHolder.bind, which reads the
 * adapter's mode, multi-select flag, context and list directly. It then attaches listeners that
 * forward clicks to the two handler interfaces, the popup menu or extractMP3, which runs FFmpeg on
 * a saved video and records the audio file as a finished download. Most list mutators redraw every
 * row through updateAdapter.
 */
package video.downloader.saver.story.ui.adapter.RecycleView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arasthel.asyncjob.AsyncJob;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.data.event.downloads.RefreshAllDownloadsEvent;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;
import video.downloader.saver.story.interfaces.rv_adapters.OnDownloadButtonsClickHandler;
import video.downloader.saver.story.interfaces.rv_adapters.OnRecycleViewItemSelectHandler;
import video.downloader.saver.story.ui.dialogs.WaitDialog;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {

    //view binding + butter knife
    protected Unbinder mUnbinder;

    /**
     * Inner, not static, so bind can read the enclosing adapter's context, multiSelect,
     * isCompletedDownloads and items.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        //declare view binds
        @BindView(R.id.itemRootLL) protected LinearLayout itemRootLL;
        @BindView(R.id.progressInfo_ll) protected LinearLayout progressInfo_ll;
        @BindView(R.id.bottomBtn) protected LinearLayout bottomBtn;
        @BindView(R.id.bottomBtnTitle_tv) protected TextView bottomBtnTitle_tv;
        @BindView(R.id.bottomBtnImg) protected ImageView bottomBtnImg;
        @BindView(R.id.holderBg) protected View holderBg;
        @BindView(R.id.holderImg) protected ImageView holderImg;
        @BindView(R.id.previewImg) protected ImageView previewImg;
        @BindView(R.id.downloadTitle_tv) protected TextView downloadTitle_tv;
        @BindView(R.id.downloadUrl_tv) protected TextView downloadUrl_tv;
        @BindView(R.id.fileSize_tv) protected TextView fileSize_tv;
        @BindView(R.id.speed_tv) protected TextView speed_tv;
        @BindView(R.id.time_tv) protected TextView time_tv;
        @BindView(R.id.downloadProgress) protected ProgressBar downloadProgress;
        @BindView(R.id.downloadMenuBtn_iv) protected ImageView downloadMenuBtn_iv;
        @BindView(R.id.itemCheckBox) protected CheckBox itemCheckBox;
        /**
         * Once this is true, bind skips preview loading for the in-progress list, while the row
         * shows the download created at previewOf. The completed-list branch ignores the flag and
         * reloads the preview on every bind.
         */
        protected boolean previewLoaded = false;
        /**
         * Create timestamp of the download whose preview this holder shows. It starts at 0, so the
         * first in-progress bind of an item with a nonzero timestamp resets the preview state.
         */
        protected long previewOf;

        public ViewHolder(View view) {
            super(view);
            // Each holder's constructor overwrites the adapter-wide mUnbinder, so it only refers
            // to the binding of the most recently created holder.
            mUnbinder = ButterKnife.bind(this, view);
        }

        /**
         * Fills every view from item; a null item leaves the holder showing whatever it last held.
         * position is only used to re-read the list entry in the completed branch, and it equals
         * item's index when called from onBindViewHolder.
         */
        public void bind(final DownloadModel item, final int position) {
            if (item != null) {

                //title
                downloadTitle_tv.setText(item.getTitle());

                //source url (or site)
                downloadUrl_tv.setText(item.getDownloadUrl());

                // getFileSize must not be null here. An empty string means the size is unknown, so
                // the size is taken from the file on disk instead.
                if (!item.getFileSize().isEmpty()){
                    //set already known file size available
                    fileSize_tv.setText(item.getFileSize());
                } else {
                    //evaluate file size
                    long sizeInBytes = new File(item.getDownloadDestination()).length();
                    // File.length gives 0 for a missing file. For example, 1048576 bytes shows as
                    // 1 MB and a not-yet-written file as 0 bytes.
                    fileSize_tv.setText(FileUtils.byteCountToDisplaySize(sizeInBytes));
                }

                // The checkbox's visibility follows the adapter-wide multiSelect flag, while its
                // checked state comes from the item.
                if (multiSelect) {
                    itemCheckBox.setVisibility(View.VISIBLE);
                } else {
                    itemCheckBox.setVisibility(View.GONE);
                }
                itemCheckBox.setChecked(item.isSelected());

                //set progress bar primary color
                Drawable drawable = downloadProgress.getProgressDrawable().mutate();
                // The drawable was mutated on the line above, so this accent tint affects only
                // this bar and not other bars sharing the same drawable resource.
                drawable.setColorFilter(context.getResources().getColor(R.color.colorAccent, null), PorterDuff.Mode.SRC_IN);
                downloadProgress.setProgressDrawable(drawable);

                //set current progress
                if (item.getDownloadedBytesPerSecond() > 0){
                    long bytesWritePerSec = item.getDownloadedBytesPerSecond();
                    speed_tv.setText(HelpFuncs.getDownloadSpeedString(context, bytesWritePerSec));
                } else {
                    // A zero or negative speed clears the text, so a recycled row never keeps a
                    // previous speed.
                    speed_tv.setText("");
                }
                if (item.getTimeLeftInMilliSeconds() > 0) {
                    //just calculate how many time left before complete download operation
                    if (item.isVideoPartDownloaded()) {
                        // Once the video part is finished, the time left belongs to the audio
                        // part, hence the prefix. For example, 90000 ms left with the video part
                        // done shows [audio], the timeLeft string, then the ETA text.
                        time_tv.setText("[audio] " + context.getString(R.string.timeLeft) + " " + HelpFuncs.getETAString(context, item.getTimeLeftInMilliSeconds()));
                    } else {
                        time_tv.setText("[video] " + context.getString(R.string.timeLeft) + " " + HelpFuncs.getETAString(context, item.getTimeLeftInMilliSeconds()));
                    }
                } else {
                    // Without a time left, a partial download shows text only once its audio part
                    // is done: the preparing string plus the percent, such as 80%. A partial
                    // download without that part finished keeps its previous time text. A
                    // single-file download shows just the percent, for example 42%.
                    if (item.isPartlyDownload()) {
                        if (item.isAudioPartDownloaded()) {
                            time_tv.setText(context.getString(R.string.video_preparing) + " " + Integer.toString(item.getProgressInPercent()) + "%");
                        }
                    } else {
                        time_tv.setText(Integer.toString(item.getProgressInPercent()) + "%");
                    }
                }

                //set progress percent
                downloadProgress.setProgress(item.getProgressInPercent());

                //draw UI for download or complete download
                if (isCompletedDownloads){
                    //completed downloads

                    //setup basic UI elements
                    downloadProgress.setVisibility(View.GONE);
                    time_tv.setVisibility(View.GONE);
                    speed_tv.setVisibility(View.GONE);

                    //load preview for different types of downloads
                    switch (item.getMediaType()) {

                        case VIDEO:
                            // The completed-list preview is rebuilt on every bind. A frame is
                            // grabbed from the saved video on a background thread and the views
                            // are updated on the main thread. If the file does not exist, nothing
                            // is posted and the preview views keep what an earlier bind left.
                            try {
                                //async job (for loading preview)
                                AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                                    @Override
                                    public void doOnBackground() {
                                        File file = new File(item.getDownloadDestination());
                                        if (file.exists()){
                                            Bitmap bmFrame = HelpFuncs.retriveVideoFrameFromVideo(item.getDownloadDestination());
                                            AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                                @Override
                                                public void doInUIThread() {
                                                    try {
                                                        if (bmFrame != null) {
                                                            previewImg.setVisibility(View.VISIBLE);
                                                            previewImg.setImageBitmap(bmFrame);
                                                            holderBg.setVisibility(View.INVISIBLE);
                                                            holderImg.setVisibility(View.INVISIBLE);
                                                        } else {
                                                            // No frame could be read, so the placeholder
                                                            // background and icon replace the preview.
                                                            previewImg.setVisibility(View.INVISIBLE);
                                                            holderBg.setVisibility(View.VISIBLE);
                                                            holderImg.setVisibility(View.VISIBLE);
                                                        }
                                                    } catch (Exception ex1) {
                                                        ex1.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            break;

                        case IMAGE:
                            AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                @Override
                                public void doInUIThread() {
                                    try {
                                        // Completed images load straight from the saved
                                        // destination path, parsed as a URI. Placeholder
                                        // visibility is not changed here.
                                        Uri imgUri = Uri.parse(item.getDownloadDestination());
                                        previewImg.setImageURI(imgUri);
                                    } catch (Exception ex1) {
                                        ex1.printStackTrace();
                                    }
                                }
                            });
                            break;

                        case AUDIO:
                            //just a picture drawable
                            AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                @Override
                                public void doInUIThread() {
                                    try {
                                        previewImg.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_music_file, null));
                                    } catch (Exception ex1) {
                                        ex1.printStackTrace();
                                    }
                                }
                            });
                            break;

                    }
                    // Only video rows get the bottom button. The entry read from items at position
                    // is the same one as item when bind is called from onBindViewHolder.
                    if (items.get(position) != null) {
                        if (items.get(position).getMediaType() == MediaTypeIdent.VIDEO) {
                            bottomBtn.setVisibility(View.VISIBLE);
                        } else {
                            bottomBtn.setVisibility(View.GONE);
                        }
                    } else {
                        bottomBtn.setVisibility(View.GONE);
                    }
                    // The icon shows and the label reads extract MP3; in the completed list this
                    // button runs extractMP3.
                    bottomBtnImg.setVisibility(View.VISIBLE);
                    bottomBtnTitle_tv.setText(R.string.extract_mp3);
                } else {
                    //incomplete downloads

                    //setup basic UI elements
                    downloadProgress.setVisibility(View.VISIBLE);
                    time_tv.setVisibility(View.VISIBLE);
                    bottomBtnImg.setVisibility(View.INVISIBLE);
                    // The in-progress row hides the icon and always shows the button. The status
                    // callback below then sets the label text and visibility.
                    bottomBtn.setVisibility(View.VISIBLE);

                    //set appropriate title + some other changes
                    // An FFmpeg conversion (HLS) has no Fetch download to ask about.
                    if (item.getFfmpegSession_id() == 0)
                    App.isDownloadingNow(item.isVideoPartDownloaded() ? item.getDownloadAudioPart_id() : item.getDownload_id(), new OnSuccessOrErrorHandler() {
                        @Override
                        public void onSuccess(Object result) {
                            // The status arrives as a String, and statuses other than the four
                            // below leave label, time and speed as they were. For a partial
                            // download whose video part is finished, this is the status of the
                            // audio part's download id.
                            String itemStatus = (String) result;
                            switch (itemStatus) {
                                // A queued download hides the label and overwrites the percent or
                                // ETA that bind set above with the preparing message.
                                case "QUEUED":
                                    bottomBtnTitle_tv.setVisibility(View.GONE);
                                    time_tv.setText(R.string.preparing_to_download);
                                    break;
                                case "PAUSED":
                                    bottomBtnTitle_tv.setText(R.string.resume);
                                    bottomBtnTitle_tv.setVisibility(View.VISIBLE);
                                    break;
                                case "DOWNLOADING":
                                    bottomBtnTitle_tv.setText(R.string.pause);
                                    bottomBtnTitle_tv.setVisibility(View.VISIBLE);
                                    speed_tv.setVisibility(View.VISIBLE);
                                    break;
                                // A finished single-file download is labelled resume. A partial
                                // one with its audio part finished hides both label and speed; a
                                // partial one without it is left unchanged.
                                case "COMPLETED":
                                    if (!item.isPartlyDownload()) {
                                        bottomBtnTitle_tv.setText(R.string.resume);
                                    } else {
                                        if (item.isAudioPartDownloaded()) {
                                            bottomBtnTitle_tv.setVisibility(View.GONE);
                                            speed_tv.setVisibility(View.GONE);
                                        }
                                    }
                                    break;
                            }
                        }

                        // A failed lookup deletes the record for the main download id, even when
                        // the lookup used the audio part id. The adapter's own list is not changed
                        // here.
                        @Override
                        public void onError(Object result) {
                            //download not found?
                            DownloadsDAO.removeDownload(item.getDownload_id());
                        }
                    });

                    // Another download now at this position clears the preview and loads its own.
                    if (previewOf != item.getCreateTimestamp()) {
                        // Example: a holder last showed the download created at 1000. Binding the
                        // one created at 2000 sets previewOf to 2000 and clears previewLoaded and
                        // the image, so the switch below loads a fresh preview.
                        previewOf = item.getCreateTimestamp();
                        previewLoaded = false;
                        previewImg.setImageDrawable(null);
                    }
                    //load preview for different types of downloads
                        if (!previewLoaded) {
                            // The local-file VIDEO paths set the flag only after a frame is on
                            // screen, so a failed attempt is tried again on the next bind.
                            switch (item.getMediaType()) {

                                case VIDEO:
                                    try {
                                        // Without a thumbnail URL, the preview is built from the
                                        // local file written so far; with one, Picasso fetches it.
                                        if (item.getDownloadThumbUrl() == null || item.getDownloadThumbUrl().isEmpty()) {
                                            //async job (for loading video thumbnail)
                                            AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                                                @Override
                                                public void doOnBackground() {
                                                    File file = new File(item.getDownloadDestination());
                                                    if (file.exists()){
                                                        // ThumbnailUtils.createVideoThumbnail taking a File
                                                        // and Size exists from API 29. Older versions go
                                                        // straight to retriveVideoFrameFromVideo.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                            // The 512 by 512 size is the thumbnail target. The
                                                            // cancellation signal is local and never cancelled,
                                                            // so the call runs to completion.
                                                            Size thumbSize = new Size(512,512);
                                                            CancellationSignal cancellationSignal = new CancellationSignal();
                                                            try {
                                                                Bitmap finalBmFrame = ThumbnailUtils.createVideoThumbnail(new File(file.getAbsolutePath()), thumbSize, cancellationSignal);
                                                                // A null thumbnail falls back to
                                                                // retriveVideoFrameFromVideo before showing
                                                                // placeholders.
                                                                if (finalBmFrame != null) {
                                                                    AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                                                        @Override
                                                                        public void doInUIThread() {
                                                                            try {
                                                                                previewImg.setImageBitmap(finalBmFrame);
                                                                                holderBg.setVisibility(View.INVISIBLE);
                                                                                holderImg.setVisibility(View.INVISIBLE);
                                                                                // The flag is set on the main thread only once a
                                                                                // bitmap is shown. Any bind that happens before then
                                                                                // starts another background attempt.
                                                                                previewLoaded = true;
                                                                            } catch (Exception ex) {
                                                                                ex.printStackTrace();
                                                                            }
                                                                        }
                                                                    });
                                                                } else {
                                                                    Bitmap bmFrame = HelpFuncs.retriveVideoFrameFromVideo(item.getDownloadDestination());
                                                                    AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                                                        @Override
                                                                        public void doInUIThread() {
                                                                            try {
                                                                                if (bmFrame != null) {
                                                                                    previewImg.setImageBitmap(bmFrame);
                                                                                    holderBg.setVisibility(View.INVISIBLE);
                                                                                    holderImg.setVisibility(View.INVISIBLE);
                                                                                    previewLoaded = true;
                                                                                } else {
                                                                                    // Both ways failed: placeholders are shown and
                                                                                    // previewLoaded stays false, so the next bind tries
                                                                                    // again.
                                                                                    holderBg.setVisibility(View.VISIBLE);
                                                                                    holderImg.setVisibility(View.VISIBLE);
                                                                                }
                                                                            } catch (Exception ex) {
                                                                                ex.printStackTrace();
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                            } catch (IOException ex) {
                                                                // createVideoThumbnail throws IOException when it
                                                                // cannot build a thumbnail. The placeholders are
                                                                // then shown, no fallback is tried, and the flag
                                                                // stays false.
                                                                ex.printStackTrace();
                                                                AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                                                    @Override
                                                                    public void doInUIThread() {
                                                                        try {
                                                                            holderBg.setVisibility(View.VISIBLE);
                                                                            holderImg.setVisibility(View.VISIBLE);
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        } else {
                                                            // Below API 29 only the frame helper is used, with
                                                            // the same success and placeholder handling as the
                                                            // fallback above.
                                                            Bitmap bmFrame = HelpFuncs.retriveVideoFrameFromVideo(item.getDownloadDestination());
                                                            AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                                                @Override
                                                                public void doInUIThread() {
                                                                    try {
                                                                        if (bmFrame != null) {
                                                                            previewImg.setImageBitmap(bmFrame);
                                                                            holderBg.setVisibility(View.INVISIBLE);
                                                                            holderImg.setVisibility(View.INVISIBLE);
                                                                            previewLoaded = true;
                                                                        } else {
                                                                            holderBg.setVisibility(View.VISIBLE);
                                                                            holderImg.setVisibility(View.VISIBLE);
                                                                        }
                                                                    } catch (Exception ex1) {
                                                                        ex1.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            });
                                        } else {
                                            //download thumb image from URL
                                            Picasso.get()
                                                    .load(item.getDownloadThumbUrl())
                                                    .resize(500, 500)
                                                    .centerCrop()
                                                    .into(previewImg);
                                            // With a URL, placeholders are hidden and
                                            // previewLoaded is set at once, before Picasso has
                                            // delivered the image. Picasso loads in the background
                                            // into previewImg, resized to 500 by 500 and
                                            // center-cropped.
                                            holderBg.setVisibility(View.INVISIBLE);
                                            holderImg.setVisibility(View.INVISIBLE);
                                            previewLoaded = true;
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    break;

                                case IMAGE:
                                    // In-progress images load the thumbnail URL, unlike the
                                    // completed list, which uses the saved file.
                                    AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                        @Override
                                        public void doInUIThread() {
                                            try {
                                                Picasso.get()
                                                        .load(item.getDownloadThumbUrl())
                                                        .resize(500, 500)
                                                        .centerCrop()
                                                        .into(previewImg);
                                            } catch (Exception ex1) {
                                                ex1.printStackTrace();
                                            }
                                        }
                                    });
                                    // Set right after the load is posted, so a failed Picasso
                                    // request is not retried on later binds of the same download.
                                    previewLoaded = true;
                                    break;

                                case AUDIO:
                                    //just a picture drawable
                                    AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                                        @Override
                                        public void doInUIThread() {
                                            try {
                                                previewImg.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_music_file, null));
                                            } catch (Exception ex1) {
                                                ex1.printStackTrace();
                                            }
                                        }
                                    });
                                    // A fixed icon cannot fail to load, so the flag is set
                                    // immediately.
                                    previewLoaded = true;
                                    break;
                            }
                        }
                    }

            }
        }
    }

    //context
    private Context context;

    //callbacks
    private OnRecycleViewItemSelectHandler itemSelectHandler;
    /**
     * Receives open, share, show-in-folder, rename and remove requests from the popup menu. While
     * it is null, the menu button does nothing.
     */
    private OnDownloadButtonsClickHandler downloadClicksHandler;

    //completed downloads flag
    private boolean isCompletedDownloads = false;

    //data
    private ArrayList<DownloadModel> items = new ArrayList<>();

    //current select item
    private int selectedItemIndex = 0;
    /**
     * Shared by all rows: when true, every bind shows the row checkbox. Only setMultiSelectMode
     * changes it.
     */
    private boolean multiSelect = false;

    //constructor
    public DownloadsAdapter(Context cont, boolean isCompletedDownloadsList) {
        // The mode is fixed for the adapter's life; only the context can be replaced later,
        // through setContext.
        this.context = cont;
        this.isCompletedDownloads = isCompletedDownloadsList;
    }

    /**
     * Row clicks and long clicks reach this handler only in the completed list. In the in-progress
     * list it is told of bottom button clicks, through updateBottomBtnTitle.
     */
    public void setOnItemSelectedCallback(OnRecycleViewItemSelectHandler handler) {
        this.itemSelectHandler = handler;
    }

    public void setOnDownloadClicksCallback(OnDownloadButtonsClickHandler handler) {
        this.downloadClicksHandler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout. Because getItemViewType returns the
        // position, RecyclerView creates a separate holder for each position.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_progress, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A position past the end of the list leaves the holder unbound and without new listeners.
        if (items.size()>position) {
            // Listeners below are replaced on every bind, so they capture the item bound this
            // time. Those that need a position read holder.getAdapterPosition when clicked.
            final DownloadModel item = items.get(position);
            if (items.size()>0) {

                //init
                holder.bind(item, position);

                //single click for list item
                holder.itemRootLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //callback for select an item
                        if (isCompletedDownloads){
                            if (itemSelectHandler != null) {
                                // getAdapterPosition returns the row's position at click time, or
                                // RecyclerView.NO_POSITION (-1) if the holder has left the
                                // adapter; the handler receives it unchecked.
                                itemSelectHandler.OnItemClick(holder.getAdapterPosition());
                            }
                        }
                    }
                });
                // In the completed list this button extracts audio. In the in-progress list it
                // reloads the label from the download status and then notifies itemSelectHandler.
                holder.bottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //call button handler for list item
                        if (isCompletedDownloads) {
                            //just forward it to extract audio track from mp4 file as mp3 file
                            try {
                                // The holder's current adapter position, as the row clicks read
                                // it: rows removed above since the bind have moved this one.
                                extractMP3(holder.getAdapterPosition());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            //callback for select an item
                            updateBottomBtnTitle(holder, item);
                        }
                    }
                });

                //long click for list item
                holder.itemRootLL.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //callback for select an item
                        if (isCompletedDownloads){
                            if (itemSelectHandler != null) {
                                itemSelectHandler.OnItemLongClick(holder.getAdapterPosition());
                            }
                        }
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });

                //setup main button context menu...
                //all events forwarding through click listener with interface callbacks...
                holder.downloadMenuBtn_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //call button handler for list item
                        if (downloadClicksHandler != null)
                        {
                            try {
                                // The menu gets the item captured at bind time but the position at
                                // click time. In the completed list, an invalid position makes
                                // items.get throw inside showPopupMenu, and that exception is
                                // caught here.
                                showPopupMenu(v, item, holder.getAdapterPosition());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Looks up the main download id's status and sets the label to the reverse of what bind shows:
     * PAUSED now reads pause and DOWNLOADING reads resume. Example: a downloading row labelled
     * pause by bind shows resume after the click. itemSelectHandler then gets the row's current
     * position. A failed lookup changes nothing and notifies no one.
     */
    private void updateBottomBtnTitle(ViewHolder holder, DownloadModel item) {
        App.isDownloadingNow(item.getDownload_id(), new OnSuccessOrErrorHandler() {
            @Override
            public void onSuccess(Object result) {
                String itemStatus = (String) result;
                switch (itemStatus) {
                    case "QUEUED":
                        holder.bottomBtnTitle_tv.setVisibility(View.GONE);
                        break;
                    case "PAUSED":
                        holder.bottomBtnTitle_tv.setText(R.string.pause);
                        holder.bottomBtnTitle_tv.setVisibility(View.VISIBLE);
                        break;
                    case "DOWNLOADING":
                        holder.bottomBtnTitle_tv.setText(R.string.resume);
                        holder.bottomBtnTitle_tv.setVisibility(View.VISIBLE);
                        break;
                    case "COMPLETED":
                        holder.bottomBtnTitle_tv.setText(R.string.resume);
                        holder.bottomBtnTitle_tv.setVisibility(View.VISIBLE);
                        break;
                }
                // Runs after any successful lookup, including a status that matches none of the
                // cases.
                if (itemSelectHandler != null) {
                    itemSelectHandler.OnItemClick(holder.getAdapterPosition());
                }
            }

            @Override
            public void onError(Object result) {
            }
        });
    }

    /**
     * Replaces the context used for resources, the popup menu, the wait dialog and toasts. Rows
     * that are already bound keep what they drew.
     */
    public void setContext(Context cont) {
        this.context = cont;
    }

    /**
     * Switching either way clears every item's selected flag. All rows are then redrawn so each
     * checkbox shows or hides.
     */
    public void setMultiSelectMode(boolean mode) {
        multiSelect = mode;
        for (DownloadModel item : items)
        {
            item.setSelected(false);
        }
        updateAdapter();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen; the entry objects themselves are shared.
     */
    public void setItems(ArrayList<DownloadModel> list) {
        items.clear();
        items.addAll(list);
        updateAdapter();
    }

    /**
     * Appends and redraws every row; an entry added twice appears as two rows.
     */
    public void addItems(ArrayList<DownloadModel> list) {
        items.addAll(list);
        updateAdapter();
    }

    public void addItem(DownloadModel item) {
        items.add(item);
        updateAdapter();
    }

    /**
     * Removes one row and animates only that removal; rows below move up one position.
     * notifyItemRemoved runs on the calling thread, unlike updateAdapter. An out-of-range index is
     * caught and printed, and no notification is sent.
     */
    public void removeItemAt(int index) {
        try {
            items.remove(index);
            notifyItemRemoved(index);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void clearItems() {
        items.clear();
        updateAdapter();
    }

    /**
     * Returns the live list, not a copy. Changes made through it show only after a redraw such as
     * updateAdapter.
     */
    public ArrayList<DownloadModel> getItems() {
        return items;
    }

    /**
     * Posts notifyDataSetChanged to the main thread, so mutators may be called from background
     * callbacks. The redraw happens after this method returns.
     */
    public void updateAdapter() {
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * index must be inside the list, or set throws IndexOutOfBoundsException. Unlike
     * updateAdapter, the change is notified directly on the calling thread.
     */
    public void updateItemData(DownloadModel item, int index) {
        items.set(index, item);
        notifyItemChanged(index);
    }

    public int getSelectedItemIndex() {
        return selectedItemIndex;
    }

    /**
     * Stores the index and redraws every row.
     */
    public void setSelectedItemIndex(int index) {
        this.selectedItemIndex = index;
        updateAdapter();
    }

    /**
     * Menu entries are hidden by index, so this depends on the order of items in download_menu.
     * The in-progress list hides the entries at 0, 1, 2, 4 and 5. The completed list shows the
     * entry at 4 only for video downloads, and position indexes items directly there, so it must
     * be a valid adapter position.
     */
    private void showPopupMenu(View view, final DownloadModel downloadItem, final int position) {
        // inflate menu
        PopupMenu popup = new PopupMenu(context, view);
        popup.inflate(R.menu.download_menu);

        //hide some elements
        if (!isCompletedDownloads) {
            popup.getMenu().getItem(0).setVisible(false);
            popup.getMenu().getItem(1).setVisible(false);
            popup.getMenu().getItem(2).setVisible(false);
            popup.getMenu().getItem(4).setVisible(false);
            popup.getMenu().getItem(5).setVisible(false);
        } else {
            if (items.get(position).getMediaType() == MediaTypeIdent.VIDEO) {
                popup.getMenu().getItem(4).setVisible(true);
            } else {
                popup.getMenu().getItem(4).setVisible(false);
            }
        }

        //handle menu item click
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each known entry forwards the item captured at bind time and reports the click
                // as handled; other ids return false. Export audio and remove also use the
                // position taken when the menu was opened.
                switch (item.getItemId())
                {
                    case R.id.menu_exportAudio:
                        try {
                            extractMP3(position);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return true;
                    case R.id.menu_openFile:
                        downloadClicksHandler.OnOpenDownloadedFile(downloadItem);
                        return true;
                    case R.id.menu_shareFile:
                        downloadClicksHandler.OnShareDownloadedFile(downloadItem);
                        return true;
                    case R.id.menu_showInFolder:
                        downloadClicksHandler.OnShowDownloadedFileInFolder(downloadItem);
                        return true;
                    case R.id.menu_renameFile:
                        downloadClicksHandler.OnRenameDownloadedFile(downloadItem);
                        return true;
                    case R.id.menu_removeFile:
                        downloadClicksHandler.OnDownloadRemove(downloadItem, position);
                        return true;
                }
                return false;
            }
        });
        // on dismiss handler
        popup.setOnDismissListener(new PopupMenu.OnDismissListener()
        {
            @Override
            public void onDismiss(PopupMenu v)
            {
            }
        });
        // show menu
        popup.show();
    }

    /**
     * Builds the output path from the video's folder and title; for example, a video at
     * /dir/clip.mp4 titled clip gives /dir/clip.mp3. It then runs FFmpeg in the background while a
     * wait dialog stays open until the run finishes. Only a successful run stores a new audio
     * download.
     */
    private void extractMP3(int itemPositionInList) {
        // Taken before the wait dialog shows, so a position no longer in the list leaves none open.
        DownloadModel targetDownload = items.get(itemPositionInList);
        final WaitDialog waitDialog = new WaitDialog(context);
        waitDialog.show(false);
        String pathAsMp3 = new File(targetDownload.getDownloadDestination()).getParent() + "/" + targetDownload.getTitle() + ".mp3";
        // The record's title gets a time suffix from getCurrentTimeWithMillisConcat, while the
        // file itself keeps the plain title.
        final DownloadModel targetDownloadModelAfterExtract = new DownloadModel(targetDownload.getTitle() + "_" + HelpFuncs.getCurrentTimeWithMillisConcat(), "", pathAsMp3);
        targetDownloadModelAfterExtract.setMediaType(MediaTypeIdent.AUDIO);
        targetDownloadModelAfterExtract.setMimeType("");
        // The id is one past the last stored id at the moment extraction starts. In the arguments,
        // -y overwrites an existing file of the same name, -q:a 0 requests the highest variable
        // audio quality and -map a keeps only the audio streams.
        targetDownloadModelAfterExtract.setDownload_id(DownloadsDAO.getLastDownloadId() + 1);
        //paths are passed as separate arguments, so quotes in titles can't alter the command
        FFmpegKit.executeWithArgumentsAsync(new String[]{"-y", "-i", targetDownload.getDownloadDestination(), "-q:a", "0", "-map", "a", pathAsMp3},
                new FFmpegSessionCompleteCallback() {

                    @Override
                    public void apply(FFmpegSession session) {

                        session.getState();
                        session.getReturnCode();

                        // On success, the new record is created and marked completed, and a
                        // RefreshAllDownloadsEvent is posted once marking succeeds. The wait
                        // dialog closes in every branch. A failed run shows the getDataError toast
                        // through the main-thread helper, since this callback is not tied to the
                        // UI thread.
                        if (ReturnCode.isSuccess(session.getReturnCode())) {
                            //save item in progress table
                            DownloadsDAO.createDownloadLocally(targetDownloadModelAfterExtract);

                            //mark progress item as downloaded
                            DownloadsDAO.setDownloadCompleted(targetDownloadModelAfterExtract.getDownload_id(), new OnSuccessOrErrorHandler() {

                                @Override
                                public void onSuccess(Object result) {
                                    //call forced refresh...
                                    EventBus.getDefault().post(new RefreshAllDownloadsEvent());
                                }

                                @Override
                                public void onError(Object result) {
                                }
                            });
                            // The dialog closes right after setDownloadCompleted is called,
                            // without waiting for its result.
                            waitDialog.dismiss();
                        } else if (ReturnCode.isCancel(session.getReturnCode())) {
                            //just cancel
                            waitDialog.dismiss();
                        } else {
                            //other error
                            waitDialog.dismiss();
                            //show error message
                            HelpFuncs.showShortToastInMainThread(context, context.getResources().getString(R.string.getDataError));
                        }
                    }
                },
                new LogCallback() {
                    // Log lines and statistics are ignored, so no progress is shown while FFmpeg
                    // runs.
                    @Override
                    public void apply(Log log) {
                    }
                },
                new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                    }
                });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes when rows above it are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever recycled back to the same
        // position. The per-holder previewLoaded flag therefore stays tied to one row; bind clears
        // it when another item comes to that position.
        return position;
    }

}
