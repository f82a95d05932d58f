/* Stand-in for Play Billing's BillingClient (the library is not served): only what the app calls. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A store that offers no products and holds no purchases, so the app stays unpaid. Every call
 * answers at once on the calling thread. Only a test may make it report purchases, through
 * {@link #setTestPurchases}.
 */
public class BillingClient {

    private static List<Purchase> sTestPurchases = Collections.emptyList();

    private final PurchasesUpdatedListener mListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /**
     * Test-only: the purchases the store reports from now on (queryPurchasesAsync, and the answer
     * to launchBillingFlow). App code never calls this.
     */
    public static void setTestPurchases(List<Purchase> purchases) {
        sTestPurchases = purchases;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /** No product is offered: the list is always empty. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>());
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(sTestPurchases));
    }

    /** The history is always empty. */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>());
    }

    /**
     * Answers the purchases listener at once: ITEM_UNAVAILABLE with no purchases, or OK with the
     * test purchases when a test has set some.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean bought = !sTestPurchases.isEmpty();
        BillingResult result = new BillingResult(bought ? BillingResponseCode.OK : BillingResponseCode.ITEM_UNAVAILABLE);
        mListener.onPurchasesUpdated(result, bought ? new ArrayList<>(sTestPurchases) : null);
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.getPurchaseToken());
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Play Billing throws here when no listener was set. This stub builds anyway, and
         * launchBillingFlow then fails with a NullPointerException.
         */
        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public interface BillingResponseCode {
        int OK = 0;
        int ITEM_UNAVAILABLE = 4;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }
}
