/* Stand-in for NewPipeExtractor's ExtractionException (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor.exceptions;

public class ExtractionException extends Exception {

    public ExtractionException(String message) {
        super(message);
    }
}
