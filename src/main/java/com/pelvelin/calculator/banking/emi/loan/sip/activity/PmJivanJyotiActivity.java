/*
 * Takes an age, checks that it lies from 18 to 50, and opens PmJeevanJyotiBimaResultActivity with
 * the number of premium years up to age 55 and a fixed yearly premium of 330. The calculate layout
 * is disabled while the result screen is being opened and enabled again in onStart. This means
 * further taps cannot start another calculation until this screen is shown again. GlobalData sets
 * up the banner, share and app-center icons at creation, and onResume refreshes them.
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
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class PmJivanJyotiActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView img_menu;
    private EditText et_age;
    private LinearLayout ly_calculate;
    private PmJivanJyotiActivity activity;
    private AdView adView;
    private ImageView ic_share;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ImageView iv_more_app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_jivan_jyoti);
        activity = PmJivanJyotiActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.clickshareicon(activity, ic_share);
        GlobalData.LoadAppCenter(activity, iv_more_app);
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
        et_age = findViewById(R.id.et_age);
        ly_calculate = findViewById(R.id.ly_calculate);
    }

    private void initViewAction() {

    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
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
                // calculation runs only when util.validate accepts the field; otherwise a general
                // toast is shown.
                if (util.validate(et_age)) {
                    calculation();
                } else {
                    Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void calculation() {
        // The text is parsed as an int, so it must be a whole number within int range or parseInt
        // throws NumberFormatException. Both age bounds are inclusive.
        if (Integer.parseInt(et_age.getText().toString()) <= 50 && Integer.parseInt(et_age.getText().toString()) >= 18) {

            int iage = Integer.parseInt(et_age.getText().toString());
            // These are the years of premium until age 55. For age 30 this is 25, giving a total
            // premium of 330 × 25 = 8250; the smallest total, for age 50, is 5 × 330 = 1650.
            int finalage = 55 - iage;
            // The layout stays disabled until onStart runs again, so taps made while the result
            // screen is opening are ignored.
            ly_calculate.setEnabled(false);
            Intent intent = new Intent(activity, PmJeevanJyotiBimaResultActivity.class);
            intent.putExtra("total_premium", (float) (330 * finalage));
            intent.putExtra("final_age", finalage);
            // The extras have mixed types, a float total and int values for the years, premium and
            // age, so the result screen must read each one with the matching getter.
            intent.putExtra("yearly_premium", 330);
            intent.putExtra("age", iage);
            GlobalData.nextScreen(intent, activity);
        } else {
            Toast.makeText(activity, "Age Must be between 18-50", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs whenever the screen becomes visible again, including on return from the result
        // screen, and undoes the disable done in calculation.
        ly_calculate.setEnabled(true);
    }
}
