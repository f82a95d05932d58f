package video.downloader.saver.story.ui.fragment.complete_tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arasthel.asyncjob.AsyncJob;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import video.downloader.saver.story.R;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.base.mvp.BaseFragment;
import video.downloader.saver.story.data.database.DownloadsDAO;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.event.downloads.DownloadCreatedEvent;
import video.downloader.saver.story.data.event.downloads.RefreshAllDownloadsEvent;
import video.downloader.saver.story.interfaces.dialogs.FileRenamingHandler;
import video.downloader.saver.story.interfaces.rv_adapters.OnDownloadButtonsClickHandler;
import video.downloader.saver.story.interfaces.rv_adapters.OnRecycleViewItemSelectHandler;
import video.downloader.saver.story.ui.adapter.RecycleView.DownloadsAdapter;
import video.downloader.saver.story.ui.dialogs.RenameFileDialog;

/**
 * The completed-downloads page. A row opens its file; its menu shares, shows in the folder,
 * renames, removes or exports the audio (the adapter does that one). A long press starts
 * multi-select: rows then toggle their selection and the bar removes the chosen ones.
 */
public class CompleteFragment extends BaseFragment implements CompleteContract.View,
        OnDownloadButtonsClickHandler, OnRecycleViewItemSelectHandler {

    @Inject
    protected CompleteContract.Presenter presenter;
    private DownloadsAdapter adapter;
    private View multiSelectBar;
    private boolean multiSelect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events may come from background threads; the view updates below hop to the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void injectDependency(PresenterComponent presenterComponent) {
        presenterComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete, container, false);
        adapter = new DownloadsAdapter(getContext(), true);
        adapter.setOnDownloadClicksCallback(this);
        adapter.setOnItemSelectedCallback(this);
        RecyclerView itemsList_rv = view.findViewById(R.id.itemsList_rv);
        itemsList_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        itemsList_rv.setAdapter(adapter);
        multiSelectBar = view.findViewById(R.id.multiSelectBar);
        view.findViewById(R.id.cancelSelect_btn).setOnClickListener(v -> setMultiSelect(false));
        view.findViewById(R.id.removeSelected_btn).setOnClickListener(v -> {
            // Each removal hands the adapter a freshly read list, so the loop walks a copy and
            // keeps the selection flags it started with.
            for (DownloadModel item : new ArrayList<>(adapter.getItems())) {
                if (item.isSelected()) presenter.onRemoveDownload(item.getDownload_id());
            }
            // Runs after every removal, which hides the bar and leaves rows clicking through to
            // open again.
            setMultiSelect(false);
        });
        // The presenter needs the view and repository before the first load on the next line.
        presenter.attachViewAndRepo(this, new CompleteRepository());
        presenter.onUpdateDownloadsInfoFully();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setupDataToDownloadsRecycleView(ArrayList<DownloadModel> data) {
        // setItems touches the RecyclerView, which must happen on the main thread. The presenter
        // is also called from EventBus subscribers, which may run on other threads.
        AsyncJob.doOnMainThread(() -> adapter.setItems(data));
    }

    @Override
    public void updateDownloadInfo(DownloadModel downloadModel) {
        // Every row with the id is updated. An id that no row has changes nothing.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getDownload_id() == downloadModel.getDownload_id()) {
                adapter.updateItemData(downloadModel, i);
            }
        }
    }

    @Subscribe
    public void onRefreshAllDownloads(RefreshAllDownloadsEvent event) {
        presenter.onUpdateDownloadsInfoFully();
    }

    @Subscribe
    public void onDownloadCreated(DownloadCreatedEvent event) {
        presenter.onUpdateDownloadsInfoFully();
    }

    private void setMultiSelect(boolean mode) {
        multiSelect = mode;
        multiSelectBar.setVisibility(mode ? View.VISIBLE : View.GONE);
        adapter.setMultiSelectMode(mode);
    }

    /**
     * In multi-select a click toggles the row; otherwise it opens the file.
     */
    @Override
    public void OnItemClick(int position) {
        // A negative position, such as RecyclerView's NO_POSITION (-1) for a row already gone, is
        // ignored.
        if (position < 0) return;
        DownloadModel item = adapter.getItems().get(position);
        if (multiSelect) {
            // The selection lives on the model itself; updateAdapter redraws the rows so the mark
            // shows.
            item.setSelected(!item.isSelected());
            adapter.updateAdapter();
        } else {
            OnOpenDownloadedFile(item);
        }
    }

    /**
     * The row's click still follows the long press (the adapter does not consume it), and that
     * click selects the row.
     */
    @Override
    public void OnItemLongClick(int position) {
        // A long press while already selecting does not reset the mode or the marks.
        if (!multiSelect) setMultiSelect(true);
    }

    /**
     * Other apps read the file through the FileProvider. The built-in setting opens the system's
     * default app for the type; otherwise the user picks the player each time.
     */
    @Override
    public void OnOpenDownloadedFile(DownloadModel downloadModel) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uriOf(downloadModel), typeOf(downloadModel))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(SettingsDAO.isBuiltInVideoPlayer() ? intent : Intent.createChooser(intent, getString(R.string.open)));
    }

    @Override
    public void OnShareDownloadedFile(DownloadModel downloadModel) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(typeOf(downloadModel))
                .putExtra(Intent.EXTRA_STREAM, uriOf(downloadModel)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * Opens the file's folder in the system's file manager (a document of the primary storage).
     */
    @Override
    public void OnShowDownloadedFileInFolder(DownloadModel downloadModel) {
        String folder = new File(downloadModel.getDownloadDestination()).getParent() + File.separator;
        // The destination must lie under the primary external storage root. For
        // /storage/emulated/0/Download/a.mp4 with root /storage/emulated/0, folder is
        // "/storage/emulated/0/Download/" and relative is "Download/".
        String relative = folder.substring(Environment.getExternalStorageDirectory().getPath().length() + 1);
        // Document id "primary:Download/" in the external storage provider's form.
        Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:" + relative);
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, DocumentsContract.Document.MIME_TYPE_DIR));
    }

    /**
     * The dialog renames the file and the model; the record is stored again under its id.
     */
    @Override
    public void OnRenameDownloadedFile(DownloadModel downloadModel) {
        new RenameFileDialog(downloadModel, getContext(), new FileRenamingHandler() {
            @Override
            public void OnFileRenamed(DownloadModel renamed) {
                // The record is stored before the row is redrawn from the renamed model.
                DownloadsDAO.updateDownload(renamed);
                presenter.onUpdateDownloadInfo(renamed);
            }

            @Override
            public void OnCancel() {
            }
        }).showDialog();
    }

    @Override
    public void OnDownloadRemove(DownloadModel downloadModel, int position) {
        presenter.onRemoveDownload(downloadModel.getDownload_id());
    }

    @Override
    public void OnDownloadPause(DownloadModel downloadModel) {
    }

    @Override
    public void OnDownloadResume(DownloadModel downloadModel) {
    }

    private Uri uriOf(DownloadModel downloadModel) {
        // The authority must match the FileProvider declared for the package. A file outside the
        // paths that provider shares makes getUriForFile throw IllegalArgumentException.
        return FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider",
                new File(downloadModel.getDownloadDestination()));
    }

    /**
     * "video/*", "audio/*" or "image/*": many records carry no MIME type of their own. Those take
     * the kind from the file's extension where it names one, since a page's media are stored as
     * either VIDEO or IMAGE.
     */
    private static String typeOf(DownloadModel downloadModel) {
        String byExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                FilenameUtils.getExtension(downloadModel.getDownloadDestination()).toLowerCase());
        return (downloadModel.getMimeType().isEmpty() && byExtension != null
                ? byExtension.substring(0, byExtension.indexOf('/'))
                : downloadModel.getMediaType().name().toLowerCase()) + "/*";
    }
}
