/* Stand-in for NewPipeExtractor's VideoStream (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor.stream;

import org.json.JSONObject;

public class VideoStream extends Stream {

    private final String resolution;

    VideoStream(JSONObject format) {
        super(format);
        resolution = format.optString("qualityLabel");
    }

    /** The quality label, such as "720p". */
    public String getResolution() {
        return resolution;
    }
}
