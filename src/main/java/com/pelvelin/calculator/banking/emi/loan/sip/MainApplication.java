package com.pelvelin.calculator.banking.emi.loan.sip;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the interstitial ad that screens show before they move on.
 */
public class MainApplication extends Application {
    private static MainApplication instance;

    public InterstitialAd mInterstitialAd;
    public AdRequest ins_adRequest;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void LoadAds() {
        ins_adRequest = new AdRequest();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.loadAd(ins_adRequest);
    }

    public boolean isLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    /**
     * Shows the interstitial when one is ready and returns true; the caller then moves on from its
     * listener's onAdClosed. Returns false when none is ready, and the caller moves on at once.
     */
    public boolean requestNewInterstitial() {
        if (!isLoaded()) {
            return false;
        }
        mInterstitialAd.show();
        return true;
    }
}
