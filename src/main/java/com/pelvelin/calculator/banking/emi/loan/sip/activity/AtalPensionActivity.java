/*
 * Collects an age from 18 to 40, a pension amount and a payment frequency, looks up the matching
 * plan in a JSON asset, totals what is paid until age 60, and opens the result screen with those
 * figures. onCreate binds the views, fills both spinners and wires the clicks, in that order. The
 * spinner listeners keep the pension and contribution fields current, and calcualtion reads them
 * when the calculate layout is tapped. calcualtion reads the asset through loadFormAsset, takes
 * the entry for the entered age, then the plan whose amount equals the chosen pension.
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
import android.widget.Toast;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.pelvelin.calculator.banking.emi.loan.sip.common.MyShare;
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AtalPensionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both defaults equal the first item of their spinner, so a calculation run without touching
     * either spinner still finds a plan row and a contribution key.
     */
    private String pension = "1000";
    /**
     * The label is read as a JSON key in each plan and also picks the branch in calcualtion, so
     * its exact spelling, such as "Quaterly", must match both.
     */
    private String contribution = "Monthly";

    private ImageView img_menu, iv_more_app,ic_share;
    private EditText et_age;
    private MaterialSpinner sp_monthlyPension, sp_payContribution;
    private LinearLayout ly_calculate;

    private List<String> pensionList, contributionList;

    private AtalPensionActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView adView;

    /**
     * Checks the range 18 to 40, both ends included, then takes the asset entry keyed by the age
     * text, so age 30 reads the object under "30". Only the first plan whose amount equals the
     * selected pension is used. If no plan matches, no screen opens and no message is shown. Any
     * JSON or parse error is logged and the screen stays as it is.
     */
    private void calcualtion() {
        if (Integer.parseInt(et_age.getText().toString()) >= 18) {
            Log.e("TAG", "calcualtion: 18");
            if (Integer.parseInt(et_age.getText().toString()) <= 40) {
                try {
                    JSONObject jsonObject = new JSONObject(loadFormAsset()).getJSONObject(et_age.getText().toString());
                    int age = Integer.parseInt(et_age.getText().toString());

                    // Years left until 60. For example, age 30 gives 30 years, which becomes 360
                    // months below.
                    int totalAge = 60 - Integer.parseInt(et_age.getText().toString());

                    int vestingPeriod = jsonObject.getInt("VestingPeriod");

                    JSONArray plansArray = jsonObject.getJSONArray("Plans");

                    BigDecimal amount_to_nomine = new BigDecimal(0);
                    String monthly_contribution, amountToNomine;
                    BigDecimal total_contribution;
                    for (int i = 0; i < plansArray.length(); i++) {
                        JSONObject jsonObject1 = plansArray.getJSONObject(i);
                        String amount = jsonObject1.getString("amount");

                        if (amount.equalsIgnoreCase(pension)) {
                            amountToNomine = jsonObject1.getString("returnOfAmount");

                            // The instalment is stored under the frequency label, so for quarterly
                            // payment this holds the quarterly instalment, not a monthly one.
                            String Monthly = jsonObject1.getString(contribution);
                            monthly_contribution = Monthly;

                            int months = totalAge * 12;

                            // The monthly total is instalment times months, computed in int
                            // arithmetic. For example, 100 over 360 months gives 36000, stored as
                            // 36000.00.
                            float total = Float.parseFloat(String.valueOf((Integer.parseInt(monthly_contribution) * months)));
                            total_contribution = new BigDecimal(0);
                            if (contribution.equalsIgnoreCase("Monthly")) {
                                total_contribution = new BigDecimal(total).setScale(2, MyShare.roundingMode);
                            } else if (contribution.equalsIgnoreCase("Quaterly")) {
                                // Pays in month 1 and then every third month from month 4 (1, 4,
                                // 7, …). Since months is a multiple of 12, this makes months/3
                                // payments, so 360 months give 120 instalments.
                                int paymentMonth = 4;
                                BigDecimal payment = new BigDecimal(monthly_contribution);
                                for (int month = 1; month <= months; month++) {
                                    if (month == paymentMonth) {
                                        paymentMonth = paymentMonth + 3;
                                        total_contribution = total_contribution.add(payment).setScale(2, MyShare.roundingMode);
                                    } else if (month == 1) {
                                        total_contribution = total_contribution.add(payment).setScale(2, MyShare.roundingMode);
                                    }
                                }
                                Log.e("totalBalance===>>>>", "calcualtion: " + total_contribution);
                                Log.e("totalBalance===>>>>", "total_contribution: " + total_contribution);
                            } else if (contribution.equalsIgnoreCase("HalfYealy")) {
                                // Same scheme on a six-month step, paying in months 1, 7, 13, and
                                // so on. 360 months give 60 instalments.
                                int paymentMonth = 7;
                                BigDecimal payment = new BigDecimal(monthly_contribution);
                                for (int month = 1; month <= months; month++) {
                                    if (month == paymentMonth) {
                                        paymentMonth = paymentMonth + 6;
                                        total_contribution = total_contribution.add(payment).setScale(2, MyShare.roundingMode);
                                    } else if (month == 1) {
                                        total_contribution = total_contribution.add(payment).setScale(2, MyShare.roundingMode);
                                    }
                                }
                                Log.e("totalBalance===>>>>", "calcualtion: " + total_contribution);
                                Log.e("totalBalance===>>>>", "total_contribution: " + total_contribution);
                            } else {
                                // Any other contribution label leaves the total at zero.
                                total_contribution = new BigDecimal(0);
                            }

                            // These keys must match what AtalPensionResultActivity reads.
                            // total_contribution travels as a BigDecimal and is read back with
                            // getSerializableExtra.
                            Intent intent = new Intent(activity, AtalPensionResultActivity.class);
                            intent.putExtra("amount_to_nomine", amountToNomine);
                            intent.putExtra("monthly_contribution", monthly_contribution);
                            intent.putExtra("totalage", totalAge);
                            intent.putExtra("age", age);
                            intent.putExtra("contribution", contribution);
                            intent.putExtra("total_contribution", total_contribution);

                            GlobalData.nextScreen(intent, activity);
                            // Stops at the first matching plan, so only one result screen is
                            // launched.
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, "Age Must be between 18 to 40", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Age Must be between 18 to 40", Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        et_age = findViewById(R.id.et_age);
        sp_monthlyPension = findViewById(R.id.sp_monthlyPension);
        sp_payContribution = findViewById(R.id.sp_payContribution);
        ly_calculate = findViewById(R.id.ly_calculate);

        // The lists are created here and filled in initViewAction, so this must run first.
        pensionList = new ArrayList<>();
        contributionList = new ArrayList<>();
    }

    private void initViewAction() {
        pensionList.add("1000");
        pensionList.add("2000");
        pensionList.add("3000");
        pensionList.add("4000");
        pensionList.add("5000");
        sp_monthlyPension.setItems(pensionList);
        sp_monthlyPension.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Both listeners store the chosen label by position, so the list order must match
                // the spinner items.
                pension = pensionList.get(position);
            }
        });
        contributionList.add("Monthly");
        contributionList.add("Quaterly");
        contributionList.add("HalfYealy");
        sp_payContribution.setItems(contributionList);
        sp_payContribution.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                contribution = contributionList.get(position);
            }
        });
    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
    }

    /**
     * Reads the whole document.json asset into a buffer sized by available() and decodes it as
     * UTF-8. On IOException it logs the error and returns null.
     */
    private String loadFormAsset() {
        String ret = null;
        try {
            InputStream inputStream = activity.getAssets().open("document.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            ret = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("IOException", e.getMessage());
        }
        return ret;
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
            case R.id.ly_calculate:
                // calcualtion parses the age only after util.validate accepts the field. Otherwise
                // a toast asks for valid details.
                if (util.validate(et_age)) {
                    calcualtion();
                } else {
                    Toast.makeText(activity, "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The layout must be set before initView looks up views. The order of the three init calls
     * matters because the lists and views they use are created in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atal_pension);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initView();
        initViewAction();
        initViewListener();

        GlobalData.loadAdsBanner(activity,adView);
        GlobalData.clickshareicon(activity,ic_share);
        GlobalData.LoadAppCenter(activity,iv_more_app);

    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity,iv_more_app,ic_share);
    }
}
