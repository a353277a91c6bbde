/*
 * Decides, while a splash screen shows, whether ad removal has been bought and which screen to
 * open next. onCreate starts a BillingProcessor and binds the in-app billing service. Once
 * connected, checkLoadAds reads the owned purchases, verifies their signatures against the RSA key
 * in licenseKey, stores the result under IS_ADS_REMOVED and schedules nextScreen after 1 second if
 * purchased or 8 seconds otherwise. Pausing, stopping or destroying cancels the pending task and
 * sets is_pause, so the next onResume calls nextScreen at once.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.eyalbira.loadingdots.LoadingDots;
import com.pelvelin.calculator.banking.emi.loan.sip.MainApplication;
import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.billing.InAppBillingHandler;
import com.pelvelin.calculator.banking.emi.loan.sip.common.SharedPrefs;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

public class SplashScreenActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    private FirebaseAnalytics mFirebaseAnalytics;
    private Activity activity;

    ProgressBar progressBar;
    LoadingDots loadingDots;
    /**
     * Holds the most recently scheduled navigation task so the lifecycle callbacks can cancel it;
     * setAdDelay and setPurchasedSplashDelay each replace it.
     */
    Runnable nextScreenTask;


    String logTag = "TAG";
    private IInAppBillingService mService;
    private Handler timeoutHandler = new Handler();
    /**
     * Set by onPause, onStop and onDestroy. onResume clears it and navigates at once, so a return
     * to the splash skips any remaining delay. It starts false, so the first onResume does not
     * navigate.
     */
    private boolean is_pause = false;
    BillingProcessor billingProcessor;
    String adsProductKey = "";
    /**
     * Both values come from string resources in onCreate; licenseKey also serves as the Base64
     * public key for the signature checks.
     */
    String licenseKey = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_splash_screen);
        activity = this;
        this.adsProductKey = getString(R.string.ads_product_key);
        this.licenseKey = getString(R.string.licenseKey);
        // The processor exists before the service is bound, so checkLoadAds can fall back on its
        // isPurchased answer when the service returns no purchase data.
        this.billingProcessor = new BillingProcessor(this.activity, this.licenseKey, this);
        billingProcessor.initialize();

        // Navigation is scheduled from the connection callbacks below, not from here.
        bindServices();
        progressBar = findViewById(R.id.progressBar);
        loadingDots = findViewById(R.id.process_dots);
    }

    //For check inapp purchase
    ServiceConnection billingServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // mService must be set before checkLoadAds runs, because that method calls
            // getPurchases on it.
            mService = IInAppBillingService.Stub.asInterface(service);
            checkLoadAds();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("checkLoadAds:","onServiceDisconnected");
            // Without a service the purchase check cannot run, so the 8-second non-purchased route
            // is scheduled.
            mService = null;
            setAdDelay();
        }
    };

    private void bindServices() {
        try {
            bindService(InAppBillingHandler.getBindServiceIntent(), this.billingServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.e(logTag, "bindServices: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void checkLoadAds() {
        Log.e("checkLoadAds: ", "in-app purchase");
        try {
            // API version 3, product type "inapp" and a null continuation token ask for the first
            // page of owned one-time products.
            Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);

            int response = ownedItems.getInt("RESPONSE_CODE");

            Log.e("checkLoadAds:", "response --> " + response);
            // 0 is the billing OK code; any other code saves nothing and falls through to the
            // 8-second delay.
            if (response == 0) {

                ArrayList<String> purchaseItemList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");

                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    Log.e("checkLoadAds: ", "purchaseDataList --> " + purchaseDataList.get(i));
                }
                if (purchaseDataList.size() > 0) {
                    Log.e("checkLoadAds:", "load ads (purchased)");
                    boolean is_purchased = false;
                    // The three lists are read at the same index, so they must be parallel. The
                    // loop stops at the first item whose SKU equals ads_product_key and whose
                    // signature verifies. Example: with two owned items where only the second is
                    // the ad product and its signature is valid, is_purchased becomes true at i =
                    // 1.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = purchaseItemList.get(i);
                        if (sku.equals(getString(R.string.ads_product_key)) && isValidSignature(purchaseData, signature)) {
                            is_purchased = true;
                            break;
                        }
                        Log.e("checkLoadAds: ", "sku --> " + sku);
                    }
                    if (is_purchased) {
                        SharedPrefs.savePref(this, "IS_ADS_REMOVED", true);
                        // A confirmed purchase gets the 1-second delay, and the return skips
                        // setAdDelay.
                        setPurchasedSplashDelay();
                        return;
                    } else {
                        // Owned items exist but none is a verified ad-removal purchase, so the
                        // flag is cleared and the 8-second delay follows.
                        SharedPrefs.savePref(this, "IS_ADS_REMOVED", false);
                    }
                } else {
                    // With no purchase data from the service, the BillingProcessor's own record of
                    // adsProductKey decides instead.
                    Log.e("checkLoadAds: ", "billingProcessor --> " + billingProcessor);
                    if (billingProcessor == null) {
                        Log.e("checkLoadAds:", "billingProcessor else load ads");
                        SharedPrefs.savePref(this, "IS_ADS_REMOVED", false);
                    } else {
                        Log.e("checkLoadAds:", "isPurchased --> " + billingProcessor.isPurchased(adsProductKey));
                        if (billingProcessor.isPurchased(adsProductKey)) {
                            SharedPrefs.savePref(this, "IS_ADS_REMOVED", true);
                            setPurchasedSplashDelay();
                            return;
                        } else {
                            Log.e("checkLoadAds:", "isPurchased else load ads");
                            SharedPrefs.savePref(this, "IS_ADS_REMOVED", false);
                        }
                    }
                }
            }
            setAdDelay();
        } catch (Exception e) {
            e.printStackTrace();
            setAdDelay();
        }
    }


    private boolean isValidSignature(String signedData, String signature) {
        // An empty data string, signature or key cannot be verified, so the purchase counts as
        // invalid.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(licenseKey)) {
            return false;
        }
        try {
            // licenseKey is read as Base64 of an X.509-encoded RSA public key. The signature, also
            // Base64, is checked with SHA1withRSA over the UTF-8 bytes of the purchase data.
            byte[] keyBytes = Base64.decode(licenseKey, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e(logTag, "isValidSignature: " + e.getMessage());
            return false;
        }
    }

    private void setAdDelay() {
        nextScreenTask = new Runnable() {
            @Override
            public void run() {
                nextScreen();
            }
        };
        // 8000 ms is the longer wait, used whenever ad removal is not confirmed; onPause, onStop
        // and onDestroy cancel it.
        timeoutHandler.postDelayed(nextScreenTask, 8000);
    }


    private void nextScreen() {
        Intent it;

        // Routing: if ads are needed and requestNewInterstitial returns true, the ad's listener
        // takes over. If ads are needed but it returns false, SplashHomeActivity opens now. If no
        // ads are needed, MainActivity opens now.
        if (Share.isNeedToAdShow(getApplicationContext())) {
            if (MainApplication.getInstance().requestNewInterstitial()) {

                // In this branch the next screen opens only in onAdClosed. There the listener
                // clears itself and the shared ad objects and starts a fresh load with LoadAds
                // before moving on.
                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                        MainApplication.getInstance().mInterstitialAd = null;
                        MainApplication.getInstance().ins_adRequest = null;
                        MainApplication.getInstance().LoadAds();
                        startActivity(new Intent(SplashScreenActivity.this, SplashHomeActivity.class));
                        finish();
                    }

                    @Override
                    public void onAdFailedToLoad(int code) {
                        super.onAdFailedToLoad(code);
                        Log.e(logTag, "onAdFailedToLoad: ");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e(logTag, "onAdLoaded: ");

                    }
                });

            } else {
                it = new Intent(SplashScreenActivity.this, SplashHomeActivity.class);
                startActivity(it);
                finish();
            }
        } else {
            it = new Intent(SplashScreenActivity.this, MainActivity.class);
            startActivity(it);
            finish();
        }
    }

    private void setPurchasedSplashDelay() {

        nextScreenTask = new Runnable() {
            @Override
            public void run() {
                nextScreen();
            }
        };
        // 1000 ms is the short wait, used once ad removal is confirmed.
        timeoutHandler.postDelayed(nextScreenTask, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.is_pause = true;
        if (timeoutHandler != null)
            timeoutHandler.removeCallbacks(nextScreenTask);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancelling here stops the delayed task from opening a screen while the splash is in the
        // background.
        if (timeoutHandler != null)
            timeoutHandler.removeCallbacks(nextScreenTask);
        this.is_pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts an ad load whenever MainApplication reports that none is loaded.
        if (!MainApplication.getInstance().isLoaded()) {
            MainApplication.getInstance().LoadAds();
        }
        // Only a return after a pause or stop navigates here, immediately and without checking
        // purchases again; the first resume leaves navigation to the billing callbacks.
        if (this.is_pause) {
            this.is_pause = false;
            nextScreen();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        this.is_pause = true;
        if (timeoutHandler != null)
            timeoutHandler.removeCallbacks(nextScreenTask);
    }

    /**
     * The BillingProcessor callbacks only log; routing depends on the state checkLoadAds saves.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        Log.e("checkLoadAds: ", "onProductPurchased");
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.e("checkLoadAds: ", "onPurchaseHistoryRestored");
        Log.e("checkLoadAds: ", "onPurchaseHistoryRestored isPurchased --> " + this.billingProcessor.isPurchased(this.adsProductKey));
    }


    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        Log.e("checkLoadAds: ", "errorCode --> " + errorCode);
    }


    @Override
    public void onBillingInitialized() {
        Log.e("checkLoadAds:", "onBillingInitialized");
        Log.e("checkLoadAds:", "onBillingInitialized isPurchased --> " + this.billingProcessor.isPurchased(adsProductKey));
    }

}
