/*
 * Drives the investment calculator screens under Robolectric and checks their shown amounts
 * against hand-worked figures. Each test starts an input screen, types values into its fields by
 * resource id, clicks calculate and reads the result screen through follow. Rejected input is
 * checked by the latest toast text and by no activity having been started. The sip and swp helpers
 * fill the same fields for repeated runs. The last test checks that each information screen's
 * WebView loaded its own asset page.
 */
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
        // A 2-year term is entered first to hit the 3-year minimum; the toast text must match
        // exactly, trailing space included, and no result screen may open.
        EquityLinkedSavingActivity input = start(EquityLinkedSavingActivity.class);
        type(input, R.id.et_principleAmount, "10000");
        type(input, R.id.et_rateOfInterest, "12");
        type(input, R.id.et_term, "2");
        click(input, R.id.ly_calculate);
        assertEquals("Deposit Term must be at least 3 years ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        // The same input screen is reused with only the term changed, so the amount and rate typed
        // above still apply.
        type(input, R.id.et_term, "3");
        click(input, R.id.ly_calculate);
        EquityLinkedSavingResultActivity result = follow(input, EquityLinkedSavingResultActivity.class);
        // 10,000 × 1.12³ = 14,049.28.
        assertEquals("₹ 10000.00", text(result, R.id.txt_monthly_intrst));
        // Interest and total are compared as parsed numbers within 0.02, since 14,049.28 is 1.12
        // cubed rounded to the paisa.
        assertEquals(4049.28, number(result, R.id.intrest_txt_total_interest), 0.02);
        assertEquals(14049.28, number(result, R.id.txt_total_payment_intarest), 0.02);
        // Yearly report, year 1: the deposit under Deposit, twelve months of 100.00 under Interest.
        RecyclerView.Adapter<?> report = list(result, R.id.recyclerview);
        assertEquals("10000.00", cell(result, report, 0, R.id.txt_principal));
        assertEquals("1200.00", cell(result, report, 0, R.id.txt_interest));
        // After rebuildMonthlyReport, row 12 must carry the year-end label, so rows 0 to 11 are
        // the months of year 1.
        rebuildMonthlyReport(result);
        assertEquals("End of Year -1", cell(result, list(result, R.id.recyclerview), 12, R.id.txt_year_end));
    }

    /**
     * Fills the SIP form with a 1,000 lump sum and 100 a month at 12 %, plus the given term. The
     * months flag picks the unit toggle before calculate is clicked, so the same term text is read
     * as months or as years.
     */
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
        // Deposits are the 1,000 lump sum plus twelve payments of 100, which is 2,200; maturity
        // less deposits gives the 198 of interest.
        sip(input, false, "1");
        SIPResultActivity result = follow(input, SIPResultActivity.class);
        // Balances 1,100 to 2,100 earn 176 in months 1 to 11, and 2,200 earns 22 in month 12.
        assertEquals("₹ 2398.00", text(result, R.id.Maturity_Amount));
        assertEquals("₹ 2200.00", text(result, R.id.Total_Deposits));
        assertEquals("₹ 198.00", text(result, R.id.total_interest));

        // Twelve months must give the same figures as one year, with a tolerance of 0, so both
        // units must round alike.
        sip(input, true, "12");
        result = follow(input, SIPResultActivity.class);
        assertEquals(2398, number(result, R.id.Maturity_Amount), 0);
        assertEquals(198, number(result, R.id.total_interest), 0);

        // 18 months: the report ends on the maturity amount, the last six months' interest with it.
        sip(input, true, "18");
        result = follow(input, SIPResultActivity.class);
        RecyclerView.Adapter<?> report = list(result, R.id.recyclerview);
        // The last report row's balance, parsed, must equal the shown maturity to half a paisa, so
        // a report ending part-way through a year still closes on the maturity.
        assertEquals(number(result, R.id.Maturity_Amount), Double.parseDouble(cell(result, report, report.getItemCount() - 1, R.id.txt_balance)), 0.005);
    }

    @Test
    public void swpWithdrawsMonthlyAndCreditsInterestYearly() {
        // A 100,000 lump sum with 1,000 withdrawn a month at 12 % for one year; the input screen
        // must be finishing once it has started the result.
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
        // The contribution field shows twelve withdrawals of 1,000 with no decimals, unlike the
        // other two fields; 99,220 is 100,000 less 12,000 plus 11,220 of interest.
        assertEquals("₹ 12000", text(result, R.id.yourcontribution));
        assertEquals("₹ 11220.00", text(result, R.id.total_returns));
    }

    /**
     * Starts a fresh SWP screen on each call, fixed at 12 % with the term always in months, and
     * returns the result screen that follows.
     */
    private static SWPResultActivity swp(String lumpSum, String withdrawal, String months) {
        SystematicWithdrawalplanActivity input = start(SystematicWithdrawalplanActivity.class);
        type(input, R.id.Swp_lumpSumAmount, lumpSum);
        type(input, R.id.SwP_principleAmount, withdrawal);
        type(input, R.id.SwP_rateOfInterest, "12");
        type(input, R.id.SwP_term, months);
        click(input, R.id.txt_months);
        click(input, R.id.ly_calculate);
        return follow(input, SWPResultActivity.class);
    }

    @Test
    public void swpPaysOutWhatIsLeftWithItsInterest() {
        // 10,000 at 3,000 a month: 7,000, 4,000 and 1,000 left earn 120, paid with the last 1,000.
        assertEquals("₹ 10120.00", text(swp("10000", "3000", "12"), R.id.yourcontribution));

        // 12,500 at 1,000 a month: 11,500 down to 1,500 earn 715 in months 1 to 11. Month 12
        // leaves 500, which is paid with the interest in month 13.
        SWPResultActivity result = swp("12500", "1000", "24");
        // 13,215 is the 12,500 deposit plus 715 of interest: the eleven balances from 11,500 down
        // to 1,500 average 6,500, and each earns 1 % a month.
        assertEquals("₹ 13215.00", text(result, R.id.yourcontribution));
        assertEquals("₹ 715.00", text(result, R.id.total_returns));
        RecyclerView.Adapter<?> report = list(result, R.id.recyclerview);
        // Row 1 holds the last month's 500 together with the 715 of interest, 1,215; row 2 holds
        // 13,215, the whole sum paid out.
        assertEquals("1215.00", cell(result, report, 1, R.id.txt_principal));
        assertEquals("13215.00", cell(result, report, 2, R.id.txt_principal));

        // 11,500: month 11 leaves 500, paid out at the year end, which closes the only year.
        result = swp("11500", "1000", "18");
        // 12,105 is 11,500 plus 605, which is 1 % of the balances from 10,500 down to 500.
        assertEquals("₹ 12105.00", text(result, R.id.yourcontribution));
        // Only two report rows, because the payout ends inside the first year.
        assertEquals(2, list(result, R.id.recyclerview).getItemCount());
    }

    @Test
    public void informationPagesShowTheirOwnAssets() throws Exception {
        // Screens and pages are paired by index, so both arrays must keep the same order and
        // length.
        Class<?>[] screens = {MutualFundInfoActivity.class, IntrestPlanActivity.class, InterestRatesActivity.class, SavingInterestRateActivity.class};
        String[] pages = {"link1.html", "Banks.html", "saving_account.html", "saving_account_intrest.html"};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity page = start((Class<? extends Activity>) screens[i]);
            WebView webView = page.findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(webView).getLastLoadedUrl());
            try (InputStream asset = page.getAssets().open(pages[i])) {
                // The \A delimiter makes next() return the whole stream as one token; the page
                // must contain a closing html tag, so a truncated or missing asset fails here.
                assertTrue(new Scanner(asset, "UTF-8").useDelimiter("\\A").next().contains("</html>"));
            }
        }
    }
}
