/*
 * Reads a principal, an annual rate in percent and a term in years or months, works out the
 * balance month by month, and opens CompondIntrestResultActivity with the interest earned and the
 * maturity amount. onClick drives everything: the Year and Month labels set duration, and the
 * calculate button runs validate on each field before calling calculation. calculation turns the
 * term into months and rejects, with a toast, a zero input, a rate above Share.hundred or a term
 * above Share.TermValidation. Otherwise it compounds interest once every twelve months, and
 * interest from a final partial year is added without compounding.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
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
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class CompoundInterestActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView img_menu;
    private EditText et_principleAmount, et_rateOfInterest, et_term;
    private LinearLayout ly_calculate;
    private TextView txt_years, txt_months;
    private ImageView ic_share;
    /**
     * Unit of the term field, set by the two labels in onClick. It starts as "Year", so a term is
     * read in years until Month is tapped; calculation tests only for "Year" (case ignored) and
     * treats any other value as months.
     */
    private String duration = "Year";
    /**
     * Set to this in onCreate and used as the Context for toasts, the intent and the GlobalData
     * calls, so those calls must come after that assignment.
     */
    private CompoundInterestActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView adView;
    private ImageView iv_more_app;

    /**
     * Must run after setContentView, because findViewById returns null until the layout is
     * inflated, and initViewListener would then fail on those fields.
     */
    private void initView() {

        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_principleAmount = findViewById(R.id.et_principleAmount);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        et_term = findViewById(R.id.et_term);
        txt_years = findViewById(R.id.txt_years);
        txt_months = findViewById(R.id.txt_months);
        ly_calculate = findViewById(R.id.ly_calculate);
    }

    private void initViewAction() {

    }

    /**
     * Sends clicks on calculate, both unit labels and the back icon to onClick, and hands the
     * amount and rate fields to Share.dotvalidation; it needs initView to have filled the fields
     * first.
     */
    private void initViewListener() {

        ly_calculate.setOnClickListener(this);
        txt_years.setOnClickListener(this);
        txt_months.setOnClickListener(this);
        img_menu.setOnClickListener(this);

        Share.dotvalidation(et_principleAmount);
        Share.dotvalidation(et_rateOfInterest);


    }

    /**
     * Runs only after onClick has found all three fields non-empty. It parses them straight into
     * BigDecimal and int, so the fields must hold numbers those parsers accept; nothing here
     * catches a NumberFormatException.
     */
    private void calculation() {

        BigDecimal Principleamount = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal Intrestrate = new BigDecimal(et_rateOfInterest.getText().toString());

        // The term must be a whole number. Years become months here so that the cap check and the
        // loop both count months: 2 years gives p_term = 24.
        int p_term = Integer.parseInt(et_term.getText().toString());

        if (duration.equalsIgnoreCase("Year")) {
            p_term = p_term * 12;
        }

        // Any input equal to Share.checkzero, or a zero term, ends here. The inner branches pick
        // the message by testing the principal, then the rate, against BigDecimal.ZERO, and fall
        // back to the term message.
        if (Principleamount.compareTo(Share.checkzero) == 0 || Intrestrate.compareTo(Share.checkzero) == 0 || p_term == 0) {

            if (Principleamount.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT).show();
            } else if (Intrestrate.compareTo(BigDecimal.ZERO) == 0) {
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.Term_shouldn_zero, Toast.LENGTH_SHORT).show();
            }
        } else if (Intrestrate.compareTo(Share.hundred) > 0) {
            Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
        } else if (p_term > Share.TermValidation) {
            Toast.makeText(activity, R.string.Loan_term_not_30_year, Toast.LENGTH_SHORT).show();
        } else {

            // totalPayment ends up holding the interest earned and maturityAmount the principal
            // plus that interest. Both are set on the final month of a partial-year term, or after
            // the loop for a whole number of years.
            BigDecimal totalPayment = new BigDecimal(0);

            // c_intrst collects the current year's monthly interest until the year-end pass adds
            // it to the base and resets it; intrest is the running total of all interest and is
            // never reset.
            BigDecimal c_intrst = new BigDecimal(0);
            BigDecimal monthInterest = new BigDecimal(0);
            BigDecimal intrest = new BigDecimal(0);

            BigDecimal maturityAmount = new BigDecimal(0);

            // Copy of the compounded base taken at each year-end pass; it is read only when the
            // term is a whole number of years.
            BigDecimal remainLoan = new BigDecimal(0);

            // year is the month number of the next year-end (12, 24, 36 …). treacker starts at 13
            // and grows by 13, so it takes the values 13, 26, 39 …
            int year = 12;
            int treacker = 13;

            // Base for compounding: each month's interest is worked out on it, and it grows only
            // at year-ends, so months 13 to 24 earn interest on the first year's total.
            BigDecimal loanprincpal = Principleamount;

            // Months are numbered 1 to p_term and each pass adds one month's interest. For a
            // partial-year term, only the pass where i equals p_term sets the result.
            for (int i = 1; i <= p_term; i++) {
                // Year-end pass: this month's interest and the year's collected c_intrst are added
                // to the base at two decimals. For 10,000 at 12%, month 12 adds the 1,100
                // collected plus 100, giving 11,200.00.
                if (i == year) {

                    // interest of the year is added to the principal at the end of every year
                    // 1200 turns an annual percentage into a monthly fraction: 12% gives 12 / 1200
                    // = 0.01, so 10,000 earns 100.00 a month.
                    monthInterest = loanprincpal.multiply(Intrestrate).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                    loanprincpal = loanprincpal.add(c_intrst.add(monthInterest).setScale(2, MyShare.roundingMode)).setScale(2, MyShare.roundingMode);
                    intrest = intrest.add(monthInterest);

                    // Resetting c_intrst starts the next year's collection; without it, the same
                    // interest would be added to the base again at the next year-end.
                    c_intrst = new BigDecimal(0);
                    year += 12;
                    remainLoan = loanprincpal;
                } else {

                    // the else branches below handle the last month of a term that does not end on a full year
                    if (i == 1) {

                        // Because p_term is never 0 at this point, the test is true for every
                        // month except the last month of a term that is not whole years; for
                        // p_term = 1 the else branch runs on this first pass.
                        if (p_term == 0 || p_term % 12 == 0 || p_term != i) {


                            // divide keeps two decimals using MyShare.roundingModeb: 10,000 × 12 /
                            // 1200 gives 100.00.
                            monthInterest = loanprincpal.multiply(Intrestrate).divide(Share.twalhundred, 2, MyShare.roundingModeb);
                            c_intrst = c_intrst.add(monthInterest.setScale(2, MyShare.roundingMode)).setScale(2, MyShare.roundingMode);
                            intrest = intrest.add(monthInterest);

                        } else {

                            // Reached only when p_term is 1: 10,000 at 12% then gives an intrest
                            // of 100.00 and a maturityAmount of 10,100.00.
                            monthInterest = loanprincpal.multiply(Intrestrate).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                            c_intrst = c_intrst.add(monthInterest).setScale(2, MyShare.roundingMode);
                            intrest = intrest.add(monthInterest);

                            // On the final month of a term that is not whole years,
                            // maturityAmount is the principal plus all interest, capitalised or
                            // not. For 10,000 at 12% over 18 months that is 1,200 + 6 × 112 =
                            // 1,872 interest, so maturityAmount = 11,872.
                            maturityAmount = Principleamount.add(intrest);
                            totalPayment = intrest;
                            Log.e("-=-=-=-=-", "calculation: Months-=-=--=>>");
                            continue;
                        }
                    } else {
                        // Months 13, 26, 39 … take this branch. It works out the same monthly
                        // interest as the general branch below and also moves treacker on by 13.
                        if (i == treacker) {


                            if (p_term == 0 || p_term % 12 == 0 || p_term != i) {


                                monthInterest = loanprincpal.multiply(Intrestrate).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                c_intrst = c_intrst.add(monthInterest).setScale(2, MyShare.roundingMode);
                                intrest = intrest.add(monthInterest);

                                treacker += 13;

                            } else {

                                monthInterest = loanprincpal.multiply(Intrestrate).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                c_intrst = c_intrst.add(monthInterest).setScale(2, MyShare.roundingMode);
                                intrest = intrest.add(monthInterest);

                                // Final month of a partial-year term that falls on a treacker
                                // month, for example p_term = 13: twelve months compound to
                                // 11,200, month 13 adds 112, so maturityAmount is 11,312.00.
                                maturityAmount = Principleamount.add(intrest);
                                totalPayment = intrest;
                                continue;
                            }
                        } else {

                            // Every other month: interest on the current base is added both to the
                            // year's c_intrst and to the running total.
                            if (p_term == 0 || p_term % 12 == 0 || p_term != i) {

                                monthInterest = loanprincpal.multiply(Intrestrate).divide(Share.twalhundred, 2, MyShare.roundingModeb);
                                c_intrst = c_intrst.add(monthInterest.setScale(2, MyShare.roundingMode)).setScale(2, MyShare.roundingMode);
                                intrest = intrest.add(monthInterest);

                                continue;
                            } else {
                                // Same result rule as the other final-month branches: the
                                // principal plus all interest, with the partial year's interest
                                // left uncompounded.
                                monthInterest = loanprincpal.multiply(Intrestrate).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                c_intrst = c_intrst.add(monthInterest).setScale(2, MyShare.roundingMode);
                                intrest = intrest.add(monthInterest);

                                maturityAmount = Principleamount.add(intrest);
                                totalPayment = intrest;
                                continue;
                            }
                        }
                    }
                }
            }

            // A whole number of years ends on a year-end pass, so remainLoan is the compounded
            // amount. As for other terms, maturityAmount is that amount and totalPayment what it
            // adds over the principal: for 10,000 at 12% over 1 year, 11,200.00 and 1,200.00.
            if (p_term != 0 && p_term % 12 == 0) {
                maturityAmount = remainLoan;
                totalPayment = remainLoan.subtract(Principleamount);
                Log.e("-=-=-=-=-", "calculation: years-=-=--=>>");
            }

            // These values are only logged; the results leave through the intent below.
            Log.e("TAG", "calculation: " + maturityAmount);
            Log.e("TAG", "calculation: " + c_intrst);
            Log.e("TAG", "calculation: " + totalPayment);
            Log.e("TAG", "calculation: " + Principleamount);

            // Go by the values, not the key names: "monthlyintrest" carries the interest earned,
            // "Annualrate" the maturity amount and "total_payment" the principal, each at two
            // decimals. "rate_of_interest" is the rate as typed, and "term" is in months.
            Intent intent = new Intent(activity, CompondIntrestResultActivity.class);
            intent.putExtra("monthlyintrest", totalPayment.setScale(2, MyShare.roundingMode));
            intent.putExtra("Annualrate", maturityAmount.setScale(2, MyShare.roundingMode));
            intent.putExtra("total_payment", Principleamount.setScale(2, MyShare.roundingMode));
            intent.putExtra("rate_of_interest", Intrestrate);
            intent.putExtra("term", p_term);
            GlobalData.nextScreen(intent, activity);

        }
    }

    /**
     * Returns true when the field's text is non-empty. All three tests check for empty text, so a
     * field holding only spaces passes.
     */
    private boolean validate(EditText emailText) {
        if (TextUtils.isEmpty(emailText.getText().toString()) || emailText.getText().toString().equalsIgnoreCase("") || emailText.getText().toString().length() == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because initView reads views from it, and activity is assigned
        // before the GlobalData calls that receive it.
        setContentView(R.layout.activity_compound_interest);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        activity = this;

        initView();
        initViewAction();
        initViewListener();

        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.LoadAppCenter(activity, iv_more_app);
        GlobalData.clickshareicon(activity, ic_share);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.txt_years:
                // Choosing a unit only changes duration and which label is highlighted; the term
                // text is read in the new unit at the next calculation.
                duration = "Year";
                txt_months.setTextColor(getResources().getColor(R.color.app_text_color));
                txt_years.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.txt_months:
                duration = "Month";
                txt_years.setTextColor(getResources().getColor(R.color.app_text_color));
                txt_months.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            // calculation runs only when all three fields have text; otherwise one toast names the
            // first empty field, checking amount, then rate, then term.
            case R.id.ly_calculate:
                if (validate(et_principleAmount) && validate(et_rateOfInterest) && validate(et_term)) {
                    calculation();
                } else {
                    if (!validate(et_principleAmount)) {
                        Toast.makeText(getApplicationContext(), R.string.please_enter_loan, Toast.LENGTH_LONG).show();
                    } else if (!validate(et_rateOfInterest)) {
                        Toast.makeText(getApplicationContext(), R.string.please_enter_rate_, Toast.LENGTH_LONG).show();
                    } else if (!validate(et_term)) {
                        Toast.makeText(getApplicationContext(), R.string.please_enter_year_month, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity,iv_more_app,ic_share);

    }
}
