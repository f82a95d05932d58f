/* Stand-in for Play Billing's PurchaseHistoryRecord (the library is not served): only what the app calls. */
package com.android.billingclient.api;

import java.util.List;

/** A past purchase; the stand-in's history is always empty. */
public abstract class PurchaseHistoryRecord {
    public abstract List<String> getProducts();

    public abstract long getPurchaseTime();
}
