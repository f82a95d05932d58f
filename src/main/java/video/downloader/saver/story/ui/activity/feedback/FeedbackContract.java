package video.downloader.saver.story.ui.activity.feedback;

import java.util.List;

import video.downloader.saver.story.base.mvp.BaseContract;

/**
 * MVP types of the feedback screen. Feedback goes out with the app's logs (LogHelper).
 */
public interface FeedbackContract {

    interface View extends BaseContract.View {
        /** The feedback reached the server (a failure is shown by LogHelper). */
        void onFeedbackSent();
    }

    interface Presenter extends BaseContract.Presenter<FeedbackContract.View, FeedbackContract.Repository> {
        /** reasons are the texts of the ticked boxes; email and text may be empty. */
        void onSend(List<String> reasons, String email, String text);
    }

    /**
     * Empty, because FeedbackRepository keeps no data.
     */
    interface Repository extends BaseContract.Repository {
    }

}
