/* Stand-in for NewPipeExtractor's Request (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor.downloader;

import java.util.List;
import java.util.Map;

/**
 * An HTTP request without body.
 */
public class Request {

    private final String httpMethod;
    private final String url;
    private final Map<String, List<String>> headers;

    public Request(String httpMethod, String url, Map<String, List<String>> headers) {
        this.httpMethod = httpMethod;
        this.url = url;
        this.headers = headers;
    }

    public String httpMethod() {
        return httpMethod;
    }

    public String url() {
        return url;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }
}
