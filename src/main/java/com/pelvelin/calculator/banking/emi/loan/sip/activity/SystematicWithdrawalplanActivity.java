/*
 * Simulates a systematic withdrawal plan month by month and passes the totals to
 * SWPResultActivity. onCreate finds the views and attaches one click handler. The Year and Month
 * labels set the term unit, and the calculate button checks the four required fields before
 * calling calculation(). calculation() turns the term into months and rejects zero inputs, a rate
 * above Share.hundred or a term over the limit with a toast. It then runs a monthly loop over a
 * balance that starts at the lump sum. On success it clears the inputs, finishes this activity and
 * hands the totals and the entered values to the result screen as extras.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class SystematicWithdrawalplanActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity as the Context for toasts, the result intent and the GlobalData helpers.
     */
    private SystematicWithdrawalplanActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;

    private ImageView img_menu, iv_more_app, ic_share;
    private LinearLayout ly_calculate;
    private EditText et_lumpSumAmount, et_principleAmount, et_rateOfInterest, et_term,et_increaseDecrease;
    private TextView txt_years, txt_months;
    /**
     * The term unit chosen with the two labels, either "Year" or "Month". calculation() multiplies
     * the term by 12 only when it is "Year".
     */
    private String duration = "Year";
    private AdView adView;
    /**
     * Set to true once the balance after a withdrawal can no longer fund another full one, so that
     * the next loop pass pays out whatever is left. It is a field rather than a local, so its
     * value outlives a single run of the loop.
     */
    private boolean astrue = false;

    /**
     * initView() has to run first, because the listeners and the GlobalData helpers all use the
     * views it finds, such as the ad view and the header icons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systematic_withdrawalplan);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadAdsBanner(activity, adView);
        GlobalData.LoadAppCenter(activity, iv_more_app);
        GlobalData.clickshareicon(activity, ic_share);

    }

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_lumpSumAmount = findViewById(R.id.Swp_lumpSumAmount);
        et_principleAmount = findViewById(R.id.SwP_principleAmount);
        et_rateOfInterest = findViewById(R.id.SwP_rateOfInterest);
        et_term = findViewById(R.id.SwP_term);
        et_increaseDecrease = findViewById(R.id.swp_increse_des);
        ly_calculate = findViewById(R.id.ly_calculate);
        txt_years = findViewById(R.id.txt_years);
        txt_months = findViewById(R.id.txt_months);
    }

    private void initViewAction() {

    }

    private void initViewListener() {
        ly_calculate.setOnClickListener(this);
        txt_years.setOnClickListener(this);
        txt_months.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        // Decimal entry rules are set on the amount, rate and increase fields. The term field gets
        // none and is parsed as a whole number in calculation().
        Share.dotvalidation(et_principleAmount);
        Share.dotvalidation(et_rateOfInterest);
        Share.dotvalidation(et_lumpSumAmount);
        Share.dotvalidation(et_increaseDecrease);

    }

    /**
     * Every tappable view shares this handler and is told apart by its id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Picking a unit also swaps the label colours, so the chosen label shows in the
            // primary colour.
            case R.id.txt_years:
                duration = "Year";
                txt_years.setTextColor(getResources().getColor(R.color.colorPrimary));
                txt_months.setTextColor(getResources().getColor(R.color.app_text_color));
                break;
            case R.id.txt_months:
                duration = "Month";
                txt_years.setTextColor(getResources().getColor(R.color.app_text_color));
                txt_months.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.ly_calculate:
                // The yearly increase is optional and is not validated here; calculation() treats
                // an empty value as zero.
                if (util.validate(et_principleAmount) && util.validate(et_rateOfInterest) && util.validate(et_term) && util.validate(et_lumpSumAmount)) {
                    calculation();
                } else {
                    Toast.makeText(activity, R.string.plese_enter_some_value, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_menu:
                onBackPressed();
                break;
        }
    }

    /**
     * Empties all five inputs. It is called only after a successful calculation, just before this
     * screen finishes.
     */
    public void clear()
    {
        et_increaseDecrease.setText("");
        et_lumpSumAmount.setText("");
        et_principleAmount.setText("");
        et_rateOfInterest.setText("");
        et_term.setText("");
    }
    /**
     * Only delegates to the base class. The header menu icon is routed here, so it closes the
     * screen the same way the Back key does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void calculation() {
        BigDecimal final_total_withdrowan = new BigDecimal(0);
        BigDecimal interestForTheYear = new BigDecimal(0);
        // The sum of every monthly interest amount credited during the run.
        BigDecimal totalInterest = new BigDecimal(0);
        // The sum of every amount paid out by the loop. It is sent to the result screen as
        // "final_total_withdrowan1".
        BigDecimal totalAdditionalDeposite = new BigDecimal(0);
        BigDecimal let_lumpSumAmount = new BigDecimal(et_lumpSumAmount.getText().toString());
        BigDecimal let_principleAmount = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal let_rateOfInterest = new BigDecimal(et_rateOfInterest.getText().toString());
        int let_term = Integer.parseInt(et_term.getText().toString());
        BigDecimal let_increaseDecrease = new BigDecimal(0);
        // An empty increase field leaves the yearly change at zero, so the withdrawal stays the
        // same every year.
        if(!et_increaseDecrease.getText().toString().equalsIgnoreCase("")) {
            let_increaseDecrease = new BigDecimal(et_increaseDecrease.getText().toString());
        }

        // The term is worked out in months
        if (duration.equalsIgnoreCase("Year")) {
            // For example, a term of 5 with "Year" selected becomes 60 loop passes.
            let_term = let_term * 12;
        }
        // All four required values must be non-zero. compareTo ignores scale, so an entry such as
        // 0.00 also counts as zero.
        if (let_lumpSumAmount.compareTo(Share.checkzero) != 0 && let_principleAmount.compareTo(Share.checkzero) != 0 && let_rateOfInterest.compareTo(Share.checkzero) != 0 && let_term != 0) {
            if (let_rateOfInterest.compareTo(Share.hundred) <= 0) {
                // The limit is checked against the term after it has been converted to months.
                if (let_term <= Share.TermValidation) {
                    BigDecimal temp_total_principle_deposite;
                    BigDecimal monthlyInterest, addinterest, total;
                    BigDecimal temp_total_interest = new BigDecimal(0),netInterest = new BigDecimal(0);

                    // total_main_principle_deposite is the running balance, starting at the lump
                    // sum. temp_total_principle_deposite is the current monthly withdrawal, and
                    // temp_total_interest is interest accrued since the last year end that has not
                    // yet been added to the balance.
                    BigDecimal total_main_principle_deposite = let_lumpSumAmount;
                    temp_total_principle_deposite = let_principleAmount;
                    // The month number of the next year end. It only moves on by 12 when a year
                    // end is reached while the balance can still fund the withdrawal.
                    int indexForYear = 12;

                    // Monthly withdrawals; at each year end the accrued interest is added to the balance
                    // and the withdrawal amount grows by the yearly increase
                    for (int i = 1; i <= let_term; i++) {
                        if (i == indexForYear) {
                            // The withdrawal is taken first, so interestForTheYear holds the
                            // balance left after this month's withdrawal, not an interest amount.
                            interestForTheYear = total_main_principle_deposite.subtract(temp_total_principle_deposite);

                            if (astrue == true) {
                                // The rest of the balance is paid out with the interest gathered
                                // since the last year end.
                                totalAdditionalDeposite =  totalAdditionalDeposite.add(interestForTheYear.add(temp_total_principle_deposite)).add(temp_total_interest);
                                // There is no break here. i has already passed indexForYear, so
                                // the next pass goes through the ordinary-month branch, which adds
                                // zero and stops the loop.
                                total_main_principle_deposite = new BigDecimal(0.00).setScale(2, MyShare.roundingMode);
                                temp_total_interest = new BigDecimal(0);
                            } else {
                                // Applies when the balance left after the year-end withdrawal is
                                // no more than one withdrawal.
                                if (interestForTheYear.compareTo(temp_total_principle_deposite) <= 0) {
                                    // This month's withdrawal, the little left after it and the
                                    // year's interest are all paid out.
                                    totalAdditionalDeposite = totalAdditionalDeposite.add(temp_total_principle_deposite).setScale(2, MyShare.roundingMode);
                                    totalAdditionalDeposite = totalAdditionalDeposite.add(interestForTheYear).setScale(2, MyShare.roundingMode);
                                    totalAdditionalDeposite = totalAdditionalDeposite.add(temp_total_interest).setScale(2, MyShare.roundingMode);
                                    total_main_principle_deposite = new BigDecimal(0).setScale(2, MyShare.roundingMode);
                                    temp_total_interest = new BigDecimal(0);
                                    astrue = true;
                                } else {
                                    totalAdditionalDeposite = totalAdditionalDeposite.add(temp_total_principle_deposite);

                                    // Interest for the closing month on the remaining balance,
                                    // kept at two decimals.
                                    // The annual percentage is divided by 100 and by 12 to get a
                                    // monthly rate. For example, 90000 at 8% gives 90000 × 8 / 1200
                                    // = 600.00 for one month.
                                    monthlyInterest = interestForTheYear.multiply(let_rateOfInterest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                    addinterest = monthlyInterest;

                                    totalInterest = totalInterest.add(addinterest).setScale(2, MyShare.roundingMode);
                                    temp_total_interest = temp_total_interest.add(addinterest).setScale(2, MyShare.roundingMode);

                                    total = temp_total_interest.add(interestForTheYear).setScale(2, MyShare.roundingMode);

                                    // The year's accrued interest is added to the balance here.
                                    // For example, if the first 11 months accrued 9000.00 and
                                    // 90000 remains at 8%, this month adds 600.00 and the new
                                    // balance is 90000 + 9600.00 = 99600.00.
                                    total_main_principle_deposite = interestForTheYear.add(temp_total_interest).setScale(2, MyShare.roundingMode);

                                    temp_total_interest = new BigDecimal(0);
                                    indexForYear += 12;
                                    // Next year's withdrawal changes by the entered yearly amount.
                                    // For example, 1000.00 with an increase of 100 becomes
                                    // 1100.00.
                                    temp_total_principle_deposite = temp_total_principle_deposite.add(let_increaseDecrease).setScale(2, MyShare.roundingMode);
                                }
                            }
                        } else {
                            // In an ordinary month the withdrawal is taken and interest is accrued
                            // on what remains. That interest waits in temp_total_interest until
                            // the next year end.
                            total_main_principle_deposite = total_main_principle_deposite.subtract(temp_total_principle_deposite);
                            if (astrue == true) {
                                // Adding the withdrawal back gives the balance before this month.
                                // That whole amount, with the interest gathered since the last
                                // year end, is paid out as the final withdrawal and the loop stops.
                                BigDecimal addTemp = total_main_principle_deposite.add(temp_total_principle_deposite).add(temp_total_interest);
                                Log.e("TAG", "calculation: "+addTemp );
                                totalAdditionalDeposite = totalAdditionalDeposite.add(addTemp).setScale(2, MyShare.roundingMode);
                                total_main_principle_deposite = new BigDecimal(0.00).setScale(2, MyShare.roundingMode);
                                break;
                            } else {
                                // If what remains is no more than one further withdrawal, interest
                                // is still accrued on it, but the flag makes the next pass pay out
                                // everything.
                                if (total_main_principle_deposite.compareTo(temp_total_principle_deposite) <= 0) {
                                    totalAdditionalDeposite = totalAdditionalDeposite.add(temp_total_principle_deposite);
                                    // For example, with a 100000 lump sum, a 1000 withdrawal and
                                    // 12%, month 1 leaves 99000 and accrues 99000 × 12 / 1200 =
                                    // 990.00.
                                    monthlyInterest = total_main_principle_deposite.multiply(let_rateOfInterest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                    totalInterest = totalInterest.add(monthlyInterest).setScale(2, MyShare.roundingMode);
                                    temp_total_interest = temp_total_interest.add(monthlyInterest).setScale(2, MyShare.roundingMode);
                                    astrue = true;
                                } else {
                                    totalAdditionalDeposite = totalAdditionalDeposite.add(temp_total_principle_deposite);
                                    monthlyInterest = total_main_principle_deposite.multiply(let_rateOfInterest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                    totalInterest = totalInterest.add(monthlyInterest).setScale(2, MyShare.roundingMode);
                                    temp_total_interest = temp_total_interest.add(monthlyInterest).setScale(2, MyShare.roundingMode);
                                }
                            }
                        }
                    }
                    // Reached when the months run out or the loop breaks. The inputs are cleared
                    // and this activity is finished, so it leaves the back stack.
                    clear();
                    finish();
                    Intent i = new Intent(activity, SWPResultActivity.class);
                    // The closing balance is zero when the plan ran out, and otherwise it is
                    // whatever remains after the last month. "let_term1" carries the term in
                    // months, not the number that was typed in.
                    i.putExtra("Total_Deposite1", total_main_principle_deposite);
                    i.putExtra("final_total_withdrowan1", totalAdditionalDeposite);
                    i.putExtra("TotalInterest1", totalInterest);
                    i.putExtra("let_lumpSumAmount1", let_lumpSumAmount);
                    i.putExtra("let_principleAmount1", let_principleAmount);
                    i.putExtra("let_term1", let_term);
                    i.putExtra("let_rateOfInterest1", let_rateOfInterest);
                    i.putExtra("let_increaseDecrease1", let_increaseDecrease);
                    GlobalData.nextScreen(i,this);
                } else {
                    Toast.makeText(activity, R.string.Loan_term_not_30_year, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, R.string.plese_enter_annul_ammount, Toast.LENGTH_SHORT).show();
            }
        } else {

            // Reports only the first zero field, checked in the order lump sum, withdrawal, rate,
            // term.
            if (let_lumpSumAmount.compareTo(Share.checkzero) == 0) {
                Toast.makeText(activity, R.string.LumsSumDeposite, Toast.LENGTH_SHORT).show();
            } else if (let_principleAmount.compareTo(Share.checkzero) == 0) {
                Toast.makeText(activity, R.string.ReqularDeposite, Toast.LENGTH_SHORT).show();
            } else if (let_rateOfInterest.compareTo(Share.checkzero) == 0) {
                Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT).show();
            } else if (let_term == 0) {
                Toast.makeText(activity, R.string.Term_shouldn_zero, Toast.LENGTH_SHORT).show();
            } else {
                return;
            }
        }
    }

    /**
     * Only delegates to the base class. duration is not written to the bundle, so after the
     * activity is recreated it is back to "Year".
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes sure the calculate button accepts taps each time the screen becomes visible.
        ly_calculate.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity, iv_more_app, ic_share);
        onRestart();
    }
}
