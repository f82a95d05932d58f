/*
 * Shows the active downloads in a vertical list and keeps each row current. The injected presenter
 * is attached in onCreateView with a new ProgressRepository. onViewCreated then sets up the list
 * and asks for a full load. The presenter answers through setupDataToDownloadsRecycleView, which
 * builds a new adapter on the main thread. EventBus events arrive between onCreate and onDestroy:
 * creation and refresh events reload the whole list, and state-change events patch one row.
 * Removing a row cancels its FFmpeg session first, if it has one, and then asks the presenter to
 * delete the record and reload.
 */
package video.downloader.saver.story.ui.fragment.progress_tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arasthel.asyncjob.AsyncJob;
import com.arthenica.ffmpegkit.FFmpegKit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.base.mvp.BaseFragment;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.event.downloads.DownloadCreatedEvent;
import video.downloader.saver.story.data.event.downloads.DownloadStateChangedEvent;
import video.downloader.saver.story.data.event.downloads.RefreshAllDownloadsEvent;
import video.downloader.saver.story.interfaces.rv_adapters.OnDownloadButtonsClickHandler;
import video.downloader.saver.story.interfaces.rv_adapters.OnRecycleViewItemSelectHandler;
import video.downloader.saver.story.ui.activity.feedback.FeedbackActivity;
import video.downloader.saver.story.ui.adapter.RecycleView.DownloadsAdapter;

public class ProgressFragment extends BaseFragment implements ProgressContract.View
{
    //recycle view
    @BindView(R.id.itemsList_rv) protected RecyclerView itemsList_rv;
    /**
     * Stays null until the first setupDataToDownloadsRecycleView job runs, which is why
     * updateDownloadInfo checks it.
     */
    private DownloadsAdapter adapter;
    /**
     * Replaced by each full load. Item clicks index into this list, so it must be the same list
     * the adapter was last given.
     */
    ArrayList<DownloadModel> downloadsList = new ArrayList<>();
    @BindView(R.id.chat_btn) protected ImageView chat_btn;

    /**
     * Captured once in onCreate and used later for the layout manager, the adapter and the
     * feedback Intent.
     */
    Context context;

    @Inject
    ProgressContract.Presenter presenter;
    protected Unbinder mUnbinder;


