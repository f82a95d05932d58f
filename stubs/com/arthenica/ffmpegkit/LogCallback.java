/* Stand-in for ffmpeg-kit's LogCallback (the library is not served): only what the app calls. */
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
