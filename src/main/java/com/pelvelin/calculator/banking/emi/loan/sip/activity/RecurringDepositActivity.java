/*
 * Collects a monthly deposit, an annual interest rate and a term in years or months, checks them
 * and simulates a recurring deposit month by month. Each month's interest is taken on the running
 * balance, summed over the quarter and added to the balance every third month. The maturity
 * balance, total interest, total deposited, rate, deposit and term in months are then passed as
 * extras to RDResultActivity. The selected time unit lives in the duration field, which the two
 * unit labels switch, and calculation() reads it only when the calculate button is pressed.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

public class RecurringDepositActivity extends AppCompatActivity implements View.OnClickListener {
    private RecurringDepositActivity activity;
    private ImageView img_menu, iv_more_app, ic_share;
    private EditText et_principleAmount, et_rateOfInterest, et_term;
    private LinearLayout ly_calculate;
    private TextView txt_years, txt_months;
    /**
     * Either "Year" or "Month"; calculation() multiplies the entered term by 12 only when this
     * equals "Year".
     */
    private String duration = "Year";
    private AdView adView;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_principleAmount = findViewById(R.id.et_principleAmount);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        et_term = findViewById(R.id.et_term);
        txt_years = findViewById(R.id.txt_years);
        txt_months = findViewById(R.id.txt_months);
        ly_calculate = findViewById(R.id.ly_calculate);
    }


    private void initViewAction() {

    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
        txt_years.setOnClickListener(this);
        txt_months.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
        // Only the two decimal fields get the dot handling; the term field is parsed with
        // Integer.parseInt, so it takes whole numbers.
        Share.dotvalidation(et_principleAmount);
        Share.dotvalidation(et_rateOfInterest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching the unit also swaps the highlight colour, so the label shown in
            // colorPrimary always matches duration.
            case R.id.txt_months:

                duration = "Month";

                txt_years.setTextColor(getResources().getColor(R.color.app_text_color));
                txt_months.setTextColor(getResources().getColor(R.color.colorPrimary));

                break;
            case R.id.txt_years:
                duration = "Year";
                txt_months.setTextColor(getResources().getColor(R.color.app_text_color));
                txt_years.setTextColor(getResources().getColor(R.color.colorPrimary));

                break;
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.ly_calculate:

                // The checks run in the order amount, rate, term, so the user sees a message only
                // for the first empty or invalid field.
                if (util.validate(et_principleAmount) && util.validate(et_rateOfInterest) && util.validate(et_term)) {
                    calculation();
                } else if (!util.validate(et_principleAmount)) {
                    Toast.makeText(getApplicationContext(), R.string.please_enter_loan, Toast.LENGTH_LONG).show();
                } else if (!util.validate(et_rateOfInterest)) {
                    Toast.makeText(getApplicationContext(), R.string.please_enter_rate_, Toast.LENGTH_LONG).show();
                } else if (!util.validate(et_term)) {
                    Toast.makeText(getApplicationContext(), R.string.please_enter_year_month, Toast.LENGTH_LONG).show();
                }
                break;


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recurring_deposit);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.LoadAppCenter(activity, iv_more_app);
        GlobalData.clickshareicon(activity, ic_share);
    }


    /**
     * Parses the inputs, rejects zero values, a rate above Share.hundred and a term above
     * Share.TermValidation, then runs the monthly loop and opens the result screen with the
     * figures.
     */
    private void calculation() {
        BigDecimal principle_amount = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal rate_of_interest = new BigDecimal(et_rateOfInterest.getText().toString());
        int total_term = Integer.parseInt(et_term.getText().toString());
        // The term is kept in months from here on, for example 5 years becomes 60; the limit check
        // and the "term" extra both use this month count.
        if (duration.equalsIgnoreCase("Year")) {
            total_term = total_term * 12;
        }
        // Any zero input stops here, and the toast names the first zero field in the order amount,
        // rate, term.
        if (principle_amount.compareTo(Share.checkzero) == 0 || rate_of_interest.compareTo(Share.checkzero) == 0 || total_term == 0) {
            if (principle_amount.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();
            } else if (rate_of_interest.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.Term_shouldn_zero, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (rate_of_interest.compareTo(Share.hundred) <= 0) {
                // The limit is compared against months, so Share.TermValidation counts months
                // whatever unit was chosen.
                if (total_term <= Share.TermValidation) {

                    BigDecimal initial = new BigDecimal(0);
                    BigDecimal Monthly_interest = new BigDecimal(0);
                    BigDecimal total_interest_amount = new BigDecimal(0);
                    // The balance starts with the first deposit, so interest in month 1 is earned
                    // on one deposit before the second is added.
                    BigDecimal balance = initial.add(principle_amount).setScale(2, MyShare.roundingMode);
                    // Marks the month that closes the current quarter: 3, then 6, 9 and so on.
                    int quarterEnd=3;
                    for (int i = 1; i <= total_term 	; i++) {
                        // Interest is charged on the balance before the next deposit is added. For
                        // example, 1000 at 12% gives 1000 × 12 / 1200 = 10.00 in month 1.
                        // 1200 is 12 months times 100 percent, which turns the annual percentage
                        // into a monthly fraction.
                        BigDecimal interest = balance.multiply(rate_of_interest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                        balance = balance.add(principle_amount).setScale(2, MyShare.roundingMode);
                        // Monthly_interest gathers only the current quarter's interest until it is
                        // added to the balance, while total_interest_amount keeps every month's
                        // interest.
                        Monthly_interest = Monthly_interest.add(interest).setScale(2, MyShare.roundingMode);
                        total_interest_amount = total_interest_amount.add(interest).setScale(2, MyShare.roundingMode);
                        // interest is compounded into the balance every quarter
                        if(i==quarterEnd){
                            quarterEnd=quarterEnd+3;
                            // Worked example for 1000 at 12% over 3 months: interest is 10.00,
                            // 20.00 and 30.00 on balances of 1000, 2000 and 3000; in month 3 the
                            // balance reaches 4000 and then gets 60.00 added, giving 4060.00.
                            balance = balance.add(Monthly_interest).setScale(2, MyShare.roundingMode);
                            Monthly_interest = new BigDecimal(0);
                        }
                    }
                    Intent intent = new Intent(this.activity, RDResultActivity.class);
                    // After n months the balance holds n + 1 deposits, so one deposit is
                    // subtracted; in the example 4060.00 − 1000 = 3060.00, which is 3000 deposited
                    // plus 60 interest.
                    intent.putExtra("Monthly_Amount", balance.subtract(principle_amount).setScale(2, MyShare.roundingMode));
                    intent.putExtra("total_interest", total_interest_amount);
                    intent.putExtra("rate_of_interest", rate_of_interest);
                    intent.putExtra("principle_amount", principle_amount);
                    intent.putExtra("term", total_term);

                    // Deposit times month count, 1000 × 3 = 3000.00 in the example; this is
                    // computed apart from the loop and does not depend on it.
                    intent.putExtra("Total_deposite", principle_amount.multiply(BigDecimal.valueOf(total_term)).setScale(2, MyShare.roundingMode));

                    GlobalData.nextScreen(intent, activity);

                } else {
                    Toast.makeText(activity, R.string.Loan_term_not_30_year, Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the app-center icon and share icon are swapped again whenever
        // the screen comes back.
        GlobalData.ReplaceAppCenterToShare(activity, iv_more_app, ic_share);
    }
}
