/* Stand-in for Google Mobile Ads' AdRequest (the library is not served): only what the app calls. */
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing the stand-in reads. */
public class AdRequest {

    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
