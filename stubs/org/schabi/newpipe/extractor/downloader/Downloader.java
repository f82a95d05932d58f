/* Stand-in for NewPipeExtractor's Downloader (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;

/**
 * Performs the HTTP requests of the extractors.
 */
public abstract class Downloader {

    public abstract Response execute(Request request) throws IOException;
}
