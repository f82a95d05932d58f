/* Stand-in for NewPipeExtractor's ItagItem (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor.services.youtube;

/**
 * Size data of one YouTube stream.
 */
public class ItagItem {

    private final long contentLength;

    public ItagItem(long contentLength) {
        this.contentLength = contentLength;
    }

    /** Length in bytes, -1 when unknown. */
    public long getContentLength() {
        return contentLength;
    }
}
