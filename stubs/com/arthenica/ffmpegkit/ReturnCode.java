/* Stand-in for ffmpeg-kit's ReturnCode (the library is not served): only what the app calls. */
package com.arthenica.ffmpegkit;

/**
 * Exit value of an ffmpeg session: 0 is success, 255 a cancelled run.
 */
public class ReturnCode {

    static final int CANCEL = 255;

    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == 0;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == CANCEL;
    }
}
