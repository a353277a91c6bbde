package com.pelvelin.calculator.banking.emi.loan.sip.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
        GlobalData.nextScreen(intent, activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.NEXT", started.getAction());
        assertEquals("12", started.getStringExtra("months"));
    }
}
