/*
 * Declares three fixed tab constants, TAB, PROGRESS and COMPLETE, with no extra data.
 */
package video.downloader.saver.story.data.enums;

public enum BottomTabIdentefer {
    TAB,
    PROGRESS,
    COMPLETE
}
