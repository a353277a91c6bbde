/*
 * Computes a fixed monthly instalment for a loan from an amount, an annual percentage rate and a
 * term, then opens EmiResultActivity with the instalment, the totals and the first month's
 * interest, all as strings. onClick does all the work: the Year and Month labels set duration, and
 * the calculate button checks for empty fields with util.validate, then the rate cap, the term cap
 * in months and zero inputs, and each failure ends in a toast. After a successful launch the
 * button stays disabled until onStart enables it again, and onPause hides the soft keyboard.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import java.math.BigDecimal;

public class EMICalculator extends AppCompatActivity implements View.OnClickListener {


    private ImageView img_menu;
    private EditText et_principleAmount, et_rateOfInterest, et_term;
    private LinearLayout ly_calculate;
    private TextView txt_years, txt_months;
    /**
     * Unit of the term: any value other than "Month" (case ignored) makes onClick multiply the
     * term by 12.
     */
    private String duration = "Year";
    private ImageView ic_share;

    /**
     * Set to this in onCreate and used as the Context for toasts, the intent and GlobalData.
     */
    private EMICalculator activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView adView;
    private ImageView iv_more_app;

    /**
     * Must run after setContentView in onCreate, because findViewById needs the inflated layout.
     */
    private void initView() {

        et_principleAmount = findViewById(R.id.et_principleAmount);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        et_term = findViewById(R.id.et_term);
        txt_years = findViewById(R.id.txt_years);
        txt_months = findViewById(R.id.txt_months);
        ly_calculate = findViewById(R.id.ly_calculate);
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
    }

    private void initViewAction() {

    }

    /**
     * Sends the four clickable views to onClick and hands the amount and rate fields to
     * Share.dotvalidation.
     */
    private void initViewListner() {

        ly_calculate.setOnClickListener(this);
        txt_years.setOnClickListener(this);
        txt_months.setOnClickListener(this);
        img_menu.setOnClickListener(this);

        Share.dotvalidation(et_principleAmount);
        Share.dotvalidation(et_rateOfInterest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_repayment);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        activity = this;

        initView();
        initViewAction();
        initViewListner();

        GlobalData.loadAdsBanner(activity, adView);

        GlobalData.clickshareicon(activity, ic_share);

        GlobalData.LoadAppCenter(activity,iv_more_app);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.txt_years:
                duration = "Year";
                txt_months.setTextColor(getResources().getColor(R.color.app_text_color));
                txt_years.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.txt_months:
                duration = "Month";
                txt_years.setTextColor(getResources().getColor(R.color.app_text_color));
                txt_months.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.ly_calculate:
                // The amount and rate are parsed as doubles but the term goes through
                // Integer.parseInt, so the term field must hold a whole number.
                if (util.validate(et_principleAmount) && util.validate(et_rateOfInterest) && util.validate(et_term)) {
                    double principleAmount, rateofInterest;
                    int number_of_installment;
                    double rateofIntrest, rateofIntrest2;

                    principleAmount = Double.parseDouble(et_principleAmount.getText().toString());
                    rateofInterest = Double.parseDouble(et_rateOfInterest.getText().toString());
                    Double.parseDouble(et_term.getText().toString());

                    // A rate over 100 is rejected before the term is looked at; a rate of exactly
                    // 100 passes.
                    if (rateofInterest <= 100) {
                        if (duration.equalsIgnoreCase("Month")) {
                            number_of_installment = Integer.parseInt(et_term.getText().toString());
                        } else {
                            // Years become months so that the cap and the formula both count
                            // instalments: 5 years gives 60.
                            number_of_installment = Integer.parseInt(et_term.getText().toString()) * 12;
                        }

                        if (number_of_installment <= Share.TermValidation) {
                            Log.e("Value", "Value of n:" + number_of_installment);
                            rateofIntrest = Double.parseDouble(et_rateOfInterest.getText().toString());
                            // Dividing by 1200 turns the annual percentage into a monthly
                            // fraction: 12 gives 0.01.
                            rateofIntrest2 = rateofIntrest / 1200;
                            // A zero rate would make (1 + r)^n − 1 zero and leave the formula with
                            // a zero denominator, so zero inputs go to the toasts below instead.
                            if (principleAmount != 0 && number_of_installment != 0 && rateofIntrest2 != 0) {
                                // EMI = P * r * (1 + r)^n / ((1 + r)^n - 1), r being the monthly rate

                                double onePlusRate = 1 + rateofIntrest2;

                                // Example: 100,000 at 12% over 12 months gives r = 0.01 and
                                // (1.01)^12 ≈ 1.126825, so the EMI ≈ 1,126.825 / 0.126825 ≈
                                // 8,884.88.
                                double emi = (principleAmount * rateofIntrest2 * Math.pow(onePlusRate, number_of_installment)) / (Math.pow(onePlusRate, number_of_installment) - 1);

                                // valueOf keeps the double's full decimal form, so the EMI and the
                                // totals are passed unrounded: 12 × 8,884.88 gives about
                                // 106,618.55 paid and 6,618.55 interest.
                                BigDecimal BigEmi = BigDecimal.valueOf(emi);
                                BigDecimal totalPayment = BigEmi.multiply(new BigDecimal(number_of_installment));

                                BigDecimal totalInterest = totalPayment.subtract(new BigDecimal(principleAmount));

                                // The first month's interest is P × r: 100,000 at 12% gives
                                // 1,000.
                                BigDecimal monthly_interest = BigDecimal.valueOf(principleAmount * rateofIntrest2);

                                Intent intent = new Intent(activity, EmiResultActivity.class);

                                intent.putExtra("total_payment", totalPayment.toString());
                                intent.putExtra("total_interest", totalInterest.toString());
                                intent.putExtra("monthly_emi", BigEmi.toString());
                                intent.putExtra("monthly_interest", monthly_interest.toString());
                                intent.putExtra("months", Integer.toString(number_of_installment));
                                // The rate extra is the monthly fraction (0.01 for 12%), not the
                                // percentage typed, and "months" is the instalment count after any
                                // conversion from years.
                                intent.putExtra("rate_of_interest", Double.toString(rateofIntrest2));

                                GlobalData.nextScreen(intent, activity);
                                // Disabling the button stops repeated taps from opening a second
                                // result screen; onStart enables it again when this screen comes
                                // back.
                                ly_calculate.setEnabled(false);
                            } else {

                                // Picks the message by testing the principal, then the term, and
                                // falls back to the rate message when both are positive.
                                if (principleAmount <= 0) {
                                    Toast.makeText(activity, R.string.loan_amount_grater_zero,
                                            Toast.LENGTH_SHORT).show();
                                } else if (number_of_installment <= 0) {
                                    Toast.makeText(activity, R.string.Term_shouldn_zero,
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, R.string.Interest_Rate_should_be_0,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(activity, R.string.Loan_term_not_30_year,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        Toast.makeText(activity, R.string.plese_enter_annul_ammount,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty field gets one general message that does not say which field is
                    // empty.
                    Toast.makeText(activity, R.string.plese_enter_some_value,
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the soft keyboard whenever the screen pauses, for example when the result screen
        // opens.
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        View focusedView = activity.getCurrentFocus();
        // With nothing focused, a new View that is not attached to any window supplies the token,
        // which is then null.
        if (focusedView == null) {
            focusedView = new View(activity);
        }

        inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-enables the button that was disabled after a successful calculation, so returning
        // from the result screen allows another run.
        ly_calculate.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity,iv_more_app,ic_share);

    }
}
