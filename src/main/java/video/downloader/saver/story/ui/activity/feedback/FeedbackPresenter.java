/*
 * onSend first writes the feedback as one info log entry, then asks LogHelper to send the logs,
 * and on success tells the view to confirm and close. For example, ticked reasons A and B become
 * the line "reasons: A; B", and an empty e-mail or text leaves "email: " or "text: " with nothing
 * after it.
 */
package video.downloader.saver.story.ui.activity.feedback;

import java.util.List;

import video.downloader.saver.story.base.mvp.BasePresenter;
import video.downloader.saver.story.helpers.LogHelper;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View, FeedbackContract.Repository> implements FeedbackContract.Presenter {

    @Override
    public void onSend(List<String> reasons, String email, String text) {
        // Written to the log first, so the zip that LogHelper posts carries it.
        LogHelper.info(FeedbackPresenter.class, "FEEDBACK\nreasons: " + String.join("; ", reasons)
                + "\nemail: " + email + "\ntext: " + text);
        LogHelper.sendLogsToServer(getView().getContext(), true, false, new OnSuccessOrErrorHandler<Object>() {
            @Override
            public void onSuccess(Object result) {
                getView().onFeedbackSent();
            }

            @Override
            public void onError(Object error) {
            }
        });
    }
}
