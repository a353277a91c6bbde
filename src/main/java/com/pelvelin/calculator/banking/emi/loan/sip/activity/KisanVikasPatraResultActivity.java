/*
 * Shows the outcome of a deposit calculation passed in through the launching Intent. onCreate
 * finds the views, copies three extras into text views, wires the menu button, and then hands the
 * ad and share views to GlobalData. onResume calls GlobalData again each time the screen returns
 * to the front. The back arrow simply finishes through onBackPressed.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

public class KisanVikasPatraResultActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_blast , iv_more_app , img_menu , ic_share;
    private TextView  txt_total_deposits, txt_total_interest , txt_total_payment;
    private LinearLayout ll_gift;
    private KisanVikasPatraResultActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kisan_vikas_patra_result);
        activity = KisanVikasPatraResultActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // initView must run first, because the two steps after it and the GlobalData calls all use
        // the views it looks up.
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadInterstialAd(iv_more_app, activity);
        GlobalData.loadgiftadd(iv_more_app, activity, iv_blast);
        GlobalData.clickshareicon(activity,ic_share);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so the views from onCreate
        // already exist here.
        GlobalData.ReplaceGifttoShare(activity, ll_gift, ic_share);
    }
    private void initViewListener() {
        img_menu.setOnClickListener(this);
    }

    private void initViewAction() {
        // The keys must match those KishanVikasPatraActivity puts; a missing extra comes back
        // null, and String.valueOf shows it as the text "null".
        txt_total_deposits.setText(String.valueOf(getIntent().getSerializableExtra("total_deposits")));
        txt_total_interest.setText(String.valueOf(getIntent().getSerializableExtra("total_interest")));
        txt_total_payment.setText(String.valueOf(getIntent().getSerializableExtra("total_payment")));

    }

    private void initView() {

        img_menu = findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        iv_blast = findViewById(R.id.iv_blast);
        ll_gift = findViewById(R.id.ll_gift);
        txt_total_deposits = findViewById(R.id.txt_total_deposits);
        txt_total_interest = findViewById(R.id.txt_total_interest);
        txt_total_payment = findViewById(R.id.txt_total_payment);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_menu:
                // The menu image serves as the back button on this screen.
                onBackPressed();
                break;

        }
    }
}
