// Stand-in for AdMob's com.google.android.gms.ads.InterstitialAd. The ad service is not rebuilt:
// no ad ever fills, so isLoaded stays false and every "show an ad first" path goes straight on.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /** Nothing fills, so the listener is never called. */
    public void setAdListener(AdListener adListener) {
    }

    /** Never fills. */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
