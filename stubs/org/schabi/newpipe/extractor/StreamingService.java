/* Stand-in for NewPipeExtractor's StreamingService (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.stream.StreamExtractor;

/**
 * The YouTube service.
 */
public class StreamingService {

    StreamingService() {
    }

    public StreamExtractor getStreamExtractor(String url) {
        return new StreamExtractor(url, NewPipe.getDownloader(), NewPipe.getPreferredLocalization());
    }
}
