/*
 * Checks the app's start-up path, the home screen's buttons and tiles, the exit and remove-ads
 * dialogs and the alarm notification, all in Robolectric with a StoreBillingService bound for the
 * app's billing intent. Each test gets a fresh application, so preferences start empty; @Before
 * binds the plain service, and a test that needs a bought product binds another before starting
 * MainActivity. Screens are driven by clicks and by idling the main looper, and where a screen is
 * started the test reads the Intent rather than running it.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.bindBilling;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.click;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.follow;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.idle;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.StoreBillingService;
import com.hsalf.smilerating.SmileRating;
import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.SharedPrefs;
import com.pelvelin.calculator.banking.emi.loan.sip.reciver.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The very tall screen lets every home section and tile be laid out, because
 * findViewHolderForAdapterPosition finds holders only for rows that are laid out; tiles relies on
 * this.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeTest {

    private Context context;

    @Before
    public void bindTheStore() {
        context = RuntimeEnvironment.getApplication();
        // Registered before any screen is built, so a screen that binds with the app's billing
        // intent gets this service.
        bindBilling(new StoreBillingService());
    }

    @Test
    public void splashFindsNothingBoughtAndOpensTheAdsOnHomeAfterEightSeconds() {
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        // The splash starts nothing through seven seconds and starts SplashHomeActivity once the
        // eighth second passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SplashHomeActivity home = follow(splash, SplashHomeActivity.class);
        // By then the splash has written IS_ADS_REMOVED as false, since the bound store lists no
        // purchase.
        assertTrue(SharedPrefs.contain(context, "IS_ADS_REMOVED"));
        assertFalse(SharedPrefs.getBoolean(context, "IS_ADS_REMOVED"));
        // SplashHomeActivity keeps the live instance in a static field, which must be this screen;
        // it then starts MainActivity.
        assertSame(home, SplashHomeActivity.activity);
        follow(home, MainActivity.class);
    }

    @Test
    public void homeButtonsOpenTheirMenus() {
        MainActivity home = start(MainActivity.class);
        int[] buttons = {R.id.btn_basic, R.id.btn_compare_emi, R.id.btn_general};
        Class<?>[] targets = {EmiActivity.class, CompareEMIActivity.class, GeneralCalculatorsActivity.class};
        // Buttons and targets are parallel arrays; each click must start its own menu screen.
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(targets[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Every tile of the home list, in order, with its name shown. */
    private static List<View> tiles(MainActivity home) {
        RecyclerView sections = home.findViewById(R.id.rc_main);
        List<View> tiles = new ArrayList<>();
        // Walks each section's nested rc_child list in order, so the returned index runs on across
        // sections: 35 tiles over 8 sections here.
        for (int s = 0; s < sections.getAdapter().getItemCount(); s++) {
            RecyclerView children = sections.findViewHolderForAdapterPosition(s).itemView.findViewById(R.id.rc_child);
            for (int c = 0; c < children.getAdapter().getItemCount(); c++) {
                tiles.add(children.findViewHolderForAdapterPosition(c).itemView);
            }
        }
        return tiles;
    }

    private static String opened(MainActivity home, View tile) {
        tile.performClick();
        idle();
        // Returns the started class name, or null when the tap started nothing, as when a toast or
        // dialog shows instead.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        MainActivity home = start(MainActivity.class);
        List<View> tiles = tiles(home);
        assertEquals(35, tiles.size());
        assertEquals(8, ((RecyclerView) home.findViewById(R.id.rc_main)).getAdapter().getItemCount());
        Class<?>[] targets = {EMICalculator.class, SimpleInterestActivity.class, CompoundInterestActivity.class, AdvancedEMIActivity.class,
                CompareEMIActivity.class, FixedDepositActivity.class, RecurringDepositActivity.class, PPFCalculationActivity.class,
                SukanyaSamrudhiActivity.class, SeniorCitizenActivity.class, KishanVikasPatraActivity.class, SavingInterestRateActivity.class,
                MonthlyIncome.class, RecurringDepositActivityfixed.class, NationalSavingActivity.class, TimeDepositeActivity.class,
                InterestRatesActivity.class, MutualFundInfoActivity.class, EquityLinkedSavingActivity.class, SIPActivity.class,
                SystematicWithdrawalplanActivity.class, IntrestPlanActivity.class, NationalPesionSystem.class, EmployeepansionScheme.class,
                AtalPensionActivity.class, GraturityScheameAcvtivity.class, IncomeTaxActivity1.class, CapitalGainTaxActivity.class,
                GSTCalculationActivity.class, VatCalculationActivity.class, PmJivanJyotiActivity.class, PmSurakshaBimaActivity.class};
        // The first 32 tiles open screens in list order; tiles 32 to 34, the finance finders, are
        // covered by the next test.
        for (int i = 0; i < targets.length; i++) {
            assertEquals(targets[i].getName(), opened(home, tiles.get(i)));
        }
        assertEquals("EMI Calculator", ((TextView) tiles.get(0).findViewById(R.id.txt_item)).getText().toString());
    }

    @Test
    public void financeFindersNeedTheMapsApp() {
        MainActivity home = start(MainActivity.class);
        List<View> tiles = tiles(home);
        // With no maps package installed, tile 32 starts nothing and shows a toast.
        assertNull(opened(home, tiles.get(32)));
        assertEquals("Google Maps Not Found", ShadowToast.getTextOfLatestToast());

        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // Installing a package with the maps package name is enough for the three tiles to send
        // ACTION_VIEW with a maps query: nearby+bank, atm, finance.
        shadowOf(context.getPackageManager()).installPackage(maps);
        String[] queries = {"nearby+bank", "atm", "finance"};
        for (int i = 0; i < 3; i++) {
            tiles.get(32 + i).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://maps.google.com/maps?q=" + queries[i], intent.getDataString());
        }
    }

    @Test
    public void pagesOfferTheNetworkSettingsWhileOffline() {
        MainActivity home = start(MainActivity.class);
        // Clearing the active network leaves no connected network; tile 17, which opens
        // MutualFundInfoActivity when online, then starts nothing and shows the alert, whose
        // positive button opens the wireless settings.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(opened(home, tiles(home).get(17)));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void leavingWhileAdsShowEndsTheHome() {
        MainActivity home = start(MainActivity.class);
        // With IS_ADS_REMOVED unset the remove-ads icon shows, and the menu button finishes the
        // home at once with no exit dialog.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_remove_ad).getVisibility());
        click(home, R.id.img_menu);
        assertTrue(home.isFinishing());
    }

    private static void tapSmiley(SmileRating rating, int smiley) {
        // Treats the rating bar as five equal slots and taps the middle of slot smiley, counted
        // from 0: on a 500-pixel width, smiley 1 is at x = 150.
        float x = rating.getWidth() * (smiley + 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        idle();
    }

    @Test
    public void exitDialogRatesAndOpensTheExitLinkOnceAdsAreRemoved() {
        // Saved before the home starts, so it builds with ads removed: the icon is gone and the
        // menu button opens the exit dialog instead of finishing.
        SharedPrefs.savePref(context, "IS_ADS_REMOVED", true);
        MainActivity home = start(MainActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.iv_remove_ad).getVisibility());
        click(home, R.id.img_menu);
        assertFalse(home.isFinishing());
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());

        SmileRating rating = exit.findViewById(R.id.smile_rating);
        // Smiley 1 thanks the user with a toast and opens nothing; smiley 4, the last, opens the
        // app's store page by its market link.
        tapSmiley(rating, 1);
        assertEquals("Thanks for review", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        tapSmiley(rating, 4);
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

        exit.findViewById(R.id.btn_yes).performClick();
        assertEquals(MainActivity.EXIT_URLs[0], shadowOf(home).getNextStartedActivity().getDataString());
    }

    private static android.app.AlertDialog askToRemoveAds(MainActivity home) {
        click(home, R.id.iv_remove_ad);
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is the platform AlertDialog, not the support one, so the cast uses the
        // android.app class; its message must be remove_ad_msg before the positive button
        // confirms.
        assertEquals(home.getString(R.string.remove_ad_msg), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return ask;
    }

    @Test
    public void removingAdsIsRefusedByTheStore() {
        MainActivity home = start(MainActivity.class);
        askToRemoveAds(home);
        // The plain store reports nothing bought, so the flag stays false and the icon stays
        // visible.
        assertFalse(SharedPrefs.getBoolean(context, "IS_ADS_REMOVED"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_remove_ad).getVisibility());
    }

    /** Test code only: a store that answers as for a person who has bought the product. */
    private static class PaidBillingService extends StoreBillingService {
        /**
         * The product id to report as owned; the test passes ads_product_key so it matches the
         * product the app asks for.
         */
        private final String sku;

        PaidBillingService(String sku) {
            this.sku = sku;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = new Bundle();
            // No buy intent is put in the bundle, only response code 7, so no purchase screen can
            // be started from it.
            bundle.putInt("RESPONSE_CODE", 7);
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            // Adds one entry to each of the three lists the parent returns, keeping them the same
            // length, so the sku is listed with purchase state 0.
            Bundle bundle = super.getPurchases(apiVersion, packageName, type, continuationToken);
            bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").add(sku);
            bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token\",\"purchaseState\":0}");
            bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").add("");
            return bundle;
        }
    }

    @Test
    public void removingAdsOnceBoughtHidesTheIcon() {
        // Bound again over the plain service from @Before, before the home starts, so the home
        // meets the paid store.
        bindBilling(new PaidBillingService(context.getString(R.string.ads_product_key)));
        MainActivity home = start(MainActivity.class);
        Dialog ask = askToRemoveAds(home);
        assertTrue(SharedPrefs.getBoolean(context, "IS_ADS_REMOVED"));
        assertEquals(View.GONE, home.findViewById(R.id.iv_remove_ad).getVisibility());
        Dialog thanks = ShadowDialog.getLatestDialog();
        // After confirming, a second dialog with remove_ads_msg follows the question, and the icon
        // is gone.
        assertTrue(thanks != ask && thanks.isShowing());
        assertEquals(home.getString(R.string.remove_ads_msg), ((TextView) thanks.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void notificationOpensTheAdsOnHomeAndIsCounted() throws Exception {
        // getReceiverInfo throws NameNotFoundException unless AlarmReceiver is declared in the
        // manifest, so this line checks the declaration.
        context.getPackageManager().getReceiverInfo(new android.content.ComponentName(context, AlarmReceiver.class), 0);
        // Called directly with an empty Intent, as when the alarm fires; it must post exactly one
        // notification on the app's channel.
        new AlarmReceiver().onReceive(context, new Intent());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals(context.getString(R.string.app_name) + " ChannelId", shadowOf(manager).getAllNotifications().get(0).getChannelId());
        Intent open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashHomeActivity.class.getName(), open.getComponent().getClassName());
        // The count is kept in a separate preferences file, not the one SharedPrefs uses, and
        // reads 1 after one delivery.
        assertEquals(1, context.getSharedPreferences("photoeffectsfiltereditor_shared_prefs", Context.MODE_PRIVATE).getInt("noti_count", 0));
    }
}
