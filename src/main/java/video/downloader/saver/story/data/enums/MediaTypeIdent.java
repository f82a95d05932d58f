/*
 * Lists three media kinds as plain constants: VIDEO, AUDIO and IMAGE.
 */
package video.downloader.saver.story.data.enums;

public enum MediaTypeIdent {
    VIDEO,
    AUDIO,
    IMAGE
}
