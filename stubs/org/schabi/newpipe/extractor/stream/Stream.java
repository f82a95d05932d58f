/* Stand-in for NewPipeExtractor's Stream (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor.stream;

import org.json.JSONObject;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.services.youtube.ItagItem;

/**
 * A stream read from one format entry of YouTube's player response.
 */
public abstract class Stream {

    private final String content;
    private final MediaFormat format;
    private final ItagItem itagItem;

    Stream(JSONObject format) {
        content = format.optString("url");
        this.format = MediaFormat.fromMimeType(format.optString("mimeType"));
        itagItem = new ItagItem(format.optLong("contentLength", -1));
    }

    /** The stream URL. */
    public String getContent() {
        return content;
    }

    /** Null for a MIME type not in MediaFormat. */
    public MediaFormat getFormat() {
        return format;
    }

    public ItagItem getItagItem() {
        return itagItem;
    }
}
