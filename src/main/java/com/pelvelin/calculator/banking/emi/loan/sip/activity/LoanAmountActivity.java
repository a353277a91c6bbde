/*
 * Works out the loan amount that a given monthly EMI, yearly interest rate and term can repay, and
 * shows it with the number of payments, the total paid and the interest. The results sit in a
 * fragment inside the layout, and the activity reaches into that fragment's view for its text
 * views. Any edit to an input, or a new unit in the spinner, hides the result panel, so old
 * figures never stay beside changed inputs. Calculate validates all three fields before computing;
 * clear empties them and hides the panel.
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class LoanAmountActivity extends AppCompatActivity implements TextWatcher , View.OnClickListener{

    private EditText et_monthlyEmi , et_rateOfInterest , et_term;
    private MaterialSpinner sp_year;
    private LinearLayout ly_clear , ly_calculate , ly_result;

    private Fragment result;
    private TextView txt_loan_amount,    txt_no_payment,    txt_total_interest,   txt_total_payment;
    private List<String> list;
    /**
     * Unit of the term field. It starts at "Years" to match the first spinner entry and is changed
     * only by the spinner listener.
     */
    private String duration = "Years";
    private LoanAmountActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_amount);
        activity = LoanAmountActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // initView must run first, because it creates list, which initViewAction fills, and it
        // looks up every view the later steps use.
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
                duration = (String) item;
                // Switching the unit makes any shown result stale, so the panel is hidden until
                // calculate runs again.
                if (ly_result.getVisibility() == View.VISIBLE) {
                    ly_result.setVisibility(View.INVISIBLE);
                }
            }
        });
        et_monthlyEmi.addTextChangedListener(this);
        et_rateOfInterest.addTextChangedListener(this);
        et_term.addTextChangedListener(this);
    }

    private void initView() {

        et_monthlyEmi = findViewById(R.id.et_monthlyEmi);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        et_term = findViewById(R.id.et_term);
        sp_year = findViewById(R.id.sp_year);
        ly_clear = findViewById(R.id.ly_clear);
        ly_calculate = findViewById(R.id.ly_calculate);
        ly_result = findViewById(R.id.ly_result);


        // The result text views live in the fragment's layout, so they are found through
        // result.getView(); that view must exist by the time initView runs.
        result = getFragmentManager().findFragmentById(R.id.result);

        txt_loan_amount = result.getView().findViewById(R.id.txt_loan_amount);
        txt_no_payment = result.getView().findViewById(R.id.txt_no_payment);
        txt_total_interest = result.getView().findViewById(R.id.txt_total_interest);
        txt_total_payment = result.getView().findViewById(R.id.txt_total_payment);

        list = new ArrayList<>();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //nothing will do here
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_calculate:
                if (validate(et_monthlyEmi) && validate(et_rateOfInterest) && validate(et_term)) {
                    float emi = Float.parseFloat(et_monthlyEmi.getText().toString());
                    float interestRate = Float.parseFloat(et_rateOfInterest.getText().toString());
                    // Annual percent becomes a monthly fraction: 12 becomes 0.01.
                    float monthly_rate = interestRate / (12 * 100);

                    double dterm = 0.0;
                    // Months are taken as entered, while years are turned into months, so 2 years
                    // becomes 24 payments. The term may be fractional, since it is parsed as a
                    // double.
                    if (duration.equalsIgnoreCase("Months")) {
                        dterm = Double.parseDouble(et_term.getText().toString());
                    } else {
                        dterm = 12 * (Double.parseDouble(et_term.getText().toString()));
                    }

                    // This is the present value of the EMI stream: EMI / r * (1 - (1 + r)^-n). EMI
                    // 8884.88 at 12% over 1 year gives r 0.01 and n 12. (1.01)^-12 is about
                    // 0.88745, so the loan amount is about 100000, the total is 106618.56 and the
                    // interest is about 6618.56.
                    double principle = emi / monthly_rate * (1 - 1 / Math.pow(1 + monthly_rate, dterm));
                    double total = emi * dterm;


                    txt_loan_amount.setText(Float.toString((float) principle));
                    // dterm is a double, so 12 payments show as "12.0".
                    txt_no_payment.setText(String.valueOf(dterm));
                    // Interest is the total paid less the loan amount, with both narrowed to float
                    // first.
                    txt_total_interest.setText(String.valueOf((float) total - (float) principle));
                    txt_total_payment.setText(String.valueOf((float) total));

                    ly_result.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ly_clear:
                claerView();
                break;
        }
    }

    private void claerView() {
        // Each setText fires onTextChanged, which already hides the panel; the last line hides it
        // again directly.
        et_monthlyEmi.setText("");
        et_rateOfInterest.setText("");
        et_term.setText("");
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
