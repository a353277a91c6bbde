/*
 * Works out a recurring deposit with the term fixed at five years, taking only a monthly deposit
 * and an annual rate. The monthly loop matches the one in RecurringDepositActivity: interest on
 * the running balance, summed per quarter and added to the balance every third month. Here monthly
 * interest is rounded to one decimal place and the maturity value to whole units. The results go
 * to RDResultActivity under the same extra keys, so the same result screen shows both calculators.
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

public class RecurringDepositActivityfixed extends AppCompatActivity implements View.OnClickListener {
    private RecurringDepositActivityfixed activity;
    private ImageView img_menu,iv_more_app,ic_share;
    private EditText et_principleAmount, et_rateOfInterest;
    private LinearLayout ly_calculate;
    private AdView adView;
    private FirebaseAnalytics mFirebaseAnalytics;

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.ly_calculate:

                // Both fields must pass util.validate, and a single generic toast covers either
                // one failing.
                if (util.validate(et_principleAmount) && util.validate(et_rateOfInterest) ) {
                    calculation();
                } else {
                    Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                }
                break;


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recurring_deposit_activityfixed);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.LoadAppCenter(activity,iv_more_app);
        GlobalData.clickshareicon(activity,ic_share);
    }


    /**
     * Unlike the variable-term screen, this method has no term input and no term limit; it checks
     * only for zero values and for a rate above Share.hundred.
     */
    private void calculation() {
        BigDecimal principle_amount = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal rate_of_interest = new BigDecimal(et_rateOfInterest.getText().toString());
         // Always 60 months; this value drives the loop count, the "term" extra and the total
         // deposited.
         int total_term=5*12;
        if (principle_amount.compareTo(Share.checkzero) == 0 || rate_of_interest.compareTo(Share.checkzero) == 0) {
            if (principle_amount.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();
            } else if (rate_of_interest.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Term shouldn't be 0 !", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (rate_of_interest.compareTo(Share.hundred) <= 0) {


                    BigDecimal initial = new BigDecimal(0);
                    BigDecimal Monthly_interest = new BigDecimal(0);
                    BigDecimal total_interest_amount = new BigDecimal(0);
                    // As in the variable-term screen, the balance starts with one deposit already
                    // in it, so month 1 earns interest on that deposit.
                    BigDecimal balance = initial.add(principle_amount).setScale(2, MyShare.roundingMode);

                    int quarterEnd=3;
                    for (int i = 1; i <= total_term 	; i++) {
                        // Interest is kept to one decimal place here, so 1000 at 12% gives 10.0 in
                        // month 1; these values are then added into two-decimal totals.
                        BigDecimal interest = balance.multiply(rate_of_interest).divide(Share.twalhundred, 1, MyShare.roundingModeb).setScale(1, MyShare.roundingMode);
                        balance =balance.add(principle_amount).setScale(2, MyShare.roundingMode);
                        Monthly_interest =Monthly_interest.add(interest).setScale(2, MyShare.roundingMode);
                        total_interest_amount = total_interest_amount.add(interest).setScale(2, MyShare.roundingMode);
                        // interest is compounded into the balance every quarter
                        if(i==quarterEnd){
                            quarterEnd=quarterEnd+3;
                            balance = balance.add(Monthly_interest).setScale(2, MyShare.roundingMode);
                            Monthly_interest = new BigDecimal(0);
                        }
                    }

                    Intent intent = new Intent(this.activity, RDResultActivity.class);
                    // The maturity value is rounded to whole units before being sent, for example
                    // 3060.00 becomes 3060 when it has no fraction.
                    intent.putExtra("Monthly_Amount", balance.subtract(principle_amount).setScale(0, MyShare.roundingMode));
                    intent.putExtra("total_interest", total_interest_amount);
                    intent.putExtra("rate_of_interest", rate_of_interest);
                    intent.putExtra("principle_amount", principle_amount);
                    intent.putExtra("term", total_term);

                    // Always 60 deposits, so a deposit of 1000 gives a total deposited of
                    // 60000.00.
                    intent.putExtra("Total_deposite", principle_amount.multiply(BigDecimal.valueOf(total_term)).setScale(2, MyShare.roundingMode));
                    GlobalData.nextScreen(intent, activity);


            } else {
                Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity,iv_more_app,ic_share);
    }
}
