/*
 * Checks shared helpers under Robolectric: whether ads show, going by a saved preference; that
 * nextScreen passes its intent on to be started; and that every listed calculator form offers
 * sharing. Each test builds its own plain Activity to act on.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.common;

import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.shares;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvelin.calculator.banking.emi.loan.sip.activity.*;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalDataTest {

    @Test
    public void adsShowUntilTheirRemovalIsSaved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Ads show when nothing has been saved, and saving false keeps them showing. Only a saved
        // true turns them off, so a missing key counts as not removed.
        assertTrue(Share.isNeedToAdShow(activity));
        SharedPrefs.savePref(activity, "IS_ADS_REMOVED", false);
        assertTrue(Share.isNeedToAdShow(activity));
        SharedPrefs.savePref(activity, "IS_ADS_REMOVED", true);
        assertFalse(Share.isNeedToAdShow(activity));
    }

    @Test
    public void nextScreenStartsTheGivenScreenWhileNoAdFills() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent("com.example.NEXT").putExtra("months", "12");
        // With no ad loaded, the started intent must keep the action and the extra it was given.
        GlobalData.nextScreen(intent, activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.NEXT", started.getAction());
        assertEquals("12", started.getStringExtra("months"));
    }

    @Test
    public void everyCalculatorOffersToShareTheApp() {
        Class<?>[] screens = {EMICalculator.class, SimpleInterestActivity.class, CompoundInterestActivity.class, AdvancedEMIActivity.class,
                CompareEMIActivity.class, FixedDepositActivity.class, RecurringDepositActivity.class, PPFCalculationActivity.class,
                SukanyaSamrudhiActivity.class, SeniorCitizenActivity.class, KishanVikasPatraActivity.class, SavingInterestRateActivity.class,
                MonthlyIncome.class, RecurringDepositActivityfixed.class, NationalSavingActivity.class, TimeDepositeActivity.class,
                InterestRatesActivity.class, MutualFundInfoActivity.class, EquityLinkedSavingActivity.class, SIPActivity.class,
                SystematicWithdrawalplanActivity.class, IntrestPlanActivity.class, AtalPensionActivity.class, IncomeTaxActivity1.class,
                CapitalGainTaxActivity.class, GSTCalculationActivity.class, VatCalculationActivity.class, PmJivanJyotiActivity.class,
                PmSurakshaBimaActivity.class};
        for (Class<?> screen : screens) {
            // asSubclass throws ClassCastException for any listed class that is not an Activity,
            // which fails the test. A calculator must be in this list to be checked.
            shares(start(screen.asSubclass(Activity.class)));
        }
    }
}
