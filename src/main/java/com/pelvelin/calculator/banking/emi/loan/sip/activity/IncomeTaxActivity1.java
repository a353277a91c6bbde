/*
 * Implements an Android screen that collects salary, allowance, property, business and other
 * income, exemption bills, deductions and one capital-gain asset with purchase and sale dates,
 * then works out an income-tax figure and opens IncomeTaxReport with it. onCreate binds views,
 * fills the asset spinner, sets both date labels to today and registers a single click handler. A
 * tap on the calculate button validates age and basic pay and runs calculation, which reads every
 * field, calls capitalGainCalculation for the chosen asset type and holding period, fills static
 * fields on Share and picks the slab table by age. State shared between methods is the selected
 * type string, the two date labels parsed as dd-MM-yyyy, and the total_exemption and
 * total_deduction fields that calculation resets and then accumulates.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.app.DatePickerDialog;
import android.content.Context;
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
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One activity acts as the click listener for six views; onClick tells them apart by view id, so
 * any new clickable view needs both a registration in initViewListener and a case there.
 */
public class IncomeTaxActivity1 extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "INCOMETAX";

    /**
     * Holds this activity so that anonymous listeners and helper calls can use it as a Context for
     * toasts, intents and the GlobalData helpers.
     */
    private IncomeTaxActivity1 activity;

    private ImageView img_menu, img_purchase_date, img_sold_date, ic_share, iv_more_app;

    private EditText et_age, et_basic_pay, et_dearness_allowance, et_home_rent_allowance, et_leave_allowance, et_medical_allowance, et_transport_allowance, et_convayance_allowance, et_child_education_allowance, et_other_allowance;
    private EditText et_rent_received, et_municipal_tax, et_loan_interest_paid, et_income_earned, et_expense_incurred, et_saving_bank_interest, et_lottery, et_any_other_income;
    private EditText et_house_rent_paid, et_medical_bills, et_lta_spent, et_child_education_bills, et_section_80, et_section_80d, et_nps, et_other_deductions, et_no_of_shares, et_purchase_price, et_purchase_expense, et_sold_price, et_sold_expense;

    private MaterialSpinner sp_type;
    /**
     * Defaults to the first spinner entry, so calculating without touching the spinner takes the
     * listed-shares branch; the value must match one of the switch labels in
     * capitalGainCalculation exactly or the capital gain comes out as 0.
     */
    private String type = "Shares (Listed)";
    /**
     * Backs the spinner; the selection listener indexes into it by position, so its order must
     * stay the same as the items given to setItems.
     */
    private List<String> list;

    private TextView txt_purchase_date, txt_sold_date;
    private LinearLayout ly_calculate;
    private FirebaseAnalytics mFirebaseAnalytics;

    private AdView adView;

    /**
     * Sum of the exemption bills from the last calculation, sent to the report as a string extra;
     * calculation sets it back to 0 first so repeated taps do not add up.
     */
    private long total_exemption = 0;
    /**
     * Starts at 40000, the standard deduction, and calculation adds the capped deductions to it;
     * the same 40000 is written again in the net-income formula, so both places must change
     * together.
     */
    private long total_deduction = 40000;

    /**
     * Setup order matters: initView assigns every view and the list, initViewAction needs both,
     * and the GlobalData calls receive views that are only non-null after initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_tax);
        // Assigned before any helper runs, since the GlobalData calls and later listeners pass
        // this field as their Context.
        activity = IncomeTaxActivity1.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.clickshareicon(activity, ic_share);
        GlobalData.LoadAppCenter(activity, iv_more_app);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first creation, so the header icons
        // are handed to GlobalData again each time.
        GlobalData.ReplaceAppCenterToShare(activity, iv_more_app, ic_share);
    }

    /**
     * Binds every widget from activity_income_tax; findViewById returns null for an id missing
     * from that layout, and the first use of such a field would then throw.
     */
    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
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
        // Created empty here and filled by initViewAction; it must exist before the spinner
        // listener fires.
        list = new ArrayList<>();

    }

    /**
     * Fills the asset-type spinner and writes today's date into both date labels, so a calculation
     * without picking dates gives a holding period of 0 days.
     */
    private void initViewAction() {
        list.add("Shares (Listed)");
        list.add("Shares (Not Listed)");
        list.add("Equity Mutual Funds");
        list.add("Debt Mutual Funds");
        list.add("Real Estate");
        list.add("Gold");
        list.add("Listed Bonds");
        list.add("Zero Coupon Bonds");

        sp_type.setItems(list);
        sp_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Stores the label text, not the position; capitalGainCalculation maps that text
                // to a case with a string switch.
                type = list.get(position);
            }
        });

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String date = "";
        // Calendar.MONTH counts from 0, so 1 is added to give the month as written.
        month = month + 1;
        // Only the month is padded to two digits, which keeps the text in the form that
        // SimpleDateFormat with dd-MM-yyyy parses in calculation; the day is written as is.
        if (month < 10) {
            date = day + "-0" + month + "-" + year;
        } else {
            date = day + "-" + month + "-" + year;
        }

        txt_purchase_date.setText(date);
        txt_sold_date.setText(date);
    }

    /**
     * Both the calendar icon and the date text open the same picker for each date, so the user can
     * tap either.
     */
    private void initViewListener() {
        img_menu.setOnClickListener(this);
        img_purchase_date.setOnClickListener(this);
        img_sold_date.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
        txt_purchase_date.setOnClickListener(this);
        txt_sold_date.setOnClickListener(this);
    }

    /**
     * Delegates to the default behaviour, which finishes this activity; the menu icon reuses it as
     * a back button.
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
                opencalandar();
                break;
            case R.id.txt_purchase_date:
                opencalandar();
                break;
            case R.id.img_sold_date:
                opensecondcalandar();
                break;
            case R.id.txt_sold_date:
                opensecondcalandar();
                break;
            case R.id.ly_calculate:
                // Age and basic pay are the only required fields; every other input falls back to
                // 0 when empty. An age of exactly 18 is rejected because the check is strictly
                // greater than 18.
                if (util.validate(et_basic_pay) && util.validate(et_age)) {
                    if (Integer.parseInt(et_age.getText().toString()) > 18) {
                        // The age is kept on the static Share field as well as being parsed again
                        // inside calculation for choosing the slab table.
                        Share.Age = Integer.parseInt(et_age.getText().toString());
                        calculation();
                    } else {
                        Toast.makeText(activity, "Please Enter Valid Age for Income Tax Calculation", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Hides the soft keyboard first so it does not cover the dialog, then opens a picker preset to
     * today whose chosen date replaces the purchase-date label.
     */
    private void opencalandar() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // getCurrentFocus can be null when no view has focus; in that case the keyboard is left
        // alone rather than calling getWindowToken on null.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker reports months from 0 like Calendar, so 1 is added before formatting;
                // month 2 becomes 3 and is written as 03, while 11 stays 11.
                monthOfYear = monthOfYear + 1;
                if (monthOfYear < 10 || monthOfYear > 12) {
                    txt_purchase_date.setText(dayOfMonth + "-0" + monthOfYear + "-" + year);
                } else {
                    txt_purchase_date.setText(dayOfMonth + "-" + monthOfYear + "-" + year);
                }

            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Same steps as opencalandar, but the chosen date goes to the sale-date label; the two labels
     * together give the holding period for the capital gain.
     */
    private void opensecondcalandar() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Converts the zero-based picker month to the written month before padding, as in
                // the purchase picker.
                monthOfYear = monthOfYear + 1;
                if (monthOfYear < 10 || monthOfYear > 12) {
                    txt_sold_date.setText(dayOfMonth + "-0" + monthOfYear + "-" + year);
                } else {
                    txt_sold_date.setText(dayOfMonth + "-" + monthOfYear + "-" + year);
                }

            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Reads all inputs, builds a running taxable_amount and separate per-head figures, applies
     * exemptions and capped deductions, adds the capital gain for the selected asset and holding
     * period, then applies the slab table for the age band and starts the report. Share fields are
     * written on the way, so the report screen receives both the intent extras and those static
     * values.
     */
    private void calculation() {
        // Each calculation starts its totals afresh: no exemption, and the standard deduction.
        total_exemption = 0;
        total_deduction = 40000;
        long annualbasic_dearness_allowance;
        long annualowance_received;
        long monthly_allowance_received;
        long annualexempt;
        long taxable_amount;
        // Stays 0 unless monthly rent is entered; it ends up as Share.property, the property head
        // of the net-income sum.
        double taxable_property_amount = 0;
        double long_term_or_short_term;
        // Age and basic pay are parsed without an empty check because onClick only calls this
        // after both passed util.validate.
        int age = Integer.parseInt(et_age.getText().toString());
        long basic_pay = Long.parseLong(et_basic_pay.getText().toString());
        long dearness = 0;

        // Each optional field follows the same rule: empty text leaves 0, other text goes through
        // Long.parseLong, which throws NumberFormatException for decimals, separators or anything
        // not a whole number.
        if (!et_dearness_allowance.getText().toString().equalsIgnoreCase("")) {
            dearness = Long.parseLong(et_dearness_allowance.getText().toString());
        }
        long home_rent_allowance = 0;
        if (!et_home_rent_allowance.getText().toString().equalsIgnoreCase("")) {
            home_rent_allowance = Long.parseLong(et_home_rent_allowance.getText().toString());
        }
        long leave_allowance = 0;
        if (!et_leave_allowance.getText().toString().equalsIgnoreCase("")) {
            leave_allowance = Long.parseLong(et_leave_allowance.getText().toString());
        }
        long medical_allowance = 0;
        if (!et_medical_allowance.getText().toString().equalsIgnoreCase("")) {
            medical_allowance = Long.parseLong(et_medical_allowance.getText().toString());
        }
        long transport_allowance = 0;
        if (!et_transport_allowance.getText().toString().equalsIgnoreCase("")) {
            transport_allowance = Long.parseLong(et_transport_allowance.getText().toString());
        }
        long convayance_allowance = 0;
        if (!et_convayance_allowance.getText().toString().equalsIgnoreCase("")) {
            convayance_allowance = Long.parseLong(et_convayance_allowance.getText().toString());
        }
        long child_education_allowance = 0;
        if (!et_child_education_allowance.getText().toString().equalsIgnoreCase("")) {
            child_education_allowance = Long.parseLong(et_child_education_allowance.getText().toString());
        }
        long other_allowance = 0;
        if (!et_other_allowance.getText().toString().equalsIgnoreCase("")) {
            other_allowance = Long.parseLong(et_other_allowance.getText().toString());
        }
        // Monthly rent is kept as a double because it is multiplied by 12 and by 0.30 further
        // down.
        double monthlyowance_received = 0;
        if (!et_rent_received.getText().toString().equalsIgnoreCase("")) {
            monthlyowance_received = Long.parseLong(et_rent_received.getText().toString());
        }
        long municipal_tax = 0;
        if (!et_municipal_tax.getText().toString().equalsIgnoreCase("")) {
            municipal_tax = Long.parseLong(et_municipal_tax.getText().toString());
        }
        long loan_interest_paid = 0;
        if (!et_loan_interest_paid.getText().toString().equalsIgnoreCase("")) {
            loan_interest_paid = Long.parseLong(et_loan_interest_paid.getText().toString());
        }
        long income_earned = 0;
        if (!et_income_earned.getText().toString().equalsIgnoreCase("")) {
            income_earned = Long.parseLong(et_income_earned.getText().toString());
        }
        long expense_incurred = 0;
        if (!et_expense_incurred.getText().toString().equalsIgnoreCase("")) {
            expense_incurred = Long.parseLong(et_expense_incurred.getText().toString());
        }
        long saving_bank_interest = 0;
        if (!et_saving_bank_interest.getText().toString().equalsIgnoreCase("")) {
            saving_bank_interest = Long.parseLong(et_saving_bank_interest.getText().toString());
        }
        long lottery = 0;
        if (!et_lottery.getText().toString().equalsIgnoreCase("")) {
            lottery = Long.parseLong(et_lottery.getText().toString());
        }
        long any_other_income = 0;
        if (!et_any_other_income.getText().toString().equalsIgnoreCase("")) {
            any_other_income = Long.parseLong(et_any_other_income.getText().toString());
        }
        long house_rent_paid = 0;
        if (!et_house_rent_paid.getText().toString().equalsIgnoreCase("")) {
            house_rent_paid = Long.parseLong(et_house_rent_paid.getText().toString());
        }
        long medical_bills = 0;
        if (!et_medical_bills.getText().toString().equalsIgnoreCase("")) {
            medical_bills = Long.parseLong(et_medical_bills.getText().toString());
        }

        long lta_spent = 0;
        if (!et_lta_spent.getText().toString().equalsIgnoreCase("")) {
            lta_spent = Long.parseLong(et_lta_spent.getText().toString());
        }
        long child_education_bills = 0;
        if (!et_child_education_bills.getText().toString().equalsIgnoreCase("")) {
            child_education_bills = Long.parseLong(et_child_education_bills.getText().toString());
        }

        long section_80 = 0;
        if (!et_section_80.getText().toString().equalsIgnoreCase("")) {
            section_80 = Long.parseLong(et_section_80.getText().toString());
        }
        long section_80d = 0;
        if (!et_section_80d.getText().toString().equalsIgnoreCase("")) {
            section_80d = Long.parseLong(et_section_80d.getText().toString());
        }
        long nps = 0;
        if (!et_nps.getText().toString().equalsIgnoreCase("")) {
            nps = Long.parseLong(et_nps.getText().toString());
        }

        long other_deductions = 0;
        if (!et_other_deductions.getText().toString().equalsIgnoreCase("")) {
            other_deductions = Long.parseLong(et_other_deductions.getText().toString());
        }

        long sold_price = 0;
        if (!et_sold_price.getText().toString().equalsIgnoreCase("")) {
            sold_price = Long.parseLong(et_sold_price.getText().toString());
        }

        // Two running figures start here: annualbasic_dearness_allowance seeds taxable_amount and
        // annualowance_received seeds the salary head. With basic 300000 and dearness 50000 the
        // else branch gives 250000 and 350000.
        if (dearness > 150000) {
            annualbasic_dearness_allowance = basic_pay + (dearness - 150000);
            annualowance_received = basic_pay - (dearness - 150000);
        } else {
            annualbasic_dearness_allowance = basic_pay - dearness;
            annualowance_received = basic_pay + dearness;
        }

        // Integer arithmetic truncates the percentages: basic plus dearness of 333333 gives fifty
        // 166666 and ten 33333.
        long basicDearness = basic_pay + dearness;
        long fifty = (50 * basicDearness) / 100;
        long ten = (10 * basicDearness) / 100;

        // HRA exemption is the smallest of the allowance, 50% and 10% of basic + DA
        if (home_rent_allowance < fifty && home_rent_allowance < ten) {
            // The comparisons are strict, so when the smallest value equals one of the others none
            // of the three branches match and annualexempt falls to 0.
            annualexempt = home_rent_allowance;
        } else {
            if (fifty < home_rent_allowance && fifty < ten) {
                annualexempt = fifty;
            } else if (ten < home_rent_allowance && ten < fifty) {
                annualexempt = ten;
            } else {
                annualexempt = 0;
            }
        }

        // 120000 is the cap on the HRA exemption; with an exemption of 130000 the 10000 above it
        // goes into taxable_amount and is taken off the salary head.
        if (annualexempt > 120000) {
            taxable_amount = annualbasic_dearness_allowance + (annualexempt - 120000);
            monthly_allowance_received = annualowance_received - (annualexempt - 120000);
        } else {
            taxable_amount = annualbasic_dearness_allowance - annualexempt;
            monthly_allowance_received = annualowance_received + home_rent_allowance;
        }

        // Leave allowance is added to the salary head and taken off taxable_amount with no cap.
        if (leave_allowance > 0) {
            monthly_allowance_received += leave_allowance;
            taxable_amount -= leave_allowance;
        }

        // The medical field is reused to hold transport plus medical, capped together at 40000:
        // 30000 and 15000 make 45000, so 5000 goes into taxable_amount and the salary head loses
        // 5000.
        medical_allowance = transport_allowance + medical_allowance;
        if (medical_allowance > 40000) {
            monthly_allowance_received = monthly_allowance_received - (medical_allowance - 40000);
            taxable_amount = taxable_amount + (medical_allowance - 40000);
        } else {
            taxable_amount = taxable_amount - medical_allowance;
            monthly_allowance_received = monthly_allowance_received + medical_allowance;
        }

        // Conveyance uses the same pattern with a cap of 19200: 20000 adds 800 to taxable_amount
        // and takes 800 off the salary head.
        if (convayance_allowance > 19200) {
            taxable_amount = taxable_amount + (convayance_allowance - 19200);
            monthly_allowance_received = monthly_allowance_received - (convayance_allowance - 19200);
        } else {
            taxable_amount = taxable_amount - convayance_allowance;
            monthly_allowance_received = monthly_allowance_received + convayance_allowance;
        }

        // Child education allowance is capped at 150000 in the same way.
        if (child_education_allowance > 150000) {
            taxable_amount = taxable_amount + (child_education_allowance - 150000);
            monthly_allowance_received = monthly_allowance_received - (child_education_allowance - 150000);
        } else {
            taxable_amount = taxable_amount - child_education_allowance;
            monthly_allowance_received = monthly_allowance_received + child_education_allowance;
        }

        if (other_allowance > 84000) {
            taxable_amount = taxable_amount - (other_allowance - 84000);
            monthly_allowance_received = monthly_allowance_received + (other_allowance - 84000);
        } else {
            taxable_amount = taxable_amount - other_allowance;
            monthly_allowance_received = monthly_allowance_received + other_allowance;
        }

        // Rent is annualised, home-loan interest is taken off, and 30% of the rest becomes the
        // property head; with 20000 a month and 40000 interest that is 200000, 30% is 60000, and
        // taxable_amount drops by 200000 minus 60000 minus 100000, which is 40000.
        if (monthlyowance_received > 0) {
            long_term_or_short_term = monthlyowance_received * 12;
            long_term_or_short_term = long_term_or_short_term - loan_interest_paid;
            taxable_property_amount = long_term_or_short_term * 0.30;
            // The cast to long drops any fraction left by the 30% step.
            taxable_amount = taxable_amount - (long) (long_term_or_short_term - taxable_property_amount - 100000);
        }
        long taxable_buissness_amount = 0;
        // The business head is the income earned, or income minus expense once an expense is
        // entered; entering only an expense leaves income at 0 and makes the head negative.
        if (income_earned > 0) {
            taxable_amount = taxable_amount + income_earned;
            taxable_buissness_amount = income_earned;

        }
        if (expense_incurred > 0) {
            taxable_amount = taxable_amount - expense_incurred;
            taxable_buissness_amount = income_earned - expense_incurred;
        }

        // The other-source head collects savings interest and any other income; lottery winnings
        // are kept out of this head and only affect taxable_amount.
        long taxable_other_source_amount_2 = 0;
        taxable_other_source_amount_2 = taxable_other_source_amount_2 + saving_bank_interest;

        // 10000 of savings interest is the threshold: 12000 adds 2000 to taxable_amount, while
        // 8000 takes 8000 off it.
        if (saving_bank_interest > 10000) {
            taxable_amount = taxable_amount + (saving_bank_interest - 10000);
        } else {
            taxable_amount = taxable_amount - saving_bank_interest;
        }

        if (lottery > 0) {
            // Only 30% of the lottery amount is added, truncated to a whole number: 15000 adds
            // 4500.
            taxable_amount = (long) (taxable_amount + (lottery * 0.30));

        }
        if (any_other_income > 0) {
            taxable_other_source_amount_2 = taxable_other_source_amount_2 + any_other_income;
            taxable_amount = taxable_amount + any_other_income;

        }

        Log.e(TAG, "taxable_amount-----------------------------------calculation:----------------------------------- ");
        Log.e(TAG, "taxable_property_amountcalculation: " + taxable_amount);


        // Each bill entered counts fully toward total_exemption and comes off taxable_amount; zero
        // or empty bills are skipped, with no cap on any of them.
        if (house_rent_paid > 0) {
            total_exemption += house_rent_paid;
            taxable_amount = taxable_amount - house_rent_paid;

        }
        if (medical_bills > 0) {
            total_exemption += medical_bills;
            taxable_amount = taxable_amount - medical_bills;

        }
        if (lta_spent > 0) {
            total_exemption += lta_spent;
            taxable_amount = taxable_amount - lta_spent;

        }
        if (child_education_bills > 0) {
            total_exemption += child_education_bills;
            taxable_amount = taxable_amount - child_education_bills;

        }

        Log.e(TAG, "Exemptions-----------------------------------calculation:----------------------------------- ");
        Log.e(TAG, "taxable_property_amountcalculation: " + taxable_amount);
        Log.e(TAG, "taxable_property_amountcalculation: " + total_exemption);


        // section_80_total_amount becomes the post-deduction running figure; section_80_amount
        // keeps the capped 80C value for Share.section80c. 200000 entered counts as 150000.
        long section_80_total_amount = 0;
        long section_80_amount = 0;
        if (section_80 > 150000) {
            section_80_total_amount = taxable_amount - 150000;
            total_deduction += 150000;
            section_80_amount += 150000;
        } else {
            section_80_total_amount = taxable_amount - section_80;
            total_deduction += section_80;
            section_80_amount += section_80;
        }

        // 80D is capped at 65000 and added to total_deduction, but it does not enter section80dd
        // used in the net-income formula below.
        if (section_80d > 65000) {
            section_80_total_amount = section_80_total_amount - 65000;
            total_deduction += 65000;

        } else {
            section_80_total_amount = section_80_total_amount - section_80d;
            total_deduction += section_80d;
        }
        long nps_amount = 0;
        // NPS is capped at 50000; nps_amount keeps the capped value for Share.NPS.
        if (nps > 50000) {
            section_80_total_amount = section_80_total_amount - 50000;
            total_deduction += 50000;
            nps_amount += 50000;
        } else {
            section_80_total_amount = section_80_total_amount - nps;
            total_deduction += nps;
            nps_amount += nps;
        }

        // Other deductions have no cap and only count when positive.
        if (other_deductions > 0) {
            section_80_total_amount = section_80_total_amount - other_deductions;
            total_deduction += other_deductions;

        }

        Log.e(TAG, "Deduction-----------------------------------calculation:----------------------------------- ");
        Log.e(TAG, "taxable_property_amountcalculation: " + section_80_total_amount);
        Log.e(TAG, "total_deductioncalculation: " + total_deduction);


        // The pattern matches the text the pickers and initViewAction write; a label that does not
        // parse throws ParseException, which skips everything below, including the report.
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date purchaseDate = myFormat.parse(txt_purchase_date.getText().toString());
            Date soldDate = myFormat.parse(txt_sold_date.getText().toString());

            // Math.abs makes the order of the two dates irrelevant, and dividing by the
            // milliseconds in a day truncates to whole days, so a sale on the purchase day gives
            // 0.
            long difference = Math.abs(purchaseDate.getTime() - soldDate.getTime());
            long differenceDates = difference / (24 * 60 * 60 * 1000);

            String days_diff = Long.toString(differenceDates);
            Log.e("dayDifference", days_diff);

            // The gain returned is already net of its own tax, and it depends on the type field
            // last set by the spinner.
            long taxable_amount_for_capital_gain = capitalGainCalculation(differenceDates, type);
            // This sum only gates the 60 to 79 age band, where a value of 0 or less returns
            // without opening the report; the slabs themselves use total_salalry.
            long total_taxable_amoun = taxable_amount_for_capital_gain + section_80_total_amount;
            Log.e(TAG, "Deduction-----------------------------------calculation:----------------------------------- ");
            Log.e("taxable_amount", String.valueOf(total_taxable_amoun));

            // The static Share fields are filled before the age branch so every band reports from
            // the same figures.
            Share.Salary = monthly_allowance_received;
            Share.property = taxable_property_amount;
            Share.capitalgain = taxable_amount_for_capital_gain;
            Share.Business = taxable_buissness_amount;
            Share.othersource = taxable_other_source_amount_2;
            Share.HRA = annualexempt;
            Share.Medicallallownace = medical_bills;
            Share.LTA = lta_spent;
            Share.child_education_bills = child_education_bills;
            Share.section80c = section_80_amount;
            Share.NPS = nps_amount;
            Share.otherdd = other_deductions;
            // Professional tax is a fixed 2400 and plays no part in the tax computed below.
            Share.profesionaltax = 2400;
            // Capped 80C, capped NPS and other deductions; 80D is left out here even though
            // total_deduction includes it.
            long section80dd = Share.section80c + Share.NPS + Share.otherdd;
            // Every head of income, less the exemptions and the deductions, standard one included:
            // the net taxable income that the report shows.
            long total_salalry = Share.Salary + (long) Share.property + Share.capitalgain + Share.Business + Share.othersource
                    - (Share.HRA + Share.Medicallallownace + Share.LTA + Share.child_education_bills) - (40000 + section80dd);
            // The slab fields are static and only the one matching slab is set below, so all are
            // cleared first to stop a previous run's value showing up in the report.
            Share.below5 = 0;
            Share.below2 = 0;
            Share.below10 = 0;
            Share.above10 = 0;

            // Below 60 the first 250000 is free, 5% applies up to 500000, 20% up to 1000000 and
            // 30% beyond; annualowance_received is reused to hold the tax.
            if (age < 60) {
                Log.e(TAG, "calculation: total_salalry=below5=-==->>>>" + total_salalry);
                if (total_salalry <= 250000) {
                    Share.below2 = 0;
                    annualowance_received = 0;
                } else if (total_salalry <= 500000) {
                    annualowance_received = (long) ((total_salalry - 250000) * 0.05);
                    Log.e(TAG, "calculation:    teeeeeeeeee below5=-==->>>>" + annualowance_received);
                    Share.below5 = annualowance_received;
                } else if (total_salalry <= 1000000) {
                    // 12500 is 5% of the 250000 band below; an income of 600000 gives 100000 at
                    // 20%, so 20000 plus 12500 makes 32500.
                    annualowance_received = (long) (((total_salalry - 250000 - 250000) * 0.2) + 12500);
                    Log.e(TAG, "calculation:    teeeeeeeeee below10=-==->>>>" + annualowance_received);
                    Share.below10 = annualowance_received;
                } else {
                    // 112500 is 12500 plus 20% of the 500000 band; 1200000 gives 200000 at 30%, so
                    // 60000 plus 112500 makes 172500.
                    annualowance_received = (long) (((total_salalry - 250000 - 250000 - 500000) * 0.3) + 112500);
                    Log.e(TAG, "calculation:    teeeeeeeeee below10=-==->>>>" + annualowance_received);
                    Share.above10 = annualowance_received;
                }

                // A 3% addition on the slab tax, truncated: 32500 gives 975, for a total of 33475.
                // Above 10000000 a further 15% is taken on that total, 3% included.
                long eduction = (long) (annualowance_received * 0.03);
                annualowance_received += eduction;
                if (total_salalry > 10000000) {
                    long mainBalance = (long) (annualowance_received * 0.15);
                    Share.surcharge = mainBalance;
                    Log.e("Digan-=-=-=->>", "mainBalancemainBalancemainBalancemainBalancemainBalancemainBalance: " + mainBalance);
                    annualowance_received += mainBalance;
                }
                Share.eduction = eduction;
                Log.e("Digan-=-=-=->>", "calculation: " + eduction);
                Share.totalTax = annualowance_received;
                Log.e("Digan-=-=-=->>", "calculation: " + eduction);

                // All four values go as strings, so the report has to parse them back if it needs
                // numbers.
                Intent intent = new Intent(activity, IncomeTaxReport.class);
                intent.putExtra("total_tax", String.valueOf(annualowance_received));
                intent.putExtra("taxable_income", String.valueOf(total_salalry));
                intent.putExtra("total_exemption", String.valueOf(total_exemption));
                intent.putExtra("total_deduction", String.valueOf(total_deduction));
                startActivity(intent);

            } else if (age >= 60 && age < 80) {
                if (total_taxable_amoun <= 0) {
                    return;
                }
                Log.e(TAG, "calculation: total_salalry=" + total_salalry);
                if (total_salalry <= 300000) {
                    Share.below2 = 0;
                    annualowance_received = 0;
                } else if (total_salalry <= 500000) {
                    // 5% of the part above 300000; 10000 is 5% of the whole band.
                    annualowance_received = (long) ((total_salalry - 300000) * 0.05);
                    Log.e(TAG, "calculation:    teeeeeeeeee " + annualowance_received);
                    Share.below5 = annualowance_received;
                } else if (total_salalry <= 1000000) {
                    // Subtracting 250000 twice leaves the amount above 500000; 10000 is the full
                    // 5% band added on top.
                    annualowance_received = (long) ((((total_salalry - 250000) - 250000) * 0.2) + 10000);
                    Share.below10 = annualowance_received;
                } else {
                    // 110000 is 10000 plus 20% of the 500000 band between 500000 and 1000000.
                    annualowance_received = (long) (((total_salalry - 250000 - 250000 - 500000) * 0.3) + 110000);
                    Share.above10 = annualowance_received;
                }

                // Same 3% addition and 15% surcharge above 10000000 as the under-60 branch.
                long eduction = (long) (annualowance_received * 0.03);
                annualowance_received += eduction;

                if (total_salalry > 10000000) {
                    long mainBalance = (long) (annualowance_received * 0.15);
                    Share.surcharge = mainBalance;
                    annualowance_received += mainBalance;
                }

                Share.eduction = eduction;
                Share.totalTax = annualowance_received;
                Intent intent = new Intent(activity, IncomeTaxReport.class);
                intent.putExtra("total_tax", String.valueOf(annualowance_received));
                intent.putExtra("taxable_income", String.valueOf(total_salalry));
                intent.putExtra("total_exemption", String.valueOf(total_exemption));
                intent.putExtra("total_deduction", String.valueOf(total_deduction));
                startActivity(intent);

            } else if (age >= 80) {
                Log.e(TAG, "calculation: total_salalry=" + total_salalry);
                Share.below2 = 0;

                // No tax up to 500000. Above that, 20% up to 1000000, so 100000 for that band,
                // and 30% beyond.
                if (total_salalry <= 500000) {
                    Share.below5 = 0;
                    annualowance_received = 0;
                } else if (total_salalry <= 1000000) {
                    annualowance_received = (long) ((total_salalry - 250000 - 250000) * 0.2);
                    Share.below10 = annualowance_received;
                } else {
                    // 100000 is 20% of the band from 500000 to 1000000; 1200000 gives 60000 plus
                    // 100000, 160000 before the 3% addition.
                    annualowance_received = (long) (((total_salalry - 250000 - 250000 - 500000) * 0.3) + 100000);
                    Share.above10 = annualowance_received;
                }

                long eduction = (long) (annualowance_received * 0.03);
                annualowance_received += eduction;
                if (total_salalry > 10000000) {
                    long mainBalance = (long) (annualowance_received * 0.15);
                    annualowance_received += mainBalance;
                    Share.surcharge = mainBalance;
                }
                Share.eduction = eduction;
                Share.totalTax = annualowance_received;
                Intent intent = new Intent(activity, IncomeTaxReport.class);
                intent.putExtra("total_tax", String.valueOf(annualowance_received));
                intent.putExtra("taxable_income", String.valueOf(total_salalry));
                intent.putExtra("total_exemption", String.valueOf(total_exemption));
                intent.putExtra("total_deduction", String.valueOf(total_deduction));
                // The report is opened through GlobalData.nextScreen here, whereas the two other
                // bands call startActivity directly.
                GlobalData.nextScreen(intent, activity);
            }

        } catch (ParseException e) {
            // A date that cannot be parsed is only logged; the user sees no message and no report.
            Log.e("Exception", e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Returns the capital gain less its own tax for the asset type and the holding period in days.
     * Long-term gains return from inside the switch; a short-term break falls through to the 15%
     * block after it, except debt mutual funds, which return the untaxed gain when short term, and
     * an unknown type, which returns 0.
     */
    private long capitalGainCalculation(long differenceDate, String type) {
        long sold_price = 0;
        long purchase_price = 0;
        long no_of_share = 0;
        long purchase_expense = 0;
        long sold_expense = 0;
        long capital_gain_amount = 0;
        long tax_amount = 0;
        long net_profit = 0;
        long at_type = 0;

        // The price, quantity and expense fields are read here independently of calculation, with
        // the same rule that empty text means 0.
        if (!et_sold_price.getText().toString().equalsIgnoreCase("")) {
            sold_price = Long.parseLong(et_sold_price.getText().toString());
        }
        if (!et_purchase_price.getText().toString().equalsIgnoreCase("")) {
            purchase_price = Long.parseLong(et_purchase_price.getText().toString());
        }

        if (!et_no_of_shares.getText().toString().equalsIgnoreCase("")) {
            no_of_share = Long.parseLong(et_no_of_shares.getText().toString());
        }


        if (!et_purchase_expense.getText().toString().equalsIgnoreCase("")) {
            purchase_expense = Long.parseLong(et_purchase_expense.getText().toString());
        }

        if (!et_sold_expense.getText().toString().equalsIgnoreCase("")) {
            sold_expense = Long.parseLong(et_sold_expense.getText().toString());
        }

        // These labels must match the spinner list exactly; any other text maps to -1 and the
        // default case returns 0.
        switch (type) {
            case "Shares (Listed)":
                at_type = 0;
                break;
            case "Shares (Not Listed)":
                at_type = 1;
                break;
            case "Equity Mutual Funds":
                at_type = 2;
                break;
            case "Debt Mutual Funds":
                at_type = 3;
                break;
            case "Real Estate":
                at_type = 4;
                break;
            case "Gold":
                at_type = 5;
                break;
            case "Listed Bonds":
                at_type = 6;
                break;
            case "Zero Coupon Bonds":
                at_type = 7;
                break;
            default:
                at_type = -1;
                break;
        }

        switch ((int) at_type) {
            case 0:
                // Listed shares count as long term from 365 days.
                if (differenceDate >= 365) {
                    Log.e("type", "Long Term");
                    // The gain per unit is sale price minus sale expense minus purchase price
                    // minus purchase expense, times the quantity, so the expenses count per unit:
                    // 10 units sold at 500 with 5 expense, bought at 300 with 5 expense, give 10
                    // times 190, which is 1900. An empty quantity makes the gain 0.
                    capital_gain_amount = (no_of_share * (sold_price - sold_expense - purchase_price - purchase_expense));
                    // The 10% applies to the whole gain once it passes 100000: 150000 gives 15000
                    // of tax and 135000 returned; 100000 or less returns untaxed.
                    if (capital_gain_amount > 100000) {
                        tax_amount = (long) (capital_gain_amount * 0.1);
                    }
                    net_profit = capital_gain_amount - tax_amount;
                    String net_profit_result = Float.toString(net_profit);
                    Log.e("net_profit", net_profit_result);
                    return net_profit;
                } else {
                    Log.e("type", "Short Term");
                    // Breaking out sends a short-term holding to the 15% computation after the
                    // switch.
                    break;
                }
            case 1:
                // Unlisted shares are long term from 365 days and pay 20% with no threshold.
                if (differenceDate >= 365) {
                    capital_gain_amount = (no_of_share * (sold_price - sold_expense - purchase_price - purchase_expense));
                    tax_amount = (long) (capital_gain_amount * 0.2);
                    net_profit = capital_gain_amount - tax_amount;
                    String net_profit_result = Float.toString(net_profit);
                    Log.e("net_profit", net_profit_result);
                    return net_profit;
                } else {
                    break;
                }
            case 2:
                // Equity mutual funds use the same 365-day rule and 100000 threshold as listed
                // shares.
                if (differenceDate >= 365) {
                    capital_gain_amount = (no_of_share * (sold_price - sold_expense - purchase_price - purchase_expense));
                    if (capital_gain_amount > 100000) {
                        tax_amount = (long) (capital_gain_amount * 0.1);
                    }
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                } else {
                    Log.e("type", "Short Term");
                    break;
                }
            case 3:
                // Debt mutual funds need 1095 days to be long term, at 20%.
                if (differenceDate >= 1095) {
                    capital_gain_amount = (no_of_share * (sold_price - sold_expense - purchase_price - purchase_expense));
                    tax_amount = (long) (capital_gain_amount * 0.2);
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                } else {
                    // A short-term debt fund holding returns the gain with no tax taken off, so it
                    // never reaches the 15% block.
                    capital_gain_amount = (no_of_share * (sold_price - sold_expense - purchase_price - purchase_expense));
                    Log.e("capital_gain_amount", String.valueOf(capital_gain_amount));

                    net_profit = capital_gain_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                }
            case 4:
                // Real estate is long term from 730 days, at 20%.
                if (differenceDate >= 730) {
                    Log.e("type", "Long Term");
                    capital_gain_amount = (no_of_share * (sold_price - sold_expense - purchase_price - purchase_expense));
                    tax_amount = (long) (capital_gain_amount * 0.2);
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                } else {
                    Log.e("type", "Short Term");
                    break;
                }
            case 5:
                // Gold needs 1095 days, at 20%.
                if (differenceDate >= 1095) {
                    Log.e("type", "Long Term");
                    capital_gain_amount = (no_of_share * (sold_price - sold_expense - purchase_price - purchase_expense));
                    tax_amount = (long) (capital_gain_amount * 0.2);
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                } else {
                    Log.e("type", "Short Term");
                    break;
                }
            case 6:
                // Listed bonds are long term from 365 days, at 20%.
                if (differenceDate >= 365) {
                    Log.e("type", "Long Term");
                    capital_gain_amount = (no_of_share * (sold_price - sold_expense - purchase_price - purchase_expense));
                    tax_amount = (long) (capital_gain_amount * 0.2);
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                } else {
                    Log.e("type", "Short Term");
                    break;
                }
            case 7:
                // Zero coupon bonds follow the same 365-day and 20% rule as listed bonds.
                if (differenceDate >= 365) {
                    Log.e("type", "Long Term");
                    capital_gain_amount = (no_of_share * (sold_price - sold_expense - purchase_price - purchase_expense));
                    tax_amount = (long) (capital_gain_amount * 0.2);
                    net_profit = capital_gain_amount - tax_amount;
                    Log.e("net_profit", Float.toString(net_profit));
                    return net_profit;
                } else {
                    Log.e("type", "Short Term");
                    break;
                }
            default:
                return 0;
        }

        // Short-term gain, taxed at 15%
        capital_gain_amount = (no_of_share * (sold_price - sold_expense - purchase_price - purchase_expense));
        Log.e("capital_gain_amount", String.valueOf(capital_gain_amount));
        // Truncated to a whole number: a gain of 1900 gives 285 of tax and 1615 returned.
        tax_amount = (long) (capital_gain_amount * 0.15);
        Log.e("tax_amount", String.valueOf(tax_amount));
        net_profit = capital_gain_amount - tax_amount;
        String net_profit_result = Float.toString(net_profit);
        Log.e("net_profit", net_profit_result);
        return net_profit;
    }
}
