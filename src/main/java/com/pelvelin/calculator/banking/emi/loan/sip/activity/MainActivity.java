/*
 * Builds the home screen, which has a RecyclerView of calculator entries grouped into sections,
 * three shortcut buttons, a menu icon and a remove-ads icon, and routes every tap through one
 * onClick. onCreate must call initView before initViewAction, setToolbar and initViewListner,
 * because those use the views it finds. onCreate then builds and initializes a BillingProcessor
 * that reports back to this activity. On back press, if Share.isNeedToAdShow holds, the activity
 * asks MainApplication for an interstitial and finishes when the ad closes, or at once if the
 * request returns false; otherwise it opens an exit dialog. A reported purchase stores
 * IS_ADS_REMOVED and hides the remove-ads icon.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.pelvelin.calculator.banking.emi.loan.sip.MainApplication;
import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.MainRecyclerAdapter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.SharedPrefs;
import com.pelvelin.calculator.banking.emi.loan.sip.model.Child;
import com.pelvelin.calculator.banking.emi.loan.sip.model.SectionHeader;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hsalf.smilerating.SmileRating;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {
    /**
     * Targets for the exit dialog's Yes button, visited in turn through the persisted URL_INDEX;
     * with a single entry the index always stays 0.
     */
    public static String EXIT_URLs[] = {"https://play.google.com/store/apps/developer?id=Example+Developer"};
    /**
     * Starts as the first entry and is reassigned by the Yes handler; the handler's
     * ActivityNotFoundException branch reopens whatever value it last held.
     */
    public static String EXIT_URL = EXIT_URLs[0];
    /**
     * Set in onCreate before initViewAction, which hands it to MainRecyclerAdapter, so it is
     * non-null for every method called after that point.
     */
    private MainActivity activity;
    private Button btn_basic, btn_compare_emi, btn_general;
    ImageView removeAdImage, menuImage;
    Animation shakeAnimation;
    BillingProcessor billingProcessor;
    ProgressDialog progressDialog;
    /**
     * Both start empty and are replaced from string resources in onCreate before the
     * BillingProcessor is built; purchaseItem sends adProductKey as the product to buy.
     */
    String adProductKey = "", licenseKey = "";
    private RecyclerView rc_main;
    private List<SectionHeader> sectionHeaders;
    /**
     * Reused as a scratch list. A fresh ArrayList is made before each section, so each
     * SectionHeader keeps its own entries.
     */
    private List<Child> childList;
    private MainRecyclerAdapter adapter;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void initView() {
        btn_basic = findViewById(R.id.btn_basic);
        menuImage = findViewById(R.id.img_menu);
        btn_compare_emi = findViewById(R.id.btn_compare_emi);
        btn_general = findViewById(R.id.btn_general);
        rc_main = findViewById(R.id.rc_main);
        removeAdImage = findViewById(R.id.iv_remove_ad);
    }

    /**
     * Builds eight sections in display order. The integer in each Child is an id that does not
     * follow list position: Savings carries 34 and Interest Rates 33, yet both sit ahead of ids 15
     * to 32. Across all sections the ids 0 to 34 each appear once, 35 entries in total, and they
     * reach MainRecyclerAdapter with their titles and icons.
     */
    private void initViewAction() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rc_main.setLayoutManager(llm);
        // The list is built once here and never resized afterwards, so the RecyclerView's size
        // does not depend on its content.
        rc_main.setHasFixedSize(true);
        sectionHeaders = new ArrayList<>();

        // Calculator
        childList = new ArrayList<>();
        childList.add(new Child("EMI Calculator", 0, R.drawable.ic_emi));
        childList.add(new Child("Simple Interest", 1, R.drawable.ic_simple_interest));
        childList.add(new Child("Compond Interest", 2, R.drawable.ic_compound_interest));
        childList.add(new Child("Advanced EMI", 3, R.drawable.ic_advanced_emi));
        childList.add(new Child("Compare Loan", 4, R.drawable.ic_compare_loan));
        childList.add(new Child("FD Calculator", 5, R.drawable.ic_fd));
        childList.add(new Child("RD Calculator", 6, R.drawable.ic_rd));

        sectionHeaders.add(new SectionHeader(childList, "Calculators"));

        // Banking Calculator
        childList = new ArrayList<>();
        childList.add(new Child("PPF Calculator", 7, R.drawable.ic_ppf_calculator));
        childList.add(new Child("Sukanya Samriddhi", 8, R.drawable.ic_sukanya_samridhhi));
        childList.add(new Child("Senior Citizen", 9, R.drawable.ic_senior_citizen));
        childList.add(new Child("Kisan Vikas Patra", 10, R.drawable.ic_kisan_vikas_patra));
        childList.add(new Child("Savings", 34, R.drawable.ic_saving));

        sectionHeaders.add(new SectionHeader(childList, "Banking Calculators"));

        // Post Office
        childList = new ArrayList<>();
        childList.add(new Child("Monthly Income", 11, R.drawable.ic_monthly_income));
        childList.add(new Child("Recurring Deposit", 12, R.drawable.ic_rd));
        childList.add(new Child("National Savings", 13, R.drawable.ic_national_savings));
        childList.add(new Child("Time Deposit", 14, R.drawable.ic_time_deposit));
        childList.add(new Child("Interest Rates", 33, R.drawable.ic_interest_rates));

        sectionHeaders.add(new SectionHeader(childList, "Post Office"));

        // Mutual Funds
        childList = new ArrayList<>();
        childList.add(new Child("Mutual Fund Info", 15, R.drawable.ic_mutual_funds_info));
        childList.add(new Child("Equity Linked Saving", 16, R.drawable.ic_equty_linked_savings));
        childList.add(new Child("Systematic Investment Plan", 17, R.drawable.ic_systemtic_investment));
        childList.add(new Child("Systematic Withdrawal Plan", 18, R.drawable.ic_systematic_withdrawal_plan));
        childList.add(new Child("Interest Plan", 19, R.drawable.ic_interest_rates));

        sectionHeaders.add(new SectionHeader(childList, "Mutual Funds"));

        // Retirement Funds
        childList = new ArrayList<>();
        childList.add(new Child("National Pension Scheme", 20, R.drawable.ic_national_pension_system));
        childList.add(new Child("Employees Provident Fund", 21, R.drawable.ic_employees));
        childList.add(new Child("Atal Pension Scheme", 22, R.drawable.ic_atal_pension));
        childList.add(new Child("Gratutiy Scheme", 23, R.drawable.ic_gratuity_scheme));

        sectionHeaders.add(new SectionHeader(childList, "Retirement"));

        // Tax
        childList = new ArrayList<>();
        childList.add(new Child("Income Tax", 24, R.drawable.ic_income_tax));
        childList.add(new Child("Capital Gains Tax", 25, R.drawable.ic_capital_gains_tax));
        childList.add(new Child("GST", 26, R.drawable.ic_gst));
        childList.add(new Child("VAT", 27, R.drawable.ic_vat));

        sectionHeaders.add(new SectionHeader(childList, "Tax"));

        // Insurance
        childList = new ArrayList<>();
        childList.add(new Child("PM Jeevan Jyoti Bima (Life)", 28, R.drawable.ic_pm_jeevan_jyoti));
        childList.add(new Child("PM Suraksha Bima (Accident)", 29, R.drawable.ic_pm_suraksha_bima));

        sectionHeaders.add(new SectionHeader(childList, "Insurance"));

        // Value For Your Money
        childList = new ArrayList<>();
        childList.add(new Child("Bank Finder", 30, R.drawable.ic_bank_finder));
        childList.add(new Child("ATM Finder", 31, R.drawable.ic_atm_finder));
        childList.add(new Child("Finance Places", 32, R.drawable.ic_finance_places));

        sectionHeaders.add(new SectionHeader(childList, "Value for Your Money"));

        // Relies on activity having been set; onCreate assigns it before calling this method.
        adapter = new MainRecyclerAdapter(activity, sectionHeaders);
        rc_main.setAdapter(adapter);
    }

    /**
     * All five views share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    private void initViewListner() {
        btn_basic.setOnClickListener(this);
        menuImage.setOnClickListener(this);
        btn_compare_emi.setOnClickListener(this);
        btn_general.setOnClickListener(this);
        removeAdImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The three buttons break out to the shared startActivity. The menu and remove-ad icons
        // return early because they start no activity, and unknown ids return too, so intent is
        // only used once it has been assigned.
        switch (view.getId()) {
            case R.id.btn_basic:
                intent = new Intent(activity, EmiActivity.class);
                break;
            case R.id.btn_compare_emi:
                intent = new Intent(activity, CompareEMIActivity.class);
                break;
            case R.id.btn_general:
                intent = new Intent(activity, GeneralCalculatorsActivity.class);
                break;
            case R.id.img_menu:
                onBackPressed();
                return;
            case R.id.iv_remove_ad:
                purchaseItem();
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Never calls super, so back does not pop the activity directly; it ends only through finish
     * or the exit dialog's buttons.
     */
    @Override
    public void onBackPressed() {
        if (Share.isNeedToAdShow(activity)) {
            // A false return from the interstitial request finishes the activity immediately, with
            // no ad.
            if (!MainApplication.getInstance().requestNewInterstitial()) {
                finish();
            } else {
                // The activity waits for onAdClosed and only then finishes. onAdClosed clears the
                // listener and the shared ad fields before calling LoadAds, so LoadAds runs with
                // them set to null.
                MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                        MainApplication.getInstance().mInterstitialAd = null;
                        MainApplication.getInstance().ins_adRequest = null;
                        MainApplication.getInstance().LoadAds();
                        MainActivity.this.finish();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
            }
        } else {
            // Reached when Share.isNeedToAdShow is false.
            openExitDialog();
        }
    }

    /**
     * Builds a title-less dialog from dialog_finish_alert and attaches three listeners, for the No
     * and Yes buttons and the smile rating, before showing it.
     */
    private void openExitDialog() {
        final Dialog exit_dialog = new Dialog(MainActivity.this);
        exit_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the layout's own background shows.
        exit_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exit_dialog.setContentView(R.layout.dialog_finish_alert);
        SmileRating ratingsView = exit_dialog.findViewById(R.id.smile_rating);

        Button btnYes = exit_dialog.findViewById(R.id.btn_yes);
        Button btnNo = exit_dialog.findViewById(R.id.btn_no);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismisses the dialog, finishes SplashHomeActivity's static activity if it is
                // set, sends the user to the home screen and then ends the process.
                exit_dialog.dismiss();
                if (SplashHomeActivity.activity != null) {
                    SplashHomeActivity.activity.finish();
                }
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                // Ends the whole process once the home intent has been sent.
                System.exit(0);
                finish();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    try {
                        // URL_INDEX is read from SharedPrefs each time. The URL opens only when
                        // the index falls inside EXIT_URLs.
                        if (SharedPrefs.getInt(MainActivity.this, "URL_INDEX") < EXIT_URLs.length) {
                            EXIT_URL = EXIT_URLs[SharedPrefs.getInt(MainActivity.this, "URL_INDEX")];

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(EXIT_URL));
                            startActivity(intent);
                        }
                        // Advances the index with wrap-around. With n entries, index n-1 goes back
                        // to 0; with the current single entry, 0 < 0 is false, so 0 is saved every
                        // time. If startActivity throws, this step is skipped and the index stays
                        // put.
                        if (SharedPrefs.getInt(MainActivity.this, "URL_INDEX") < EXIT_URLs.length - 1) {
                            SharedPrefs.save(MainActivity.this, "URL_INDEX", SharedPrefs.getInt(MainActivity.this, "URL_INDEX") + 1);
                        } else {
                            SharedPrefs.save(MainActivity.this, "URL_INDEX", 0);
                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(EXIT_URL));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Smileys 0 to 2 show a thank-you toast and 3 to 4 open the store page through rate_app.
        // Any other value, and the reselected flag, are ignored.
        ratingsView.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                switch (smiley) {
                    case 0:
                    case 1:
                    case 2:
                        Toast.makeText(MainActivity.this, "Thanks for review", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                    case 4:
                        rate_app();
                        break;
                    default:
                        break;
                }
            }
        });


        exit_dialog.show();
    }

    @Override
    public void onBillingInitialized() {
        /*
         * Called when BillingProcessor was initialized and it's ready to purchase
         */
    }

    /**
     * Dismisses a progress dialog that is still showing, persists the ads-removed flag, hides the
     * icon and confirms with an alert. Each step runs on every call, whatever productId is.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        /*
         * Called when requested PRODUCT ID was successfully purchased
         */
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.e("onProductPurchased", "Purchased");
        // Stored under IS_ADS_REMOVED in SharedPrefs, so it outlives this activity.
        SharedPrefs.savePref(MainActivity.this, "IS_ADS_REMOVED", true);
        removeAds();
        Share.showAlert(activity, getString(R.string.app_name), getString(R.string.remove_ads_msg));
    }

    @Override
    public void onPurchaseHistoryRestored() {
        /*
         * Called when purchase history was restored
         */
    }

    /**
     * Errors are not acted on here, so any open dialog stays as it is.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        /*
         * Called when some error occurred
         */
    }

    /**
     * With no BillingProcessor, shows the something_wrong alert instead of starting a purchase.
     * Otherwise it asks for confirmation in a dialog that setCancelable(false) keeps open until
     * Yes or No is pressed.
     */
    private void purchaseItem() {
        if (billingProcessor != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this, R.style.AppCompatAlertDialogStyle);
            // set title
            alertDialogBuilder.setTitle(R.string.app_name).setMessage(getString(R.string.remove_ad_msg))
                    .setPositiveButton(getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    progressDialog = ProgressDialog.show(activity, "Please wait", "", true);
                                    // Starts the purchase for adProductKey with an empty payload.
                                    // The outcome comes back through onActivityResult, which hands
                                    // it to billingProcessor.
                                    billingProcessor.purchase(activity, adProductKey, "");
                                    progressDialog.dismiss();
                                }
                            })
                    .setNegativeButton(getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }).setCancelable(false);
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
        } else {
            Log.e("TAG", "onClick: billPr == null");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Share.showAlert(activity, getString(R.string.app_name),getString(R.string.something_wrong));

        }
    }

    /**
     * Tries the market: scheme first. If no installed app handles it, the
     * ActivityNotFoundException branch opens the Google Play web page for the same package.
     */
    private void rate_app() {
        Uri uri;
        try {
            uri = Uri.parse("market://details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (android.content.ActivityNotFoundException anfe) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gives the billing library first claim on every result. That is how a purchase started in
        // purchaseItem reaches onProductPurchased.
        if (billingProcessor != null && !billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only hides the remove-ads icon; the persisted flag is written separately in
     * onProductPurchased.
     */
    private void removeAds() {
        Log.e("TAG", "removeAds: ads disable");
        removeAdImage.setVisibility(View.GONE);
    }

    /**
     * Shows the icon with a shake when ads are needed and hides it otherwise. Any exception is
     * printed and leaves the icon as the layout set it.
     */
    private void setToolbar() {
        try {
            if (Share.isNeedToAdShow(getApplicationContext())) {
                removeAdImage.setVisibility(View.VISIBLE);
                shakeAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake);
                // A repeat count of 0 makes the shake play once each time the screen is created.
                shakeAnimation.setRepeatCount(0);
                removeAdImage.startAnimation(shakeAnimation);
            } else {
                removeAdImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or findViewById finds nothing.
        setContentView(R.layout.activity_main);
        activity = this;

        initView();
        initViewAction();
        setToolbar();
        initViewListner();

        adProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);
        // This activity is the handler, so initialization, purchase and error callbacks arrive at
        // the methods above. initialize starts the connection, which onBillingInitialized reports
        // as ready.
        billingProcessor = new BillingProcessor(activity, licenseKey, this);
        billingProcessor.initialize();

    }

    /**
     * A second exit dialog on the same layout. No goes to the home screen and finishes only this
     * activity, without ending the process. Yes dismisses the dialog and hands off to
     * AccountRedirectActivity.get_url, and any exception is printed.
     */
    public void back() {
        final Dialog exit_dialog = new Dialog(MainActivity.this);
        exit_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exit_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exit_dialog.setContentView(R.layout.dialog_finish_alert);
        SmileRating ratingsView = exit_dialog.findViewById(R.id.smile_rating);

        Button btnYes = exit_dialog.findViewById(R.id.btn_yes);
        Button btnNo = exit_dialog.findViewById(R.id.btn_no);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit_dialog.dismiss();
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                MainActivity.this.finish();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    exit_dialog.dismiss();
                    AccountRedirectActivity.get_url(MainActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        ratingsView.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                switch (smiley) {
                    case 0:
                    case 1:
                    case 2:
                        Toast.makeText(MainActivity.this, "Thanks for review", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                    case 4:
                        rate_app();
                        break;
                    default:
                        break;
                }
            }
        });


        exit_dialog.show();
    }
}
