/* Stand-in for Play Billing's PurchasesUpdatedListener (the library is not served): only what the app calls. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when nothing was bought. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
