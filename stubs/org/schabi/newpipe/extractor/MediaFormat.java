/* Stand-in for NewPipeExtractor's MediaFormat (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor;

/**
 * Container formats of YouTube streams, found by MIME type.
 */
public enum MediaFormat {
    MPEG_4("MPEG-4", "mp4", "video/mp4"),
    v3GPP("3GPP", "3gp", "video/3gpp"),
    WEBM("WebM", "webm", "video/webm"),
    M4A("m4a", "m4a", "audio/mp4"),
    WEBMA("WebM", "webm", "audio/webm");

    private final String name;
    private final String suffix;
    private final String mimeType;

    MediaFormat(String name, String suffix, String mimeType) {
        this.name = name;
        this.suffix = suffix;
        this.mimeType = mimeType;
    }

    /** The format of a MIME type such as {@code video/mp4; codecs="avc1.64001F"}, or null. */
    public static MediaFormat fromMimeType(String mimeType) {
        String base = mimeType.split(";")[0].trim();
        for (MediaFormat format : values()) {
            if (format.mimeType.equals(base)) {
                return format;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getMimeType() {
        return mimeType;
    }
}
