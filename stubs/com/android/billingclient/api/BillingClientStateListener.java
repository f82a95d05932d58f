/* Stand-in for Play Billing's BillingClientStateListener (the library is not served): only what the app calls. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
