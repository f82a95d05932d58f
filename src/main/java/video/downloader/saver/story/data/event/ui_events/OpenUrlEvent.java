/*
 * Pairs a URL string with an openPage flag, both taken from the constructor and replaceable later;
 * neither value is validated, so a null or empty URL is stored as given.
 */
package video.downloader.saver.story.data.event.ui_events;

public class OpenUrlEvent {
    private String url;
    private boolean openPage;

    public OpenUrlEvent(String url, boolean openPage) {
        this.url = url;
        this.openPage = openPage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isOpenPage() {
        return openPage;
    }

    public void setOpenPage(boolean openPage) {
        this.openPage = openPage;
    }
}
