/* Stand-in for fetch2's Error (the library is not served): only what the app calls. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;

/**
 * Why a request or a transfer failed.
 */
public class Error {
    private final Throwable throwable;
    private final Downloader.Response httpResponse;

    Error(Throwable throwable, Downloader.Response httpResponse) {
        this.throwable = throwable;
        this.httpResponse = httpResponse;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * The response that failed, or null when none was received.
     */
    public Downloader.Response getHttpResponse() {
        return httpResponse;
    }
}
