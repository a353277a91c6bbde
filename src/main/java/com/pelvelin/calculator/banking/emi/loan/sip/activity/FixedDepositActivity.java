/*
 * Computes fixed deposit interest from a principal, an annual rate and a term entered in either
 * years or months. The Months and Years labels set the duration field. calculation reads that
 * field to convert years to months and to choose between yearly and monthly compounding. onClick
 * runs calculation only when all three fields pass util.validate; otherwise it shows a toast for
 * the first field that fails. calculation checks for zero inputs, the rate against Share.hundred
 * and the month count against Share.TermValidation. It then sends the interest, totals and inputs
 * to FixedDepositeResultActivity.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.pelvelin.calculator.banking.emi.loan.sip.common.MyShare;
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class FixedDepositActivity extends AppCompatActivity implements View.OnClickListener {

    private FixedDepositActivity activity;

    private ImageView img_menu, iv_more_app, ic_share;
    private TextView txt_months, txt_years;
    private EditText et_principleAmount, et_rateOfInterest, et_term;
    private LinearLayout ly_calculate;
    /**
     * Defaults to Year, so the term is read as years until Months is tapped. The shown code only
     * ever assigns Year or Month.
     */
    private String duration = "Year";
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView adView;

    private void calculation() {
        /*
         * Monthly Interest Calculation = (Principal Amount * Annual interest rate) / (12 Months * 100)
         * */

        BigDecimal p = new BigDecimal(et_principleAmount.getText().toString());
        // pp keeps the principal as entered, because p grows as interest is added in the loops
        // below.
        BigDecimal pp = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal r1 = new BigDecimal(et_rateOfInterest.getText().toString());

        int n = Integer.parseInt(et_term.getText().toString());

        if (duration.equalsIgnoreCase("Year")) {
            // From here on n counts months in both modes, so 2 years becomes 24. The term limit
            // and the term extra both use this month count.
            n = n * 12;
        }

        // compareTo matches zero at any scale, here and in the fallback branches below.
        if (p.compareTo(Share.checkzero) != 0 && r1.compareTo(Share.checkzero) != 0 && n != 0) {
            // The rate check runs first, then the term length, and each failure has its own toast.
            if (r1.compareTo(Share.hundred) <= 0) {
                // Share.TermValidation is compared with the month count, after any year-to-month
                // conversion.
                if (n <= Share.TermValidation) {

                    BigDecimal monthlyInterest = new BigDecimal(0);
                    BigDecimal totalInterest = new BigDecimal(0);
                    BigDecimal Intrest = new BigDecimal(0);


                    // Year mode compounds once a year. Each month's interest is collected in
                    // Intrest and folded into p at every multiple of 12 months.
                    if (duration.equalsIgnoreCase("Year")) {
                        int i, counter;
                        counter = 12;
                        Intrest = new BigDecimal(0);
                        for (i = 1; i <= n; i++) {
                            // counter marks the next month that closes a year: 12, then 24, and so
                            // on. Every other month only adds to Intrest. Example with p = 10000,
                            // rate 12 and 2 years (n = 24): months 1 to 12 add 100.00 each, and at
                            // month 12 the 1200.00 goes into totalInterest and p becomes 11200.00.
                            // Months 13 to 24 then add 112.00 each, so totalInterest ends at
                            // 2544.00.
                            if (i == 1 || i != counter) {
                                // The division keeps two decimals under roundingModeb and is then
                                // rescaled with roundingMode. Changing either mode can shift every
                                // monthly figure by 0.01.
                                // Share.twalhundred = 12 * 100, which turns an annual percentage
                                // into a monthly fraction. Example: p = 10000 and rate 12 give
                                // 10000 * 12 / 1200 = 100.00 a month.
                                monthlyInterest = p.multiply(r1).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                Intrest = Intrest.add(monthlyInterest).setScale(2, MyShare.roundingMode);
                            } else {
                                monthlyInterest = p.multiply(r1).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                Intrest = Intrest.add(monthlyInterest).setScale(2, MyShare.roundingMode);
                                totalInterest = totalInterest.add(Intrest).setScale(2, MyShare.roundingMode);
                                p = p.add(Intrest).setScale(2, MyShare.roundingMode);
                                // Moving counter on by 12 and clearing Intrest starts the next
                                // year's collection. Because n is a multiple of 12 in this mode,
                                // the final month always closes a year and no collected interest
                                // is left out of totalInterest.
                                counter = counter + 12;
                                Intrest = new BigDecimal(0);
                            }
                        }
                    } else {
                        // Month mode compounds every month: each month's interest is added to p
                        // straight away. Example: p = 10000, rate 12 and 2 months give 100.00 and
                        // then 101.00, for a total of 201.00 and p of 10201.00.
                        int i;
                        Intrest = new BigDecimal(0);
                        for (i = 1; i <= n; i++) {
                            monthlyInterest = p.multiply(r1).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                            totalInterest = totalInterest.add(monthlyInterest).setScale(2, MyShare.roundingMode);
                            p = p.add(monthlyInterest).setScale(2, MyShare.roundingMode);
                            Intrest = new BigDecimal(0);
                        }
                    }

                    Intent intent = new Intent(activity, FixedDepositeResultActivity.class);
                    // monthlyInterest holds the monthly interest from the last loop pass, computed
                    // on the principal as compounded so far.
                    intent.putExtra("Monthly_Amount", monthlyInterest);
                    intent.putExtra("total_interest", totalInterest);
                    intent.putExtra("rate_of_interest", r1);
                    intent.putExtra("principle_amount", pp);
                    // term carries the month count even in Year mode. duration is sent alongside
                    // so the two modes can be told apart.
                    intent.putExtra("term", n);
                    intent.putExtra("duration", duration);
                    // The total deposit is the entered principal plus all interest. In the yearly
                    // example that is 10000 + 2544.00 = 12544.00.
                    intent.putExtra("Total_deposite", totalInterest.add(pp));
                    GlobalData.nextScreen(intent, activity);
                } else {
                    Toast.makeText(activity, R.string.Loan_term_not_30_year, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
            }
        } else if (p.compareTo(BigDecimal.ZERO) == 0) {
            Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();
        } else if (r1.compareTo(BigDecimal.ZERO) == 0) {
            Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
        } else {
            // Here the principal and the rate are both non-zero, so the zero must be the term.
            Toast.makeText(activity, R.string.Term_shouldn_zero, Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_principleAmount = findViewById(R.id.et_principleAmount);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        et_term = findViewById(R.id.et_term);
        txt_months = findViewById(R.id.txt_months);
        txt_years = findViewById(R.id.txt_years);
        ly_calculate = findViewById(R.id.ly_calculate);
    }

    private void initViewAction() {

    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
        txt_months.setOnClickListener(this);
        txt_years.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);

        Share.dotvalidation(et_principleAmount);
        Share.dotvalidation(et_rateOfInterest);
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
            case R.id.txt_months:
                // Tapping a label only changes the mode and the label colours. The term field
                // keeps its value and is read in the new unit at the next Calculate.
                duration = "Month";
                txt_years.setTextColor(getResources().getColor(R.color.app_text_color));
                txt_months.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.txt_years:
                duration = "Year";
                txt_months.setTextColor(getResources().getColor(R.color.app_text_color));
                txt_years.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.ly_calculate:
                if (util.validate(et_principleAmount) &&
                        util.validate(et_rateOfInterest) && util.validate(et_term)) {

                    calculation();
                } else {
                    // util.validate is called again to find which field failed, checking in the
                    // order principal, rate, term, so only the first failure is reported.
                    if (!util.validate(et_principleAmount)) {
                        Toast.makeText(getApplicationContext(), R.string.please_enter_loan, Toast.LENGTH_LONG).show();
                    } else if (!util.validate(et_rateOfInterest)) {
                        Toast.makeText(getApplicationContext(), R.string.please_enter_rate_, Toast.LENGTH_LONG).show();
                    } else if (!util.validate(et_term)) {
                        Toast.makeText(getApplicationContext(), R.string.please_enter_year_month, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fixed_deposit);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        initView();
        initViewAction();
        initViewListener();

        // These calls run after initView, so the ad and icon views are already bound.
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.LoadAppCenter(activity, iv_more_app);
        GlobalData.clickshareicon(activity, ic_share);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the icon swap is applied again when the user returns from the
        // result screen.
        GlobalData.ReplaceAppCenterToShare(activity, iv_more_app, ic_share);
    }
}
