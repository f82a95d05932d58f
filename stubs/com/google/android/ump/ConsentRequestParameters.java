/* Stand-in for the User Messaging Platform's ConsentRequestParameters (the library is not served): only what the app calls. */
package com.google.android.ump;

/** Parameters of a consent update; they carry nothing the stand-in reads. */
public final class ConsentRequestParameters {

    private ConsentRequestParameters() {}

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
