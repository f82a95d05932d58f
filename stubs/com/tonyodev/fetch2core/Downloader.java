/* Stand-in for fetch2core's Downloader (the library is not served): only what the app calls. */
package com.tonyodev.fetch2core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * The HTTP client Fetch runs its transfers through (FetchConfiguration.Builder.setHttpDownloader).
 */
public interface Downloader {

    /**
     * Opens a GET response for url; a positive offset asks for the bytes from there on (Range).
     */
    Response open(String url, long offset) throws IOException;

    enum FileDownloaderType {
        SEQUENTIAL, PARALLEL
    }

    /**
     * An opened response: status code and text, body length (-1 if unknown) and body stream.
     */
    final class Response implements Closeable {
        public final int code;
        public final String message;
        public final long contentLength;
        public final InputStream body;

        public Response(int code, String message, long contentLength, InputStream body) {
            this.code = code;
            this.message = message;
            this.contentLength = contentLength;
            this.body = body;
        }

        @Override
        public void close() throws IOException {
            body.close();
        }

        @Override
        public String toString() {
            return "HTTP " + code + " " + message;
        }
    }
}
