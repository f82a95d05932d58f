/* Stand-in for Play Billing's BillingResult (the library is not served): only what the app calls. */
package com.android.billingclient.api;

/** The response code of a billing call. */
public final class BillingResult {

    private final int mResponseCode;

    BillingResult(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String toString() {
        return "Response Code: " + mResponseCode;
    }
}
