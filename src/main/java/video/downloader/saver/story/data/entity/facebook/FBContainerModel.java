package video.downloader.saver.story.data.entity.facebook;

import java.util.ArrayList;

/**
 * One post (container) found on a Facebook page with the download buttons of its media. The
 * getter hands out the list itself, so buttons are added through it.
 */
public class FBContainerModel {
    /**
     * Final and never replaced, so buttons added through the getter stay with this post.
     */
    private final ArrayList<DownloadFBMediaButtonModel> downloadButtons = new ArrayList<>();

    public ArrayList<DownloadFBMediaButtonModel> getDownloadButtons() {
        return downloadButtons;
    }
}
