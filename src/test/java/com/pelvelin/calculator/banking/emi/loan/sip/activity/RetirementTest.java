/*
 * Checks the retirement calculators under Robolectric: pension and provident-fund growth up to a
 * retirement age, a pension contribution chart lookup, and gratuity. Each test types inputs by
 * resource id, clicks calculate and reads the result screen through follow. Where an input is out
 * of range, the test checks the toast and that no screen was opened.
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

import android.support.v7.widget.RecyclerView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetirementTest {

    @Test
    public void npsGrowsTheBalanceAndContributionsToRetirement() {
        NationalPesionSystem input = start(NationalPesionSystem.class);
        // Age 59 leaves one year of contributions before 60.
        type(input, R.id.edtyour_age, "59");
        type(input, R.id.edtcurent_nps_balance, "100000");
        type(input, R.id.edtyour_cuntribution, "1000");
        type(input, R.id.edtrate, "12");
        click(input, R.id.ly_calculate);
        NationalPensionsystemresultActivity result = follow(input, NationalPensionsystemresultActivity.class);
        // One year to 60: balances 101,000 to 112,000 earn 1% a month, 12,780 in all.
        assertEquals("₹ 124780", text(result, R.id.amountret));
        // The contribution is twelve payments of 1,000, and the maturity is 100,000 + 12,000 +
        // 12,780; all three print without decimals.
        assertEquals("₹ 12000", text(result, R.id.yourcontribution));
        assertEquals("₹ 12780", text(result, R.id.total_returns));
    }

    @Test
    public void epfCountsThePensionFundInTheTotal() {
        EmployeepansionScheme input = start(EmployeepansionScheme.class);
        type(input, R.id.epsedtyour_age, "58");
        type(input, R.id.epsEPF, "10000");
        type(input, R.id.epsEPS, "5000");
        type(input, R.id.epsPA, "15000");
        type(input, R.id.epsIR, "8.25");
        click(input, R.id.ly_calculate);
        EmployeepansionSchemeResultactiviy result = follow(input, EmployeepansionSchemeResultactiviy.class);
        // A year to 59: the pension fund grows by 504, and 2,351 a month (12% + 3.67% of
        // 15,000) earns 8.25% on 10,000 plus 0 to 11 contributions: 1,891.76.
        assertEquals("₹ 5504.00", text(result, R.id.total_returns));
        assertEquals(1891.76, number(result, R.id.yourcontribution), 0.05);
        assertEquals("₹ 720.00", text(result, R.id.empcontribution));
        assertEquals("₹ 216.00", text(result, R.id.emprrcontribution));
        // The maturity must equal, to 1e-6, the 10,000 balance plus the worked interest, the two
        // contribution fields and the 5,504 pension fund.
        assertEquals(10000 + number(result, R.id.yourcontribution) + 720 + 216 + 5504, number(result, R.id.amountret), 1e-6);

        // From 18 the fund runs 41 years, past month 468: each year's interest is still credited,
        // so the Result tab's interest is the Report's total but for each month's rounding.
        type(input, R.id.epsedtyour_age, "18");
        click(input, R.id.ly_calculate);
        result = follow(input, EmployeepansionSchemeResultactiviy.class);
        RecyclerView.Adapter<?> report = list(result, R.id.recyclerview);
        // The last report row's interest cell, parsed, must match the Result tab within 3, which
        // is the slack for month-by-month rounding over 41 years.
        assertEquals(number(result, R.id.yourcontribution), Double.parseDouble(cell(result, report, report.getItemCount() - 1, R.id.txt_interest)), 3);
    }

    @Test
    public void atalPensionReadsTheContributionChart() {
        AtalPensionActivity input = start(AtalPensionActivity.class);
        // 41 is just past the 18 to 40 range.
        type(input, R.id.et_age, "41");
        click(input, R.id.ly_calculate);
        assertEquals("Age Must be between 18 to 40", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        type(input, R.id.et_age, "25");
        click(input, R.id.ly_calculate);
        AtalPensionResultActivity result = follow(input, AtalPensionResultActivity.class);
        shares(result);
        // The chart asks 76 a month from 25 for 1,000 a month from 60: 35 years of it.
        assertEquals("₹ 76.00", text(result, R.id.txt_monthly_contribution));
        assertEquals("35 Years", text(result, R.id.txtage));
        // 76 × 12 × 35 = 31,920, shown without the currency prefix.
        assertEquals("31920.00", text(result, R.id.txt_total_contribution));
        // The nominee amount is printed in lakh with one decimal.
        assertEquals("₹ 1.7 Lakh", text(result, R.id.txt_amount_to_nomine));
        rebuildMonthlyReport(result);
        // Row 12 of the rebuilt monthly report is the end of year 1, as on the other report
        // screens.
        assertEquals("End of Year -1", cell(result, list(result, R.id.recyclerview), 12, R.id.txt_year_end));
    }

    @Test
    public void gratuityIsFifteenDaysWagesAYear() {
        GraturityScheameAcvtivity input = start(GraturityScheameAcvtivity.class);
        type(input, R.id.GS_lastsalary, "20000");
        type(input, R.id.GS_lastmonthlyDA, "5000");
        // Four years is under the five-year minimum.
        type(input, R.id.GS_year, "4");
        click(input, R.id.ly_calculate);
        assertEquals("You should complete at least 5 years of service to get Gratuity. !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        type(input, R.id.GS_year, "10");
        click(input, R.id.ly_calculate);
        GratuityschemeResultActivity result = follow(input, GratuityschemeResultActivity.class);
        shares(result);
        // 10 × 25,000 × 15 / 26.
        assertEquals("144230.77", text(result, R.id.GsAmount));
    }
}
