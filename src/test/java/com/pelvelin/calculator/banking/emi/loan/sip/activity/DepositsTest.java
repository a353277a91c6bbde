/*
 * Runs the deposit and interest calculators end to end in Robolectric. Each test fills an input
 * screen, taps calculate, builds the result screen from the Intent the input screen started, and
 * checks the figures it shows and the rows of its report. The expected values are worked by hand
 * from the inputs, so a change to rounding or compounding fails here.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepositsTest {

    /**
     * Types the three inputs in order and taps calculate; with months set, txt_months is tapped
     * first so the term is read as months rather than years, as the 18- and 13-month cases need.
     */
    private static void fill(Activity input, String principal, String rate, String term, boolean months) {
        type(input, R.id.et_principleAmount, principal);
        type(input, R.id.et_rateOfInterest, rate);
        type(input, R.id.et_term, term);
        if (months) {
            click(input, R.id.txt_months);
        }
        click(input, R.id.ly_calculate);
    }

    @Test
    public void generalListOpensSimpleAndCompoundInterest() {
        GeneralCalculatorsActivity menu = start(GeneralCalculatorsActivity.class);
        RecyclerView rows = menu.findViewById(R.id.rc_general_recycle);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SimpleInterestActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(CompoundInterestActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Rows are clicked in list order; the third row starts no screen, so
        // getNextStartedActivity returns null for it.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void simpleInterestOverAYear() {
        // start builds the screen and idles the main looper; follow also checks that the started
        // Intent names the expected result class.
        SimpleInterestActivity input = start(SimpleInterestActivity.class);
        fill(input, "10000", "12", "1", false);
        SimpleInterestResultActivity result = follow(input, SimpleInterestResultActivity.class);
        // 10,000 at 12 % for one year: interest 10,000 × 0.12 × 1 = 1,200 and total 11,200, each
        // shown with the rupee sign and two decimals.
        assertEquals("₹ 10000.00", text(result, R.id.txt_monthly_intrst));
        assertEquals("₹ 1200.00", text(result, R.id.intrest_txt_total_interest));
        assertEquals("₹ 11200.00", text(result, R.id.txt_total_payment_intarest));
        RecyclerView.Adapter<?> report = list(result, R.id.recyclerview);
        assertEquals("1200.00", cell(result, report, 0, R.id.txt_interest));
        // The monthly report puts the year's end row at position 12, right after the twelve months
        // of year one.
        rebuildMonthlyReport(result);
        assertEquals("End of Year -1", cell(result, list(result, R.id.recyclerview), 12, R.id.txt_year_end));
    }

    @Test
    public void compoundInterestOverWholeAndPartYears() {
        CompoundInterestActivity input = start(CompoundInterestActivity.class);
        fill(input, "10000", "12", "1", false);
        CompondIntrestResultActivity result = follow(input, CompondIntrestResultActivity.class);
        // One whole year compounds like simple interest: principal 10,000, total 11,200 and
        // interest 1,200 in the fields checked.
        assertEquals("₹ 10000.00", text(result, R.id.txt_totalpayment));
        assertEquals("₹ 11200.00", text(result, R.id.Ci_txt_total_interest));
        assertEquals("₹ 1200.00", text(result, R.id.Ci_txt_total_payment));

        // 18 months: 1,200 in the first year, then 6 months of 112 on 11,200.
        fill(input, "10000", "12", "18", true);
        result = follow(input, CompondIntrestResultActivity.class);
        assertEquals("₹ 11872.00", text(result, R.id.Ci_txt_total_interest));
        assertEquals("₹ 1872.00", text(result, R.id.Ci_txt_total_payment));

        // 13 months: the report's last month adds its 112 to the year's 11,200.
        fill(input, "10000", "12", "13", true);
        result = follow(input, CompondIntrestResultActivity.class);
        // The report shows yearly first, so rb_monthly is tapped before reading row 13, whose
        // balance is 11,200 plus one month's 1 % of it.
        click(result, R.id.rb_monthly);
        assertEquals("11312.00", cell(result, list(result, R.id.recyclerview), 13, R.id.txt_balance));
    }

    @Test
    public void fixedDepositCompoundsYearlyOrMonthly() {
        FixedDepositActivity input = start(FixedDepositActivity.class);
        fill(input, "10000", "12", "2", false);
        FixedDepositeResultActivity result = follow(input, FixedDepositeResultActivity.class);
        // 10,000 × 1.12² = 12,544; the second year's months earn 112 on 11,200.
        assertEquals("₹ 112.00", text(result, R.id.txt_monthly_intrst));
        assertEquals("₹ 2544.00", text(result, R.id.intrest_txt_total_interest));
        assertEquals("₹ 12544.00", text(result, R.id.txt_total_payment_intarest));
        RecyclerView.Adapter<?> report = list(result, R.id.recyclerview);
        // Yearly rows: 1,200 on 10,000, then 1,344, which is 12 % of 11,200.
        assertEquals("1200.00", cell(result, report, 0, R.id.txt_interest));
        assertEquals("1344.00", cell(result, report, 1, R.id.txt_interest));

        // Year 13 of 14 starts from about 10,000 × 1.12¹² = 38,959.76.
        fill(input, "10000", "12", "14", false);
        result = follow(input, FixedDepositeResultActivity.class);
        // Compared within 1 rather than as text, so a small rounding difference over twelve years
        // of compounding does not fail it.
        assertEquals(38959.76, Double.parseDouble(cell(result, list(result, R.id.recyclerview), 12, R.id.txt_principal)), 1);

        // Monthly: 10,000 × 1.01¹² = 11,268.25, and the year starts from 10,000.
        fill(input, "10000", "12", "12", true);
        result = follow(input, FixedDepositeResultActivity.class);
        assertEquals("₹ 1268.25", text(result, R.id.intrest_txt_total_interest));
        assertEquals("₹ 11268.25", text(result, R.id.txt_total_payment_intarest));
        // Row 0 is the first year, so its principal is the deposit itself.
        assertEquals("10000.00", cell(result, list(result, R.id.recyclerview), 0, R.id.txt_principal));
    }

    @Test
    public void recurringDepositCompoundsQuarterly() {
        RecurringDepositActivity input = start(RecurringDepositActivity.class);
        fill(input, "1000", "12", "3", true);
        RDResultActivity result = follow(input, RDResultActivity.class);
        // Interest 10 + 20 + 30 on 1,000, 2,000 and 3,000 deposited.
        assertEquals("₹ 3060.00", text(result, R.id.txt_monthly_intrst));
        // The figures checked read maturity 3,060, deposited 3,000 and interest 60.
        assertEquals("₹ 3000.00", text(result, R.id.intrest_txt_total_interest));
        assertEquals("₹ 60.00", text(result, R.id.txt_total_payment_intarest));
    }

    @Test
    public void postOfficeRecurringDepositRunsFiveYears() {
        RecurringDepositActivityfixed input = start(RecurringDepositActivityfixed.class);
        // Calculating with empty fields shows a toast and starts no result screen.
        click(input, R.id.ly_calculate);
        assertEquals("Please Enter Valid Details", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        // No term is typed: this screen runs a fixed five years, so 60 monthly deposits of 1,000
        // give the 60,000 deposited checked below.
        type(input, R.id.et_principleAmount, "1000");
        type(input, R.id.et_rateOfInterest, "6.7");
        click(input, R.id.ly_calculate);
        RDResultActivity result = follow(input, RDResultActivity.class);
        // The post office's chart gives 71,369 for 1,000 a month at 6.7 %.
        assertEquals(71369, number(result, R.id.txt_monthly_intrst), 5);
        assertEquals("₹ 60000.00", text(result, R.id.intrest_txt_total_interest));
    }
}
