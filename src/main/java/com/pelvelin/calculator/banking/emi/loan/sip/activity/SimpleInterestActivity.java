/*
 * Collects principal, rate and term for a simple-interest calculation, with a Month/Year toggle
 * that decides whether the term is multiplied by 12. Tapping calculate first checks each field
 * with util.validate. calculation() then converts the term to months, rejects zero values, rates
 * above Share.hundred and terms above Share.TermValidation, sums the interest month by month and
 * sends the figures as BigDecimal extras to SimpleInterestResultActivity. The calculate button is
 * disabled while that screen opens and re-enabled in onStart.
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

public class SimpleInterestActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_principalAmount,et_rateOfInterest,et_term;
    private LinearLayout ly_calculate;
    private TextView txt_months,txt_years;
    private ImageView img_menu,ic_share,iv_more_app;
    private SimpleInterestActivity activity;

    private AdView adView;
    /**
     * Unit of the term field; it starts as "Year" and changes only on the txt_months and txt_years
     * taps. Any value other than "Year" (case ignored) leaves the term as months in calculation().
     */
    private String duration = "Year";
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_interest);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity=SimpleInterestActivity.this;
        // initView must run first, because the listener and ad setup below use the views it looks
        // up.
        initView();
        initViewAction();
        initViewListner();

        //Load Admob Ads
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.clickshareicon(activity,ic_share);
        GlobalData.LoadAppCenter(activity,iv_more_app);
    }

    private void initView() {
        et_principalAmount = findViewById(R.id.et_principleAmount);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        et_term = findViewById(R.id.et_term);
        ly_calculate = findViewById(R.id.ly_calculate);
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        txt_months = findViewById(R.id.txt_months);
        txt_years = findViewById(R.id.txt_years);
    }

    private void initViewAction() {


    }

    private void initViewListner() {
        ly_calculate.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        txt_months.setOnClickListener(this);
        txt_years.setOnClickListener(this);

        // Only the two decimal fields get Share.dotvalidation; the term is read later with
        // Integer.parseInt.
        Share.dotvalidation(et_principalAmount);
        Share.dotvalidation(et_rateOfInterest);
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
                // All three fields must pass util.validate before calculation() parses anything.
                if (util.validate(et_principalAmount) && util.validate(et_rateOfInterest) && util.validate(et_term)){
                    calculation();

                } else {
                    // Validation is repeated to pick a single message: the first failing field, in
                    // the order principal, rate, term, gets the toast, so one tap shows at most
                    // one toast.
                    if (!util.validate(et_principalAmount)) {
                        Toast.makeText(getApplicationContext(), R.string.please_enter_loan,Toast.LENGTH_LONG).show();
                    } else if (!util.validate(et_rateOfInterest)) {
                        Toast.makeText(getApplicationContext(), R.string.please_enter_rate_,Toast.LENGTH_LONG).show();
                    } else if (!util.validate(et_term)) {
                        Toast.makeText(getApplicationContext(), R.string.please_enter_year_month,Toast.LENGTH_LONG).show();
                    }
                }

                break;

            case R.id.txt_months:

                // Choosing months shows that label in colorPrimary and the other in the plain text
                // colour; the stored unit is read only at the next calculate tap.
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

    private void calculation() {

        BigDecimal principal = new BigDecimal(et_principalAmount.getText().toString());
        BigDecimal rate_of_interest = new BigDecimal(et_rateOfInterest.getText().toString());
        int term = Integer.parseInt(et_term.getText().toString());

        // term is counted in months
        if (duration.equalsIgnoreCase("Year")) {
            // Example: a term of 2 with "Year" selected becomes 24, so the loop below runs 24
            // times.
            term *= 12;
        }
        // The zero checks run after the unit conversion, so they see the term in months; the
        // nested branch reports the principal first, then the rate, else the term.
        if (principal.compareTo(Share.checkzero) == 0 || rate_of_interest.compareTo(Share.checkzero) == 0 || term == 0) {
            if (principal.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();
            } else if (rate_of_interest.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.Term_shouldn_zero, Toast.LENGTH_SHORT).show();
            }
        } else if (rate_of_interest.compareTo(Share.hundred) <= 0) {
            // The limit is compared against the term in months, after the Year conversion.
            if (term <= Share.TermValidation) {
                BigDecimal total_interest = new BigDecimal(0);

                // Each pass adds the same one-month amount: principal times rate divided by
                // Share.twalhundred, rounded to 2 places with MyShare.roundingModeb. The running
                // sum is then rescaled to 2 places with MyShare.roundingMode, so the total can
                // differ from rounding only once at the end.
                for (int i = 0; i < term ; i++) {
                    // 12 months * 100 percent
                    total_interest = total_interest.add(principal.multiply(rate_of_interest).divide(Share.twalhundred, 2, MyShare.roundingModeb)).setScale(2, MyShare.roundingMode);
                }


                // The total repaid is principal plus the summed interest at 3 decimal places; the
                // "interest" extra below carries the same sum without this rescale.
                BigDecimal installment = principal.add(total_interest).setScale(3,MyShare.roundingMode);


                // Disabling the button stops a second tap from opening another result screen;
                // onStart enables it again.
                ly_calculate.setEnabled(false);
                Intent intent = new Intent(activity, SimpleInterestResultActivity.class);
                // BigDecimal extras travel as Serializable values; the result screen reads them
                // back by these exact keys, and the term is sent already in months.
                intent.putExtra("total_payment", installment);
                intent.putExtra("total_interest", total_interest);
                intent.putExtra("interest", principal.add(total_interest));
                intent.putExtra("principal_amount", principal);
                intent.putExtra("rate_of_interest", rate_of_interest);
                intent.putExtra("term", term);

                GlobalData.nextScreen(intent, activity);
            } else {
                Toast.makeText(activity, R.string.Loan_term_not_30_year, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity,iv_more_app,ic_share);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on the first show, when the button is still enabled, and on every return from
        // the result screen.
        ly_calculate.setEnabled(true);
    }
}
