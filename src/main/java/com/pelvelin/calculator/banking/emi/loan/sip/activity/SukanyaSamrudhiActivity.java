/*
 * Reads a monthly deposit and an annual rate, checks them against fixed limits, simulates the
 * deposit schedule month by month with BigDecimal arithmetic, and opens
 * SukanyaSamrudhiResultActivity with the totals. onCreate runs initView before initViewAction and
 * initViewListener, because both use the views and the list that initView creates. A click on the
 * calculate layout runs the form check first and then calculation. Every rejected input ends in a
 * toast instead of the next screen.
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

public class SukanyaSamrudhiActivity extends AppCompatActivity implements View.OnClickListener {

    private FirebaseAnalytics mFirebaseAnalytics;
    private SukanyaSamrudhiActivity activity;
    private ImageView img_menu;
    private AdView adView;
    private MaterialSpinner sp_age;
    private List<String> list;
    private EditText et_principleAmount, et_rateOfInterest;
    private LinearLayout ly_calculate;
    /**
     * Label of the spinner entry chosen last; it starts as the first entry so it has a value
     * before any selection is made.
     */
    private String age = "1 Year";
    private ImageView ic_share, iv_more_app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sukanya_samrudhi);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        activity = SukanyaSamrudhiActivity.this;

        // Order matters here: initView creates list and finds the views that initViewAction and
        // initViewListener then dereference.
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
        sp_age = findViewById(R.id.sp_age);
        et_principleAmount = findViewById(R.id.et_principleAmount);
        et_rateOfInterest = findViewById(R.id.et_rateOfInterest);
        ly_calculate = findViewById(R.id.ly_calculate);
        list = new ArrayList<>();

    }

    private void initViewAction() {
        list.add("1 Year");
        list.add("2 Year");
        list.add("3 Year");
        list.add("4 Year");
        list.add("5 Year");
        list.add("6 Year");
        list.add("7 Year");
        list.add("8 Year");
        list.add("9 Year");
        list.add("10 Year");

        sp_age.setItems(list);
        sp_age.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // position indexes the same list that was passed to setItems, so the two must stay
                // in step.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.ly_calculate:
                // Both fields must pass util.validate before calculation parses their text into
                // BigDecimal.
                if (util.validate(et_principleAmount) && util.validate(et_rateOfInterest)) {

                    calculation();
                } else {
                    Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void calculation() {
        BigDecimal principleAmount = new BigDecimal(et_principleAmount.getText().toString());
        BigDecimal roi = new BigDecimal(et_rateOfInterest.getText().toString());
        // Month at which the next yearly interest credit falls. It moves forward by 12 after each
        // credit, so credits land at months 12, 24, and so on up to 252.
        Integer original_interestMonth = 12;

        // balance carries deposits plus interest already credited, currentAmount collects monthly
        // interest not yet credited, and totalIntrest sums the interest of every month.
        BigDecimal balance=new BigDecimal(0);
        BigDecimal interest=new BigDecimal(0);
        BigDecimal totalIntrest=new BigDecimal(0);
        BigDecimal currentAmount=new BigDecimal(0);
        BigDecimal interestpercanage;
        int time;
        int maturity_Time;
        int dePosit_Time;
        BigDecimal TotalDeposite,Total_Maturaity_Amount,minDeposit,maxDeposit;

        interestpercanage=new BigDecimal(15);
        maxDeposit=new BigDecimal(12500);
        minDeposit=new BigDecimal(250);
        // These are fixed scheme periods of 21 years to maturity and 15 years of deposits, so time
        // is 252 months and deposits run for months 1 to 180.
        maturity_Time=21;
        dePosit_Time=15;
        time=12*maturity_Time;

        // A zero principal or rate, however written, ends the calculation here with a toast; the
        // principal is checked first.
        if (principleAmount.compareTo(Share.checkzero) == 0 || roi.compareTo(Share.checkzero) == 0) {
            if (principleAmount.compareTo(BigDecimal.ZERO) == 0) {
                Toast toast = Toast.makeText(activity, R.string.loan_amount_grater_zero, Toast.LENGTH_SHORT);
                toast.show();
            } else if (roi.compareTo(BigDecimal.ZERO) == 0) {
                Toast toast = Toast.makeText(activity, R.string.Interest_Rate_should_be_0, Toast.LENGTH_SHORT);
                toast.show();
            }
            return;
        }

        // Limits are checked in order: the rate must be at most 15, then the deposit at most
        // 12500, then the deposit at least 250. For example, a deposit of 200 at a rate of 8
        // passes the first two checks and fails the third.
        if (roi.compareTo(interestpercanage) <= 0) {
            if (principleAmount.compareTo(maxDeposit) <= 0) {

                if (principleAmount.compareTo(minDeposit) >= 0) {
                    // Monthly deposits during the deposit period; interest is credited to the balance every 12th month
                    for (int monthperiod = 1; monthperiod <= time; monthperiod++) {
                        // From month 181 on, no deposit is added, but interest keeps accruing on
                        // the balance until month 252.
                        if (monthperiod > 12 * dePosit_Time) {
                            if (monthperiod==original_interestMonth) {
                                // In a credit month, this month's interest plus the interest
                                // gathered over the previous eleven months goes into the balance,
                                // and the pending amount is reset.
                                interest = (balance.multiply(roi)).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                totalIntrest = totalIntrest.add(interest).setScale(2, MyShare.roundingMode);
                                balance = balance.add(currentAmount.add(interest).setScale(2, MyShare.roundingMode));
                                currentAmount = new BigDecimal(0);
                                original_interestMonth=original_interestMonth+12;
                            }else {
                                // In a non-credit month, interest is computed on the current
                                // balance but only held in currentAmount, so it does not compound
                                // until the next credit month.
                                interest = ((balance.multiply(roi)).divide(Share.twalhundred, 2, MyShare.roundingModeb)).setScale(2, MyShare.roundingMode);
                                totalIntrest = totalIntrest.add(interest).setScale(2, MyShare.roundingMode);
                                currentAmount = currentAmount.add(interest).setScale(2, MyShare.roundingMode);
                            }
                        }else {

                            // The deposit is added before interest is computed, so each month's
                            // deposit earns interest in that same month.
                            balance = balance.add(principleAmount).setScale(2, MyShare.roundingMode);

                            if (monthperiod==original_interestMonth) {
                                interest = (balance.multiply(roi)).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                totalIntrest = totalIntrest.add(interest).setScale(2, MyShare.roundingMode);
                                balance = balance.add(currentAmount.add(interest).setScale(2, MyShare.roundingMode)).setScale(2, MyShare.roundingMode);
                                currentAmount = new BigDecimal(0);
                                original_interestMonth=original_interestMonth+12;
                            }else {
                                interest = ((balance.multiply(roi)).divide(Share.twalhundred, 2, MyShare.roundingModeb)).setScale(2, MyShare.roundingMode);
                                totalIntrest = totalIntrest.add(interest).setScale(2, MyShare.roundingMode);
                                currentAmount = currentAmount.add(interest).setScale(2, MyShare.roundingMode);
                            }
                        }

                    }
                    // Total deposits are the monthly amount times 180, so 1000 gives 180000.00.
                    // The maturity amount adds the summed interest to that figure.
                    TotalDeposite=principleAmount.multiply(BigDecimal.valueOf(12 * dePosit_Time)).setScale(2, MyShare.roundingMode);
                    Total_Maturaity_Amount=TotalDeposite.add(totalIntrest).setScale(2, MyShare.roundingMode);

                    // The five BigDecimal values travel as Serializable extras, and
                    // SukanyaSamrudhiResultActivity reads them back under these exact keys.
                    Intent intent = new Intent(activity, SukanyaSamrudhiResultActivity.class);
                    intent.putExtra("Totalintrest", totalIntrest);
                    intent.putExtra("TotalDeposite", TotalDeposite);
                    intent.putExtra("Total_Maturaity_Amount", Total_Maturaity_Amount);
                    intent.putExtra("principle_amount", principleAmount);
                    intent.putExtra("rate", roi);

                    GlobalData.nextScreen(intent, activity);

                }else {
                    Toast toast = Toast.makeText(activity, "Minimum deposite per financial monthly should not exceed Rs. 250/- !", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }else {
                Toast toast = Toast.makeText(activity, "Maximum deposite per financial monthly should not exceed Rs. 1,25,00/- !", Toast.LENGTH_SHORT);
                toast.show();
            }

        }else {
            Toast toast = Toast.makeText(activity, "Annual Interest Rate should not exceed 15% !", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity, iv_more_app, ic_share);
    }
}
