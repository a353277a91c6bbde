package com.pelvelin.calculator.banking.emi.loan.sip.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.pelvelin.calculator.banking.emi.loan.sip.MainApplication;
import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.model.AdModel;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;

import java.util.ArrayList;
import java.util.List;

/**
 * What every screen calls: opening the next screen, sharing the app, and the ad and more-apps
 * icons. A screen hands in only the views of its own bar (layout bar_icons) and banner (layout
 * ad_banner), so a view that a screen has not got may be null.
 */
public class GlobalData {

    /** The more-apps list, filled by the ad service. */
    public static List<AdModel> more_apps_data = new ArrayList<>();

    /**
     * Opens the given screen. While ads show and an interstitial is ready, it opens once the ad
     * is closed; otherwise at once.
     */
    public static void nextScreen(final Intent intent, final Activity activity) {
        if (Share.isNeedToAdShow(activity) && MainApplication.getInstance().requestNewInterstitial()) {
            MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                    MainApplication.getInstance().LoadAds();
                    activity.startActivity(intent);
                }
            });
        } else {
            activity.startActivity(intent);
        }
    }

    /** A tap on the share icon offers the app's store link to other apps. */
    public static void clickshareicon(final Activity activity, ImageView ic_share) {
        if (ic_share == null) {
            return;
        }
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
            }
        });
    }

    /** The banner shows only once an ad fills it. */
    public static void loadAdsBanner(Activity activity, AdView adView) {
        show(adView, false);
    }

    /** The more-apps icon shows while ads show and there are apps to list. */
    public static void LoadAppCenter(Activity activity, ImageView iv_more_app) {
        show(iv_more_app, isMoreAppsReady(activity));
    }

    /** Where the more-apps icon is hidden, the share icon takes its place. */
    public static void ReplaceAppCenterToShare(Activity activity, ImageView iv_more_app, ImageView ic_share) {
        boolean moreApps = isMoreAppsReady(activity);
        show(iv_more_app, moreApps);
        show(ic_share, !moreApps);
    }

    /** Asks for an interstitial while ads show and none is ready. */
    public static void loadInterstialAd(ImageView iv_more_app, Activity activity) {
        if (Share.isNeedToAdShow(activity) && !MainApplication.getInstance().isLoaded()) {
            MainApplication.getInstance().LoadAds();
        }
    }

    /** The gift icon shows while a ready interstitial waits. */
    public static void loadgiftadd(ImageView iv_more_app, Activity activity, ImageView iv_blast) {
        show(iv_blast, isGiftReady(activity));
    }

    /** Where the gift is hidden, the share icon takes its place. */
    public static void ReplaceGifttoShare(Activity activity, LinearLayout ll_gift, ImageView ic_share) {
        boolean gift = isGiftReady(activity);
        show(ll_gift, gift);
        show(ic_share, !gift);
    }

    private static boolean isMoreAppsReady(Activity activity) {
        return Share.isNeedToAdShow(activity) && !more_apps_data.isEmpty();
    }

    private static boolean isGiftReady(Activity activity) {
        return Share.isNeedToAdShow(activity) && MainApplication.getInstance().isLoaded();
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
