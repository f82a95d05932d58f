/* Stand-in for Play Billing's QueryPurchasesParams (the library is not served): only what the app calls. */
package com.android.billingclient.api;

/** The stand-in reports all test purchases whatever the product type. */
public final class QueryPurchasesParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
