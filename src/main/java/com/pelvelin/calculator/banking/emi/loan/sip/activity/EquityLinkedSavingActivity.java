/*
 * Reads a principal, an annual rate and a whole-year term, and computes annually compounded growth
 * when Calculate is tapped. onClick checks that all three fields pass util.validate and that the
 * term is at least 3. Only then does it call calculation, which checks the principal and rate for
 * zero and the rate against Share.hundred. calculation then sends the maturity amount, interest
 * and inputs to EquityLinkedSavingResultActivity. onCreate binds the views before it wires
 * listeners and loads the banner, app-center and share icons.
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

public class EquityLinkedSavingActivity extends AppCompatActivity implements View.OnClickListener {

    private EquityLinkedSavingActivity activity;


    private ImageView img_menu, iv_more_app, ic_share;
    private EditText et_principleAmount, et_rateOfInterest, et_term;
    private LinearLayout ly_calculate;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView adView;

    private void calculation() {

        BigDecimal p = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal r1 = new BigDecimal(et_rateOfInterest.getText().toString());

        // The same rate text is parsed again as a float fraction, so 10 becomes 0.1. r1 keeps the
        // exact percentage for the checks and the result screen.
        float r = Float.parseFloat(et_rateOfInterest.getText().toString()) / 100;
        float n = Float.parseFloat(et_term.getText().toString());

        // A zero principal or rate skips the calculation and falls through to the toasts below,
        // with the principal checked first.
        if (p.compareTo(Share.checkzero) != 0 && r1.compareTo(Share.checkzero) != 0) {
            if (r1.compareTo(Share.hundred) <= 0) {
                r = 1 + r;

                // This is the growth factor (1 + r)^n in float precision. For example, rate 10 and
                // term 3 give 1.1^3 ≈ 1.331.
                float compoundFactor = (float) Math.pow(r, n);

                // new BigDecimal(float) takes the float's exact binary value, so rounding to two
                // decimals happens only here. With p = 10000 the example gives 13310.00, and the
                // interest line below gives 3310.00.
                BigDecimal ammount = (p.multiply(new BigDecimal(compoundFactor))).setScale(2, MyShare.roundingMode);
                BigDecimal interest = ammount.subtract(p).setScale(2, MyShare.roundingMode);

                Intent intent = new Intent(activity, EquityLinkedSavingResultActivity.class);
                // Key names, including the spellings toatal_interest and total_deposite, must
                // match what the result screen reads. total_deposite and principle_amount both
                // carry the unchanged principal.
                intent.putExtra("total_payment", ammount);
                intent.putExtra("toatal_interest", interest);
                intent.putExtra("total_deposite", p);
                intent.putExtra("principle_amount", p);
                intent.putExtra("rate_of_interest", r1);
                // n is a float, so the term travels as a float extra and the result screen reads
                // it with getFloatExtra.
                intent.putExtra("term", n);
                GlobalData.nextScreen(intent, activity);
            } else {
                Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
            }

        } else if (p.compareTo(BigDecimal.ZERO) == 0) {
            Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();
        } else if (r1.compareTo(BigDecimal.ZERO) == 0) {
            Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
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
        int id = view.getId();
        switch (id) {
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.ly_calculate:
                if (util.validate(et_principleAmount) &&
                        util.validate(et_rateOfInterest) && util.validate(et_term)) {
                    // The term is read here with parseInt, so it must be whole-number text. A term
                    // below 3 stops here with a toast, and calculation never runs.
                    if (Integer.parseInt(et_term.getText().toString()) >= 3) {
                        calculation();
                    } else {
                        Toast.makeText(activity, "Deposit Term must be at least 3 years ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equity_linked_saving);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        activity = this;
        initView();
        initViewAction();
        initViewListener();

        // These helpers need views that initView has already bound, so they run after it.
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.LoadAppCenter(activity, iv_more_app);
        GlobalData.clickshareicon(activity, ic_share);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This is reapplied on each resume, so the icon swap also holds after the user returns
        // from the result screen.
        GlobalData.ReplaceAppCenterToShare(activity, iv_more_app, ic_share);
    }
}
