/*
 * Adapts the NewPipe extractor's HTTP hook to OkHttp: each Request is copied into an OkHttp
 * request and run synchronously on the calling thread, and the whole reply body is read into one
 * string. One client, built once in init, serves every call.
 */
package video.downloader.saver.story.helpers.youtube;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;

/**
 * NewPipe's downloader over OkHttp.
 */
public class NPDownloader extends Downloader {

    private final OkHttpClient client;

    private NPDownloader(OkHttpClient.Builder builder) {
        client = builder.build();
    }

    /** Creates the downloader, on a default client when builder is null. */
    public static NPDownloader init(OkHttpClient.Builder builder) {
        return new NPDownloader(builder != null ? builder : new OkHttpClient.Builder());
    }

    @Override
    public Response execute(Request request) throws IOException {
        // No request body is attached; only the URL, method and headers are carried over.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url()).method(request.httpMethod(), null);
        for (Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            for (String value : header.getValue()) {
                // addHeader keeps repeated values, so a header with two values is sent twice
                // rather than overwritten.
                builder.addHeader(header.getKey(), value);
            }
        }
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            return new Response(response.code(), response.body().string());
        }
    }
}
