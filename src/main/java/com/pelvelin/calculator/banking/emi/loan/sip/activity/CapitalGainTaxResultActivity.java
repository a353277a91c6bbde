/*
 * Displays a capital gain tax result passed in through intent extras: gain type, gain amount,
 * taxable amount, tax rate, tax amount and net profit. onCreate binds the text views,
 * initViewAction fills them, and then the back button is wired. Values are shown as the sender
 * supplied them. Nothing is recomputed here.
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

public class CapitalGainTaxResultActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView img_menu, iv_more_app,ic_share,iv_blast;
    private TextView txt_capital_gain_type, txt_capital_gain_amount, txt_total_payment, txt_capital_gain_tax_percentage,
            txt_capital_gain_tax_amount, txt_net_profit;
    private LinearLayout ll_gift;
    private CapitalGainTaxResultActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        iv_blast = findViewById(R.id.iv_blast);
        ll_gift = findViewById(R.id.ll_gift);
        txt_capital_gain_type = findViewById(R.id.txt_capital_gain_type);
        txt_capital_gain_amount = findViewById(R.id.txt_capital_gain_amount);
        txt_total_payment = findViewById(R.id.txt_total_payment);
        txt_capital_gain_tax_percentage = findViewById(R.id.txt_capital_gain_tax_percentage);
        txt_capital_gain_tax_amount = findViewById(R.id.txt_capital_gain_tax_amount);
        txt_net_profit = findViewById(R.id.txt_net_profit);
    }

    private void initViewAction() {
        // CapitalGainType is read here for display and again in the branch condition below.
        txt_capital_gain_type.setText(getIntent().getStringExtra("CapitalGainType"));
        String type = getIntent().getStringExtra("type");

        // For short-term gains on debt funds, real estate or gold, the tax and taxable amounts
        // arrive as Strings. In every other case they are Serializable objects turned into text
        // with String.valueOf. getStringExtra returns null for an extra stored under another type,
        // so this split must follow how the sender stored each value.
        if ((type.equalsIgnoreCase("Debt Mutual Funds") || type.equalsIgnoreCase("Real Estate") ||
                type.equalsIgnoreCase("Gold")) && (getIntent().getStringExtra("CapitalGainType").equalsIgnoreCase("Short Term"))) {
            txt_capital_gain_tax_amount.setText(getIntent().getStringExtra("CapitalGainTaxAmount"));
            txt_total_payment.setText(getIntent().getStringExtra("TaxableCapitalGainAmount"));
        } else {
            txt_capital_gain_tax_amount.setText(String.valueOf(getIntent().getSerializableExtra("CapitalGainTaxAmount")));
            txt_total_payment.setText(String.valueOf(getIntent().getSerializableExtra("TaxableCapitalGainAmount")));
        }
        // These figures are always read as Serializable. A missing one shows as "null".
        txt_capital_gain_amount.setText(String.valueOf(getIntent().getSerializableExtra("CapitalGainAmount")));
        txt_capital_gain_tax_percentage.setText(String.valueOf(getIntent().getSerializableExtra("CapitalGainsTaxPercentage")));
        txt_net_profit.setText(String.valueOf(getIntent().getSerializableExtra("NetProfit")));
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
        int id = view.getId();
        switch (id) {
            case R.id.img_menu:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_gain_tax_result);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;

        // The views must be bound before initViewAction writes into them.
        initView();
        initViewAction();
        initViewListener();

        GlobalData.loadInterstialAd(iv_more_app,activity);
        GlobalData.loadgiftadd(iv_more_app,activity,iv_blast);
        GlobalData.clickshareicon(activity,ic_share);
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceGifttoShare(activity,ll_gift,ic_share);
    }
}
