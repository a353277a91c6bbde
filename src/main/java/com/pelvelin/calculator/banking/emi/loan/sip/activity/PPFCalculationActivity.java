/*
 * Takes a monthly deposit and an annual rate and enforces limits on both. It then simulates 180
 * monthly deposits, with interest worked out monthly but added to the balance only once every 12
 * months. PPFResultActivity is opened with the maturity balance, total interest, total deposited,
 * the rate and the deposit. Setup follows the same order as the other calculator screens: views
 * are bound, click and input handlers are attached, and then GlobalData sets up the banner,
 * app-center and share icons, which onResume refreshes. Clicks on the calculate layout pass
 * through util.validate before calculation parses any text.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.pelvelin.calculator.banking.emi.loan.sip.common.MyShare;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class PPFCalculationActivity extends AppCompatActivity implements View.OnClickListener {

    private AdView adView;
    private PPFCalculationActivity activity;
    private LinearLayout ly_calculate;
    private ImageView img_menu;
    private EditText et_principleAmount;
    private ImageView ic_share;
    private FirebaseAnalytics mFirebaseAnalytics;
    private EditText et_rateOfInterest;
    private ImageView iv_more_app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppfcalculation);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = PPFCalculationActivity.this;
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.LoadAppCenter(activity, iv_more_app);
        GlobalData.clickshareicon(activity, ic_share);
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity, iv_more_app, ic_share);
    }

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_principleAmount = findViewById(R.id.et_principleAmount);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        ly_calculate = findViewById(R.id.ly_calculate);
    }

    private void initViewAction() {

    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
        Share.dotvalidation(et_principleAmount);
        Share.dotvalidation(et_rateOfInterest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.ly_calculate:
                if (util.validate(et_principleAmount) && util.validate(et_rateOfInterest)) {
                    calculation();
                } else {
                    // When validation fails, only the first failing field is reported, because the
                    // deposit field is checked before the rate field.
                    if (!util.validate(et_principleAmount)) {
                        Toast.makeText(activity, "Monthly Amount shouldn't be 0 !", Toast.LENGTH_SHORT).show();

                    } else if (!util.validate(et_rateOfInterest)) {
                        Toast.makeText(activity, "Interest Rate shouldn't be 0 it must be greater than 0 !", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
        }
    }

    private void calculation() {

        BigDecimal bg_principleAmount = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal bg_rateOfInterest = new BigDecimal(et_rateOfInterest.getText().toString());


        // These limits are applied below: the rate may be at most 15, and the deposit must lie
        // from 250 to 12500 inclusive. For example, a deposit of 300 passes and one of 200 is
        // refused.
        BigDecimal fixRate = new BigDecimal(15);
        BigDecimal finalDeposite = new BigDecimal(12500);
        BigDecimal monthlyDeposite = new BigDecimal(250);

        // compareTo ignores scale, so a zero is caught here however it is written.
        if (bg_principleAmount.compareTo(Share.checkzero) != 0 && bg_rateOfInterest.compareTo(Share.checkzero) != 0) {

            if (bg_rateOfInterest.compareTo(fixRate) <= 0) {

                if (bg_principleAmount.compareTo(finalDeposite) <= 0) {
                    if (bg_principleAmount.compareTo(monthlyDeposite) >= 0) {

                        // interestMonth totals all interest ever computed, interest holds what has
                        // been earned since the last yearly credit, and principleValue is the
                        // running balance.
                        BigDecimal interestMonth = new BigDecimal(0);
                        BigDecimal interest = new BigDecimal(0);
                        BigDecimal principleValue = new BigDecimal(0);
                        // This is the month number of the next yearly credit, and it moves ahead
                        // by 12 after each credit.
                        int firstmonth = 12;
                        // Dividing by Share.twalhundred (1200) turns an annual percentage into one
                        // month's interest. For example, 1000 at 12% gives 1000 × 12 / 1200 = 10.00.
                        // 180 monthly deposits; interest accrued during a year is added to the balance every 12th month
                        for (int m = 1; m <= 180; m++) {
                            // A credit month adds the deposit and works out that month's interest
                            // like any other month. It then moves into the balance both that
                            // month's interest and the interest held since the last credit, and
                            // resets the holder. For 1000 at 12%, months 1 to 11 earn 10, 20, up
                            // to 110, which sum to 660; month 12 has a balance of 12000, earns
                            // 120, and the balance becomes 12000 + 660 + 120 = 12780.
                            if (m == firstmonth) {
                                principleValue = bg_principleAmount.add(principleValue).setScale(2, MyShare.roundingMode);
                                BigDecimal monthInterest = principleValue.multiply(bg_rateOfInterest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                // Every figure is rounded to two places before it is added to a
                                // total, so the totals are sums of already rounded monthly
                                // amounts.
                                interestMonth = interestMonth.add(monthInterest).setScale(2, MyShare.roundingMode);
                                principleValue = principleValue.add((interest.add(monthInterest)).setScale(2, MyShare.roundingMode)).setScale(2, MyShare.roundingMode);
                                interest = new BigDecimal(0);
                                firstmonth += 12;
                            } else {
                                // Outside credit months, interest is worked out on the balance but
                                // held back, so it earns no interest of its own until the next
                                // credit.
                                principleValue = principleValue.add(bg_principleAmount).setScale(2, MyShare.roundingMode);
                                BigDecimal monthInterest = principleValue.multiply(bg_rateOfInterest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                interestMonth = interestMonth.add(monthInterest).setScale(2, MyShare.roundingMode);
                                interest = interest.add(monthInterest).setScale(2, MyShare.roundingMode);
                            }
                        }
                        // Because 180 is a multiple of 12, the last month is a credit month and
                        // principleValue already includes all interest. The amount deposited is
                        // simply 180 deposits, which is 180000 for a deposit of 1000.
                        BigDecimal depositMonth = bg_principleAmount.multiply(new BigDecimal(180)).setScale(2, MyShare.roundingMode);
                        Intent intent = new Intent(activity, PPFResultActivity.class);
                        // These keys must match PPFResultActivity, which reads each one with
                        // getSerializableExtra and casts it to BigDecimal.
                        intent.putExtra("maturity_amount", principleValue);
                        intent.putExtra("total_interest", interestMonth);
                        intent.putExtra("total_deposite", depositMonth);
                        intent.putExtra("rate_of_interest", bg_rateOfInterest);
                        intent.putExtra("principle_amount", bg_principleAmount);
                        GlobalData.nextScreen(intent, activity);
                    } else {
                        Toast.makeText(activity, "Minimum deposite per financial monthly should not exceed Rs. 250/- !", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(activity, "Maximum deposite per financial monthly should not exceed Rs. 1,25,00/- !", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(activity, "Annual Interest Rate should not exceed 15% !", Toast.LENGTH_SHORT).show();

            }
        } else {
            // Reached when either value compares equal to Share.checkzero. The deposit is tested
            // first and the rate second; the last message shows only when a value matched
            // Share.checkzero without comparing equal to BigDecimal.ZERO.
            if (bg_principleAmount.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();
            } else if (bg_rateOfInterest.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.Term_shouldn_zero, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
