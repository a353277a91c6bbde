/*
 * Takes an amount and a GST rate, and either adds tax on top of the amount or takes the tax out of
 * an amount that already includes it. The mode depends on the checked radio button. The current
 * mode is held in the gst field, which starts as "Add GST" and is replaced by the label of
 * whichever radio button is checked. A press on calculate validates both fields, then checks for
 * zero and range limits before any arithmetic. The three resulting BigDecimal values then go to
 * GSTResultActivity as intent extras. The calculate button is disabled when a result screen is
 * launched and enabled again in onStart, so repeated taps do not open several result screens.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.pelvelin.calculator.banking.emi.loan.sip.common.MyShare;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class GSTCalculationActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Compared case-insensitively with the two mode labels in calculation; any other label text
     * makes calculation produce nothing.
     */
    private String gst = "Add GST";
    private ImageView img_menu;
    private EditText et_amount_gst,et_rateOfInterest_gst;
    private LinearLayout ly_calculate;
    private RadioGroup radioGroup;
    private GSTCalculationActivity activity;
    private AdView adView;
    private ImageView iv_more_app,ic_share;
    private FirebaseAnalytics mFirebaseAnalytics;


    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_amount_gst=findViewById(R.id.et_amount_gst);
        et_rateOfInterest_gst=findViewById(R.id.et_rateOfInterest_gst);
        radioGroup=findViewById(R.id.radioGroup);
        ly_calculate=findViewById(R.id.ly_calculate);
    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        Share.dotvalidation(et_amount_gst);
        Share.dotvalidation(et_rateOfInterest_gst);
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
                // Both fields must pass util.validate before either is parsed; if either fails,
                // only a toast appears.
                if (util.validate(et_amount_gst) && util.validate(et_rateOfInterest_gst)) {
                    calculation();
                } else {
                    Toast.makeText(activity, R.string.plese_enter_some_value, Toast.LENGTH_SHORT).show();
                }
        }
    }

    private void calculation() {
        BigDecimal GST = new BigDecimal(0);
        BigDecimal NetAmount = new BigDecimal(0);
        BigDecimal hundred = Share.hundred;
        NetAmount = new BigDecimal(et_amount_gst.getText().toString());
        GST = new BigDecimal(et_rateOfInterest_gst.getText().toString());
        // When a zero value is detected, the amount is checked first and then the rate, and each
        // has its own message.
        if (NetAmount.compareTo(Share.checkzero) == 0 || hundred.compareTo(Share.checkzero) == 0
                || GST.compareTo(Share.checkzero) == 0) {
            if (NetAmount.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.loan_amount_grater_zero,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (GST.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0,
                        Toast.LENGTH_SHORT).show();
                return;
            }


        } else {
            // The amount may not exceed Share.tillvalue and the rate may not exceed Share.hundred;
            // each limit has its own toast below.
            if (NetAmount.compareTo(Share.tillvalue) <= 0) {
                if (GST.compareTo(Share.hundred) <= 0) {
                    if (gst.equalsIgnoreCase("Add GST")) {
                        // Tax equals amount times rate over hundred. The division keeps 10 decimal
                        // places and the product is rounded to 2. If hundred holds 100, an amount
                        // of 1000 at 18 gives 0.18, a tax of 180.00 and a net price of 1180.00.
                        BigDecimal GSTPrise = NetAmount.multiply(GST.divide(hundred,10,MyShare.roundingModeb)).setScale(
                                2, MyShare.roundingMode);
                        BigDecimal NetPrise = NetAmount.add(GSTPrise).setScale(2,
                                MyShare.roundingMode);
                        // Disabled before launching; onStart turns it back on when the user
                        // returns here.
                        ly_calculate.setEnabled(false);
                        Intent intent = new Intent(activity,
                                GSTResultActivity.class);
                        // Keys must match the ones GSTResultActivity reads, including "NetPrice"
                        // for the NetPrise value.
                        intent.putExtra("NetPrice", NetPrise);
                        intent.putExtra("NetAmount", NetAmount);
                        intent.putExtra("GSTPrise", GSTPrise);
                        startActivity(intent);



                    } else if (gst.equalsIgnoreCase("Remove GST")) {
                        // The amount is treated as tax-inclusive, so the base is amount times
                        // hundred over (hundred plus rate) and the tax is the difference. If
                        // hundred holds 100, 1180 at 18 gives a factor of 0.8474576271 and a base
                        // of about 1000.00, leaving a tax of about 180.00.
                        BigDecimal D1 = hundred.add(GST);
                        D1 = hundred.divide(D1, 10,MyShare.roundingModeb);
                        BigDecimal NetPrise = NetAmount.multiply(D1).setScale(2,
                                MyShare.roundingMode);
                        BigDecimal GSTPrise = NetAmount.subtract(NetPrise).setScale(2,
                                MyShare.roundingMode);
                        ly_calculate.setEnabled(false);
                        Intent intent = new Intent(activity,
                                GSTResultActivity.class);
                        intent.putExtra("NetPrice", NetPrise);
                        intent.putExtra("NetAmount", NetAmount);
                        intent.putExtra("GSTPrise", GSTPrise);



                       // This branch starts the result screen through GlobalData.nextScreen, while
                       // the add branch calls startActivity directly.
                       GlobalData.nextScreen(intent,activity);

                    }

                } else {
                    // Reached when the rate is above Share.hundred.
                    Toast.makeText(activity,
                            R.string.plese_enter_annul_ammount,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, R.string.More_then_Amount,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gstcalculation);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewListener();
        GlobalData.LoadAppCenter(activity, iv_more_app);
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.clickshareicon(activity,ic_share);


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The mode becomes the button's visible label, so the labels must match the two strings
        // tested in calculation.
        RadioButton rb = group.findViewById(checkedId);
        gst = rb.getText().toString();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs when coming back from the result screen, so the button works again
        // after a calculation.
        ly_calculate.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity,iv_more_app,ic_share);
    }
}
