/*
 * Drives the income tax, capital gains, GST, VAT and two insurance calculator screens under
 * Robolectric, and checks the figures each result screen shows against worked numbers. Each case
 * starts a form, types into its fields by id, clicks calculate, then follows to the result screen
 * the form launched and reads its texts or list rows. The incomeTax and fillShares helpers hold
 * the typing that several cases share. Some tests retype one form for several runs, so fields left
 * alone keep their earlier values and those cases depend on their order. Refused input is checked
 * through the latest toast and by no screen having been started.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.cell;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.click;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.follow;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.idle;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.list;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.shares;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.start;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.text;
import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TaxInsuranceTest {

    /**
     * Starts a fresh form on each call, so nothing typed in one call reaches the next, and every
     * field but age and basic pay keeps the value the form opens with.
     */
    private static IncomeTaxReport incomeTax(String age, String basicPay) {
        IncomeTaxActivity1 input = start(IncomeTaxActivity1.class);
        type(input, R.id.et_age, age);
        type(input, R.id.et_basic_pay, basicPay);
        click(input, R.id.ly_calculate);
        return follow(input, IncomeTaxReport.class);
    }

    @Test
    public void incomeTaxUnderSixtyWithItsBreakUp() {
        // 600,000 less 40,000 is 560,000: 20% of the 60,000 above 500,000 plus 12,500, and 3%.
        IncomeTaxReport result = incomeTax("30", "600000");
        // 12,500 plus 12,000 is 24,500, and 3% of that is 735, which gives 25,235. The break-up
        // fields hold these two parts apart, and the age is shown back as typed.
        assertEquals("25235", text(result, R.id.txt_tax_to_be_paid));
        assertEquals("560000", text(result, R.id.txt_total_income));
        assertEquals("24500", text(result, R.id.below10));
        assertEquals("735", text(result, R.id.txteduction));
        assertEquals("30", text(result, R.id.txtage));
    }

    @Test
    public void incomeTaxFromSixtyTaxesNothingUpToThreeLakh() {
        // 320,000 less 40,000 is 280,000: 5% of 30,000 and 3% under 60, nothing from 60 to 79.
        assertEquals("1545", text(incomeTax("59", "320000"), R.id.txt_tax_to_be_paid));
        assertEquals("0", text(incomeTax("65", "320000"), R.id.txt_tax_to_be_paid));
        // 310,000 from 60: 5% of the 10,000 above 300,000, and 3%.
        assertEquals("515", text(incomeTax("65", "350000"), R.id.txt_tax_to_be_paid));
    }

    @Test
    public void incomeTaxFromSixtyAboveTenLakhAndItsReportTotal() {
        // 1,240,000 less 40,000 is 1,200,000: 30% of 200,000 plus 110,000 (5% of 200,000 and
        // 20% of 500,000) is 170,000, and 3%.
        IncomeTaxReport result = incomeTax("65", "1240000");
        // 170,000 plus 5,100 is 175,100, and the report's total row must carry the same figure as
        // the headline tax.
        assertEquals("175100", text(result, R.id.txt_tax_to_be_paid));
        assertEquals("175100", text(result, R.id.txttotaltax));
        // From 80, 860,000: 20% of the 360,000 above 500,000, and 3%.
        result = incomeTax("82", "900000");
        // 72,000 plus 2,160 is 74,160. From 80 nothing up to 500,000 is taxed, so only the slab
        // above it counts.
        assertEquals("74160", text(result, R.id.txt_tax_to_be_paid));
        // Comparing the two fields with each other, rather than with a literal, keeps the total
        // row tied to the headline tax at any amount.
        assertEquals(text(result, R.id.txt_tax_to_be_paid), text(result, R.id.txttotaltax));
    }

    @Test
    public void incomeTaxTakesEveryIncomeLessItsDeductions() {
        IncomeTaxActivity1 input = start(IncomeTaxActivity1.class);
        type(input, R.id.et_age, "30");
        type(input, R.id.et_basic_pay, "600000");
        // Business income adds to salary and 80C comes off, so 700,000 less 140,000 lands on the
        // first test's 560,000 and its tax.
        type(input, R.id.et_income_earned, "100000");
        type(input, R.id.et_section_80, "100000");
        click(input, R.id.ly_calculate);
        // Salary and business, less 40,000 and 100,000 under 80C: 560,000.
        IncomeTaxReport result = follow(input, IncomeTaxReport.class);
        assertEquals("560000", text(result, R.id.txt_total_income));
        assertEquals("25235", text(result, R.id.txt_tax_to_be_paid));
        // The field named txtNTI must show the same 560,000 as the total income.
        assertEquals("560000", text(result, R.id.txtNTI));

        // 200,000 under 80C counts as its 150,000 cap, and the deductions start afresh.
        type(input, R.id.et_section_80, "200000");
        click(input, R.id.ly_calculate);
        result = follow(input, IncomeTaxReport.class);
        // 150,000 plus 40,000 is 190,000, and 700,000 less 190,000 is 510,000. If the earlier
        // 140,000 were kept and added to, both figures would be larger.
        assertEquals("510000", text(result, R.id.txt_total_income));
        assertEquals("190000", text(result, R.id.txt_total_deduction));
    }

    @Test
    public void olderIncomeTaxFormWorksWhenStarted() {
        // Retyped between its three runs, so the pay stays at 900,000 throughout and the age stays
        // at 82 until it is typed again.
        IncomeTaxActivity input = start(IncomeTaxActivity.class);
        type(input, R.id.et_age, "30");
        type(input, R.id.et_basic_pay, "900000");
        // One share bought and sold at 100 makes no gain, so the sale adds nothing to the 900,000.
        type(input, R.id.et_no_of_shares, "1");
        type(input, R.id.et_purchase_price, "100");
        type(input, R.id.et_sold_price, "100");
        click(input, R.id.ly_calculate);
        IncomeTaxResultActivity result = follow(input, IncomeTaxResultActivity.class);
        // 10% of 250,000, 20% of 500,000 and 30% of 150,000 is 170,000, and 3% more.
        assertEquals("175100.0", text(result, R.id.txt_tax_to_be_paid));
        assertEquals("900000.0", text(result, R.id.txt_total_income));

        // From 80, with no sale: the income shown is the one taxed, not what the slabs leave.
        type(input, R.id.et_age, "82");
        // Emptied share fields must still let calculate go on to the result screen.
        type(input, R.id.et_no_of_shares, "");
        type(input, R.id.et_purchase_price, "");
        type(input, R.id.et_sold_price, "");
        click(input, R.id.ly_calculate);
        assertEquals("900000.0", text(follow(input, IncomeTaxResultActivity.class), R.id.txt_total_income));

        // Other allowance over its 84,000 cap adds 6,000; 200,000 under 80C takes off its 150,000
        // cap, however often it is worked out.
        type(input, R.id.et_age, "30");
        type(input, R.id.et_other_allowance, "90000");
        type(input, R.id.et_section_80, "200000");
        click(input, R.id.ly_calculate);
        // The second click checks that working it out again does not take the cap off twice:
        // 906,000 less 150,000 once is 756,000.
        click(input, R.id.ly_calculate);
        result = follow(input, IncomeTaxResultActivity.class);
        assertEquals("756000.0", text(result, R.id.txt_total_income));
        assertEquals("190000.0", text(result, R.id.txt_total_deduction));
    }

    /**
     * Leaves both dates as the form or an earlier picker set them. With 100 bought at a cost of 3
     * and 120 sold at a cost of 2, the gain per unit is 15.
     */
    private static void fillShares(Activity input, String units) {
        type(input, R.id.et_no_of_shares, units);
        type(input, R.id.et_purchase_price, "100");
        type(input, R.id.et_purchase_expense, "3");
        type(input, R.id.et_sold_price, "120");
        type(input, R.id.et_sold_expense, "2");
    }

    @Test
    public void capitalGainsShortAndLongTerm() {
        CapitalGainTaxActivity input = start(CapitalGainTaxActivity.class);
        fillShares(input, "0");
        click(input, R.id.ly_calculate);
        assertEquals("Zero can't allow.!", ShadowToast.getTextOfLatestToast());
        // Zero units are refused before any screen starts, so the later follow calls only ever see
        // the valid runs.
        assertNull(shadowOf(input).getNextStartedActivity());

        // Both dates are today: short term, 15% of 10 × (120 − 2 − 100 − 3).
        fillShares(input, "10");
        click(input, R.id.ly_calculate);
        CapitalGainTaxResultActivity result = follow(input, CapitalGainTaxResultActivity.class);
        shares(result);
        assertEquals("Short Term", text(result, R.id.txt_capital_gain_type));
        // 10 × 15 is a gain of 150, and 15% of it is 22.5, leaving 127.5. Amounts are shown to
        // three decimals.
        assertEquals("150.000", text(result, R.id.txt_capital_gain_amount));
        assertEquals("22.500", text(result, R.id.txt_capital_gain_tax_amount));
        assertEquals("127.500", text(result, R.id.txt_net_profit));

        // Paise count in full, and no sale expense is needed: 1,000 × (120.10 − 100.05).
        fillShares(input, "1000");
        type(input, R.id.et_purchase_price, "100.05");
        type(input, R.id.et_purchase_expense, "");
        type(input, R.id.et_sold_price, "120.10");
        type(input, R.id.et_sold_expense, "");
        click(input, R.id.ly_calculate);
        // 20.05 × 1,000 is 20,050, so the prices are not rounded to whole rupees before
        // multiplying.
        assertEquals("20050.000", text(follow(input, CapitalGainTaxResultActivity.class), R.id.txt_capital_gain_amount));

        // A loss is not taxed: 10 × (100 − 120) keeps its 200 loss.
        fillShares(input, "10");
        type(input, R.id.et_purchase_price, "120");
        type(input, R.id.et_purchase_expense, "");
        type(input, R.id.et_sold_price, "100");
        type(input, R.id.et_sold_expense, "");
        click(input, R.id.ly_calculate);
        result = follow(input, CapitalGainTaxResultActivity.class);
        // The tax stays at 0 rather than going negative, while net profit passes the loss through
        // as it is.
        assertEquals("0.000", text(result, R.id.txt_capital_gain_tax_amount));
        assertEquals("-200.000", text(result, R.id.txt_net_profit));

        // Bought two years ago: long term, 10% of a gain above 100,000.
        click(input, R.id.img_purchase_date);
        // Clicking the purchase date icon opens this picker. Pressing its positive button and then
        // idle lets the chosen date reach the form before calculate is clicked.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // Day 1 of the same month two years back keeps the holding over two years whatever today's
        // date is.
        picker.updateDate(today.get(Calendar.YEAR) - 2, today.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The units rise to 10,000 at the same prices, and the purchase date set above stays.
        fillShares(input, "10000");
        click(input, R.id.ly_calculate);
        result = follow(input, CapitalGainTaxResultActivity.class);
        assertEquals("Long Term", text(result, R.id.txt_capital_gain_type));
        // 10,000 × 15 is 150,000, which is above 100,000, and 10% of all of it is 15,000, leaving
        // 135,000.
        assertEquals("15000.000", text(result, R.id.txt_capital_gain_tax_amount));
        assertEquals("135000.000", text(result, R.id.txt_net_profit));
    }

    @Test
    public void gstIsAddedOrTakenOut() {
        GSTCalculationActivity add = start(GSTCalculationActivity.class);
        type(add, R.id.et_amount_gst, "1000");
        type(add, R.id.et_rateOfInterest_gst, "18");
        click(add, R.id.ly_calculate);
        GSTResultActivity result = follow(add, GSTResultActivity.class);
        // 18% of 1,000 is 180, which is added to give 1,180.
        assertEquals("180.00", text(result, R.id.txt_gst_price));
        assertEquals("1180.00", text(result, R.id.txt_net_price));

        GSTCalculationActivity remove = start(GSTCalculationActivity.class);
        type(remove, R.id.et_amount_gst, "1250");
        type(remove, R.id.et_rateOfInterest_gst, "25");
        // The remove option takes GST out of an amount that already includes it: 1,250 / 1.25 is
        // 1,000, so 250 is the GST. A fresh form is used so the add case's choice cannot carry
        // over.
        click(remove, R.id.rb_remove);
        click(remove, R.id.ly_calculate);
        result = follow(remove, GSTResultActivity.class);
        assertEquals("250.00", text(result, R.id.txt_gst_price));
        assertEquals("1000.00", text(result, R.id.txt_net_price));
    }

    @Test
    public void vatIsAddedOrTakenOut() {
        VatCalculationActivity add = start(VatCalculationActivity.class);
        type(add, R.id.et_amount_vat, "200");
        type(add, R.id.et_rateOfInterest_vat, "5");
        click(add, R.id.ly_calculate);
        VatResultActivity result = follow(add, VatResultActivity.class);
        // 5% of 200 is 10, which is added to give 210.
        assertEquals("10.00", text(result, R.id.txt_vat_price));
        assertEquals("210.00", text(result, R.id.txt_net_price));

        VatCalculationActivity remove = start(VatCalculationActivity.class);
        type(remove, R.id.et_amount_vat, "210");
        type(remove, R.id.et_rateOfInterest_vat, "5");
        // 210 / 1.05 is 200, so 10 is the VAT, the same 10 the add case put onto 200.
        click(remove, R.id.rb_remove);
        click(remove, R.id.ly_calculate);
        result = follow(remove, VatResultActivity.class);
        assertEquals("10.00", text(result, R.id.txt_vat_price));
        assertEquals("200.00", text(result, R.id.txt_net_price));
    }

    @Test
    public void pmJeevanJyotiCostsThreeHundredThirtyAYearToFiftyFive() {
        PmJivanJyotiActivity input = start(PmJivanJyotiActivity.class);
        type(input, R.id.et_age, "51");
        click(input, R.id.ly_calculate);
        // 51 is refused, since entry ages run from 18 to 50, even though cover lasts to 55.
        assertEquals("Age Must be between 18-50", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        type(input, R.id.et_age, "30");
        click(input, R.id.ly_calculate);
        PmJeevanJyotiBimaResultActivity result = follow(input, PmJeevanJyotiBimaResultActivity.class);
        // From 30 to 55 is 25 years, and 25 × 330 is 8,250.
        assertEquals("₹ 330.0", text(result, R.id.txt_yearly_premium));
        assertEquals("₹ 25 Yrs.", text(result, R.id.txt_final_age));
        assertEquals("₹ 8250.0", text(result, R.id.txt_total_premium));
        // 25 years and the Total row, each year's premium 330.
        RecyclerView.Adapter<?> report = list(result, R.id.recyclerview);
        assertEquals(26, report.getItemCount());
        // Reads the interest column of row 0, which holds the first year's premium.
        assertEquals("330.0", cell(result, report, 0, R.id.txt_interest));
    }

    @Test
    public void pmSurakshaCostsTwelveAYearToSeventy() {
        PmSurakshaBimaActivity input = start(PmSurakshaBimaActivity.class);
        type(input, R.id.et_age, "30");
        click(input, R.id.ly_calculate);
        PmSurakshaBimaResultReportActivity result = follow(input, PmSurakshaBimaResultReportActivity.class);
        assertEquals("₹ 12.0", text(result, R.id.txt_yearly_premium));
        // 70 less 30 is 40 years, and 40 × 12 is 480. The list has those 40 years plus a Total
        // row.
        assertEquals("₹ 40 Yrs.", text(result, R.id.txt_final_age));
        assertEquals("₹ 480.0", text(result, R.id.txt_total_premium));
        RecyclerView.Adapter<?> report = list(result, R.id.recyclerview);
        assertEquals(41, report.getItemCount());
        assertEquals("12.0", cell(result, report, 0, R.id.txt_interest));
    }
}
