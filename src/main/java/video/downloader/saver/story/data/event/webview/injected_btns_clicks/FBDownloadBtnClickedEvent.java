/*
 * Event that holds two ints: a post index and the index of a button inside that post. Neither the
 * constructor nor the setters check the range, so negative values are stored as given.
 */
package video.downloader.saver.story.data.event.webview.injected_btns_clicks;

/**
 * Вызывается, когда с html страницы юзер нажал FB кнопку "Скачать"
 */
public class FBDownloadBtnClickedEvent {
    int postIndex;

    int btnInPostIndex;

    public FBDownloadBtnClickedEvent(int postIndex, int btnInPostIndex) {
        this.postIndex = postIndex;
        this.btnInPostIndex = btnInPostIndex;
    }

    public int getPostIndex() {
        return postIndex;
    }

    public void setPostIndex(int postIndex) {
        this.postIndex = postIndex;
    }

    public int getBtnInPostIndex() {
        return btnInPostIndex;
    }

    public void setBtnInPostIndex(int btnInPostIndex) {
        this.btnInPostIndex = btnInPostIndex;
    }
}
