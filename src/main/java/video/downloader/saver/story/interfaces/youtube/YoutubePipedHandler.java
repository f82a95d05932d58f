/*
 * Result callback for a YouTube video lookup: title, thumbnail and download entries on success, or
 * an error message.
 */
package video.downloader.saver.story.interfaces.youtube;

import java.util.List;

import video.downloader.saver.story.data.entity.youtube.DownloadDataModel;

public interface YoutubePipedHandler {
    void OnComplete(String videoTitle, String videoImg, List<DownloadDataModel> list);
    void OnError(String errorMsg);
}
