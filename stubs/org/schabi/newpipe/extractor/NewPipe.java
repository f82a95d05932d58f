/* Stand-in for NewPipeExtractor's NewPipe (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.localization.Localization;

/**
 * Holds the downloader and localization the extractors use. YouTube is the only service.
 */
public class NewPipe {

    private static Downloader downloader;
    private static Localization preferredLocalization;

    public static void init(Downloader d, Localization localization) {
        downloader = d;
        preferredLocalization = localization;
    }

    static Downloader getDownloader() {
        return downloader;
    }

    /** The localization given to init, else English (Great Britain). */
    public static Localization getPreferredLocalization() {
        return preferredLocalization != null ? preferredLocalization : Localization.DEFAULT;
    }

    public static StreamingService getService(String serviceName) throws ExtractionException {
        if (!"YouTube".equals(serviceName)) {
            throw new ExtractionException("There's no service with the name = \"" + serviceName + "\"");
        }
        return new StreamingService();
    }
}
