/* Stand-in for NewPipeExtractor's Localization (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor.localization;

/**
 * The language pages are asked in, as a tag such as "en-GB".
 */
public class Localization {

    public static final Localization DEFAULT = new Localization("en-GB");

    private final String languageTag;

    private Localization(String languageTag) {
        this.languageTag = languageTag;
    }

    public String getLocalizationCode() {
        return languageTag;
    }
}
