/*
 * Lists the saved browser history in a RecyclerView and lets the user delete single entries or
 * clear all of them. The activity is the view of an MVP trio: the injected presenter reads and
 * changes history through a BrowserHistoryRepository and hands the full list back through
 * setHistoryDataToRecycleView. In onCreate the views are bound first. Then the presenter gets this
 * view and a new repository, and only after that is the list built, because building it asks the
 * presenter for data.
 */
package video.downloader.saver.story.ui.activity.history;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import javax.inject.Inject;

import video.downloader.saver.story.R;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.base.mvp.BaseActivity;
import video.downloader.saver.story.data.entity.browser.BrowserHistoryUrlModel;
import video.downloader.saver.story.interfaces.dialogs.InfoDialogResultHandler;
import video.downloader.saver.story.interfaces.rv_adapters.OnBrowserHistoryItemMenuBtnsClickHandler;
import video.downloader.saver.story.ui.adapter.RecycleView.BrowserHistoryAdapter;
import video.downloader.saver.story.ui.dialogs.CustomConfirmDialog;

public class BrowserHistoryActivity extends BaseActivity implements BrowserHistoryContract.View {

    @Inject
    protected BrowserHistoryContract.Presenter presenter;

    @Override
    protected void injectDependency(PresenterComponent presenterComponent) {
        presenterComponent.inject(this);
    }

    @BindView(R.id.itemsList_rv)
    protected RecyclerView itemsList_rv;
    @BindView(R.id.clearHistory_btn)
    protected ImageView clearHistory_btn;

    protected Unbinder mUnbinder;

    private Context context;

    private BrowserHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_history);
        context = this;

        mUnbinder = ButterKnife.bind(this, findViewById(R.id.mainLL));
        // Must come before initHistoryRecycleView, whose last call makes the presenter use both
        // the view and the repository.
        presenter.attachViewAndRepo(this, new BrowserHistoryRepository());

        initializeToolbarWithBackBtn(context.getResources().getString(R.string.main_menu_history));

        initHistoryRecycleView();

        clearHistory_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // History is cleared only after the user confirms, and cancelling leaves it as it
                // is.
                new CustomConfirmDialog(context).show(getResources().getString(R.string.clear_history_confirm) , false , null, new InfoDialogResultHandler() {
                    @Override
                    public void onSuccess() {
                        presenter.onClearHistory();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    private void initHistoryRecycleView() {
        LinearLayoutManager localLayoutManager = new LinearLayoutManager(context);
        localLayoutManager.setOrientation(RecyclerView.VERTICAL);
        itemsList_rv.setLayoutManager(localLayoutManager);
        // getItemAnimator may return null when no animator is set, hence the check. Turning off
        // change animations stops rows from cross-fading when their content is replaced.
        final SimpleItemAnimator animator = (SimpleItemAnimator) itemsList_rv.getItemAnimator();
        if (animator != null)
            animator.setSupportsChangeAnimations(false);

        adapter = new BrowserHistoryAdapter(context);
        adapter.setOnItemMenuClickCallback(new OnBrowserHistoryItemMenuBtnsClickHandler() {
            @Override
            public void onItemRemove(BrowserHistoryUrlModel browserHistoryUrlModel, int position) {
                // Order matters here. The stored entry is deleted first, then the same index is
                // removed from the adapter's list, and the row is animated out before a full
                // reload. Removing row 2 of 5 deletes stored entry 2, leaves the adapter with 4
                // items, animates row 2 away, and then replaces the items with a fresh read from
                // the repository.
                presenter.onRemovePage(position);
                adapter.getItems().remove(position);
                itemsList_rv.getRecycledViewPool().clear();
                adapter.notifyItemRemoved(position);
                presenter.onUpdateDataFully();
            }
        });
        itemsList_rv.setAdapter(adapter);

        presenter.onUpdateDataFully();
    }

    @Override
    public void setHistoryDataToRecycleView(ArrayList<BrowserHistoryUrlModel> history) {
        // Receives the whole list every time, both on the first load and after a clear or a
        // removal.
        adapter.setItems(history);
    }

    @Override
    protected void onFragmentPoped(int topFragmentId) {

    }
}
