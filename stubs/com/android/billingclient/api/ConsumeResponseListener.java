/* Stand-in for Play Billing's ConsumeResponseListener (the library is not served): only what the app calls. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
