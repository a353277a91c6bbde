/*
 * Exercises the loan calculator screens under Robolectric. The menu test clicks each EMI row and
 * reads the class of the activity it started. The calculator tests type inputs by resource id,
 * click calculate, then compare either the result screen or the same screen's result panel against
 * hand-worked annuity figures. Rejection tests check the latest toast, that the result panel stays
 * invisible and that no activity was started. Some screens work the EMI out in float, so their
 * checks use tolerances or tie the totals to the shown EMI instead of to fixed text.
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
import android.view.View;
import android.widget.FrameLayout;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoansTest {

    @Test
    public void emiMenuRowsOpenTheirCalculators() {
        EmiActivity menu = start(EmiActivity.class);
        // findViewHolderForAdapterPosition returns a holder only for laid-out rows, so all five
        // rows must be bound once the menu has started.
        RecyclerView rows = menu.findViewById(R.id.rc_emi_recycle);
        // Menu positions 0 to 4 map in order to these calculators; reordering the menu means
        // reordering this array.
        Class<?>[] targets = {EMICalculator.class, LoanAmountActivity.class, AnnualInterestActivity.class,
                LoanTermActivity.class, LoanTermReduceActivity.class};
        for (int i = 0; i < targets.length; i++) {
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each loop pass
            // reads the intent started by its own click.
            assertEquals(targets[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void emiCalculatorShowsEmiTotalsAndSchedule() {
        EMICalculator input = start(EMICalculator.class);
        // 100,000 at 12 % for one year gives r = 0.01 and n = 12, so EMI = P × r × 1.01¹² /
        // (1.01¹² − 1) = 8,884.88.
        type(input, R.id.et_principleAmount, "100000");
        type(input, R.id.et_rateOfInterest, "12");
        type(input, R.id.et_term, "1");
        click(input, R.id.ly_calculate);
        EmiResultActivity result = follow(input, EmiResultActivity.class);
        // EMI 8884.88, total 106618.55, each rounded to the rupee.
        assertEquals("₹ 8885.00", text(result, R.id.txt_monthly_emi));
        assertEquals("₹ 6619.00", text(result, R.id.txt_total_interest));
        assertEquals("₹ 106619.00", text(result, R.id.txt_total_payment));
        shares(result);

        // Yearly: year 1 and the Total row; monthly: 12 months and the end-of-year row.
        RecyclerView.Adapter adapter = list(result, R.id.recyclerview);
        // Yearly is the default view: one year row plus a Total row.
        assertEquals(2, adapter.getItemCount());
        assertEquals("Yearly Report", text(result, R.id.txt_heading));
        click(result, R.id.rb_monthly);
        adapter = list(result, R.id.recyclerview);
        // Monthly mode shows twelve months and one end-of-year row.
        assertEquals(13, adapter.getItemCount());
        // Month 1's interest is 1 % of 100,000; the rest of the 8,884.88 EMI, 7,884.88, repays
        // principal.
        assertEquals("1000.00", cell(result, adapter, 0, R.id.txt_interest));
        assertEquals("7884.88", cell(result, adapter, 0, R.id.txt_principal));
        // A holder created with view type 0 and bound to position 12 must still switch to the
        // year-end layout, showing the label and hiding the cells, so the binding picks the
        // layout.
        RecyclerView.ViewHolder yearEnd = adapter.createViewHolder(new FrameLayout(result), 0);
        adapter.bindViewHolder(yearEnd, 12);
        assertEquals(View.VISIBLE, yearEnd.itemView.findViewById(R.id.txt_year_end).getVisibility());
        assertEquals(View.GONE, yearEnd.itemView.findViewById(R.id.ly_cells).getVisibility());
        assertEquals("End of Year -1", cell(result, adapter, 12, R.id.txt_year_end));
        // The year-end label must survive rebuilding the monthly report.
        rebuildMonthlyReport(result);
        assertEquals("End of Year -1", cell(result, list(result, R.id.recyclerview), 12, R.id.txt_year_end));
    }

    @Test
    public void emiCalculatorNamesTheMistakeAndOpensNothing() {
        EMICalculator input = start(EMICalculator.class);
        // Calculate with every field empty is refused first.
        click(input, R.id.ly_calculate);
        assertEquals("Please enter some value", ShadowToast.getTextOfLatestToast());
        type(input, R.id.et_principleAmount, "100000");
        type(input, R.id.et_rateOfInterest, "12");
        // 51 years is one over the 50-year limit; 0 is then refused by its own check, and none of
        // the three attempts opens a result screen.
        type(input, R.id.et_term, "51");
        click(input, R.id.ly_calculate);
        assertEquals("Term can't be more than 50 years", ShadowToast.getTextOfLatestToast());
        type(input, R.id.et_term, "0");
        click(input, R.id.ly_calculate);
        assertEquals("Term shouldn't be 0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void loanAmountFromEmiRateAndTerm() {
        LoanAmountActivity screen = start(LoanAmountActivity.class);
        // An EMI of 1,000 at 1 % a month for 12 months has a present value of 1,000 × (1 −
        // 1.01⁻¹²) / 0.01 = 11,255.08.
        type(screen, R.id.et_monthlyEmi, "1000");
        type(screen, R.id.et_rateOfInterest, "12");
        type(screen, R.id.et_term, "1");
        click(screen, R.id.ly_calculate);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_result).getVisibility());
        assertEquals(11255.08, number(screen, R.id.txt_loan_amount), 0.05);
        // The number of payments and the total print as raw doubles, 12.0 and 12000.0, with no
        // currency prefix.
        assertEquals("12.0", text(screen, R.id.txt_no_payment));
        assertEquals("12000.0", text(screen, R.id.txt_total_payment));
        // Clear hides the result panel as INVISIBLE, not GONE, and empties the inputs.
        click(screen, R.id.ly_clear);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ly_result).getVisibility());
        assertEquals("", text(screen, R.id.et_monthlyEmi));
    }

    @Test
    public void loanTermFromAmountEmiAndRate() {
        LoanTermActivity screen = start(LoanTermActivity.class);
        // n = −ln(1 − 0.01 × 10,000 / 1,000) / ln 1.01 ≈ 10.59 months, shown as 11; the total is
        // 11 × 1,000 and the interest is 11,000 − 10,000.
        type(screen, R.id.et_principleAmount, "10000");
        type(screen, R.id.et_monthlyEmi, "1000");
        type(screen, R.id.et_rateOfInterest, "12");
        click(screen, R.id.ly_calculate);
        assertEquals("11 Months", text(screen, R.id.txt_loan_term));
        assertEquals("11000.0", text(screen, R.id.txt_total_payment));
        assertEquals("1000.0", text(screen, R.id.txt_total_interest));
    }

    @Test
    public void loanScreensRefuseWhatTheyCannotWorkOut() {
        LoanAmountActivity amount = start(LoanAmountActivity.class);
        // A lone dot is not a number, so the screen refuses it with the toast and leaves the
        // result hidden.
        type(amount, R.id.et_monthlyEmi, ".");
        type(amount, R.id.et_rateOfInterest, "12");
        type(amount, R.id.et_term, "1");
        click(amount, R.id.ly_calculate);
        assertEquals("Please Enter Valid Details", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, amount.findViewById(R.id.ly_result).getVisibility());

        // An EMI of 100 only pays the month's interest on 10,000 at 12%; a 0 rate has no term.
        LoanTermActivity term = start(LoanTermActivity.class);
        type(term, R.id.et_principleAmount, "10000");
        type(term, R.id.et_monthlyEmi, "100");
        type(term, R.id.et_rateOfInterest, "12");
        // Here 1 − rP/E is 0, so the logarithm gives no finite term and the panel stays hidden.
        click(term, R.id.ly_calculate);
        assertEquals(View.INVISIBLE, term.findViewById(R.id.ly_result).getVisibility());
        type(term, R.id.et_monthlyEmi, "1000");
        type(term, R.id.et_rateOfInterest, "0");
        click(term, R.id.ly_calculate);
        assertEquals(View.INVISIBLE, term.findViewById(R.id.ly_result).getVisibility());
        assertEquals("Please Enter Valid Details", ShadowToast.getTextOfLatestToast());

        LoanTermReduceActivity reduce = start(LoanTermReduceActivity.class);
        // Calculate with empty fields on the reduce screen also leaves the result hidden and shows
        // the same toast.
        click(reduce, R.id.ly_calculate);
        assertEquals(View.INVISIBLE, reduce.findViewById(R.id.ly_result).getVisibility());
        assertEquals("Please Enter Valid Details", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void annualInterestFromAmountEmiAndTerm() {
        AnnualInterestActivity screen = start(AnnualInterestActivity.class);
        type(screen, R.id.et_principleAmount, "100000");
        // 8,884.88 is the EMI from the EMI test, so the rate solved back must print as 12.0 %;
        // total interest is 12 × 8,884.88 − 100,000 = 6,618.56.
        type(screen, R.id.et_monthlyEmi, "8884.88");
        type(screen, R.id.et_term, "1");
        click(screen, R.id.ly_calculate);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_result).getVisibility());
        assertEquals("12.0 %", text(screen, R.id.txt_rate_of_interest));
        assertEquals("12.0", text(screen, R.id.txt_no_payment));
        assertEquals(6618.56, number(screen, R.id.txt_total_interest), 0.05);
    }

    @Test
    public void termReductionComparesOldAndNewEmi() {
        LoanTermReduceActivity screen = start(LoanTermReduceActivity.class);
        type(screen, R.id.et_principleAmount, "100000");
        type(screen, R.id.et_rateOfInterest, "12");
        // A current term of 2 years gives an EMI of 4,707.35 and interest of 24 × 4,707.35 −
        // 100,000 ≈ 12,976.4; the 1-year term gives the EMI test's figures.
        type(screen, R.id.et_term_current, "2");
        type(screen, R.id.et_term_desired, "1");
        click(screen, R.id.ly_calculate);
        assertEquals(4707.35, number(screen, R.id.txt_monthly_emi_current), 0.01);
        assertEquals(8884.88, number(screen, R.id.txt_monthly_emi_new), 0.01);
        assertEquals(12976.43, number(screen, R.id.txt_total_interest_current), 0.1);
        assertEquals(6618.55, number(screen, R.id.txt_total_interest_new), 0.1);
    }

    @Test
    public void advancedEmiShowsEmiInterestAndTotal() {
        AdvancedEMIActivity input = start(AdvancedEMIActivity.class);
        type(input, R.id.et_principleAmount, "100000");
        type(input, R.id.et_rateOfInterest, "12");
        type(input, R.id.et_term, "1");
        // The rate is typed as 12 and then overwritten with 0.0, so the zero-rate check runs with
        // every other field filled.
        type(input, R.id.et_fees_charges, "1000");
        type(input, R.id.et_rateOfInterest, "0.0");
        click(input, R.id.ly_calculate);
        assertEquals("Interest rate shouldn't be 0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
        type(input, R.id.et_rateOfInterest, "12");
        click(input, R.id.ly_calculate);
        AdvanceEMIResultActivity result = follow(input, AdvanceEMIResultActivity.class);
        // The EMI is worked out in float, 8884.88638, and paid rounded to 8884.89 twelve times.
        assertEquals(8884.88, number(result, R.id.txt_monthly_intrst), 0.01);
        assertEquals(6618.55, number(result, R.id.intrest_txt_total_interest), 0.1);
        // 106,618.68 is exactly twelve payments of 8,884.89; the 1,000 of fees typed above is not
        // part of this figure.
        assertEquals("₹ 106618.68", text(result, R.id.txt_total_payment_intarest));
        // Two report rows for a one-year loan, as in the EMI test's yearly view.
        assertEquals(2, list(result, R.id.recyclerview).getItemCount());
    }

    @Test
    public void compareLoansShowsBothLoans() {
        CompareEMIActivity input = start(CompareEMIActivity.class);
        type(input, R.id.et_loan_amount1, "100000");
        type(input, R.id.et_rateOfInterest1, "12");
        type(input, R.id.et_term1, "1");
        // The second amount is 0 while the first loan is complete, so the second amount's check
        // fires.
        type(input, R.id.et_loan_amount2, "0");
        type(input, R.id.et_rateOfInterest2, "10");
        type(input, R.id.et_term2, "2");
        click(input, R.id.ly_calculate);
        assertEquals("Please enter the second loan amount", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        type(input, R.id.et_loan_amount2, "200000");
        // With the second amount fixed, a 0.0 first rate is the only fault left, and its own toast
        // names it.
        type(input, R.id.et_rateOfInterest1, "0.0");
        click(input, R.id.ly_calculate);
        assertEquals("Please enter the first loan's interest rate", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
        type(input, R.id.et_rateOfInterest1, "12");
        click(input, R.id.ly_calculate);
        CompareLoanResultActivity result = follow(input, CompareLoanResultActivity.class);
        // The EMI is worked out in float, so it may be a paisa off; the totals follow it.
        assertEquals(8884.88, number(result, R.id.txt_monthly_emi_loan1), 0.011);
        // The totals must follow the shown EMI to 1e-6: interest is 12 EMIs less 100,000 and
        // payment is 12 EMIs, whatever float rounding did to the EMI.
        assertEquals(number(result, R.id.txt_monthly_emi_loan1) * 12 - 100000, number(result, R.id.txt_total_interest_loan1), 1e-6);
        assertEquals(number(result, R.id.txt_monthly_emi_loan1) * 12, number(result, R.id.txt_total_payment_loan1), 1e-6);
        // 200,000 at 10 % for 24 months, with r = 0.1 / 12, gives an EMI of 9,228.99.
        assertEquals(9228.99, number(result, R.id.txt_monthly_emi_loan2), 0.011);
        assertEquals(number(result, R.id.txt_monthly_emi_loan2) * 24, number(result, R.id.txt_total_payment_loan2), 1e-6);
    }
}
