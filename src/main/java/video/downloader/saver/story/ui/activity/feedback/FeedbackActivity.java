/*
 * Builds the screen from a view binding, attaches a new FeedbackRepository to the injected
 * presenter and then waits for taps. On Send, the texts of the ticked boxes are collected together
 * with the raw e-mail and feedback texts, none checked for emptiness, and handed to
 * presenter.onSend. When the presenter reports success through onFeedbackSent, a toast is shown
 * and the screen closes.
 */
package video.downloader.saver.story.ui.activity.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import video.downloader.saver.story.R;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.base.mvp.BaseActivity;
import video.downloader.saver.story.databinding.ActivityFeedbackBinding;

/**
 * Feedback form: ticked reasons, an optional e-mail and a text go to the presenter on Send; the
 * Telegram button opens the support chat instead.
 */
public class FeedbackActivity extends BaseActivity implements FeedbackContract.View {

    @Inject
    protected FeedbackContract.Presenter presenter;

    @Override
    protected void injectDependency(PresenterComponent presenterComponent) {
        presenterComponent.inject(this);
    }

    @Override
    protected void onFragmentPoped(int topFragmentId) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFeedbackBinding binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initializeToolbarWithBackBtn(getString(R.string.feedback));
        // Must run before the listeners below exist, since onSend works with the attached view.
        presenter.attachViewAndRepo(this, new FeedbackRepository());

        // The array fixes the order of reasons: with boxes 2 and 5 ticked, reasons holds the label
        // of box 2, then that of box 5.
        CheckBox[] checks = {binding.check1, binding.check2, binding.check3, binding.check4, binding.check5, binding.check6, binding.check7};
        binding.commitBtn.setOnClickListener(v -> {
            List<String> reasons = new ArrayList<>();
            for (CheckBox check : checks) {
                if (check.isChecked()) {
                    reasons.add(check.getText().toString());
                }
            }
            presenter.onSend(reasons, binding.emailEdit.getText().toString(), binding.feedbackEdit.getText().toString());
        });
        binding.chatTelegramBtn.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/sample_helpdesk"))));
    }

    @Override
    public void onFeedbackSent() {
        Toast.makeText(this, R.string.feedback_sent, Toast.LENGTH_LONG).show();
        finish();
    }
}
