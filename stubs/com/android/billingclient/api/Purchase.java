/* Stand-in for Play Billing's Purchase (the library is not served): only what the app calls. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** One purchase of one product. Only tests make these, for BillingClient.setTestPurchases. */
public class Purchase {

    private final String productId;
    private final int purchaseState;
    private final long purchaseTime;
    private final String purchaseToken;

    /**
     * Play Billing builds a Purchase from JSON and a signature instead.
     */
    public Purchase(String productId, int purchaseState, long purchaseTime, String purchaseToken) {
        this.productId = productId;
        this.purchaseState = purchaseState;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }
}