    public static ProgressFragment newInstance() {
        return new ProgressFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //after the fragment is created
        context = getContext();
        // Registered here and unregistered in onDestroy, not in the view callbacks, so events keep
        // arriving while the fragment exists, including between onDestroyView and a later
        // onCreateView.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void injectDependency(PresenterComponent presenterComponent) {
        presenterComponent.inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
       // While the weak reference still holds the earlier view, that view is returned as it is.
       // Binding, presenter attachment and the click listener are then skipped, so these run only
       // when a new view is inflated.
       if (rootView != null && rootView.get() != null) {
           return rootView.get();
       }
       rootView = new WeakReference<>(inflater.inflate(R.layout.fragment_progress, container, false));
       // Fills itemsList_rv and chat_btn through ProgressFragment_ViewBinding. It must come before
       // chat_btn is used on the lines below.
       mUnbinder = ButterKnife.bind(this, rootView.get());
       // The presenter needs both its view and its repository before onViewCreated calls
       // onUpdateDownloadsInfoFully.
       presenter.attachViewAndRepo(this, new ProgressRepository());
       chat_btn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(context, FeedbackActivity.class);
               startActivity(intent);
           }
       });

       return rootView.get();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //after the view of the fragment is created
        initDownloadsRecycleView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //before the view of the fragment is detached
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //before the fragment is destroyed
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onBackPressed() {
    }


    //recycle view operaions

    //To linear layoutManager to recycle view
    private void initDownloadsRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        itemsList_rv.setLayoutManager(layoutManager);

        // The cast holds for the default DefaultItemAnimator. Turning off change animations makes
        // the frequent updateItemData calls redraw a row in place instead of cross-fading it.
        if (itemsList_rv.getItemAnimator() != null) {
            ((SimpleItemAnimator) itemsList_rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // The presenter reads the repository on this thread and calls back into
        // setupDataToDownloadsRecycleView.
        presenter.onUpdateDownloadsInfoFully();

    }

    //data settings for Adapter to Recycle View
    public void setupDataToDownloadsRecycleView(ArrayList<DownloadModel> downloadsList) {
        // EventBus @Subscribe methods run on the poster's thread by default, so presenter
        // callbacks can come from a background thread. All adapter and RecyclerView work is posted
        // to the main thread.
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                //adapter instance
                adapter = new DownloadsAdapter(context, false);
                //callback for click action to intemView and its buttons
                adapter.setOnDownloadClicksCallback(
                        new OnDownloadButtonsClickHandler() {

                            @Override
                            public void OnDownloadRemove(DownloadModel downloadInfo, int itemPositionInRV) {
                                // A session id of 0 is treated as having no FFmpeg session. A
                                // non-zero id is cancelled before the record is deleted, so the
                                // conversion stops first.
                                if (downloadInfo.getFfmpegSession_id() != 0)
                                    FFmpegKit.cancel(downloadInfo.getFfmpegSession_id());
                                // The presenter deletes the record and then reloads, which comes
                                // back here and builds a new adapter without the removed row.
                                presenter.onRemoveDownload(downloadInfo.getDownload_id());
                            }

                            @Override
                            public void OnDownloadPause(DownloadModel downloadInfo) {

                            }

                            @Override
                            public void OnDownloadResume(DownloadModel downloadInfo) {

                            }

                            @Override
                            public void OnOpenDownloadedFile(DownloadModel downloadInfo) {

                            }

                            @Override
                            public void OnShareDownloadedFile(DownloadModel downloadInfo) {

                            }

                            @Override
                            public void OnShowDownloadedFileInFolder(DownloadModel downloadInfo) {

                            }

                            @Override
                            public void OnRenameDownloadedFile(DownloadModel downloadInfo) {

                            }
                        });

                //callback for click action to intemView
                adapter.setOnItemSelectedCallback(new OnRecycleViewItemSelectHandler() {
                    @Override
                    public void OnItemClick(int itemPositionInRV) {
                        // A negative position, such as RecyclerView.NO_POSITION (-1), is ignored
                        // so that downloadsList.get does not throw.
                        if (itemPositionInRV >= 0)
                        {
                            // The record is found by the main download id; for a split download
                            // whose video part is done, resumeDownloadByID turns to the audio part.
                            if (downloadsList.get(itemPositionInRV).isPartlyDownload())
                            {
                                if (downloadsList.get(itemPositionInRV).isVideoPartDownloaded()){
                                    App.resumeDownloadByID(downloadsList.get(itemPositionInRV).getDownload_id());
                                }else {
                                    App.resumeDownloadByID(downloadsList.get(itemPositionInRV).getDownload_id());
                                }
                            } else {
                                App.resumeDownloadByID(downloadsList.get(itemPositionInRV).getDownload_id());
                            }
                        }
                    }

                    @Override
                    public void OnItemLongClick(int itemPositionInRV) {

                    }
                });

                //assign adapter to recyclerView
                itemsList_rv.setAdapter(adapter);

                // Qualified because the parameter shadows the field. It is assigned inside the
                // main-thread job so that the click handler and the adapter switch lists together.
                ProgressFragment.this.downloadsList = downloadsList;
                //set items to viewer
                adapter.setItems(downloadsList);
            }
        });
    }

    @Override
    public void updateDownloadInfo(final DownloadModel item) {
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                // Match by download id when it is non-zero. A row with id 0 is matched by creation
                // timestamp instead. Only the first match is updated, and no match leaves the list
                // unchanged. An update that comes before the list is made is dropped: the list,
                // loaded from the stored records, shows it.
                if (adapter == null) return;
                for (DownloadModel downloadModel : adapter.getItems())
                {
                    // Example: an incoming item with id 7 matches the row whose id is 7. An
                    // incoming item with id 0 and timestamp T matches only a row that also has id
                    // 0 and timestamp T. A row with id 0 never matches by id.
                    if (((downloadModel.getDownload_id() == item.getDownload_id()) && (downloadModel.getDownload_id() != 0)) || ((downloadModel.getCreateTimestamp() == item.getCreateTimestamp()) && (downloadModel.getDownload_id() == 0)))
                    {
                        // indexOf turns the matched row object into the position that
                        // updateItemData refreshes.
                        adapter.updateItemData(item, adapter.getItems().indexOf(downloadModel));
                        break;
                    }
                }
            }
        });
    }

     @Subscribe
    public void onDownloadCreated(DownloadCreatedEvent event) {
         // A new download changes the set of rows, so the whole list is reloaded rather than
         // patched.
         presenter.onUpdateDownloadsInfoFully();
     }

    @Subscribe
    public void onDownloadStateChanged(DownloadStateChangedEvent event) {
        // A state change touches one record, so only the matching row is refreshed.
        presenter.onUpdateDownloadInfo(event.getDownloadModel());
    }

    @Subscribe
    public void onRefreshAllDownloads(RefreshAllDownloadsEvent event) {
        presenter.onUpdateDownloadsInfoFully();
    }
}
