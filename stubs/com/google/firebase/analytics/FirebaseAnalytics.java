/* Stand-in for Firebase Analytics' FirebaseAnalytics (the library is not served): only what the app calls. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Sends nothing: each event only goes to logcat. */
public final class FirebaseAnalytics {

    private static final FirebaseAnalytics sInstance = new FirebaseAnalytics();

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        // Only logs here, while Firebase Analytics uploads the event.
        Log.d("FirebaseAnalytics", name + " " + params);
    }
}
