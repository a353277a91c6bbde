/*
 * Android screen that takes a last salary, a monthly DA, completed years, extra months and an
 * employee type, works out a gratuity amount with BigDecimal arithmetic, and opens a result screen
 * showing it. onCreate binds the views, fills the two spinners and wires the click handlers.
 * Spinner choices are stored in the fields type and emptype, which calculation reads later. A tap
 * on the calculate layout runs the util validators first and only then calculation. calculation
 * disables the layout before navigating, and onStart enables it again so it can be tapped after
 * returning.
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

public class GraturityScheameAcvtivity extends AppCompatActivity implements View.OnClickListener {

    private GraturityScheameAcvtivity activity;
    ImageView menuIcon,appCenterIcon,shareIcon;
    private LinearLayout ly_calculate;
    private List<String> list,emplist;
    EditText lastSalaryField,lastDAField,serviceYearsField;
    MaterialSpinner monthsSpinner,empTypeSpinner;
    private AdView adView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Position chosen in the months spinner, from 0 to 11. Because the items are added in order,
     * the position equals the count of extra months.
     */
    private int type=0;
    /**
     * Starts as the first entry added to emplist, so calculation uses the covered formula until
     * the user picks the other type.
     */
    private String emptype = "Covered Under Gratuity Scheme";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graturity_scheame_acvtivity);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity=this;
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadAdsBanner(activity,adView);
        GlobalData.clickshareicon(activity,shareIcon);
        GlobalData.LoadAppCenter(activity,appCenterIcon);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity,appCenterIcon,shareIcon);
    }
    @Override
    protected void onStart()
    {
        super.onStart();
        // calculation disables this layout before leaving the screen, so a disabled view would
        // otherwise stop accepting clicks once the user comes back.
        ly_calculate.setEnabled(true);
    }

    /**
     * CALCULATION
     */

    private void calculation() {
        String s_emp_type=emptype;
        int s_year =type;
        BigDecimal finalgra = new BigDecimal(0);
        BigDecimal finalyear = new BigDecimal(0);

        BigDecimal sc_gra = new BigDecimal(15);
        BigDecimal sc_days = new BigDecimal(26);
        BigDecimal sc_gra_days = new BigDecimal(30);

        // new BigDecimal(String) throws NumberFormatException on text it cannot parse. onClick
        // runs the util validate and validatedot checks before this method is ever called.
        BigDecimal s_basic= new BigDecimal(lastSalaryField.getText().toString());
        BigDecimal s_DA = new BigDecimal(lastDAField.getText().toString());
        BigDecimal s_year_month = new BigDecimal(serviceYearsField.getText().toString());


            // 5 or more extra months count as one more year of service
            if (s_year >= 5) {
                // Example: 7 years with "6 Months" (position 6) gives 8 years, while "4 Months"
                // leaves it at 7.
                finalyear = s_year_month.add(new BigDecimal(1));
            } else {
                finalyear = s_year_month;
            }

             // compareTo ignores scale, so input such as "0.00" counts as zero here. If any value
             // is zero, the else-if chain below reports only the first zero field, in the order
             // salary, DA, years.
             if (s_basic.compareTo(Share.checkzero) != 0 && s_DA.compareTo(Share.checkzero) != 0 && finalyear.compareTo(Share.checkzero) != 0) {

                if (s_basic.compareTo(Share.tillvalue) < 0) {

                    if (s_DA.compareTo(Share.tillvalue) < 0) {

                        // Because months are rounded up first, 4 years with 5 or more extra months
                        // reaches 5 and qualifies.
                        if (finalyear.compareTo(Share.fiveyear) >= 0) {

                            BigDecimal s_DA_basic_addtion = s_DA.add(s_basic).setScale(2, MyShare.roundingMode);

                            // emptype is only ever set from emplist, so it matches one of these
                            // cases exactly. If it matched neither, finalgra would stay 0.
                            switch (s_emp_type) {

                                case "Covered Under Gratuity Scheme":
                                    // Formula is years × (basic + DA) × 15 / 26. Example: 10
                                    // years, basic 20000, DA 5000 gives 3750000 / 26 =
                                    // 144230.769…, which is cut to two decimals by
                                    // MyShare.roundingModeb.
                                    finalgra = (finalyear.multiply(s_DA_basic_addtion)).multiply(sc_gra).divide(sc_days, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                    break;

                                case "Not Covered Under Gratuity Scheme":
                                    // Same formula, but divided by 30 instead of 26. With the same
                                    // example, 3750000 / 30 = 125000.00.
                                    finalgra = (finalyear.multiply(s_DA_basic_addtion)).multiply(sc_gra).divide(sc_gra_days, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                    break;
                            }

                            // Disabled before navigating so a second tap cannot start another
                            // calculation. onStart re-enables it.
                            ly_calculate.setEnabled(false);
                            Intent gra_result_intent = new Intent(activity, GratuityschemeResultActivity.class);
                            // Sent as a String under the key "Total_gratuity", so the result
                            // screen must read that same key.
                            gra_result_intent.putExtra("Total_gratuity", String.valueOf(finalgra));
                            GlobalData.nextScreen(gra_result_intent, activity);

                        } else {

                            Toast.makeText(getApplicationContext(), "You should complete at least 5 years of service to get Gratuity. !", Toast.LENGTH_SHORT).show();

                        }

                    } else {

                        Toast.makeText(getApplicationContext(), "Monthly DA Should not exceed Rs.9,99,99,999.00 !", Toast.LENGTH_SHORT).show();

                    }

                } else {

                    Toast.makeText(getApplicationContext(), "Last salary should not exceed Rs.9,99,99,999.00 !", Toast.LENGTH_SHORT).show();

                }

            } else if (s_basic.compareTo(BigDecimal.ZERO) == 0) {

                Toast.makeText(activity, "Last Salary Amount shouldn't be 0 !", Toast.LENGTH_SHORT).show();

            } else if (s_DA.compareTo(BigDecimal.ZERO) == 0) {

                Toast.makeText(activity, "Last DA shouldn't be 0 it must be greater than 0 !", Toast.LENGTH_SHORT).show();

            } else if (finalyear.compareTo(BigDecimal.ZERO) == 0) {

                // finalyear is zero only when the years field is zero and fewer than 5 extra
                // months are chosen.
                Toast.makeText(activity, "Years shouldn't be 0 !", Toast.LENGTH_SHORT).show();

            }

    }


    private void initView() {


        lastSalaryField = findViewById(R.id.GS_lastsalary);
        lastDAField = findViewById(R.id.GS_lastmonthlyDA);
        serviceYearsField = findViewById(R.id.GS_year);
        monthsSpinner = findViewById(R.id.GS_Months);
        empTypeSpinner = findViewById(R.id.GS_emptype);
        ly_calculate = findViewById(R.id.ly_calculate);

        list=new ArrayList<>();
        emplist=new ArrayList<>();

        menuIcon = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
    }

    private void initViewAction() {

        // Item order matters, because the selected position is used directly as the number of
        // extra months.
        list.add("0 Month");
        list.add("1 Month");
        list.add("2 Months");
        list.add("3 Months");
        list.add("4 Months");
        list.add("5 Months");
        list.add("6 Months");
        list.add("7 Months");
        list.add("8 Months");
        list.add("9 Months");
        list.add("10 Months");
        list.add("11 Months");

        monthsSpinner.setItems(list);
        monthsSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                type=position;
            }
        });

        emplist.add("Covered Under Gratuity Scheme");
        emplist.add("Not Covered Under Gratuity Scheme");

        empTypeSpinner.setItems(emplist);
        empTypeSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Takes the string from emplist itself, so it always matches one of the switch
                // case labels in calculation.
                emptype=emplist.get(position);
            }
        });
    }

    private void initViewListener() {
        menuIcon.setOnClickListener(this);
        ly_calculate.setOnClickListener(this);
        // The dot validation is attached only to the salary and DA fields, not to the years field.
        Share.dotvalidation(lastSalaryField);
        Share.dotvalidation(lastDAField);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.img_menu:
                // The menu icon acts as a back button.
                onBackPressed();
                break;

            case R.id.ly_calculate:
                // Every field must pass validate before validatedot is checked. When a dot check
                // fails, the salary field is reported first, then DA, and a failing years field
                // falls through to the generic message.
                if(util.validate(lastSalaryField)&&util.validate(lastDAField)&&util.validate(serviceYearsField)){
                    if(util.validatedot(lastSalaryField)&&util.validatedot(lastDAField) && util.validatedot(serviceYearsField)){
                        calculation();
                    }else{
                        if(!util.validatedot(lastSalaryField)){
                            Toast.makeText(activity,"Please Enter Valid Salary",Toast.LENGTH_SHORT).show();
                        }else if(!util.validatedot(lastDAField)){
                            Toast.makeText(activity,"Please Enter Valid DA",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(activity,"Please Enter Valid Details",Toast.LENGTH_SHORT).show();
                        }
                    }

                }else{
                    Toast.makeText(activity,"Please Enter Valid Details",Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }
}
