/*
 * Compares the monthly EMI, total interest and total paid for one loan at its current term and at
 * a desired term, and shows the two side by side. The principal, rate and spinner unit are shared
 * between them. Calculate validates all four inputs, then calculateCurrent and calculateDesired
 * each run the standard EMI formula on their own term field and fill their own column. Editing any
 * field or changing the unit hides the result panel. The panel also starts hidden, so figures
 * never stay beside inputs they no longer match.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class LoanTermReduceActivity extends AppCompatActivity implements TextWatcher ,View.OnClickListener{

    private AppCompatEditText et_principleAmount , et_rateOfInterest , et_term_current , et_term_desired;
    private TextView txt_monthly_emi_current,   txt_monthly_emi_new,    txt_total_interest_current,    txt_total_interest_new,    txt_total_payment_current,    txt_total_payment_new;
    private  LinearLayout  ly_clear , ly_calculate , ly_result;
    private LoanTermReduceActivity activity;
    private MaterialSpinner sp_year;
    /**
     * Unit for both term fields. It starts as "Years", the first spinner entry, and is changed
     * only by the spinner listener.
     */
    private String duration = "Years";
    private List<String> list;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_term_reduce);
        activity = LoanTermReduceActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // initView must run first, because it creates list, which initViewAction fills, and it
        // finds every view the later steps use.
        initView();
        initViewAction();
        initViewListner();
    }

    private void initViewListner() {
        ly_clear.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
    }

    private void initViewAction() {
        list.add("Years");
        list.add("Months");
        sp_year.setItems(list);
        sp_year.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // A new unit changes both computed terms, so any shown result is hidden until
                // calculate runs again.
                duration = (String) item;
                if (ly_result.getVisibility() == View.VISIBLE) {
                    ly_result.setVisibility(View.INVISIBLE);
                }
            }
        });
        et_principleAmount.addTextChangedListener(this);
        et_rateOfInterest.addTextChangedListener(this);
        et_term_current.addTextChangedListener(this);
        et_term_desired.addTextChangedListener(this);
    }

    private void initView() {

        et_principleAmount = findViewById(R.id.et_principleAmount);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        et_term_current = findViewById(R.id.et_term_current);
        et_term_desired = findViewById(R.id.et_term_desired);

        sp_year = findViewById(R.id.sp_year);

        txt_monthly_emi_current = findViewById(R.id.txt_monthly_emi_current);
        txt_monthly_emi_new = findViewById(R.id.txt_monthly_emi_new);
        txt_total_interest_current = findViewById(R.id.txt_total_interest_current);
        txt_total_interest_new = findViewById(R.id.txt_total_interest_new);
        txt_total_payment_current = findViewById(R.id.txt_total_payment_current);
        txt_total_payment_new = findViewById(R.id.txt_total_payment_new);

        ly_clear = findViewById(R.id.ly_clear);
        ly_calculate = findViewById(R.id.ly_calculate);
        ly_result = findViewById(R.id.ly_result);

        // The panel starts hidden, so it appears only after a calculation has filled it.
        ly_result.setVisibility(View.INVISIBLE);

        list = new ArrayList<>();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (ly_result.getVisibility() == View.VISIBLE) {
            ly_result.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ly_calculate:
                calculate();
                break;
            case R.id.ly_clear:
                clearView();
                break;
        }
    }

    /**
     * Both parts read the same principal, rate and unit, so the spinner's unit applies to both
     * terms. calculateCurrent fills the current column and calculateDesired the new one.
     */
    private void calculate(){
        // The && chain stops at the first bad field, so both calculate methods see only numbers
        // above zero.
        if (validate(et_principleAmount) && validate(et_rateOfInterest) && validate(et_term_current) && validate(et_term_desired)) {
            calculateCurrent();
            calculateDesired();
            ly_result.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only for a number above zero: util's checks for text, for a lone decimal point and for
     * a value above zero, in the order util.validateAboveZero needs.
     */
    private boolean validate(EditText editText) {
        return util.validate(editText) && util.validatedot(editText) && util.validateAboveZero(editText);
    }

    private void calculateCurrent(){
        float P = Float.parseFloat(et_principleAmount.getText().toString()); //Principle
        float r = Float.parseFloat(et_rateOfInterest.getText().toString()); //Rate of interest
        // calculate has checked that every field holds a number above zero; the term fields take
        // whole numbers only.
        int term = Integer.parseInt(et_term_current.getText().toString());

        // A rate above zero, ensured by validate, keeps the formula away from 0 / 0, since r of 0
        // makes (1+r)^n - 1 zero.
        r=r/(12*100); //one time rate
        // Only "Years" scales the term; "Months" uses it as entered, so 2 years becomes 24
        // payments.
        if(duration.equalsIgnoreCase("Years")){
            term=12*term;
        }

        // EMI = P r (1+r)^n / ((1+r)^n - 1). P 100000 at 12% over 1 year has r 0.01 and n 12,
        // giving EMI about 8884.88, total about 106618.55 and interest about 6618.55.
        float emi = (float)(P*r*(Math.pow((1+r),term))/((Math.pow((1+r),term))-1));
        // The total paid counts every payment at the float EMI, and the interest is that total
        // less the principal.
        float total_payment = emi*term;
        txt_monthly_emi_current.setText(Float.toString(emi));
        txt_total_interest_current.setText(Float.toString(total_payment-P));
        txt_total_payment_current.setText(Float.toString(total_payment));
    }

    private void calculateDesired(){
        float P = Float.parseFloat(et_principleAmount.getText().toString()); //Principle
        float r = Float.parseFloat(et_rateOfInterest.getText().toString()); //Rate of interest
        // Same steps as calculateCurrent but on the desired term, so the two columns differ only
        // through n.
        int term = Integer.parseInt(et_term_desired.getText().toString());

        r=r/(12*100); //one time rate
        if(duration.equalsIgnoreCase("Years")){
            term=12*term;
        }

        // P 100000 at 12% over a desired 2 years has n 24, and (1.01)^24 is about 1.26973. That
        // gives an EMI of about 4707.35, a total of about 112976.33 and interest of about
        // 12976.33. Set beside the 1-year figures, the longer term lowers the EMI but raises the
        // interest.
        float emi = (float)(P*r*(Math.pow((1+r),term))/((Math.pow((1+r),term))-1));
        float total_payment = emi*term;
        txt_monthly_emi_new.setText(Float.toString(emi));
        txt_total_interest_new.setText(Float.toString(total_payment-P));
        txt_total_payment_new.setText(Float.toString(total_payment));
    }

    private void clearView(){
        // Each setText fires onTextChanged, which hides the panel; the last line hides it directly
        // as well.
        et_principleAmount.setText("");
        et_rateOfInterest.setText("");
        et_term_desired.setText("");
        et_term_current.setText("");
        ly_result.setVisibility(View.INVISIBLE);

    }
}
