/*
 * Collects a lump sum, a monthly deposit, an annual interest rate, a term and an optional yearly
 * step-up, simulates the deposit month by month and opens SIPResultActivity with the totals.
 * Tapping the calculate layout validates the inputs and then runs calculation(). Tapping the month
 * or year label only switches the duration field, which calculation() reads to decide whether the
 * term is in months and which of its two loops to run. onCreate must find the views in initView
 * before initViewListener attaches this activity as their click listener, and the results reach
 * the next screen as Intent extras read back by key.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.pelvelin.calculator.banking.emi.loan.sip.common.MyShare;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class SIPActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout ly_calculate;
    private TextView txt_years, txt_months;
    private EditText et_lumpSumAmount, et_principleAmount, et_rateOfInterest, et_term, et_increaseDecrease;
    /**
     * Set to this instance in onCreate and used as the Context for every Toast, Intent and
     * GlobalData call in this class.
     */
    private SIPActivity activity;
    /**
     * Term unit chosen by the two labels. It starts as "Year", so the term is read in years until
     * the months label is tapped, and calculation() both multiplies the term by 12 and picks its
     * loop from this value.
     */
    private String duration = "Year";
    private ImageView img_menu;
    private AdView adView;
    private ImageView iv_more_app;
    private ImageView ic_share;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_calculate:
                // Only these four inputs go through util.validate; the step-up field is not
                // checked here because calculation() treats it as zero when blank. The && chain
                // stops at the first field that fails, and any failure shows the same generic
                // toast.
                if (util.validate(et_principleAmount) && util.validate(et_rateOfInterest) &&
                        util.validate(et_term) && util.validate(et_lumpSumAmount)) {
                    calculation();
                } else {
                    Toast.makeText(activity,
                            R.string.plese_enter_some_value, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.txt_months:
                // Only the unit and the label colours change here; nothing is recalculated until
                // calculate is tapped again.
                duration = "Month";
                txt_years.setTextColor(getResources().getColor(R.color.app_text_color));
                txt_months.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.txt_years:
                duration = "Year";
                txt_years.setTextColor(getResources().getColor(R.color.colorPrimary));
                txt_months.setTextColor(getResources().getColor(R.color.app_text_color));
                break;

        }
    }

    /**
     * Parses the inputs, rejects zero or out-of-range values with a toast in a fixed order, then
     * runs one of two month-by-month loops and sends the totals on. In both loops interest is
     * simple within a year: each month's interest is accrued separately and only added to the
     * balance in months 12, 24, 36 and so on.
     */
    private void calculation() {
        BigDecimal principle = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal lumpSumAmount = new BigDecimal(et_lumpSumAmount.getText().toString());
        BigDecimal rate = new BigDecimal(et_rateOfInterest.getText().toString());

        BigDecimal increaseDecreaseStep = new BigDecimal(0);
        // The term is a float, so fractional entries pass. The loops run while the counter is at
        // most months, so 2.5 months runs months 1 and 2, and 1.5 years becomes 18 months.
        float months =  Float.parseFloat(et_term.getText().toString());


        // The step-up field is optional, and leaving it blank keeps the step at zero.
        if (!et_increaseDecrease.getText().toString().equalsIgnoreCase("") && et_increaseDecrease.getText().toString().length() != 0 &&
                !et_increaseDecrease.getText().equals(null))
            increaseDecreaseStep = new BigDecimal(et_increaseDecrease.getText().toString());

        if (duration.equalsIgnoreCase("Year")) {
            // From here on months always counts months, for example 3 years becomes 36.
            months = 12 * months;
        }

        BigDecimal increaseDecrease = new BigDecimal(0);
        BigDecimal interestrateBD = new BigDecimal(0);
        // month_count marks the next compounding month (12, 24, ...) and year_count the next
        // step-up month (13, 25, ...); each advances by 12 when it is reached.
        Integer month_count = 12;
        float mInt = months;

        Integer year_count = 13;
        BigDecimal previous_balance = new BigDecimal(0);
        BigDecimal interest_per_annum = new BigDecimal(0);
        BigDecimal YearlyInterest = new BigDecimal(0);
        BigDecimal monthlyInterest = new BigDecimal(0);
        BigDecimal monthly_depopsits = new BigDecimal(0);
        // Keeps the entered lump sum, because lumpSumAmount is overwritten with the running
        // balance inside both loops and the result screen needs the original.
        BigDecimal Lumpamt = new BigDecimal(et_lumpSumAmount.getText().toString());

        // Zero checks against Share.checkzero come first, and only the first matching field is
        // reported, in the order lump sum, regular deposit, rate, term.
        if (lumpSumAmount.compareTo(Share.checkzero) == 0 || principle.compareTo(Share.checkzero) == 0 || rate.compareTo(Share.checkzero) == 0 || mInt == 0) {
            if (lumpSumAmount.compareTo(Share.checkzero) == 0) {
                Toast.makeText(activity, R.string.LumsSumDeposite, Toast.LENGTH_SHORT).show();
            } else if (principle.compareTo(Share.checkzero) == 0) {
                Toast.makeText(activity, R.string.ReqularDeposite, Toast.LENGTH_SHORT).show();

            } else if (rate.compareTo(Share.checkzero) == 0) {
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();

            } else if (mInt == 0) {
                Toast.makeText(activity, R.string.Term_shouldn_zero, Toast.LENGTH_SHORT).show();

            }

        } else if (principle.compareTo(Share.tillvalue) <= 0) {
            if ((lumpSumAmount.compareTo(Share.tillvalue) <= 0)) {
                if ((increaseDecreaseStep.compareTo(Share.tillvalue) <= 0)) {
                    if ((rate.compareTo(Share.hundred) <= 0)) {


                        Intent intent = null;
                        // Month unit: deposits and interest are kept in separate totals, and
                        // maturity is their sum.
                        if (duration.equalsIgnoreCase("Month")) {

                            // Running total of deposits. The lump sum enters it as part of month
                            // 1's deposit, because previous_balance starts at zero.
                            BigDecimal total = new BigDecimal(0);
                            int monthcount = 1;
                            // Example with a lump sum of 1000, a deposit of 100 and a rate of 12:
                            // month 1 gives balance 1100, interest 11.00 and deposits 1100; month
                            // 2 gives balance 1200, interest 12.00 and deposits 1200.
                            while (monthcount <= months) {
                                // From month 13 on, each year's deposit grows by the step. A step
                                // of 50 on a deposit of 100 gives 150 in months 13 to 24 and 200
                                // from month 25.
                                if (monthcount == year_count) {
                                    increaseDecrease = increaseDecrease.add(increaseDecreaseStep);
                                    year_count += 12;
                                }
                                // each month starts from the balance carried over from the previous month
                                BigDecimal balance = lumpSumAmount.add(principle.add(increaseDecrease).setScale(2, MyShare.roundingMode));

                                if (monthcount == month_count) {

                                    // In a compounding month, this month's interest plus what
                                    // built up in YearlyInterest is added to the balance, and
                                    // YearlyInterest is reset below.
                                    // Dividing the annual percentage by 1200 gives the monthly
                                    // fraction. At 12%, balance * 12 / 1200 is 1% of the balance
                                    // per month.
                                    interest_per_annum = balance.multiply(rate).divide(Share.twalhundred, 2, MyShare.roundingModeb);
                                    interestrateBD = interestrateBD.setScale(2, MyShare.roundingMode);
                                    interest_per_annum = interest_per_annum.setScale(2, MyShare.roundingMode);
                                    // monthlyInterest collects every month's interest, whether
                                    // compounded or not, and is sent as TotalInterest.
                                    monthlyInterest = monthlyInterest.add(interest_per_annum).setScale(2, MyShare.roundingMode);
                                    // The carried balance gets this month's interest plus all
                                    // interest accrued since the last compounding month.
                                    previous_balance = balance.add(YearlyInterest.add(interest_per_annum).setScale(2, MyShare.roundingMode)).setScale(2, MyShare.roundingMode);
                                    month_count += 12;
                                    // This branch computes no deposit of its own, so it adds
                                    // monthly_depopsits from the previous month. The step only
                                    // changes at months 13, 25 and so on, so months 11 and 12
                                    // share the same deposit.
                                    total = total.add(monthly_depopsits).setScale(2, MyShare.roundingMode);
                                    Log.e("TAG-==-=->>", "calculation: " + monthly_depopsits);
                                    Log.e("TAG-==-=->>", "calculation: " + interest_per_annum);
                                    Log.e("TAG-==-=->>", "calculation: " + previous_balance);

                                    // Reset so that the next year's accrual starts from zero.
                                    YearlyInterest = new BigDecimal(0);
                                } else {
                                    // Interest on the full balance, including this month's
                                    // deposit, accrues in YearlyInterest and stays out of the
                                    // balance until the next compounding month.
                                    interestrateBD = balance.multiply(rate).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                    monthlyInterest = monthlyInterest.add(interestrateBD).setScale(2, MyShare.roundingMode);
                                    YearlyInterest = YearlyInterest.add(interestrateBD).setScale(2, MyShare.roundingMode);
                                    // This month's deposit is the growth of the balance since last
                                    // month: the principle plus the step, or in month 1 the lump
                                    // sum plus the principle.
                                    monthly_depopsits = (balance.subtract(previous_balance));


                                    // Both branches add the same deposit and carry the balance
                                    // forward; they differ only in what is logged.
                                    if (monthcount == months && months != 0 && months % 12 != 0) {
                                        total = total.add((balance.subtract(previous_balance))).setScale(2, MyShare.roundingMode);
                                        Log.e("TAG-==-=->>", "calculation: " + (balance.subtract(previous_balance)));
                                        Log.e("TAG-==-=->>", "calculation: " + (interestrateBD));
                                        Log.e("TAG-==-=->>", "calculation: " + (balance.add(interestrateBD)));

                                        previous_balance = balance;
                                    } else {
                                        total = total.add((balance.subtract(previous_balance))).setScale(2, MyShare.roundingMode);
                                        Log.e("TAG-==-=->>", "calculation: " + (balance.subtract(previous_balance)));
                                        Log.e("TAG-==-=->>", "calculation: " + (interestrateBD));
                                        Log.e("TAG-==-=->>", "calculation: " + (balance));

                                        previous_balance = balance;
                                    }

                                }
                                monthcount++;
                                // The next month starts from the carried balance, so after month 1
                                // lumpSumAmount acts as the running balance.
                                lumpSumAmount = previous_balance;
                            }


                            intent = new Intent(activity, SIPResultActivity.class);
                            intent.putExtra("TotalInterest", monthlyInterest);
                            intent.putExtra("total_deposits", total);
                            // Maturity is deposits plus all interest, including interest still
                            // held in YearlyInterest after the last compounding month.
                            intent.putExtra("total_maturity_amount", total.add(monthlyInterest));
                            // The term is sent in months, already converted from years.
                            intent.putExtra("term", months);
                            intent.putExtra("principle_amount", principle);
                            intent.putExtra("lumpSumAmount", Lumpamt);
                        } else {
                            // Year unit: a single running balance in lumpSumAmount holds deposits
                            // and compounded interest, and the deposit total is derived after the
                            // loop.
                            int monthcount = 1;
                            while (monthcount <= months) {
                                if (monthcount == year_count) {
                                    increaseDecrease = increaseDecrease.add(increaseDecreaseStep);
                                    year_count += 12;
                                }
                                // The deposit plus the step is added before this month's interest
                                // is worked out on the balance.
                                lumpSumAmount = lumpSumAmount.add(principle.add(increaseDecrease));
                                if (monthcount == month_count) {

                                    interest_per_annum = lumpSumAmount.multiply(rate).divide(Share.twalhundred, 2, MyShare.roundingModeb);
                                    interestrateBD = interestrateBD.setScale(2, MyShare.roundingMode);
                                    interest_per_annum = interest_per_annum.setScale(2, MyShare.roundingMode);
                                    monthlyInterest = monthlyInterest.add(interest_per_annum).setScale(2, MyShare.roundingMode);
                                    // Compounds yearly as in the month loop: the accrued interest
                                    // plus this month's interest goes into the balance.
                                    lumpSumAmount = lumpSumAmount.add(YearlyInterest.add(interest_per_annum).setScale(2, MyShare.roundingMode)).setScale(2, MyShare.roundingMode);
                                    month_count = month_count + 12;
                                    YearlyInterest = new BigDecimal(0);
                                } else {

                                    interestrateBD = lumpSumAmount.multiply(rate).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                    monthlyInterest = monthlyInterest.add(interestrateBD).setScale(2, MyShare.roundingMode);
                                    YearlyInterest = YearlyInterest.add(interestrateBD).setScale(2, MyShare.roundingMode);

                                }
                                monthcount++;
                                // Mirrors the balance so that it holds the final figure once the
                                // loop ends.
                                previous_balance = lumpSumAmount;

                            }
                            intent = new Intent(activity, SIPResultActivity.class);
                            intent.putExtra("TotalInterest", monthlyInterest);
                            // Deposits are derived as the final balance minus all the interest
                            // summed in monthlyInterest.
                            intent.putExtra("total_deposits", previous_balance.subtract(monthlyInterest).setScale(2, MyShare.roundingMode));
                            intent.putExtra("total_maturity_amount", previous_balance);
                            intent.putExtra("term", months);
                            intent.putExtra("principle_amount", principle);
                            intent.putExtra("lumpSumAmount", Lumpamt);
                        }

                        // The step goes out under the key et_increaseDecrease1, which
                        // SIPResultActivity reads by the same name.
                        intent.putExtra("et_increaseDecrease1", increaseDecreaseStep);

                        intent.putExtra("rate", rate);
                        // intent is non-null here because both branches above assign it before it
                        // is handed to GlobalData.nextScreen.
                        GlobalData.nextScreen(intent, activity);
                    } else {
                        Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Regular Deposite yearly increase amount should not exceed Rs.9,99,99,99,999.00!", Toast.LENGTH_SHORT).show();
                }
            } else {

                Toast.makeText(activity, "Regular Deposite amount should not exceed Rs.9,99,99,99,999.00!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Lump sum deposite amount should not exceed Rs.9,99,99,99,999.00!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, whose findViewById calls need the layout. The
        // GlobalData calls come last because they take views found in initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sip);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.LoadAppCenter(activity, iv_more_app);
        GlobalData.clickshareicon(activity, ic_share);
    }

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_lumpSumAmount = findViewById(R.id.SIP_lumpSumAmount);
        et_principleAmount = findViewById(R.id.SIP_principleAmount);
        et_rateOfInterest = findViewById(R.id.SIP_rateOfInterest);
        et_term = findViewById(R.id.SIP_term);
        et_increaseDecrease = findViewById(R.id.In_DE);
        ly_calculate = findViewById(R.id.ly_calculate);
        txt_years = findViewById(R.id.txt_years);
        txt_months = findViewById(R.id.txt_months);
    }


    private void initViewAction() {


    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
        txt_months.setOnClickListener(this);
        txt_years.setOnClickListener(this);
        // Share.dotvalidation is attached to the amount, rate and step-up fields but not to the
        // term field.
        Share.dotvalidation(et_principleAmount);
        Share.dotvalidation(et_rateOfInterest);
        Share.dotvalidation(et_lumpSumAmount);
        Share.dotvalidation(et_increaseDecrease);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only the first.
        GlobalData.ReplaceAppCenterToShare(activity, iv_more_app, ic_share);
    }
}
