/*
 * Collects a deposit amount and an annual interest rate, checks them, and computes interest paid
 * out every quarter over a 60 month term. When the result is valid it opens
 * SeniorCitizenResultActivity with the figures. The Calculate button first passes both fields
 * through util.validate and shows a toast if either fails. Otherwise calculation parses the text
 * as BigDecimal and ends in either the result screen or an error toast. All figures reach the
 * result screen as Serializable BigDecimal extras.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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

public class SeniorCitizenActivity extends AppCompatActivity implements View.OnClickListener {
    private SeniorCitizenActivity activity;
    private ImageView img_menu,iv_more_app;
   private AdView adView;
    private LinearLayout ly_calculate;
    private EditText et_principleAmount,et_rateOfInterest;
    private ImageView ic_share;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_principleAmount =  findViewById(R.id.et_principleAmount);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        ly_calculate = findViewById(R.id.ly_calculate);
    }

    private void initViewAction() {


    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
        ly_calculate .setOnClickListener(this);
        Share.dotvalidation(et_principleAmount);
        Share.dotvalidation(et_rateOfInterest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.ly_calculate:
                // Both fields must pass before calculation runs, and one shared toast covers
                // either of them failing.
                if  (  util.validate(et_principleAmount)  &&
                       util.validate(et_rateOfInterest))  {
                    calculation();
                }
                else {
                    Toast.makeText(activity,"Please Enter Valid Details",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senior_citizen);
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

    private void calculation() {
        // new BigDecimal throws NumberFormatException on text it cannot parse, so calculation
        // depends on util.validate having accepted both fields first.
        BigDecimal principleAmount = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal rateOfInterest = new BigDecimal(et_rateOfInterest.getText().toString());
        int messageId;
        // The zero tests here and the branches below use compareTo, which compares value only.
        if (principleAmount.compareTo(Share.checkzero) != 0 && rateOfInterest.compareTo(Share.checkzero) != 0) {
            new BigDecimal(et_rateOfInterest.getText().toString()).divide(Share.hundred, 2, MyShare.roundingModeb);
            // A rate above Share.hundred skips the calculation and falls through to the
            // plese_enter_annul_ammount toast.
            if (rateOfInterest.compareTo(Share.hundred) <= 0) {
                BigDecimal totalPaidInterest = new BigDecimal(0).setScale(2, MyShare.roundingMode);
                // yearlyInterest is the deposit times the rate divided by Share.hundred, kept to 2
                // decimal places. quarterlyInterest is a quarter of it, and it is the value the
                // result screen receives as total_interest.
                BigDecimal yearlyInterest = principleAmount.multiply(rateOfInterest).divide(Share.hundred, 2, MyShare.roundingModeb);
                BigDecimal quarterlyInterest = yearlyInterest.divide(new BigDecimal(4), 2, MyShare.roundingModeb);
                BigDecimal maturityAmount = new BigDecimal(0);
                Log.e("TAg-=-=->>", "calculation: " + yearlyInterest);
                // Interest is paid out every third month over a 60 month term.
                int nextPayoutMonth = 3;
                // Payouts fall at months 3, 6, ... 60, which gives 20 payouts. Month 1 adds the
                // deposit to maturityAmount, but the first payout replaces maturityAmount with the
                // running interest total. The final value is therefore the sum of the 20 payouts
                // alone. Example: with yearlyInterest at 8000.00, each payout is 2000.00 and
                // maturityAmount ends at 40000.00.
                for (int month = 1; month <= 60; month++) {
                    if (month == nextPayoutMonth) {
                        // Each payout recomputes the same quarter of yearlyInterest, so every
                        // payout is equal.
                        BigDecimal payout = yearlyInterest.divide(new BigDecimal(4), 2, MyShare.roundingModeb);
                        totalPaidInterest = totalPaidInterest.add(payout);
                        nextPayoutMonth += 3;
                        Log.e("TAg", "c-=-==-==-=-=");
                        Log.e("TAg", "calculation: " + payout);
                        Log.e("TAg", "calculation: " + totalPaidInterest);
                        Log.e("TAg", "calculation: " + yearlyInterest);
                        maturityAmount = totalPaidInterest;
                    } else if (month == 1) {
                        maturityAmount = maturityAmount.add(principleAmount);
                    } else {
                        // Months without a payout leave maturityAmount unchanged.
                        maturityAmount = maturityAmount.add(BigDecimal.valueOf(0.0));
                    }
                }
                Log.e("TAg-=-=->>", "calculation: " + quarterlyInterest);
                Log.e("TAg-=-=->>", "calculation: " + maturityAmount);
                Intent intent = new Intent(activity, SeniorCitizenResultActivity.class);
                intent.putExtra("total_interest", quarterlyInterest);
                intent.putExtra("maturity_amount", maturityAmount);
                // totalincome adds the deposit back on top of maturityAmount. In the example
                // above, with a deposit of 100000, it comes to 140000.00.
                intent.putExtra("totalincome", principleAmount.add(maturityAmount).setScale(2, MyShare.roundingMode));
                intent.putExtra("total_deposits", principleAmount);
                intent.putExtra("rate_of_interest", rateOfInterest);
                // return skips the shared error toast at the end of the method.
                GlobalData.nextScreen(intent, activity);
                return;
            }
            messageId = R.string.plese_enter_annul_ammount;
        } else if (principleAmount.compareTo(BigDecimal.ZERO) == 0) {
            messageId = R.string.loan_amount_grater_zero;
        } else {
            // A non-zero rate at this point returns without any message. Only a zero rate gets the
            // interest-rate toast.
            if (rateOfInterest.compareTo(BigDecimal.ZERO) != 0) {
                return;
            }
            messageId = R.string.Interest_Rate_should_be_0;
        }
        // A single toast serves all three error branches through the chosen string id.
        Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show();
    }


}
