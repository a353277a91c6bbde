/*
 * Takes a principal and an annual rate, checks them, and works out what the principal grows to
 * when compounded once a year for five years. It then opens NationalSavingSchemeResultActivity
 * with the results as BigDecimal extras. onCreate binds the views, attaches the click and input
 * handlers, and sets up the banner, app-center and share icons through GlobalData. onResume calls
 * GlobalData again to swap the app-center and share icons. A tap on the calculate layout runs
 * util.validate on both fields before calculation parses them, so parsing only happens on text
 * that passed that check.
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

public class NationalSavingActivity extends AppCompatActivity implements View.OnClickListener {
    private AdView adView;
    /**
     * Holds this same instance so that the GlobalData, Toast and Intent calls can take it as their
     * context.
     */
    private NationalSavingActivity activity;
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
        setContentView(R.layout.activity_national_saving);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = NationalSavingActivity.this;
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
        // Runs on every return to the screen, not only at creation, so the icon state that
        // GlobalData sets is refreshed each time.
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
                // Both fields must pass util.validate; if either fails, one general toast is shown
                // and nothing is parsed.
                if (util.validate(et_principleAmount) && util.validate(et_rateOfInterest)) {
                    calculation();
                } else {
                    Toast.makeText(activity, R.string.plese_enter_some_value, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void calculation() {

        BigDecimal bg_principleAmount = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal bg_rateOfInterest = new BigDecimal(et_rateOfInterest.getText().toString());

        // The same rate text is parsed again, this time as a float, and turned into a fraction, so
        // 8 becomes 0.08 for the growth factor below.
        float r = (Float.parseFloat(et_rateOfInterest.getText().toString()) / 100);

        // compareTo ignores scale, so a zero is caught here however it is written.
        if (bg_principleAmount.compareTo(Share.checkzero) != 0 && bg_rateOfInterest.compareTo(Share.checkzero) != 0) {
            // A rate above Share.hundred is refused with a toast, while a rate equal to it still
            // passes.
            if (bg_rateOfInterest.compareTo(Share.hundred) <= 0) {
                // Compounded annually over a 5 year term
                float compostamount = (float) Math.pow(1.0F + r, 5);


                // The float factor is wrapped in a BigDecimal with its binary approximation, so
                // the product carries many digits until setScale(2) rounds it with
                // MyShare.roundingMode. For 1000 at 8%, 1.08^5 is about 1.469328, which gives
                // roughly 1469.33 in total and roughly 469.33 in interest.
                BigDecimal totalpayment = bg_principleAmount.multiply(new BigDecimal(compostamount)).setScale(2, MyShare.roundingMode);
                BigDecimal totalInterest = totalpayment.subtract(bg_principleAmount).setScale(2, MyShare.roundingMode);


                // BigDecimal is Serializable, so these go in as serializable extras, and the key
                // names must match what the result screen reads.
                Intent intent = new Intent(activity, NationalSavingSchemeResultActivity.class);
                intent.putExtra("total_payment", totalpayment);
                intent.putExtra("total_deposite", bg_principleAmount);
                intent.putExtra("total_interest", totalInterest);
                intent.putExtra("et_rateOfInterest1", bg_rateOfInterest);
                GlobalData.nextScreen(intent, activity);
            } else {
                Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when either value compares equal to Share.checkzero. The principal is tested
            // first, so only one message shows even when both are zero.
            if (bg_principleAmount.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();
            } else if (bg_rateOfInterest.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
