package video.downloader.saver.story.data.entity.instagram;

import java.util.ArrayList;

/**
 * One Instagram post with a download button for each of its media.
 */
public class InstaPostModel {
    /**
     * Starts empty, not null; ButtonsIntegrator adds to it directly and drops the post if it stays
     * empty.
     */
    private ArrayList<DownloadInstaMediaButtonModel> downloadButtons = new ArrayList<>();

    public ArrayList<DownloadInstaMediaButtonModel> getDownloadButtons() {
        return downloadButtons;
    }

    public void setDownloadButtons(ArrayList<DownloadInstaMediaButtonModel> downloadButtons) {
        // Keeps the caller's list itself, so later changes to that list show here.
        this.downloadButtons = downloadButtons;
    }
}
