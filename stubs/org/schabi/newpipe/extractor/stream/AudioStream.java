/* Stand-in for NewPipeExtractor's AudioStream (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor.stream;

import org.json.JSONObject;

public class AudioStream extends Stream {

    private final int bitrate;

    AudioStream(JSONObject format) {
        super(format);
        bitrate = format.optInt("bitrate");
    }

    /** Bits per second. */
    public int getBitrate() {
        return bitrate;
    }
}
