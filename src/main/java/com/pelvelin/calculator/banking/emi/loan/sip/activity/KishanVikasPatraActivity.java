/*
 * Reads a deposit amount, turns it into a maturity amount and interest, and opens
 * KisanVikasPatraResultActivity to show them. onCreate finds the views, wires the menu and
 * calculate buttons, and passes ad and share views to GlobalData. A tap on calculate goes through
 * util.validate and then calculation. calculation refuses zero, works in BigDecimal, and sends the
 * three amounts as extras under keys the result screen reads back.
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

public class KishanVikasPatraActivity extends AppCompatActivity implements View.OnClickListener {
    private AdView adView;
    private LinearLayout  ly_calculate  ;
    private EditText et_principleAmount ;
    private ImageView iv_more_app , img_menu , ic_share;
    private KishanVikasPatraActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kishan_vikas_patra);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = KishanVikasPatraActivity.this;
        // initView comes first, since the listener setup and the GlobalData calls read the fields
        // it fills.
        initView();
        initViewListener();
        GlobalData.loadAdsBanner(activity , adView);
        GlobalData.LoadAppCenter(activity , iv_more_app);
        GlobalData.clickshareicon(activity,ic_share);

    }


    @Override
    public void onResume() {
        super.onResume();

        GlobalData.ReplaceAppCenterToShare(activity,iv_more_app,ic_share);

    }

    private void initViewListener() {

        img_menu.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
        Share.dotvalidation(et_principleAmount);
    }


    private void initView() {


        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_principleAmount = findViewById(R.id.et_principleAmount);
        ly_calculate = findViewById(R.id.ly_calculate);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.ly_calculate:
                // Only text that util.validate accepts reaches calculation, which parses it with
                // new BigDecimal.
                if (util.validate(et_principleAmount))
                    calculation();
                else
                    Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void calculation() {

        // The text is parsed as an exact decimal, so the only double arithmetic in the amounts is
        // the growth factor.
        BigDecimal principal=new BigDecimal(et_principleAmount.getText().toString());
        // compareTo ignores scale, so a zero input is caught however it is written.
        if (principal.compareTo(Share.checkzero) != 0) {

            // maturity amount: principal times the rounded-up growth factor
            BigDecimal final_result = principal.multiply(new BigDecimal(Math.ceil(Math.pow(1.073F, 9.83F))))
                    .setScale(3, MyShare.roundingMode);


            // Math.pow(1.073, 9.83) is about 1.999 and ceil lifts it to exactly 2, so the maturity
            // amount is twice the principal: 1000 gives 2000.000 and an interest of 1000.000.
            // setScale keeps three decimal places.
            BigDecimal total_interest = final_result.subtract(principal);


            Intent intent = new Intent(activity, KisanVikasPatraResultActivity.class);
            // BigDecimal is Serializable, so each amount travels as a Serializable extra;
            // KisanVikasPatraResultActivity reads these same three keys with getSerializableExtra.
            intent.putExtra("total_payment", final_result);
            intent.putExtra("total_interest", total_interest);
            intent.putExtra("total_deposits",principal);


            GlobalData.nextScreen(intent, activity);
        } else {

            Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();

        }
    }




}
