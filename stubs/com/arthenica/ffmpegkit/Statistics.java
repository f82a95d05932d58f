/* Stand-in for ffmpeg-kit's Statistics (the library is not served): only what the app calls. */
package com.arthenica.ffmpegkit;

/**
 * A progress report of ffmpeg.
 */
public class Statistics {

    private final long time;

    Statistics(long time) {
        this.time = time;
    }

    /** Position reached in the output, in milliseconds. */
    public long getTime() {
        return time;
    }
}
