/* Stand-in for ffmpeg-kit's Log (the library is not served): only what the app calls. */
package com.arthenica.ffmpegkit;

/**
 * One piece of ffmpeg output.
 */
public class Log {

    private final String message;

    Log(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
