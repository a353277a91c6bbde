/*
 * Screen that reads an amount and a VAT rate, then either adds VAT to the amount or takes it out
 * of a gross amount, and opens VatResultActivity with three BigDecimal extras. onCreate finds the
 * views and wires the listeners. The radio group stores the text that picks the branch. A click on
 * the calculate view checks both fields before calculation runs. The calculate view is disabled
 * while the result screen is launched and is enabled again in onStart.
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

public class VatCalculationActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private VatCalculationActivity activity;
    private ImageView img_menu,iv_more_app,ic_share;
    private EditText et_amount_vat, et_rateOfInterest_vat;
    private LinearLayout ly_calculate;
    private RadioGroup radioGroup;
    /**
     * Holds the checked radio button's text. calculation compares it, ignoring case, with "Add
     * Vat" and "Remove VAT", so the starting value picks the add branch until the user changes it,
     * and any other text makes calculation do nothing.
     */
    private String vat = "Add VAT";
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView adView;


    /**
     * Must run after initView, because it attaches this activity as listener to the views that
     * initView found.
     */
    private void initViewListener() {

        img_menu.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);

        Share.dotvalidation(et_amount_vat);
        Share.dotvalidation(et_rateOfInterest_vat);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_amount_vat = findViewById(R.id.et_amount_vat);
        et_rateOfInterest_vat = findViewById(R.id.et_rateOfInterest_vat);
        radioGroup = findViewById(R.id.radioGroup);
        ly_calculate = findViewById(R.id.ly_calculate);

    }

    private void calculation() {
        BigDecimal hundred = Share.hundred;
        BigDecimal addVatPrise = BigDecimal.ZERO;


        // Both fields are parsed and fixed to two decimals. new BigDecimal throws
        // NumberFormatException on text it cannot parse, and nothing here catches it.
        BigDecimal principalamount = new BigDecimal(et_amount_vat.getText().toString()).setScale(2, MyShare.roundingMode);
        BigDecimal annual_Intrest_rate = new BigDecimal(et_rateOfInterest_vat.getText().toString()).setScale(2, MyShare.roundingMode);

        BigDecimal zero = new BigDecimal("0.00");
        // BigDecimal.equals also compares scale, which is why zero is built as 0.00 to match the
        // two-decimal inputs. A zero amount gets its own message, otherwise a zero rate gets the
        // rate message, and in either case nothing is launched.
        if (principalamount.equals(zero)|| hundred.equals(zero)||annual_Intrest_rate.equals(zero)) {
            if (principalamount.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();
            } else if(annual_Intrest_rate.compareTo(BigDecimal.ZERO)==0){
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Amounts above Share.tillvalue and, below, rates above Share.hundred are turned away with
        // a toast before any arithmetic.
        if (principalamount.compareTo(Share.tillvalue) > 0) {
            Toast.makeText(activity, R.string.More_then_Amount, Toast.LENGTH_SHORT).show();
            return;
        }

        if (annual_Intrest_rate.compareTo(Share.hundred) > 0) {
            Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
            return;
        }

        if (vat.equalsIgnoreCase("Add Vat")) {

            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal vatFrom = BigDecimal.ZERO;

            amount = principalamount;
            // The rate becomes a fraction with ten decimals, so the later two-decimal rounding
            // keeps the precision. If Share.hundred holds 100, amount 200.00 at rate 5.00 gives a
            // fraction of 0.05, VAT of 10.00 and a net price of 210.00.
            vatFrom = annual_Intrest_rate.divide(hundred, 10, MyShare.roundingModeb);

            addVatPrise = amount.multiply(vatFrom).setScale(2,MyShare.roundingMode);
            BigDecimal NetPrice = amount.add(addVatPrise).setScale(2,MyShare.roundingMode);
            // Disabled so that a second tap cannot start another result screen. onStart enables it
            // again when this screen comes back into view.
            ly_calculate.setEnabled(false);
            Intent intent = new Intent(activity, VatResultActivity.class);
            intent.putExtra("NetPrice", NetPrice);
            intent.putExtra("NetAmount", amount);
            intent.putExtra("VATPrise", addVatPrise);
            GlobalData.nextScreen(intent,activity);

        } else if (vat.equalsIgnoreCase("Remove VAT")) {
            BigDecimal deVatPrise = BigDecimal.ZERO;

            // Amount without VAT = gross amount * 100 / (100 + rate)
            BigDecimal grossPercent = hundred.add(annual_Intrest_rate);
            // With hundred at 100 and a rate of 5.00, netFraction is 100/105 = 0.9523809524 to ten
            // places, so a gross 210.00 yields 200.00 before VAT and 10.00 of VAT.
            BigDecimal netFraction = hundred.divide(grossPercent, 10, MyShare.roundingModeb);

            deVatPrise = principalamount.multiply(netFraction).setScale(2, MyShare.roundingMode);
            BigDecimal netPrise = principalamount.subtract(deVatPrise).setScale(2,MyShare.roundingMode);
            ly_calculate.setEnabled(false);
            Intent intent = new Intent(activity, VatResultActivity.class);
            // The keys are the same as in the add branch but hold different values here: NetPrice
            // gets the amount without VAT, NetAmount the gross input and VATPrise the VAT portion.
            intent.putExtra("NetPrice", deVatPrise);
            intent.putExtra("NetAmount", principalamount);
            intent.putExtra("VATPrise", netPrise);
            GlobalData.nextScreen(intent,activity);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        ly_calculate.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_calculate:
                // Both fields must pass util.validate before calculation parses them; otherwise a
                // toast is shown and nothing is computed.
                if (!util.validate(et_amount_vat) || !util.validate(et_rateOfInterest_vat)) {
                    Toast.makeText(activity, R.string.plese_enter_some_value, Toast.LENGTH_SHORT).show();
                    return;
                }

                calculation();
                break;

            case R.id.img_menu:
                onBackPressed();

                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // The checked button's label becomes vat, so the branch calculation takes depends on the
        // exact text the layout gives these buttons.
        RadioButton rb = group.findViewById(checkId);
        vat = rb.getText().toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come first so that findViewById in initView finds the views, and
        // activity is set before the GlobalData calls and any toast that uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vat_calculation);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewListener();

        GlobalData.LoadAppCenter(activity,iv_more_app);
        GlobalData.loadAdsBanner(activity,adView);
        GlobalData.clickshareicon(activity,ic_share);

    }

    @Override
    public void onResume() {
        super.onResume();

        GlobalData.ReplaceAppCenterToShare(activity,iv_more_app,ic_share);

    }

}
