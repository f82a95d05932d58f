/* Stand-in for Yandex Mobile Ads' InitializationListener (the library is not served): only what the app calls. */
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
