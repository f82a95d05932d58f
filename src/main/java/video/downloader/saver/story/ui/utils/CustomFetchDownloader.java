package video.downloader.saver.story.ui.utils;

import com.tonyodev.fetch2core.Downloader;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Fetch's HTTP downloader over the app's OkHttpClient: one GET per transfer, with a Range header
 * when a partly downloaded file is continued. Each file is read in one stream, whatever
 * FileDownloaderType is asked for.
 */
public class CustomFetchDownloader implements Downloader {

    private final OkHttpClient okHttpClient;

    public CustomFetchDownloader(OkHttpClient okHttpClient, Downloader.FileDownloaderType fileDownloaderType) {
        this.okHttpClient = okHttpClient;
    }

    @Override
    public Response open(String url, long offset) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (offset > 0) {
            // An offset of 1000 sends "bytes=1000-". An offset of 0 sends no Range, so the whole
            // file is asked for.
            request.header("Range", "bytes=" + offset + "-");
        }
        okhttp3.Response response = okHttpClient.newCall(request.build()).execute();
        ResponseBody body = response.body();
        // contentLength is -1 when the server sends no length. The body is left open so Fetch can
        // read the stream.
        return new Response(response.code(), response.message(), body.contentLength(), body.byteStream());
    }
}
