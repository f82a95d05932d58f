package video.downloader.saver.story.interfaces.ui.webview;

import java.util.List;

import video.downloader.saver.story.data.entity.facebook.FBContainerModel;
import video.downloader.saver.story.data.entity.instagram.InstaPostModel;
import video.downloader.saver.story.data.entity.youtube.DownloadYTVideoButtonModel;

/**
 * Result of searching a page's HTML for media: the method of the site that was searched is
 * called, or OnError.
 */
public interface ButtonsIntegratingStateHandler {
    /**
     * An empty list means no post has a video yet; ButtonsIntegrator reports that here, not
     * through OnError.
     */
    void OnComplete_FB(List<FBContainerModel> containers);
    /**
     * Every post passed by ButtonsIntegrator has at least one button whose address starts with
     * "http".
     */
    void OnComplete_Insta(List<InstaPostModel> posts);
    void OnComplete_YT(String title, List<DownloadYTVideoButtonModel> videoButtons, List<DownloadYTVideoButtonModel> audioButtons, DownloadYTVideoButtonModel additional);
    void OnError(String errorMessage);
}
