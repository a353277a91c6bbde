// Stand-in for AdMob's com.google.android.gms.ads.AdListener (the ad service is not served here
// and is not rebuilt). Callers override these and call super, so each does nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
