/* Stand-in for ffmpeg-kit's SessionState (the library is not served): only what the app calls. */
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED, RUNNING, FAILED, COMPLETED
}
