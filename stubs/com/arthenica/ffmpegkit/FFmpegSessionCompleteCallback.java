/* Stand-in for ffmpeg-kit's FFmpegSessionCompleteCallback (the library is not served): only what the app calls. */
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
