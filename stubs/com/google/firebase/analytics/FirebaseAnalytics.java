// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (not served here). Callers only
// fetch the instance and never log through it.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }
}
