/* Stand-in for Play Billing's QueryPurchaseHistoryParams (the library is not served): only what the app calls. */
package com.android.billingclient.api;

/** The stand-in's history is empty whatever the product type. */
public final class QueryPurchaseHistoryParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams();
        }
    }
}
