/*
 * Displays the two loans' monthly instalment, total interest and total payment sent by
 * CompareEMIActivity. onCreate finds the six text views, fills them from the intent's extras and
 * wires the back icon. The remaining calls pass view references to GlobalData helpers.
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

public class CompareLoanResultActivity extends AppCompatActivity implements View.OnClickListener {

    private CompareLoanResultActivity activity;
    private TextView txt_monthly_emi_loan1, txt_monthly_emi_loan2, txt_total_interest_loan1, txt_total_interest_loan2,
            txt_total_payment_loan1, txt_total_payment_loan2;
    private ImageView img_menu;

    private FirebaseAnalytics mFirebaseAnalytics;
    private LinearLayout ll_gift;
    private ImageView iv_more_app,iv_blast,ic_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_loan_result);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // initView has to come first, because initViewAction writes into the views it finds, and
        // the GlobalData calls take iv_more_app, iv_blast and ic_share.
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadInterstialAd(iv_more_app, activity);
        GlobalData.loadgiftadd(iv_more_app, activity,iv_blast);
        GlobalData.clickshareicon(activity,ic_share);
    }

    private void initView() {

        txt_monthly_emi_loan1 = findViewById(R.id.txt_monthly_emi_loan1);
        txt_monthly_emi_loan2 = findViewById(R.id.txt_monthly_emi_loan2);
        txt_total_interest_loan1 = findViewById(R.id.txt_total_interest_loan1);
        txt_total_interest_loan2 = findViewById(R.id.txt_total_interest_loan2);
        txt_total_payment_loan1 = findViewById(R.id.txt_total_payment_loan1);
        txt_total_payment_loan2 = findViewById(R.id.txt_total_payment_loan2);
        img_menu = findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        iv_blast = findViewById(R.id.iv_blast);
        ll_gift = findViewById(R.id.ll_gift);
    }

    private void initViewAction() {
        // Each value is read back as a Serializable and shown through String.valueOf. A BigDecimal
        // prints as its toString, such as 8884.88, and a missing key shows the text "null" rather
        // than throwing. The keys match those set in CompareEMIActivity.secondLoan.
        txt_monthly_emi_loan1.setText(String.valueOf(getIntent().getSerializableExtra("emi_loan1")));
        txt_monthly_emi_loan2.setText(String.valueOf(getIntent().getSerializableExtra("emi_loan2")));
        txt_total_interest_loan1.setText(String.valueOf(getIntent().getSerializableExtra("total_interest_loan1")));
        txt_total_interest_loan2.setText(String.valueOf(getIntent().getSerializableExtra("total_interest_loan2")));
        txt_total_payment_loan1.setText(String.valueOf(getIntent().getSerializableExtra("total_payment_loan1")));
        txt_total_payment_loan2.setText(String.valueOf(getIntent().getSerializableExtra("total_payment_loan2")));
    }

    private void initViewListener() {
        // The back icon is the only view wired here, and onClick handles no other id.
        img_menu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on every resume, using ll_gift and ic_share found in initView.
        GlobalData.ReplaceGifttoShare(activity,ll_gift,ic_share);
    }
}
