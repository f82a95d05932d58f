/*
 * Event that pairs an int button index with a YTVideoType. The only constructor takes both values,
 * so the field defaults never survive construction. Only a later setter call changes either value.
 */
package video.downloader.saver.story.data.event.webview.injected_btns_clicks;

import video.downloader.saver.story.data.entity.youtube.DownloadYTVideoButtonModel;

/**
 * Вызывается, когда с html страницы юзер нажал YT кнопку "Скачать"
 */
public class YoutubeDownloadBtnClickedEvent {
    /**
     * Because the only constructor assigns this field, the -1 default is always overwritten. Read
     * it as a real index only for what the caller passed in.
     */
    int buttonIndex = -1;

    /**
     * Like the index above, this default is always overwritten by the constructor. A null argument
     * is stored as null, not as CLASSIC_VIDEO_LIST.
     */
    DownloadYTVideoButtonModel.YTVideoType ytVideoType = DownloadYTVideoButtonModel.YTVideoType.CLASSIC_VIDEO_LIST;

    public YoutubeDownloadBtnClickedEvent(int buttonIndex, DownloadYTVideoButtonModel.YTVideoType ytVideoType) {
        this.buttonIndex = buttonIndex;
        this.ytVideoType = ytVideoType;
    }

    public int getButtonIndex() {
        return buttonIndex;
    }

    public void setButtonIndex(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    public DownloadYTVideoButtonModel.YTVideoType getYtVideoType() {
        return ytVideoType;
    }

    public void setYtVideoType(DownloadYTVideoButtonModel.YTVideoType ytVideoType) {
        this.ytVideoType = ytVideoType;
    }
}
