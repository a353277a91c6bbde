/*
 * Computes simple interest on a time deposit and opens TimeDepositResultActivity with the figures.
 * The user enters a principal and an annual rate and picks a term of 1, 2, 3 or 5 years from a
 * spinner whose text is kept in age. The calculate button checks that both fields pass validation.
 * calculation() then rejects a zero value or a rate above Share.hundred with a toast. Interest is
 * the same every month and is never added to the principal, so the total interest grows in a
 * straight line with the term.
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
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TimeDepositeActivity extends AppCompatActivity implements View.OnClickListener {
    private TimeDepositeActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private EditText et_principleAmount, et_rateOfInterest;
    private ImageView img_menu, iv_more_app, ic_share;
    private AdView adView;
    private LinearLayout ly_calculate;

    private MaterialSpinner sp_age;
    private List<String> list;
    /**
     * Matches the first spinner item, so calculation() has a term even if the selection is never
     * changed.
     */
    private String age = "1 Year";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_deposite);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = TimeDepositeActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.clickshareicon(activity, ic_share);
        GlobalData.LoadAppCenter(activity, iv_more_app);


    }

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_principleAmount = findViewById(R.id.et_principleAmount);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        ly_calculate = findViewById(R.id.ly_calculate);
        sp_age = findViewById(R.id.sp_age);
        list = new ArrayList<>();
    }

    private void initViewAction() {
        list.add("1 Year");
        list.add("2 Year");
        list.add("3 Year");
        list.add("5 Year");
        sp_age.setItems(list);
        sp_age.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The position indexes the same list that was passed to setItems, so it matches
                // the order of the spinner items.
                age = list.get(position);
            }
        });
    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
        Share.dotvalidation(et_principleAmount);
        Share.dotvalidation(et_rateOfInterest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.ly_calculate: {
                // Only checks that both fields pass util.validate; zero and out-of-range values
                // are caught in calculation().
                if (util.validate(et_principleAmount) && util.validate(et_rateOfInterest)) {
                    calculation();
                } else {
                    Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void calculation() {
        BigDecimal principle_amount = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal rate_of_interest = new BigDecimal(et_rateOfInterest.getText().toString());
        // Spinner items look like "N Year"; the term is kept in months
        int term1 = Integer.parseInt(age.substring(0, age.indexOf(" "))) * 12;
        // compareTo ignores scale, so 0.00 counts as zero. The inner checks report the principal
        // before the rate.
        if (principle_amount.compareTo(Share.checkzero) == 0 || rate_of_interest.compareTo(Share.checkzero) == 0) {
            if (principle_amount.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();
            } else if (rate_of_interest.compareTo(BigDecimal.ZERO) == 0)
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
        } else {
            if (rate_of_interest.compareTo(Share.hundred) <= 0) {
                // For example, 10000 at 6% for "2 Year" gives 10000 × 6 / 1200 = 50.00 a month,
                // then 50.00 × 24 = 1200.00 in interest and 11200.00 in total.
                BigDecimal monthly_interest = principle_amount.multiply(rate_of_interest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                // The monthly amount is rounded before it is multiplied, so the total interest is
                // an exact multiple of the rounded monthly figure.
                BigDecimal total_interest = monthly_interest.multiply(new BigDecimal(term1)).setScale(2, MyShare.roundingMode);
                BigDecimal total_payment = principle_amount.add(total_interest);
                Intent i = new Intent(activity, TimeDepositResultActivity.class);

                // Sent under the "monthly_interest" key but holds twelve months of interest,
                // 600.00 in the example above. The result screen reads it into maturity_amount.
                i.putExtra("monthly_interest", monthly_interest.multiply(new BigDecimal(12)));
                i.putExtra("total_interest", total_interest);
                i.putExtra("total_payment", total_payment);
                i.putExtra("term1", term1);
                i.putExtra("principle_amount", principle_amount);
                i.putExtra("rate_of_interest", rate_of_interest);
                GlobalData.nextScreen(i,activity);
            } else{
                Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity, iv_more_app, ic_share);

    }
}
