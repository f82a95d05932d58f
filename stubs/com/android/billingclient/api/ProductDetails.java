/* Stand-in for Play Billing's ProductDetails (the library is not served): only what the app calls. */
package com.android.billingclient.api;

/** A product on sale; the stand-in offers none, so none is ever made. */
public final class ProductDetails {
    private ProductDetails() {}
}
