/*
 * Orders download models by creation timestamp, oldest first; Long.compare avoids the overflow
 * that subtracting two long values could cause.
 */
package video.downloader.saver.story.comparators;

import java.util.Comparator;

import video.downloader.saver.story.data.entity.common.DownloadModel;

public class DownloadModelComparator implements Comparator<DownloadModel> {
    @Override
    public int compare(DownloadModel o1, DownloadModel o2) {
        return Long.compare(o1.getCreateTimestamp(), o2.getCreateTimestamp());
    }
}
