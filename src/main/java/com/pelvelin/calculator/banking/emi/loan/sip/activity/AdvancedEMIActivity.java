/*
 * Collects loan amount, annual rate, term and fees, then works out a monthly EMI and runs a
 * month-by-month schedule to total the interest and payments. onClick first checks that every
 * field is filled. calculation then rejects zero values, rates above Share.hundred and terms over
 * Share.TermValidation months, each with a toast. When the inputs pass, the figures go as intent
 * extras to AdvanceEMIResultActivity through GlobalData.nextScreen.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class AdvancedEMIActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView img_menu, iv_more_app, ic_share;
    private EditText et_principleAmount, et_rateOfInterest, et_term, et_fees_charges;
    /**
     * Holds "Year" or "Month", set by the two unit labels. Only "Year" makes calculation multiply
     * the term by 12.
     */
    private String duration = "Year";
    private LinearLayout ly_calculate;
    private AdvancedEMIActivity activity;
    private TextView txt_years, txt_months;
    private AdView adView;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void calculation() {
        // An unchanged copy of the amount, because the schedule loop keeps reducing principle as
        // the balance. This copy is what gets sent as loan_amount.
        final BigDecimal total_principle = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal principle = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal rate = new BigDecimal(et_rateOfInterest.getText().toString());
        // Monthly rate as a fraction: an annual 12 % gives 12 / 1200 = 0.01.
        float rateOfInterest = Float.parseFloat(et_rateOfInterest.getText().toString()) / 1200.0f;
        int term = Integer.parseInt(et_term.getText().toString());
        if (duration.equalsIgnoreCase("Year")) {
            term = term * 12;
        }
        BigDecimal fess = new BigDecimal(et_fees_charges.getText().toString());

        // Any input equal to Share.checkzero stops here. The toast names the first of amount,
        // rate, fees and term, in that order, that equals zero.
        if (principle.compareTo(Share.checkzero) == 0 || fess.compareTo(Share.checkzero) == 0 || rate.compareTo(Share.checkzero) == 0 || term == 0) {
            if (principle.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();
            } else if (rate.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
            } else if (fess.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.fess_enter_not_zero, Toast.LENGTH_SHORT).show();
            } else if (term == 0) {
                Toast.makeText(activity, R.string.Term_shouldn_zero, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (rate.compareTo(Share.hundred) > 0) {
            Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
            return;
        }

        // The term is already in months here, so a year entry is compared after being multiplied
        // by 12.
        if (term > Share.TermValidation) {
            Toast.makeText(activity, R.string.Loan_term_not_30_year, Toast.LENGTH_SHORT).show();
            return;

        } else {
            // Uses EMI = P·r·(1+r)^n / ((1+r)^n − 1). For 100000 at 0.01 over 12 months, (1.01)^12
            // ≈ 1.126825, which gives an EMI of about 8884.88.
            double powerforemi = Math.pow((1 + rateOfInterest), term);
            // The factors are cast to float, and new BigDecimal(float) keeps the float's binary
            // value, so the EMI has float precision rather than exact decimal precision.
            float compoundFactor = (float) powerforemi;
            float compoundFactorLessOne = (float) (powerforemi - 1);

            // monthlyEmi keeps 5 decimal places and is sent on for display. repay_freq below uses
            // the same formula at 2 places as the fixed monthly payment inside the schedule.
            BigDecimal monthlyEmi = principle.multiply(new BigDecimal(rateOfInterest)).multiply(new BigDecimal(compoundFactor)).divide(new BigDecimal(compoundFactorLessOne), 5, MyShare.roundingModeb);

            BigDecimal total_interest = new BigDecimal(0);
            BigDecimal interest = new BigDecimal(0);
            BigDecimal interest1 = new BigDecimal(0);
            BigDecimal principle_paid = new BigDecimal(0);
            BigDecimal repay_freq = new BigDecimal(0);
            BigDecimal principle_paid1 = new BigDecimal(0);
            BigDecimal total_payment = new BigDecimal(0);
            repay_freq = principle.multiply(new BigDecimal(rateOfInterest)).multiply(new BigDecimal(compoundFactor)).divide(new BigDecimal(compoundFactorLessOne), 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);

            Log.e("--=-=-=>?>", "calculation: " + repay_freq);

            // Runs one pass per month. Each month's interest is the current balance times the
            // annual rate divided by Share.twalhundred, at 2 places. The interest is added to the
            // running total, and the principal part is taken off the balance.
            for (int i = 1; i <= term; i++) {
                if (i == 1) {
                    interest1 = principle.multiply(rate).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);

                    interest = interest.add(interest1).setScale(2, MyShare.roundingMode);

                    // In the first month, the principal part is whatever the payment leaves after
                    // interest.
                    principle_paid = repay_freq.subtract(interest1).setScale(2, MyShare.roundingMode);

                    principle = principle.subtract(principle_paid).setScale(2, MyShare.roundingMode);

                    principle_paid1 = principle_paid1.add(principle_paid).setScale(2, MyShare.roundingMode);

                    total_payment = total_payment.add(interest1).add(principle_paid).setScale(2, MyShare.roundingMode);
                } else {
                    BigDecimal currentInterest = principle.multiply(rate).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);

                    interest = interest.add(currentInterest).setScale(2, MyShare.roundingMode);

                    // principal paid grows by the drop in interest since the previous month
                    BigDecimal rp = interest1.subtract(currentInterest).setScale(2, MyShare.roundingMode);

                    // Because each month's principal part grows by exactly the drop in interest,
                    // principal plus interest stays equal to repay_freq every month, apart from
                    // rounding.
                    principle_paid = principle_paid.add(rp).setScale(2, MyShare.roundingMode);

                    principle = principle.subtract(principle_paid).setScale(2, MyShare.roundingMode);

                    principle_paid1 = principle_paid1.add(principle_paid).setScale(2, MyShare.roundingMode);

                    total_payment = total_payment.add(currentInterest).add(principle_paid).setScale(2, MyShare.roundingMode);

                    // Carries this month's interest into the next pass. Without it, rp would keep
                    // measuring against the first month's interest.
                    interest1 = currentInterest;
                }
            }
            Log.e("TAg", "calculation: " + monthlyEmi);
            Intent in = new Intent(activity, AdvanceEMIResultActivity.class);
            // The extra names do not match their contents: total_interest gets the summed
            // interest, "interest" gets monthlyEmi, and rate_of_interest gets the monthly
            // fraction, not the percent typed in.
            in.putExtra("total_payment", total_payment);
            in.putExtra("total_interest", interest);
            in.putExtra("interest", monthlyEmi);
            in.putExtra("loan_amount", total_principle);
            in.putExtra("rate_of_interest", rateOfInterest);
            in.putExtra("term", term);
            in.putExtra("fess", fess);
            in.putExtra("rate", rate);
            GlobalData.nextScreen(in,activity);
        }
    }

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_principleAmount = findViewById(R.id.et_principleAmount);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        et_term = findViewById(R.id.et_term);
        et_fees_charges = findViewById(R.id.et_fees_charges);
        txt_years = findViewById(R.id.txt_years);
        txt_months = findViewById(R.id.txt_months);
        ly_calculate = findViewById(R.id.ly_calculate);

        Share.dotvalidation(et_principleAmount);
        Share.dotvalidation(et_rateOfInterest);
        Share.dotvalidation(et_fees_charges);


    }

    private void initViewAction() {


    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
        txt_years.setOnClickListener(this);
        txt_months.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);


    }

    /**
     * Returns false only for empty text. The three checks all test emptiness, and the text is not
     * checked for being a number.
     */
    private boolean validate(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString())
                || editText.getText().toString().equalsIgnoreCase("") ||
                editText.getText().toString().length() == 0) {
            return false;
        }
        return true;
    }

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
            case R.id.ly_calculate:
                // If a field is empty, only the first missing one gets a toast, in order amount,
                // rate, then term or fees. Term and fees share a single message.
                if (validate(et_principleAmount) && validate(et_rateOfInterest) && validate(et_fees_charges) && validate(et_term)) {
                    calculation();
                } else {
                    if (!validate(et_principleAmount)) {
                        Toast.makeText(getApplicationContext(), R.string.please_enter_loan, Toast.LENGTH_LONG).show();
                    } else if (!validate(et_rateOfInterest)) {
                        Toast.makeText(getApplicationContext(), R.string.please_enter_rate_, Toast.LENGTH_LONG).show();
                    } else if (!validate(et_term) || !validate(et_fees_charges)) {
                        Toast.makeText(getApplicationContext(), R.string.please_enter_year_month, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.txt_months:
                duration = "Month";
                txt_years.setTextColor(getResources().getColor(R.color.app_text_color));
                // Highlights the chosen unit and greys out the other, so the label colours show
                // which unit duration holds.
                txt_months.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.txt_years:
                duration = "Year";
                txt_months.setTextColor(getResources().getColor(R.color.app_text_color));
                txt_years.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_emi);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadAdsBanner(activity,adView);
        GlobalData.LoadAppCenter(activity,iv_more_app);
        GlobalData.clickshareicon(activity,ic_share);
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity,iv_more_app,ic_share);

    }
}
