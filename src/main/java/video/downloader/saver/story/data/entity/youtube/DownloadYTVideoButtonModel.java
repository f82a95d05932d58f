package video.downloader.saver.story.data.entity.youtube;

/**
 * A YouTube download button injected into a page. The app reads no data from it: it is only
 * passed through ButtonsIntegratingStateHandler.OnComplete_YT, and its type travels in
 * YoutubeDownloadBtnClickedEvent.
 */
public class DownloadYTVideoButtonModel {

    public enum YTVideoType {
        /**
         * The only constant; the enum has no other kind.
         */
        CLASSIC_VIDEO_LIST
    }
}
