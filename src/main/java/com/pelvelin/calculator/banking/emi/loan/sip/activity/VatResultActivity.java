/*
 * Result screen that shows the three BigDecimal values VatCalculationActivity puts in its Intent
 * under NetPrice, VATPrise and NetAmount, one per text view. onCreate finds the views, fills them
 * from the Intent, then wires the back icon and the GlobalData ad and share helpers.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class VatResultActivity extends AppCompatActivity implements View.OnClickListener {

    private VatResultActivity activity;
    private TextView txt_net_price, txt_vat_price, txt_net_amount;
    private ImageView img_menu,iv_more_app,iv_blast,ic_share;
    private FirebaseAnalytics mFirebaseAnalytics;
    private LinearLayout ll_gift ;


    private void initViewListener() {

        img_menu.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        iv_blast = findViewById(R.id.iv_blast);
        ll_gift = findViewById(R.id.ll_gift);
        txt_vat_price = findViewById(R.id.txt_vat_price);
        txt_net_amount = findViewById(R.id.txt_net_amount);
        txt_net_price = findViewById(R.id.txt_net_price);

    }

    private void initViewAction() {
        Intent intent = getIntent();
        // The extras are read back with getSerializableExtra and cast to BigDecimal. A missing key
        // gives null, which String.valueOf shows as the text null.
        BigDecimal netPrice = (BigDecimal) intent.getSerializableExtra("NetPrice");
        BigDecimal vatPrice = (BigDecimal) intent.getSerializableExtra("VATPrise");
        BigDecimal netAmount = (BigDecimal) intent.getSerializableExtra("NetAmount");

        // The labels follow the sending branch: after Remove VAT, NetPrice holds the amount
        // without VAT and NetAmount the gross input.
        txt_net_price.setText(String.valueOf(netPrice));
        txt_vat_price.setText(String.valueOf(vatPrice));
        txt_net_amount.setText(String.valueOf(netAmount));

    }

    @Override
    public void onClick(View v) {

        // Only the top icon is handled; it acts like the system back button and returns to the
        // input screen.
        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vat_result);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // initView must run before initViewAction and initViewListener, since both use the fields
        // it assigns.
        initView();
        initViewAction();
        initViewListener();

        GlobalData.loadInterstialAd(iv_more_app, activity);

        GlobalData.loadgiftadd(iv_more_app,activity,iv_blast);

        GlobalData.clickshareicon(activity,ic_share);
    }

    @Override
    public void onResume() {
        super.onResume();

        GlobalData.ReplaceGifttoShare(activity,ll_gift,ic_share);

    }

}
