/*
 * Works out how many monthly payments a given EMI needs to repay a principal at a yearly interest
 * rate, then shows that term with the total paid and the interest. The result text views belong to
 * a fragment in the layout and are reached through its view. Editing any input hides the result
 * panel. Calculate first validates the three fields; calculation then either refuses an EMI too
 * small to cover the interest, or fills and shows the panel. Clear empties the inputs.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.firebase.analytics.FirebaseAnalytics;

public class LoanTermActivity extends AppCompatActivity implements TextWatcher , View.OnClickListener{

    private EditText et_principleAmount , et_monthlyEmi , et_rateOfInterest ;
    private LinearLayout ly_clear , ly_calculate ,ly_result;
    private Fragment result;
    private TextView txt_loan_term,    txt_no_payment,    txt_total_interest,    txt_total_payment;
    private LoanTermActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_term);
        activity = LoanTermActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // initView must run first, as the listener steps use the views it finds.
        initView();
        initViewAction();
        initViewListner();
    }

    private void initViewListner() {
        ly_clear.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
    }

    private void initViewAction() {
        et_principleAmount.addTextChangedListener(this);
        et_monthlyEmi.addTextChangedListener(this);
        et_rateOfInterest.addTextChangedListener(this);
    }

    private void initView() {
        et_principleAmount = findViewById(R.id.et_principleAmount);
        et_monthlyEmi = findViewById(R.id.et_monthlyEmi);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        ly_clear = findViewById(R.id.ly_clear);
        ly_calculate = findViewById(R.id.ly_calculate);
        ly_result = findViewById(R.id.ly_result);

        // The text views sit in the fragment's layout, so they are looked up through
        // result.getView(), which must exist when initView runs.
        result = getFragmentManager().findFragmentById(R.id.result);
        txt_loan_term = result.getView().findViewById(R.id.txt_loan_term);
        txt_no_payment = result.getView().findViewById(R.id.txt_no_payment);
        txt_total_interest = result.getView().findViewById(R.id.txt_total_interest);
        txt_total_payment = result.getView().findViewById(R.id.txt_total_payment);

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
                if (validate(et_monthlyEmi) && validate(et_principleAmount) && validate(et_rateOfInterest))
                    calculation();
                else Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ly_clear:
                claerView();
                break;
        }
    }

    private void calculation() {

        float principle = Float.parseFloat(et_principleAmount.getText().toString());
        float emi = Float.parseFloat(et_monthlyEmi.getText().toString());
        float interestRate = Float.parseFloat(et_rateOfInterest.getText().toString());
        // This turns the annual percent into a monthly fraction, so 12 becomes 0.01.
        float monthly_rate = (interestRate) / (12 * 100);
        // EMI must exceed one month's interest P * r, or no term pays the loan off.
        float emi_by_rate = emi / monthly_rate;
        // Equality is refused too, since emi_by_rate equal to principle would divide by zero in
        // the logarithm below. EMI 1000 at 12% gives an emi_by_rate of 100000, so any principal of
        // 100000 or more is refused.
        if (emi_by_rate <= principle) {
            Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
            return;
        }
        // The term is n = ln(A / (A - P)) / ln(1 + r), with A = EMI / r. For P 100000 and EMI
        // 10000 at 12%, A is 1000000 and A / (A - P) is about 1.1111. Its log, about 0.10536,
        // divided by ln 1.01, about 0.00995, gives about 10.59, which rounds up to 11 months.
        float log_rate = (float) Math.log(monthly_rate + 1.0F);
        // number of monthly payments, rounded up
        int term = (int) Math.ceil((float) Math.log(emi_by_rate / (emi_by_rate - principle)) / log_rate);

        // Both views show the same count, once with the unit and once bare.
        txt_loan_term.setText(Integer.toString(term) + " Months");
        txt_no_payment.setText(Integer.toString(term));

        Log.e("monthly payment", String.valueOf(emi));
        Log.e("term", String.valueOf(term));
        // The last payment is counted as a full EMI, so 11 payments of 10000 make 110000.
        float total_payment = term * emi;
        Log.e("total_payment", String.valueOf(total_payment));


        txt_total_payment.setText(Float.toString(total_payment));


        // The total is read back from the text just set. Float.toString and parseFloat round-trip
        // a float, so this equals total_payment. In the example, the interest is 110000 - 100000 =
        // 10000.
        float temp_total_payment = Float.parseFloat(txt_total_payment.getText().toString());
        float temp_total_interest = temp_total_payment - principle;
        txt_total_interest.setText(Float.toString(temp_total_interest));


        ly_result.setVisibility(View.VISIBLE);
    }

    private void claerView() {
        // Each setText fires onTextChanged, which hides the panel; the last line hides it directly
        // as well.
        et_monthlyEmi.setText("");
        et_principleAmount.setText("");
        et_rateOfInterest.setText("");
        ly_result.setVisibility(View.INVISIBLE);
    }

    /**
     * True only for a number above zero. The first three checks test for empty text; then
     * util.validatedot keeps out a lone decimal point, the only other text the field takes that
     * is not a number, before util.validateAboveZero wants it above zero.
     */
    private boolean validate(EditText editText) {
        boolean _isValid = true;
        if (TextUtils.isEmpty(editText.getText().toString()) ||
                editText.getText().toString().equalsIgnoreCase("") ||
                editText.getText().toString().length() == 0 ||
                !util.validatedot(editText) || !util.validateAboveZero(editText)) {
            _isValid = false;
        }
        return _isValid;
    }

}
