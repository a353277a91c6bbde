/*
 * Covers the savings-scheme calculators under Robolectric and checks their results against worked
 * deposits, interest and maturity. The fill helper types the principal and rate and clicks
 * calculate, and each test then reads the result screen and, for some schemes, its report list.
 * Several result screens use the same field ids for different figures. Each assertion's expected
 * value, not the field id, shows which amount that field holds.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.cell;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.click;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.follow;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.list;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.number;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.rebuildMonthlyReport;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.shares;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.start;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.text;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelvelin.calculator.banking.emi.loan.sip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavingsTest {

    /**
     * Shared by every screen tested here whose inputs are only principal and rate, so each of
     * those screens must have both field ids.
     */
    private static void fill(Activity input, String principal, String rate) {
        type(input, R.id.et_principleAmount, principal);
        type(input, R.id.et_rateOfInterest, rate);
        click(input, R.id.ly_calculate);
    }

    @Test
    public void timeDepositPaysSimpleInterest() {
        TimeDepositeActivity input = start(TimeDepositeActivity.class);
        fill(input, "100000", "6.9");
        TimeDepositResultActivity result = follow(input, TimeDepositResultActivity.class);
        // One year: 575.00 a month.
        assertEquals("₹ 6900.00", text(result, R.id.txt_monthly_intrst));
        assertEquals("₹ 6900.00", text(result, R.id.intrest_txt_total_interest));
        assertEquals("₹ 106900.00", text(result, R.id.txt_total_payment_intarest));
        rebuildMonthlyReport(result);
        assertEquals("End of Year -1", cell(result, list(result, R.id.recyclerview), 12, R.id.txt_year_end));
    }

    @Test
    public void seniorCitizenSchemePaysQuarterly() {
        SeniorCitizenActivity input = start(SeniorCitizenActivity.class);
        fill(input, "100000", "8.2");
        SeniorCitizenResultActivity result = follow(input, SeniorCitizenResultActivity.class);
        // 8,200 a year, 2,050 a quarter, 20 quarters.
        assertEquals("₹ 141000.00", text(result, R.id.txt_monthly_intrst));
        assertEquals("₹ 2050.00", text(result, R.id.intrest_txt_total_interest));
        assertEquals("₹ 100000.00", text(result, R.id.txt_total_payment_intarest));
        rebuildMonthlyReport(result);
        assertEquals("End of Year -1", cell(result, list(result, R.id.recyclerview), 12, R.id.txt_year_end));
    }

    @Test
    public void kisanVikasPatraDoublesTheDeposit() {
        KishanVikasPatraActivity input = start(KishanVikasPatraActivity.class);
        type(input, R.id.et_principleAmount, "1000");
        click(input, R.id.ly_calculate);
        KisanVikasPatraResultActivity result = follow(input, KisanVikasPatraResultActivity.class);
        shares(result);
        // Only the principal is typed; the deposit doubles, so the interest equals the deposit.
        assertEquals(1000, number(result, R.id.txt_total_deposits), 0);
        assertEquals(1000, number(result, R.id.txt_total_interest), 0);
        assertEquals(2000, number(result, R.id.txt_total_payment), 0);
    }

    @Test
    public void monthlyIncomeSchemeOverFiveYears() {
        MonthlyIncome input = start(MonthlyIncome.class);
        fill(input, "100000", "7.4");
        MonthlyIncomeResultActivity result = follow(input, MonthlyIncomeResultActivity.class);
        // 100,000 × 7.4 % / 12 = 616.666…, shown as 616.67; sixty of those rounded payments make
        // 37,000.20.
        assertEquals("₹ 616.67", text(result, R.id.txt_monthly_intrst));
        assertEquals("₹ 37000.20", text(result, R.id.intrest_txt_total_interest));
        assertEquals("₹ 137000.20", text(result, R.id.txt_total_payment_intarest));
    }

    @Test
    public void nationalSavingsCertificateCompoundsYearly() {
        NationalSavingActivity input = start(NationalSavingActivity.class);
        fill(input, "1000", "8");
        NationalSavingSchemeResultActivity result = follow(input, NationalSavingSchemeResultActivity.class);
        // 1,000 × 1.08⁵ = 1,469.33.
        assertEquals(1469.33, number(result, R.id.txt_monthly_intrst), 0.011);
        // The middle field holds the deposit and the last field the interest, 1,469.33 − 1,000.
        assertEquals("₹ 1000.00", text(result, R.id.intrest_txt_total_interest));
        assertEquals(469.33, number(result, R.id.txt_total_payment_intarest), 0.011);
        // The report has six rows for the five years.
        assertEquals(6, list(result, R.id.recyclerview).getItemCount());
    }

    @Test
    public void ppfOverFifteenYears() {
        PPFCalculationActivity input = start(PPFCalculationActivity.class);
        fill(input, "200", "7.1");
        // 200 is below the 250 minimum named in the toast, and no result screen opens.
        assertEquals("Minimum deposite per financial monthly should not exceed Rs. 250/- !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        fill(input, "1000", "7.1");
        PPFResultActivity result = follow(input, PPFResultActivity.class);
        shares(result);
        // A year adds 12,000 and r × (balance + 6.5 × 1,000), fifteen times.
        assertEquals(315567.94, number(result, R.id.txt_monthly_intrst), 1);
        // Deposits are 1,000 × 12 × 15; the interest is the maturity less this 180,000.
        assertEquals("₹ 180000.00", text(result, R.id.intrest_txt_total_interest));
        assertEquals(135567.94, number(result, R.id.txt_total_payment_intarest), 1);
    }

    @Test
    public void sukanyaSamriddhiDepositsFifteenYearsAndMaturesAtTwentyOne() {
        SukanyaSamrudhiActivity input = start(SukanyaSamrudhiActivity.class);
        fill(input, "1000", "8.2");
        SukanyaSamrudhiResultActivity result = follow(input, SukanyaSamrudhiResultActivity.class);
        shares(result);
        // Fifteen years as for PPF, then six years of 8.2 % on the balance.
        assertEquals(554611.83, number(result, R.id.Maturity_Amount), 2);
        assertEquals(180000, number(result, R.id.Total_Deposits), 0);
        assertEquals(374611.83, number(result, R.id.total_interest), 2);
        assertEquals("Year", text(result, R.id.txt_year));
        // Switching to monthly relabels the first column from Year to Month and numbers the rows
        // from 1.
        click(result, R.id.rb_monthly);
        assertEquals("Month", text(result, R.id.txt_year));
        assertEquals("1", cell(result, list(result, R.id.recyclerview), 0, R.id.txt_num));
    }
}
