/* Stand-in for ffmpeg-kit's StatisticsCallback (the library is not served): only what the app calls. */
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
