/* Stand-in for Play Billing's ProductDetailsResponseListener (the library is not served): only what the app calls. */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
