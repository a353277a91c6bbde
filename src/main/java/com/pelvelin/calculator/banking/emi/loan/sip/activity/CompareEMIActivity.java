/*
 * Lets the user enter amount, rate and term for two loans, computes each loan's monthly
 * instalment, total payment and total interest, and opens CompareLoanResultActivity with the six
 * results. onCreate binds the views, fixes a leading decimal point as the user types, and wires
 * the calculate button. A tap on it runs the empty-field check, then firstLoan. On success
 * firstLoan hands its three results to secondLoan, which starts the result screen only if the
 * second loan also passes. Any failed check ends the chain with a toast, so no screen is opened.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.pelvelin.calculator.banking.emi.loan.sip.common.MyShare;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

/**
 * The activity is its own click listener, so one onClick serves both the calculate button and the
 * back icon.
 */
public class CompareEMIActivity extends AppCompatActivity implements  View.OnClickListener {

    /**
     * Holds this instance as the context for toasts, intents and GlobalData calls made from inside
     * listeners.
     */
    private CompareEMIActivity activity;
    private EditText et_loan_amount1, et_loan_amount2, et_rateOfInterest1, et_rateOfInterest2, et_term1, et_term2;
    private LinearLayout ly_calculate;
    BigDecimal zeroAmount = new BigDecimal(0.00);

    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView adView;
    private ImageView iv_more_app,ic_share;
    private ImageView img_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_emi);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // initView must run before the GlobalData calls below, because they take adView,
        // iv_more_app and ic_share, which stay null until found.
        initView();
        initViewAction();
        initViewListner();
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.LoadAppCenter(activity, iv_more_app);
        GlobalData.clickshareicon(activity,ic_share);
    }

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_loan_amount1 = findViewById(R.id.et_loan_amount1);
        et_loan_amount2 = findViewById(R.id.et_loan_amount2);
        et_rateOfInterest1 = findViewById(R.id.et_rateOfInterest1);
        et_rateOfInterest2 = findViewById(R.id.et_rateOfInterest2);
        et_term1 = findViewById(R.id.et_term1);
        et_term2 = findViewById(R.id.et_term2);
        ly_calculate = findViewById(R.id.ly_calculate);

        // Each of the six fields gets the same watcher. When the text starts with ".", it is
        // replaced with "0." so that BigDecimal, Float and Integer parsing later sees a leading
        // digit; typing "." yields "0.".
        et_loan_amount1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText fires this watcher again, but "0." no longer starts with ".", so the
                // nested call changes nothing and the replacement does not repeat.
                if (s.toString().startsWith(".")) {
                    et_loan_amount1.setText("0.");
                    // Moves the cursor to the end of the replaced text so that further typing goes
                    // after "0.".
                    et_loan_amount1.setSelection(et_loan_amount1.getText().length());
                }
            }
        });

        et_term1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().startsWith(".")) {
                    et_term1.setText("0.");
                    et_term1.setSelection(et_term1.getText().length());
                }
            }
        });

        et_term2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().startsWith(".")) {
                    et_term2.setText("0.");
                    et_term2.setSelection(et_term2.getText().length());
                }
            }
        });

        et_rateOfInterest1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().startsWith(".")) {
                    et_rateOfInterest1.setText("0.");
                    et_rateOfInterest1.setSelection(et_rateOfInterest1.getText().length());
                }
            }
        });

        et_rateOfInterest2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().startsWith(".")) {
                    et_rateOfInterest2.setText("0.");
                    et_rateOfInterest2.setSelection(et_rateOfInterest2.getText().length());
                }
            }
        });

        et_loan_amount2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().startsWith(".")) {
                    et_loan_amount2.setText("0.");
                    et_loan_amount2.setSelection(et_loan_amount2.getText().length());
                }
            }
        });
    }

    private void initViewAction() {
    }

    private void initViewListner() {
        // Both clickable views route to this activity's onClick, whose switch tells them apart by
        // view id.
        ly_calculate.setOnClickListener(this);
        img_menu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_calculate:
                // This only checks that all six fields are non-empty. firstLoan and secondLoan report
                // zero or out-of-range values themselves.
                if (validate(et_loan_amount1) && validate(et_loan_amount2) && validate(et_rateOfInterest1) && validate(et_rateOfInterest2) && validate(et_term1) && validate(et_term2))
                    calculation();
                else {
                    Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.img_menu:
                // The back icon behaves like the system back key.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only firstLoan is called here. The second loan is computed from inside firstLoan, so both
     * sets of results exist before the result screen opens.
     */
    private void calculation() {

        firstLoan();
    }

    private void firstLoan() {
        // The fields are known to be non-empty here. Amount and rate are parsed as BigDecimal, and
        // the term with Integer.parseInt, so the term must hold a whole number.
        BigDecimal principleAmount = new BigDecimal(et_loan_amount1.getText().toString());
        BigDecimal rateOfInterest = new BigDecimal(et_rateOfInterest1.getText().toString());
        // The rate is parsed a second time as a float and turned into a monthly fraction: an
        // annual 12 becomes 12 / 1200 = 0.01.
        float intrest = Float.parseFloat(et_rateOfInterest1.getText().toString());
        intrest = intrest / (12 * 100);
        int month = Integer.parseInt(et_term1.getText().toString());

        // Compares amount and rate with Share.checkzero and the term with 0. The inner branches
        // pick one toast, in the order amount, rate, term, so only the first zero field is
        // reported.
        if ((principleAmount.compareTo(Share.checkzero) == 0) || (rateOfInterest.compareTo(Share.checkzero) == 0) || month == 0) {
            if (principleAmount.compareTo(BigDecimal.ZERO) ==0) {
                Toast.makeText(activity, R.string.enter_first_Loan_amount, Toast.LENGTH_SHORT).show();
            } else if (rateOfInterest.compareTo(BigDecimal.ZERO) ==0) {
                Toast.makeText(activity, R.string.please_enter_intrest_rate, Toast.LENGTH_SHORT).show();
            } else if (month == 0) {
                Toast.makeText(activity, R.string.please_enter_month, Toast.LENGTH_SHORT).show();
            }

        } else {
            // The formula runs only when the rate does not exceed Share.hundred. Otherwise the
            // else branch shows a toast and secondLoan is never reached.
            if ((rateOfInterest.compareTo(Share.hundred)) <= 0) {
                // The entered term is multiplied by 12 to give the number of monthly instalments,
                // so an entry of 2 yields 24 payments.
                int Time_total = 12 * month;
                float intrest_total = (1 + intrest);
                float compoundFactor = (float) Math.pow(intrest_total, Time_total);
                float compoundFactorLessOne = (float) (Math.pow(intrest_total, Time_total) - 1);
                // Computes the instalment as P × r × (1+r)^n / ((1+r)^n − 1), using float factors.
                // The quotient is taken at scale 2 with MyShare.roundingModeb and then set to
                // scale 2 with MyShare.roundingMode. For P = 100000, rate 12 and term 1: r = 0.01,
                // n = 12, (1.01)^12 ≈ 1.126825, so the EMI ≈ 1126.825 / 0.126825 ≈ 8884.88.
                BigDecimal realEMI = principleAmount.multiply(new BigDecimal(intrest)).multiply(new BigDecimal(compoundFactor))
                        .divide(new BigDecimal(compoundFactorLessOne),2,MyShare.roundingModeb).setScale(2,MyShare.roundingMode);

                // The totals come from the rounded EMI. With the example above, 8884.88 × 12 =
                // 106618.56 paid, of which 6618.56 is interest.
                BigDecimal totalPayment = realEMI.multiply(BigDecimal.valueOf(Time_total));
                BigDecimal totalInterest = totalPayment.subtract(principleAmount);
                // The first loan's results are passed on rather than stored in fields, so they
                // reach the result screen only through secondLoan's intent.
                secondLoan(realEMI, totalPayment, totalInterest);
            } else {
                Toast.makeText(activity, R.string.please_enter_firstLoan, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Receives the first loan's rounded results and forwards them only if the second loan's inputs
     * pass. If a check fails, the first loan's results are dropped and only a toast appears.
     */
    private void secondLoan(BigDecimal monthly_emi_loan1, BigDecimal total_payment_loan1, BigDecimal total_interest_loan1) {
        BigDecimal principleAmount = new BigDecimal(et_loan_amount2.getText().toString());
        BigDecimal rateOfInterest = new BigDecimal(et_rateOfInterest2.getText().toString());
        float intrest = Float.parseFloat(et_rateOfInterest2.getText().toString());
        intrest = intrest / (12 * 100);
        int month = Integer.parseInt(et_term2.getText().toString());

        if ((principleAmount.compareTo(Share.checkzero) == 0) || (rateOfInterest.compareTo(Share.checkzero) == 0) || month == 0) {
            if (principleAmount.compareTo(BigDecimal.ZERO) ==0) {
                Toast.makeText(activity, R.string.EnterSecondLoanAmount, Toast.LENGTH_SHORT).show();
            } else if (rateOfInterest.compareTo(BigDecimal.ZERO) ==0) {
                Toast.makeText(activity, R.string.EnterSecond_loan_rate, Toast.LENGTH_SHORT).show();
            } else if (month == 0) {
                Toast.makeText(activity, R.string.enter_second_month, Toast.LENGTH_SHORT).show();
            }

        } else {
            // Uses the same checks and formula as firstLoan, applied to the second loan's fields.
            if ((rateOfInterest.compareTo(Share.hundred)) <= 0) {
                int Time_total = 12 * month;
                float intrest_total = (1 + intrest);
                float compoundFactor = (float) Math.pow(intrest_total, Time_total);
                float compoundFactorLessOne = (float) (Math.pow(intrest_total, Time_total) - 1);
                BigDecimal realEMI = principleAmount.multiply(new BigDecimal(intrest)).multiply(new BigDecimal(compoundFactor))
                        .divide(new BigDecimal(compoundFactorLessOne),2,MyShare.roundingModeb).setScale(2,MyShare.roundingMode);

                BigDecimal totalPayment = realEMI.multiply(BigDecimal.valueOf(Time_total));
                BigDecimal totalInterest = totalPayment.subtract(principleAmount);

                // Each BigDecimal is put as a Serializable extra. The six keys must match those
                // that CompareLoanResultActivity reads back.
                Intent intent = new Intent(activity, CompareLoanResultActivity.class);
                intent.putExtra("emi_loan1", monthly_emi_loan1);
                intent.putExtra("emi_loan2", realEMI);
                intent.putExtra("total_interest_loan1", total_interest_loan1);
                intent.putExtra("total_interest_loan2", totalInterest);
                intent.putExtra("total_payment_loan1", total_payment_loan1);
                intent.putExtra("total_payment_loan2", totalPayment);
                // Starting the next screen is left to GlobalData.nextScreen.
                GlobalData.nextScreen(intent, activity);


            } else {
                Toast.makeText(activity, R.string.Enter_Second_loan_rate, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns false only for empty text, since all three conditions test emptiness. Any other
     * text, even "0.", passes here, and its value is judged later.
     */
    private boolean validate(EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString()) || editText.getText().toString().equalsIgnoreCase("") || editText.getText().toString().length() ==0) {
            return false;
        } else
            return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this screen, after onCreate has found iv_more_app and ic_share.
        GlobalData.ReplaceAppCenterToShare(activity,iv_more_app,ic_share);
    }
}
