/* Stand-in for NewPipeExtractor's Response (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor.downloader;

/**
 * Status code and body text of an HTTP response.
 */
public class Response {

    private final int responseCode;
    private final String responseBody;

    public Response(int responseCode, String responseBody) {
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public int responseCode() {
        return responseCode;
    }

    public String responseBody() {
        return responseBody;
    }
}
