/*
 * Collects salary, allowance, property, other-income, exemption, deduction and asset-sale figures
 * from a form, turns them into a taxable income and a slab tax, and opens IncomeTaxResultActivity
 * with the results as string extras. onCreate binds the views in initView, fills the asset-type
 * spinner and the default dates in initViewAction, then wires clicks in initViewListener; each
 * step uses fields the one before it set, so that order is required. A tap on the calculate layout
 * checks basic pay and age, then calculation reads every field, adds the after-tax gain from
 * capitalGainCalculation and walks the slabs for the entered age. total_exemption, total_deduction
 * and type are shared state: calculation resets and refills the first two on each run, while the
 * spinner listener writes type and capitalGainCalculation reads it.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener: onClick dispatches on the view id for the back icon, the two
 * date icons and the calculate layout.
 */
public class IncomeTaxActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * img_purchase_date and img_sold_date open date pickers that write into txt_purchase_date and
     * txt_sold_date; iv_more_app is handed to GlobalData.LoadAppCenter in onCreate.
     */
    private ImageView img_menu, img_purchase_date, img_sold_date,iv_more_app;
    /**
     * Each EditText is read as text by calculation or capitalGainCalculation. A blank optional
     * field counts as 0, while et_age, et_basic_pay and, once a sale is entered, the price and
     * quantity fields are parsed with no blank check, so non-numeric text there throws
     * NumberFormatException.
     */
    private EditText et_age, et_basic_pay, et_dearness_allowance, et_home_rent_allowance, et_leave_allowance,
            et_medical_allowance, et_transport_allowance, et_convayance_allowance, et_child_education_allowance,
            et_other_allowance, et_rent_received, et_municipal_tax, et_loan_interest_paid, et_income_earned,
            et_expense_incurred, et_saving_bank_interest, et_lottery, et_any_other_income, et_house_rent_paid,
            et_medical_bills, et_lta_spent, et_child_education_bills, et_section_80, et_section_80d, et_nps,
            et_no_of_shares, et_purchase_price, et_purchase_expense, et_sold_price, et_sold_expense,et_other_deductions;
    /**
     * Shows the eight asset labels held in list; choosing one stores its label in type.
     */
    private MaterialSpinner sp_type;
    private TextView txt_purchase_date, txt_sold_date;

    /**
     * Holds the asset labels in the same order as the indexes 0 to 7 in capitalGainCalculation's
     * switch; the spinner listener turns a selected position back into a label through this list.
     */
    private List<String> list;
    /**
     * Matches the first spinner item, so a gain can be computed before the user picks anything; it
     * must equal a case label in capitalGainCalculation exactly, or the gain comes out as 0.
     */
    private String type = "Shares (Listed)";
    /**
     * Sum of the house rent, medical, LTA and child education bills from the latest calculation,
     * sent as the total_exemption extra; allowance reductions are not counted here.
     */
    private float total_exemption = (float) 0;
    /**
     * Starts at the 40000 standard deduction and grows by each capped investment deduction and by
     * other_deductions; sent as the total_deduction extra.
     */
    private float total_deduction = (float) 40000;

    /**
     * Tapping this layout runs the checks in onClick and then calculation.
     */
    private LinearLayout ly_calculate;

    /**
     * This instance, used as the Context for the result Intent, the toasts and the focus lookup in
     * onClick.
     */
    private IncomeTaxActivity activity;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * setContentView must run before initView so findViewById can find the views; initViewAction
     * needs the list that initView creates, and initViewListener needs the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_tax);

        // Assigned before any listener can fire, since onClick and calculation use it as their
        // Context.
        activity = this;

        // Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initView();

        initViewAction();

        initViewListener();

        //Show more app Ad
        GlobalData.LoadAppCenter(activity, iv_more_app);
    }

    /**
     * Reads every field, builds the taxable income in basic_pay, computes the tax for one of three
     * age bands and starts IncomeTaxResultActivity. When either date text fails to parse it only
     * logs, so no result screen opens. Age and basic pay are parsed without checks, so it relies
     * on the checks onClick ran just before.
     */
    private void calculation() {
        // Each calculation starts its totals afresh: no exemption, and the standard deduction.
        total_exemption = 0;
        total_deduction = 40000;

        // The age decides the slab band below; onClick has already turned away ages of 18 or less.
        int age = Integer.parseInt(et_age.getText().toString());
        // basic_pay is the running total: every income below is added to it, and every allowance,
        // exemption and deduction is taken from it.
        float basic_pay = Float.parseFloat(et_basic_pay.getText().toString());

        // Each optional field follows the same pattern: empty text gives 0, any other text goes
        // through Float.parseFloat. equalsIgnoreCase("") matches only empty text, as case plays no
        // part.
        float dearness_allowance;
        if (!et_dearness_allowance.getText().toString().equalsIgnoreCase(""))
            dearness_allowance = Float.parseFloat(et_dearness_allowance.getText().toString());
        else
            dearness_allowance = 0;

        float home_rent_allowance;
        if (!et_home_rent_allowance.getText().toString().equalsIgnoreCase(""))
            home_rent_allowance = Float.parseFloat(et_home_rent_allowance.getText().toString());
        else
            home_rent_allowance = 0;

        float leave_allowance;
        if (!et_leave_allowance.getText().toString().equalsIgnoreCase(""))
            leave_allowance = Float.parseFloat(et_leave_allowance.getText().toString());
        else
            leave_allowance = 0;

        float medical_allowance;
        if (!et_medical_allowance.getText().toString().equalsIgnoreCase(""))
            medical_allowance = Float.parseFloat(et_medical_allowance.getText().toString());
        else
            medical_allowance = 0;

        float transport_allowance;
        if (!et_transport_allowance.getText().toString().equalsIgnoreCase(""))
            transport_allowance = Float.parseFloat(et_transport_allowance.getText().toString());
        else
            transport_allowance = 0;

        float convayance_allowance;
        if (!et_convayance_allowance.getText().toString().equalsIgnoreCase(""))
            convayance_allowance = Float.parseFloat(et_convayance_allowance.getText().toString());
        else
            convayance_allowance = 0;

        float child_education_allowance;
        if (!et_child_education_allowance.getText().toString().equalsIgnoreCase(""))
            child_education_allowance = Float.parseFloat(et_child_education_allowance.getText().toString());
        else
            child_education_allowance = 0;

        float other_allowance;
        if (!et_other_allowance.getText().toString().equalsIgnoreCase(""))
            other_allowance = Float.parseFloat(et_other_allowance.getText().toString());
        else
            other_allowance = 0;

        float rent_received;
        if (!et_rent_received.getText().toString().equalsIgnoreCase(""))
            rent_received = Float.parseFloat(et_rent_received.getText().toString());
        else
            rent_received = 0;

        float municipal_tax;
        if (!et_municipal_tax.getText().toString().equalsIgnoreCase(""))
            municipal_tax = Float.parseFloat(et_municipal_tax.getText().toString());
        else
            municipal_tax = 0;

        float loan_interest_paid;
        if (!et_loan_interest_paid.getText().toString().equalsIgnoreCase(""))
            loan_interest_paid = Float.parseFloat(et_loan_interest_paid.getText().toString());
        else
            loan_interest_paid = 0;

        float income_earned;
        if (!et_income_earned.getText().toString().equalsIgnoreCase(""))
            income_earned = Float.parseFloat(et_income_earned.getText().toString());
        else
            income_earned = 0;

        float expense_incurred;
        if (!et_expense_incurred.getText().toString().equalsIgnoreCase(""))
            expense_incurred = Float.parseFloat(et_expense_incurred.getText().toString());
        else
            expense_incurred = 0;

        float saving_bank_interest;
        if (!et_saving_bank_interest.getText().toString().equalsIgnoreCase(""))
            saving_bank_interest = Float.parseFloat(et_saving_bank_interest.getText().toString());
        else
            saving_bank_interest = 0;

        float lottery;
        if (!et_lottery.getText().toString().equalsIgnoreCase(""))
            lottery = Float.parseFloat(et_lottery.getText().toString());
        else
            lottery = 0;

        float any_other_income;
        if (!et_any_other_income.getText().toString().equalsIgnoreCase(""))
            any_other_income = Float.parseFloat(et_any_other_income.getText().toString());
        else
            any_other_income = 0;

        float house_rent_paid;
        if (!et_house_rent_paid.getText().toString().equalsIgnoreCase(""))
            house_rent_paid = Float.parseFloat(et_house_rent_paid.getText().toString());
        else
            house_rent_paid = 0;

        float medical_bills;
        if (!et_medical_bills.getText().toString().equalsIgnoreCase(""))
            medical_bills = Float.parseFloat(et_medical_bills.getText().toString());
        else
            medical_bills = 0;

        float lta_spent;
        if (!et_lta_spent.getText().toString().equalsIgnoreCase(""))
            lta_spent = Float.parseFloat(et_lta_spent.getText().toString());
        else
            lta_spent = 0;

        float child_education_bills;
        if (!et_child_education_bills.getText().toString().equalsIgnoreCase(""))
            child_education_bills = Float.parseFloat(et_child_education_bills.getText().toString());
        else
            child_education_bills = 0;

        float section_80;
        if (!et_section_80.getText().toString().equalsIgnoreCase(""))
            section_80 = Float.parseFloat(et_section_80.getText().toString());
        else
            section_80 = 0;

        float section_80d;
        if (!et_section_80d.getText().toString().equalsIgnoreCase(""))
            section_80d = Float.parseFloat(et_section_80d.getText().toString());
        else
            section_80d = 0;

        float nps;
        if (!et_nps.getText().toString().equalsIgnoreCase(""))
            nps = Float.parseFloat(et_nps.getText().toString());
        else
            nps = 0;

        float other_deductions;
        if (!et_other_deductions.getText().toString().equalsIgnoreCase(""))
            other_deductions = Float.parseFloat(et_other_deductions.getText().toString());
        else
            other_deductions = 0;

        // Same day-month-year form with dashes that initViewAction and the date pickers write.
        // SimpleDateFormat parses leniently by default, and a day written with one digit is still
        // read by the dd field.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date mPurchaseDate = mSimpleDateFormat.parse(txt_purchase_date.getText().toString());
            Date mSoldDate = mSimpleDateFormat.parse(txt_sold_date.getText().toString());
            // The order of subtraction does not matter, because Math.abs follows, so a sold date
            // before the purchase date gives the same holding period.
            long different = mPurchaseDate.getTime() - mSoldDate.getTime();
            // Dividing by 86,400,000 ms per day with long division truncates part days; 400 days
            // and 23 hours counts as 400.
            long daysBetween = Math.abs(different / (24 * 60 * 60 * 1000));
            String mDays = Long.toString(daysBetween);

            // The after-tax gain for the selected asset enters income. It is 0 when no sale is
            // entered, and a loss returns a negative value that lowers income.
            float capital_gain_amount = capitalGainCalculation(daysBetween, type);
            basic_pay += capital_gain_amount;

            if (income_earned > 0)
                basic_pay += income_earned;

            if (any_other_income > 0)
                basic_pay += any_other_income;

            // Adds 30% of the lottery amount to income, not the amount itself; winnings of 100000
            // add 30000.
            if (lottery > 0) {
                float lottery_tax = (float) (lottery * 0.30);
                basic_pay += lottery_tax;
            }

            // Each capped allowance follows this pattern: above the limit only the excess is
            // added, and at or below it the whole amount is subtracted. HRA of 150000 raises
            // basic_pay by 30000, while HRA of 100000 lowers it by 100000.
            if (home_rent_allowance > 120000) {
                basic_pay += (home_rent_allowance - 120000);
            } else {
                basic_pay -= home_rent_allowance;
            }

            if (convayance_allowance > 19200) {
                basic_pay += (convayance_allowance - 19200);
            } else {
                basic_pay -= convayance_allowance;
            }

            // Transport and medical share one 40000 limit: 25000 + 20000 = 45000 adds 5000, while
            // 15000 + 20000 = 35000 subtracts 35000.
            float travel_medical_allowance = transport_allowance + medical_allowance;

            if (travel_medical_allowance > 40000) {
                basic_pay += (travel_medical_allowance - 40000);
            } else {
                basic_pay -= travel_medical_allowance;
            }

            if (dearness_allowance > 150000) {
                basic_pay += (dearness_allowance - 150000);
            } else {
                basic_pay -= dearness_allowance;
            }

            if (child_education_allowance > 150000) {
                basic_pay += (child_education_allowance - 150000);
            } else {
                basic_pay -= child_education_allowance;
            }

            if (other_allowance > 84000) {
                basic_pay += (other_allowance - 84000);
            } else {
                basic_pay -= other_allowance;
            }

            // Municipal tax comes off the rent first, 30% of the rest is taken off as a standard
            // expense, then loan interest is subtracted. Rent 200000 with tax 20000 gives net
            // 180000, less 54000, less interest 50000, adding 76000. Municipal tax and interest
            // are skipped when no rent is entered.
            if (rent_received > 0) {
                float net_rent = rent_received - municipal_tax;
                float std_deduction_tax_expense = (float) (net_rent * 0.30);
                basic_pay += net_rent - std_deduction_tax_expense - loan_interest_paid;
            }

            if (expense_incurred > 0)
                basic_pay -= expense_incurred;

            // Savings interest up to 10000 is subtracted in full; above that only the excess is
            // added, so 12000 adds 2000.
            if (saving_bank_interest > 10000) {
                basic_pay += (saving_bank_interest - 10000);
            } else {
                basic_pay -= saving_bank_interest;
            }

            // Each of these four bills is both subtracted from income and added to
            // total_exemption, so the reported exemption equals exactly what these four steps
            // remove.
            if (house_rent_paid > 0) {
                basic_pay -= house_rent_paid;
                total_exemption += house_rent_paid;
            }

            if (medical_bills > 0) {
                basic_pay -= medical_bills;
                total_exemption += medical_bills;
            }

            if (lta_spent > 0) {
                basic_pay -= lta_spent;
                total_exemption += lta_spent;
            }

            if (child_education_bills > 0) {
                basic_pay -= child_education_bills;
                total_exemption += child_education_bills;
            }

            // An investment deduction counts up to its cap. Whatever comes off basic_pay also goes
            // into total_deduction, so the reported figure tracks the amount applied.
            if (section_80 > 150000) {
                basic_pay -= 150000;
                total_deduction += 150000;
            } else {
                basic_pay -= section_80;
                total_deduction += section_80;
            }

            // An entry of 80000 here removes, and reports, only 65000.
            if (section_80d > 65000) {
                basic_pay -= 65000;
                total_deduction += 65000;
            } else {
                basic_pay -= section_80d;
                total_deduction += section_80d;
            }

            if (nps > 50000) {
                basic_pay -= 50000;
                total_deduction += 50000;
            } else {
                basic_pay -= nps;
                total_deduction += nps;
            }

            // Other deductions have no cap: the whole entry is removed and reported.
            if (other_deductions > 0) {
                basic_pay -= other_deductions;
                total_deduction += other_deductions;
            }

            // Leave allowance is subtracted after all deductions and is counted in neither
            // reported total.
            if (leave_allowance > 0)
                basic_pay -= leave_allowance;

            // Snapshot of income before the slab loop starts reducing taxable_amount. Each branch
            // keeps it as taxable_income, the value it sends.
            float taxable_amount = basic_pay;
            Log.e("taxable_amount", String.valueOf(taxable_amount));

            // Calculate total tax
            if (age < 60) {
                // i, j and k hold the 10%, 20% and 30% slab taxes, and l their sum.
                float i, j, k, l;
                float taxable_income = taxable_amount;
                // At or below 250000 this pushes taxable_amount to zero or below, so every slab
                // test fails and the tax is 0.
                if (taxable_amount <= 250000) {
                    taxable_amount -= 250000;
                }

                // Above 250000 the amount is not reduced first, so this slab taxes the first
                // 250000 at 10%. An income of 600000 gives i = 25000 and leaves 350000, then j =
                // 70000, and k = 0 because the remainder has gone negative.
                if (taxable_amount > 0) {
                    i = taxable_amount < 250000 ? taxable_amount : 250000;
                    taxable_amount -= 250000;
                    i = (float) (0.10 * i);
                } else {
                    i = 0;
                }

                if (taxable_amount > 0) {
                    j = taxable_amount < 500000 ? taxable_amount : 500000;
                    taxable_amount -= 500000;
                    j = (float) (0.20 * j);
                } else {
                    j = 0;
                }

                if (taxable_amount > 0) {
                    k = taxable_amount;
                    k = (float) (0.30 * k);
                } else {
                    k = 0;
                }

                l = i + j + k;

                // Adds 3% of the slab total; 95000 becomes 97850.
                l += (float) (l * 0.03);

                // Tested against what is left after the slab subtractions, which is the income
                // minus 750000, so the extra 15% applies only to incomes above 10750000, on top of
                // the 3%.
                if (taxable_amount > 10000000)
                    l += (float) (l * 0.15);

                Log.e("Total Tax", String.valueOf(Double.valueOf(Float.toString(l))));

                // Each value is sent as a string built by Float.toString and then Double.valueOf,
                // so the receiver gets text such as "97850.0" and must parse it back.
                Intent intent = new Intent(activity, IncomeTaxResultActivity.class);
                intent.putExtra("total_tax", String.valueOf(Double.valueOf(Float.toString(l))));
                // taxable_income is the snapshot taken before the slabs, so it is negative when
                // removals exceed income.
                intent.putExtra("taxable_income", String.valueOf(Double.valueOf(Float.toString(taxable_income))));
                intent.putExtra("total_exemption", String.valueOf(Double.valueOf(Float.toString(total_exemption))));
                intent.putExtra("total_deduction", String.valueOf(Double.valueOf(Float.toString(total_deduction))));
                startActivity(intent);
            } else if (age >= 60 && age < 80) {
                float i, j, k, l;
                float taxable_income = taxable_amount;
                // At or below 300000 every slab test fails and the tax is 0.
                if (taxable_amount <= 300000) {
                    taxable_amount -= 300000;
                }

                if (taxable_amount > 0) {
                    i = taxable_amount < 300000 ? taxable_amount : 300000;
                    taxable_amount -= 300000;
                    i = (float) (0.10 * i);
                } else {
                    i = 0;
                }

                if (taxable_amount > 0) {
                    j = taxable_amount < 500000 ? taxable_amount : 500000;
                    taxable_amount -= 500000;
                    j = (float) (0.20 * j);
                } else {
                    j = 0;
                }

                if (taxable_amount > 0) {
                    k = taxable_amount;
                    k = (float) (0.30 * k);
                } else {
                    k = 0;
                }

                l = i + j + k;

                l += (float) (l * 0.03);

                // What is left here is the income minus 800000, so the extra 15% applies only
                // above 10800000.
                if (taxable_amount > 10000000)
                    l += (float) (l * 0.15);

                Log.e("Total Tax", String.valueOf(Double.valueOf(Float.toString(l))));

                Intent intent = new Intent(activity, IncomeTaxResultActivity.class);
                intent.putExtra("total_tax", String.valueOf(Double.valueOf(Float.toString(l))));
                intent.putExtra("taxable_income", String.valueOf(Double.valueOf(Float.toString(taxable_income))));
                intent.putExtra("total_exemption", String.valueOf(Double.valueOf(Float.toString(total_exemption))));
                intent.putExtra("total_deduction", String.valueOf(Double.valueOf(Float.toString(total_deduction))));
                startActivity(intent);
            } else if (age >= 80) {
                float i, j, k;
                float taxable_income = taxable_amount;
                // At or below 500000 every slab test fails and the tax is 0.
                if (taxable_amount <= 500000) {
                    taxable_amount -= 500000;
                }

                if (taxable_amount > 0) {
                    i = taxable_amount < 500000 ? taxable_amount : 500000;
                    taxable_amount -= 500000;
                    i = (float) (0.20 * i);
                } else {
                    i = 0;
                }

                if (taxable_amount > 0) {
                    j = taxable_amount;
                    j = (float) (0.30 * j);
                } else {
                    j = 0;
                }

                k = i + j;

                k += (float) (k * 0.03);

                // What is left here is the income minus 500000, so the extra 15% applies only
                // above 10500000.
                if (taxable_amount > 10000000)
                    k += (float) (k * 0.15);

                Log.e("Total Tax", String.valueOf(Double.valueOf(Float.toString(k))));

                Intent intent = new Intent(activity, IncomeTaxResultActivity.class);
                intent.putExtra("total_tax", String.valueOf(Double.valueOf(Float.toString(k))));
                intent.putExtra("taxable_income", String.valueOf(Double.valueOf(Float.toString(taxable_income))));
                intent.putExtra("total_exemption", String.valueOf(Double.valueOf(Float.toString(total_exemption))));
                intent.putExtra("total_deduction", String.valueOf(Double.valueOf(Float.toString(total_deduction))));
                startActivity(intent);
            }
        } catch (ParseException e) {
            Log.e("Exception", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Maps the selected asset label to an index and returns the gain after that asset's
     * capital-gain tax. An unknown label leaves the index at -1 and returns 0. The holding period
     * is 365 days for indexes 0, 1, 2, 6 and 7, 730 days for 4, and 1095 days for 3 and 5. With
     * no sale entered (a blank sold price, purchase price or quantity) there is no gain, and it
     * returns 0. Only the two expense fields fall back to 0 on their own.
     */
    private float capitalGainCalculation(long days, String type) {
        if (et_sold_price.getText().toString().equalsIgnoreCase("") || et_purchase_price.getText().toString().equalsIgnoreCase("")
                || et_no_of_shares.getText().toString().equalsIgnoreCase("")) {
            return 0;
        }

        int i = -1;
        // A switch on a String compares with equals, so the labels must match case and spacing
        // exactly; initViewAction puts identical strings into list.
        switch (type) {
            case "Shares (Listed)":
                i = 0;
                break;
            case "Shares (Not Listed)":
                i = 1;
                break;
            case "Equity Mutual Funds":
                i = 2;
                break;
            case "Debt Mutual Funds":
                i = 3;
                break;
            case "Real Estate":
                i = 4;
                break;
            case "Gold":
                i = 5;
                break;
            case "Listed Bonds":
                i = 6;
                break;
            case "Zero Coupon Bonds":
                i = 7;
                break;
            default:
                break;
        }

        float capital_gain_amount;
        float tax_amount;
        float sold_price;
        float sold_expense;
        float purchase_price;
        float purchase_expense;
        float no_of_shares;
        float net_profit;
        // Each case reads the same fields and works out the gain the same way. Cases differ only
        // in the holding period that counts as long term and in the share of the gain taken off as
        // tax.
        switch (i) {
            case 0:

                // Held for one year or more counts as long term, otherwise short term
                if (days >= 365) {

                    Log.e("type", "Long Term");

                    // Long term so 10% tax for the assets which profit greater than one lakh
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    // Parsed with Integer.parseInt, so a fractional quantity such as 2.5 throws
                    // NumberFormatException; the int is then widened to float.
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    // Expenses count per unit: they come off the per-unit price difference before
                    // it is multiplied by the quantity. 10 units bought at 100 and sold at 150
                    // with a sold expense of 5 give 10 * (150 - 5 - 100 - 0) = 450.
                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));

                    // Gains of 100000 or less, and losses, are returned untaxed: 200000 becomes
                    // 180000, while 100000 stays 100000.
                    if (capital_gain_amount > 100000) {
                        tax_amount = (float) (capital_gain_amount * 0.1);
                        capital_gain_amount -= tax_amount;
                    }

                    Log.e("net_profit", Float.toString(capital_gain_amount));
                    return capital_gain_amount;
                } else {

                    Log.e("type", "Short Term");

                    // Short term so 15% tax for all the assets
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    Log.e("capital_gain_amount", String.valueOf(capital_gain_amount));
                    // A loss is scaled by the same 0.85, so -1000 returns -850.
                    tax_amount = (float) (capital_gain_amount * 0.15);
                    Log.e("tax_amount", String.valueOf(tax_amount));
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                }
            case 1:

                // Held for one year or more counts as long term, otherwise short term
                if (days >= 365) {
                    Log.e("type", "Long Term");
                    // Long term so 20% tax
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    // 20% comes off regardless of size, so 50000 returns 40000 and a loss of 50000
                    // returns -40000.
                    tax_amount = (float) (capital_gain_amount * 0.2);
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                } else {
                    Log.e("type", "Short Term");
                    // Short term so 15% tax for all the assets
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    Log.e("capital_gain_amount", String.valueOf(capital_gain_amount));
                    tax_amount = (float) (capital_gain_amount * 0.15);
                    Log.e("tax_amount", String.valueOf(tax_amount));
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                }
            case 2:

                // Held for one year or more counts as long term, otherwise short term
                if (days >= 365) {
                    Log.e("type", "Long Term");
                    // Long term so 10% tax for the assets which profit greater than one lakh
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));

                    // As with listed shares, only long-term gains above 100000 lose 10%; 150000
                    // returns 135000.
                    if (capital_gain_amount > 100000) {
                        tax_amount = (float) (capital_gain_amount * 0.1);
                        capital_gain_amount -= tax_amount;
                    }

                    Log.e("net_profit", Float.toString(capital_gain_amount));
                    return capital_gain_amount;
                } else {
                    Log.e("type", "Short Term");
                    // Short term so 15% tax for all the assets
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    Log.e("capital_gain_amount", String.valueOf(capital_gain_amount));
                    tax_amount = (float) (capital_gain_amount * 0.15);
                    Log.e("tax_amount", String.valueOf(tax_amount));
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                }
            case 3:

                // Held for three years or more counts as long term, otherwise short term
                if (days >= 1095) {
                    Log.e("type", "Long Term");
                    // Long term so 20% tax
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    // Long-term debt fund gains lose 20%, so 50000 returns 40000.
                    tax_amount = (float) (capital_gain_amount * 0.2);
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                } else {
                    Log.e("type", "Short Term");
                    // Short term gain is returned without tax deduction
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));

                    Log.e("capital_gain_amount", String.valueOf(capital_gain_amount));

                    // A short-term gain of 50000 enters income as 50000.
                    net_profit = capital_gain_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                }
            case 4:

                // Held for two years or more counts as long term, otherwise short term
                if (days >= 730) {
                    Log.e("type", "Long Term");
                    // Long term so 20% tax
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    // Real estate counts as long term only from 730 days; 50000 returns 40000 here
                    // and 42500 in the short-term branch.
                    tax_amount = (float) (capital_gain_amount * 0.2);
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                } else {
                    Log.e("type", "Short Term");
                    // Short term so 15% tax for all the assets
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    Log.e("capital_gain_amount", String.valueOf(capital_gain_amount));
                    tax_amount = (float) (capital_gain_amount * 0.15);
                    Log.e("tax_amount", String.valueOf(tax_amount));
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                }
            case 5:

                // Check if the shares purchased year is greater than three year then it is long term or short term
                if (days >= 1095) {
                    Log.e("type", "Long Term");
                    // Long term so 20% tax
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    // Gold needs 1095 days for long term; with 20% off, 50000 returns 40000.
                    tax_amount = (float) (capital_gain_amount * 0.2);
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                } else {
                    Log.e("type", "Short Term");
                    // Short term so 15% tax for all the assets
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    Log.e("capital_gain_amount", String.valueOf(capital_gain_amount));
                    tax_amount = (float) (capital_gain_amount * 0.15);
                    Log.e("tax_amount", String.valueOf(tax_amount));
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                }
            case 6:

                // Held for one year or more counts as long term, otherwise short term
                if (days >= 365) {
                    Log.e("type", "Long Term");
                    // Long term so 20% tax
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    // Listed bonds use 365 days with the same 20% and 15% rates as unlisted
                    // shares; 50000 returns 40000 long term or 42500 short term.
                    tax_amount = (float) (capital_gain_amount * 0.2);
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                } else {
                    Log.e("type", "Short Term");
                    // Short term so 15% tax for all the assets
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    Log.e("capital_gain_amount", String.valueOf(capital_gain_amount));
                    tax_amount = (float) (capital_gain_amount * 0.15);
                    Log.e("tax_amount", String.valueOf(tax_amount));
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                }
            case 7:

                // Held for one year or more counts as long term, otherwise short term
                if (days >= 365) {
                    Log.e("type", "Long Term");
                    // Long term so 20% tax
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    // Zero coupon bonds follow the same 365-day split and rates as listed bonds.
                    tax_amount = (float) (capital_gain_amount * 0.2);
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                } else {
                    Log.e("type", "Short Term");
                    // Short term so 15% tax for all the assets
                    sold_price = Float.parseFloat(et_sold_price.getText().toString());
                    purchase_price = Float.parseFloat(et_purchase_price.getText().toString());
                    no_of_shares = Integer.parseInt(et_no_of_shares.getText().toString());

                    if (!et_purchase_expense.getText().toString().equalsIgnoreCase(""))
                        purchase_expense = Float.parseFloat(et_purchase_expense.getText().toString());
                    else
                        purchase_expense = 0;

                    if (!et_sold_expense.getText().toString().equalsIgnoreCase(""))
                        sold_expense = Float.parseFloat(et_sold_expense.getText().toString());
                    else
                        sold_expense = 0;

                    capital_gain_amount = (float) (no_of_shares * (sold_price - sold_expense - purchase_price - purchase_expense));
                    Log.e("capital_gain_amount", String.valueOf(capital_gain_amount));
                    tax_amount = (float) (capital_gain_amount * 0.15);
                    Log.e("tax_amount", String.valueOf(tax_amount));
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                }
            default:
                break;
        }

        // Every case from 0 to 7 returns in both branches, so only an unmatched label reaches this
        // line.
        return 0;
    }

    /**
     * Binds every view from activity_income_tax and creates the empty list; findViewById finds
     * these views only after setContentView in onCreate.
     */
    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        img_purchase_date = findViewById(R.id.img_purchase_date);
        img_sold_date = findViewById(R.id.img_sold_date);

        et_age = findViewById(R.id.et_age);
        et_basic_pay = findViewById(R.id.et_basic_pay);
        et_dearness_allowance = findViewById(R.id.et_dearness_allowance);
        et_home_rent_allowance = findViewById(R.id.et_home_rent_allowance);
        et_leave_allowance = findViewById(R.id.et_leave_allowance);
        et_medical_allowance = findViewById(R.id.et_medical_allowance);
        et_transport_allowance = findViewById(R.id.et_transport_allowance);
        et_convayance_allowance = findViewById(R.id.et_convayance_allowance);
        et_child_education_allowance = findViewById(R.id.et_child_education_allowance);
        et_other_allowance = findViewById(R.id.et_other_allowance);
        et_rent_received = findViewById(R.id.et_rent_received);
        et_municipal_tax = findViewById(R.id.et_municipal_tax);
        et_loan_interest_paid = findViewById(R.id.et_loan_interest_paid);
        et_income_earned = findViewById(R.id.et_income_earned);
        et_expense_incurred = findViewById(R.id.et_expense_incurred);
        et_saving_bank_interest = findViewById(R.id.et_saving_bank_interest);
        et_lottery = findViewById(R.id.et_lottery);
        et_any_other_income = findViewById(R.id.et_any_other_income);
        et_house_rent_paid = findViewById(R.id.et_house_rent_paid);
        et_medical_bills = findViewById(R.id.et_medical_bills);
        et_lta_spent = findViewById(R.id.et_lta_spent);
        et_child_education_bills = findViewById(R.id.et_child_education_bills);
        et_section_80 = findViewById(R.id.et_section_80);
        et_section_80d = findViewById(R.id.et_section_80d);
        et_nps = findViewById(R.id.et_nps);
        et_no_of_shares = findViewById(R.id.et_no_of_shares);
        et_purchase_price = findViewById(R.id.et_purchase_price);
        et_purchase_expense = findViewById(R.id.et_purchase_expense);
        et_sold_price = findViewById(R.id.et_sold_price);
        et_sold_expense = findViewById(R.id.et_sold_expense);

        sp_type = findViewById(R.id.sp_type);
        txt_purchase_date = findViewById(R.id.txt_purchase_date);
        txt_sold_date = findViewById(R.id.txt_sold_date);

        ly_calculate = findViewById(R.id.ly_calculate);
        et_other_deductions = findViewById(R.id.et_other_deductions);

        // Created empty here and filled by initViewAction; running initViewAction again would add
        // the labels a second time.
        list = new ArrayList<>();
    }

    private void initViewAction() {
        list.add("Shares (Listed)");
        list.add("Shares (Not Listed)");
        list.add("Equity Mutual Funds");
        list.add("Debt Mutual Funds");
        list.add("Real Estate");
        list.add("Gold");
        list.add("Listed Bonds");
        list.add("Zero Coupon Bonds");
        // The order of the add calls fixes each label's spinner position, which must match the
        // list the listener indexes into.
        sp_type.setItems(list);
        sp_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Stores the label rather than the position, because capitalGainCalculation
                // matches on the label.
                type = list.get(position);
            }
        });

        // Both date labels start at today, so if no dates are picked the holding period is 0 days
        // and every asset takes its short-term branch.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        // Only the month gets a leading zero and the day does not: day 5 of month 3 shows as 5-03
        // followed by the year, which calculation still parses.
        String mDate = "";
        if (month + 1 < 10)
            mDate = day + "-0" + (month + 1) + "-" + year;
        else
            mDate = day + "-" + (month + 1) + "-" + year;
        txt_purchase_date.setText(mDate);
        txt_sold_date.setText(mDate);
    }

    /**
     * All four views share this activity's onClick, which tells them apart by id.
     */
    private void initViewListener() {
        img_menu.setOnClickListener(this);
        img_purchase_date.setOnClickListener(this);
        img_sold_date.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
    }

    /**
     * Runs for the system back action and for the menu icon in onClick; only the default behaviour
     * runs.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.img_purchase_date:
                // Hides the soft keyboard before the picker opens, and only when some view has
                // focus, since getWindowToken needs the focused view.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View view = IncomeTaxActivity.this.activity.getCurrentFocus();
                if (imm != null && view != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                // The picker opens on today's date each time, not on the date already shown in the
                // label.
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        // selectedMonth counts from 0, so adding 1 gives the calendar month;
                        // months 1 to 9 get a leading zero to match the form calculation parses,
                        // while the day stays unpadded.
                        if (selectedMonth + 1 >= 10 && selectedMonth + 1 <= 12) {
                            txt_purchase_date.setText(selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear);
                        } else {
                            txt_purchase_date.setText(selectedDay + "-0" + (selectedMonth + 1) + "-" + selectedYear);
                        }
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            // Same steps as the purchase date, but the result goes to txt_sold_date.
            case R.id.img_sold_date:
                InputMethodManager imm_ = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View view_ = IncomeTaxActivity.this.activity.getCurrentFocus();
                if (imm_ != null && view_ != null)
                    imm_.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                Calendar now_ = Calendar.getInstance();
                DatePickerDialog datePickerDialog_ = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        if (selectedMonth + 1 >= 10 && selectedMonth + 1 <= 12) {
                            txt_sold_date.setText(selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear);
                        } else {
                            txt_sold_date.setText(selectedDay + "-0" + (selectedMonth + 1) + "-" + selectedYear);
                        }
                    }
                }, now_.get(Calendar.YEAR), now_.get(Calendar.MONTH), now_.get(Calendar.DAY_OF_MONTH));
                datePickerDialog_.show();
                break;
            case R.id.ly_calculate:

                // Basic pay and age must pass util.validate first, because calculation parses both
                // without a blank check.
                if (!util.validate(et_basic_pay) || !util.validate(et_age)) {
                    Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                    return;
                }else if(Integer.parseInt(et_age.getText().toString())<=18) {
                    Toast.makeText(activity, "Please Enter Valid Age for Income Tax Calculation", Toast.LENGTH_SHORT).show();
                    return;
                }

                // calculation starts the result screen itself, so nothing else runs after it.
                calculation();

                break;
            default:
                break;
        }
    }
}
