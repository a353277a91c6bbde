/*
 * Shows the three GST figures that GSTCalculationActivity passes in: the tax, the entered amount
 * and the net price. onCreate looks up the views first and then fills them from the intent. The
 * menu icon goes back, and GlobalData handles the ad, gift and share icons. Each resume swaps the
 * gift area for the share icon.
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

import java.math.BigDecimal;

public class GSTResultActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView txt_gst_price,txt_net_amount,txt_net_price;
    private ImageView img_menu,iv_more_app,iv_blast,ic_share;
    private GSTResultActivity activity;
    private LinearLayout ll_gift;
    private FirebaseAnalytics mFirebaseAnalytics;



    private void initView() {
        img_menu=findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        iv_blast = findViewById(R.id.iv_blast);
        ll_gift = findViewById(R.id.ll_gift);
        txt_gst_price=findViewById(R.id.txt_gst_price);
        txt_net_amount=findViewById(R.id.txt_net_amount);
        txt_net_price=findViewById(R.id.txt_net_price);
    }

    private void initViewAction() {
        // Keys must match the ones the calculation screen puts; a missing extra is shown as the
        // text "null", because String.valueOf receives a null object.
        BigDecimal NetPrise = (BigDecimal) getIntent().getSerializableExtra("NetPrice");
        BigDecimal GSTPrise=(BigDecimal)getIntent().getSerializableExtra("GSTPrise");
        BigDecimal NetAmount=(BigDecimal)getIntent().getSerializableExtra("NetAmount");
        // In remove mode NetPrice is the pre-tax base and NetAmount is the tax-inclusive input; in
        // add mode NetPrice is the amount plus tax.
        txt_net_price.setText(String.valueOf(NetPrise));
        txt_gst_price.setText(String.valueOf(GSTPrise));
        txt_net_amount.setText(String.valueOf(NetAmount));
    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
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
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gstresult);
        activity=this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        // Needs the text views found by initView, so the order of these calls matters.
        initViewAction();
        initViewListener();
        GlobalData.loadInterstialAd(iv_more_app, activity);
        GlobalData.clickshareicon(activity,ic_share);
        GlobalData.loadgiftadd(iv_more_app,activity,iv_blast);
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceGifttoShare(activity, ll_gift, ic_share);
    }
}
