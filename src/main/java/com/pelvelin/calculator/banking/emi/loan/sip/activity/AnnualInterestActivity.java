/*
 * Reads the loan amount, monthly EMI and term from three fields. The spinner sets the term unit.
 * Pressing Calculate runs calculate only when each field passes validate. calculate writes the
 * rate, number of payments and totals into text views inside the result fragment's view, then
 * shows ly_result. Pressing Clear empties all three fields and hides the result.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the annual interest rate of a loan from its amount, monthly EMI and term, with a
 * Years/Months choice. Any edit or change of unit hides the shown result, so figures from earlier
 * inputs are not left on screen.
 */
public class AnnualInterestActivity extends AppCompatActivity implements TextWatcher, View.OnClickListener {

    private EditText et_principleAmount, et_monthlyEmi, et_term;
    private String duration = "Years";
    private LinearLayout ly_clear, ly_calculate, ly_result;
    private TextView txt_rate_of_interest, txt_no_payment, txt_total_interest, txt_total_payment;
    private List<String> list;
    private MaterialSpinner sp_year;
    private Fragment result;
    private AnnualInterestActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void calculate() {
        float loan = Float.parseFloat(et_principleAmount.getText().toString());
        float payment = Float.parseFloat(et_monthlyEmi.getText().toString());

        // A year term is turned into months, and a fractional entry stays fractional: 1.5 years
        // gives 18.0 payments.
        double term = Double.parseDouble(et_term.getText().toString());
        if (!duration.equalsIgnoreCase("Months")) {
            term = 12 * term;
        }
        // The monthly rate r solves EMI = P r (1+r)^n / ((1+r)^n - 1). The EMI grows with r, so
        // halving the range 0..1 finds it: loan 100000 with EMI 8884.88 over 12 months gives 12 %.
        double low = 0, high = 1;
        // Sixty halvings shrink the 0..1 range to about 2^-60, far finer than the two decimals
        // shown. An EMI no more than loan / term leaves low at 0, shown as 0.0 %. A payment
        // needing more than 100 % a month ends near 1200 %.
        for (int i = 0; i < 60; i++) {
            double r = (low + high) / 2;
            double emi = loan * r * Math.pow(1 + r, term) / (Math.pow(1 + r, term) - 1);
            if (emi < payment) {
                low = r;
            } else {
                high = r;
            }
        }
        // Total payment is the EMI times the number of months, and the interest shown is that
        // total minus the loan.
        float total_payment = (float) (payment * term);
        // Turns the monthly fraction into an annual percent: 0.01 × 1200 = 12.0, rounded to 2
        // places by Share.round.
        txt_rate_of_interest.setText(Float.toString(Share.round(low * 1200, 2)) + " %");
        // term is a double, so the count shows with a decimal, such as "12.0".
        txt_no_payment.setText(String.valueOf(term));
        txt_total_interest.setText(Float.toString(total_payment - loan));
        txt_total_payment.setText(Float.toString(total_payment));
        ly_result.setVisibility(View.VISIBLE);
    }
    private void claerView() {
        et_monthlyEmi.setText("");
        et_principleAmount.setText("");
        et_term.setText("");
        // INVISIBLE hides the result but keeps its layout space.
        ly_result.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        et_principleAmount = findViewById(R.id.et_principleAmount);
        et_monthlyEmi = findViewById(R.id.et_monthlyEmi);
        et_term = findViewById(R.id.et_term);
        ly_clear = findViewById(R.id.ly_clear);
        ly_calculate = findViewById(R.id.ly_calculate);
        ly_result = findViewById(R.id.ly_result);
        sp_year = findViewById(R.id.sp_year);

        // The fragment and its view must already exist when this runs, so initView has to come
        // after setContentView, as it does in onCreate.
        result = getFragmentManager().findFragmentById(R.id.result);
        txt_rate_of_interest = result.getView().findViewById(R.id.txt_rate_of_interest);
        txt_no_payment = result.getView().findViewById(R.id.txt_no_payment);
        txt_total_interest = result.getView().findViewById(R.id.txt_total_interest);
        txt_total_payment = result.getView().findViewById(R.id.txt_total_payment);

        // The list is only created here and is filled in initViewAction, so initView must run
        // before initViewAction.
        list = new ArrayList<String>();
    }

    private void initViewAction() {
        list.add("Years");
        list.add("Months");

        sp_year.setItems(list);
        sp_year.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // item is the chosen label, "Years" or "Months". calculate only checks for
                // "Months", and any other value is treated as years.
                duration = (String) item;
                if (ly_result.getVisibility() == View.VISIBLE) {
                    ly_result.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Registers this activity as the watcher on all three fields, so an edit in any of them
        // reaches onTextChanged.
        et_monthlyEmi.addTextChangedListener(this);
        et_principleAmount.addTextChangedListener(this);
        et_term.addTextChangedListener(this);

    }

    private void initViewListner() {
        ly_clear.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
    }

    /**
     * True only for a number above zero. Besides empty text, util.validatedot keeps out a lone
     * decimal point, the only other text the field takes that is not a number, before
     * util.validateAboveZero wants it above zero.
     */
    private boolean validate(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString())
                || editText.getText().toString().equalsIgnoreCase("") ||
                editText.getText().toString().length() == 0 ||
                !util.validatedot(editText) || !util.validateAboveZero(editText)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_interest);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewAction();
        initViewListner();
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
        switch (v.getId()) {
            case R.id.ly_calculate:
                // All three fields must pass. Otherwise one general toast is shown, without saying
                // which field failed.
                if (validate(et_principleAmount) &&
                        validate(et_monthlyEmi) &&
                        validate(et_term)) {
                    calculate();
                } else {
                    Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ly_clear:
                claerView();
                break;
        }
    }
}
