/*
 * Reads a principal and an interest rate, checks them and computes a monthly interest, that amount
 * times 60, and the principal plus that total. It sends these three results, along with both
 * inputs, as BigDecimal extras to MonthlyIncomeResultActivity through GlobalData.nextScreen.
 * onCreate finds the views before the GlobalData banner, app-center and share helpers use them.
 * onResume calls GlobalData.ReplaceAppCenterToShare on the same two icons.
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

public class MonthlyIncome extends AppCompatActivity implements View.OnClickListener {
  private AdView adView;
  private ImageView iv_more_app, ic_share, img_menu;

  private MonthlyIncome activity;
  private EditText et_principleAmount, et_rateOfInterest;
  private LinearLayout ly_calculate;
  private FirebaseAnalytics mFirebaseAnalytics;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_monthly_income);
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    activity = this;
    initView();
    initViewListener();
    // These helpers take views found by initView, so they must run after it.
    GlobalData.loadAdsBanner(this,adView);
    GlobalData.LoadAppCenter(this,iv_more_app);
    GlobalData.clickshareicon(this,ic_share);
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

    private void initViewListener() {
        img_menu.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
        Share.dotvalidation(et_principleAmount);
        Share.dotvalidation(et_rateOfInterest);
    }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ly_calculate:
        // The principal is checked first, so when both fields fail validation only the loan-amount
        // message is shown.
        if (util.validate(et_principleAmount) && util.validate(et_rateOfInterest)) {
          calculation();
        } else if (!util.validate(et_principleAmount)) {
          Toast.makeText(getApplicationContext(), R.string.please_enter_loan, Toast.LENGTH_LONG).show();
        } else if (!util.validate(et_rateOfInterest)) {
          Toast.makeText(getApplicationContext(), R.string.please_enter_rate_, Toast.LENGTH_LONG).show();
        } else {
          return;
        }
        break;
      case R.id.img_menu:
        onBackPressed();
        break;
    }

    }

    /**
     * Relies on util.validate having passed both fields, because the BigDecimal constructor throws
     * NumberFormatException on text it cannot parse.
     */
    private void calculation() {
        BigDecimal principle = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal rateofInterest = new BigDecimal(et_rateOfInterest.getText().toString());
        // compareTo ignores scale, so a zero enters here however it is written.
        if (principle.compareTo(Share.checkzero) == 0 || rateofInterest.compareTo(Share.checkzero) == 0) {
            // The principal is tested first, so if both inputs are zero only the loan-amount toast
            // appears. Nothing is computed on this branch.
            if (principle.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();
            } else if (rateofInterest.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A rate above Share.hundred is refused with a toast, and nothing is computed.
            if (rateofInterest.compareTo(Share.hundred) > 0) {
                Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
            } else {
                // The divide already rounds to scale 2 with MyShare.roundingModeb, so the
                // following setScale(2) leaves the value unchanged.
                BigDecimal monthly_interest = principle.multiply(rateofInterest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                // Example: a monthly interest of 500.00 gives 500.00 × 60 = 30000.00, and with a
                // principal of 100000, total_payment comes to 130000.00.
                BigDecimal total_interest = monthly_interest.multiply(new BigDecimal(60)).setScale(2, MyShare.roundingMode);
                BigDecimal total_payment = principle.add(total_interest).setScale(2, MyShare.roundingMode);
                Intent intent = new Intent(activity, MonthlyIncomeResultActivity.class);
                // BigDecimal travels as a Serializable extra, and these five keys must match the
                // ones MonthlyIncomeResultActivity reads.
                intent.putExtra("monthly_interest", monthly_interest);
                intent.putExtra("total_interest", total_interest);
                intent.putExtra("total_payment", total_payment);
                intent.putExtra("principle_amount", principle);
                intent.putExtra("rate_of_interest", rateofInterest);
                GlobalData.nextScreen(intent,MonthlyIncome.this);
            }
        }
    }


  @Override
  public void onBackPressed() {
    // Only calls super, which closes the screen; the menu icon reaches the same path through
    // onClick.
    super.onBackPressed();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including the first one right after onCreate.
    GlobalData.ReplaceAppCenterToShare(this, iv_more_app, ic_share);
  }
}
