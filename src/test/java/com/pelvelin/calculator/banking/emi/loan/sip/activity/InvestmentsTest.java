package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.cell;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.click;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.follow;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.list;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.number;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.rebuildMonthlyReport;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.start;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.text;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class InvestmentsTest {

    @Test
    public void equityLinkedSavingGrowsOverThreeYears() {
        EquityLinkedSavingActivity input = start(EquityLinkedSavingActivity.class);
        type(input, R.id.et_principleAmount, "10000");
        type(input, R.id.et_rateOfInterest, "12");
        type(input, R.id.et_term, "2");
        click(input, R.id.ly_calculate);
        assertEquals("Deposit Term must be at least 3 years ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        type(input, R.id.et_term, "3");
        click(input, R.id.ly_calculate);
        EquityLinkedSavingResultActivity result = follow(input, EquityLinkedSavingResultActivity.class);
        // 10,000 × 1.12³ = 14,049.28.
        assertEquals("₹ 10000.00", text(result, R.id.txt_monthly_intrst));
        assertEquals(4049.28, number(result, R.id.intrest_txt_total_interest), 0.02);
        assertEquals(14049.28, number(result, R.id.txt_total_payment_intarest), 0.02);
        // Yearly report, year 1: the deposit under Deposit, twelve months of 100.00 under Interest.
        RecyclerView.Adapter<?> report = list(result, R.id.recyclerview);
        assertEquals("10000.00", cell(result, report, 0, R.id.txt_principal));
        assertEquals("1200.00", cell(result, report, 0, R.id.txt_interest));
        rebuildMonthlyReport(result);
        assertEquals("End of Year -1", cell(result, list(result, R.id.recyclerview), 12, R.id.txt_year_end));
    }

    private static void sip(Activity input, boolean months, String term) {
        type(input, R.id.SIP_lumpSumAmount, "1000");
        type(input, R.id.SIP_principleAmount, "100");
        type(input, R.id.SIP_rateOfInterest, "12");
        type(input, R.id.SIP_term, term);
        click(input, months ? R.id.txt_months : R.id.txt_years);
        click(input, R.id.ly_calculate);
    }

    @Test
    public void sipCreditsAYearsInterestAtItsEnd() {
        SIPActivity input = start(SIPActivity.class);
        sip(input, false, "1");
        SIPResultActivity result = follow(input, SIPResultActivity.class);
        // Balances 1,100 to 2,100 earn 176 in months 1 to 11, and 2,200 earns 22 in month 12.
        assertEquals("₹ 2398.00", text(result, R.id.Maturity_Amount));
        assertEquals("₹ 2200.00", text(result, R.id.Total_Deposits));
        assertEquals("₹ 198.00", text(result, R.id.total_interest));

        sip(input, true, "12");
        result = follow(input, SIPResultActivity.class);
        assertEquals(2398, number(result, R.id.Maturity_Amount), 0);
        assertEquals(198, number(result, R.id.total_interest), 0);
    }

    @Test
    public void swpWithdrawsMonthlyAndCreditsInterestYearly() {
        SystematicWithdrawalplanActivity input = start(SystematicWithdrawalplanActivity.class);
        type(input, R.id.Swp_lumpSumAmount, "100000");
        type(input, R.id.SwP_principleAmount, "1000");
        type(input, R.id.SwP_rateOfInterest, "12");
        type(input, R.id.SwP_term, "1");
        click(input, R.id.ly_calculate);
        assertTrue(input.isFinishing());
        SWPResultActivity result = follow(input, SWPResultActivity.class);
        // Months 1 to 11 earn 1% on 99,000 down to 89,000 (10,340); month 12 on 88,000 (880).
        assertEquals("₹ 99220.00", text(result, R.id.amountret));
        assertEquals("₹ 12000", text(result, R.id.yourcontribution));
        assertEquals("₹ 11220.00", text(result, R.id.total_returns));
    }

    @Test
    public void informationPagesShowTheirOwnAssets() throws Exception {
        Class<?>[] screens = {MutualFundInfoActivity.class, IntrestPlanActivity.class, InterestRatesActivity.class, SavingInterestRateActivity.class};
        String[] pages = {"link1.html", "Banks.html", "saving_account.html", "saving_account_intrest.html"};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity page = start((Class<? extends Activity>) screens[i]);
            WebView webView = page.findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(webView).getLastLoadedUrl());
            try (InputStream asset = page.getAssets().open(pages[i])) {
                assertTrue(new Scanner(asset, "UTF-8").useDelimiter("\\A").next().contains("</html>"));
            }
        }
    }
}
