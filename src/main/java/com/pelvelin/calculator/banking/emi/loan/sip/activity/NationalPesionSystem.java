/*
 * Collects the user's age, current NPS balance, monthly contribution, yearly step-up and expected
 * return rate. It simulates the account month by month up to a chosen retirement age and opens
 * NationalPensionsystemresultActivity with the totals. onCreate looks up the views, fills the
 * retirement-age spinner and attaches the click listener. The calculate button's onClick checks
 * the fields through util and checks the age before calling calculation(). calculation() parses
 * the fields, runs the monthly loop, clears the form and sends the results as intent extras.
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
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;
import com.pelvelin.calculator.banking.emi.loan.sip.util.util;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NationalPesionSystem extends AppCompatActivity implements View.OnClickListener {

    ImageView  imgMenu;
    private LinearLayout ly_calculate;

    private NationalPesionSystem activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private EditText edtcurent_nps_balance,edtyour_cuntribution,edtIncreasevalue,edtrate,edtyour_age;
    private AdView adView;

    private MaterialSpinner sp_age;

    ImageView shareIcon,moreAppIcon;
    /**
     * The selected retirement age, kept as the spinner's label text. calculation() strips " Year"
     * to get the number, so "65 Year" gives 65. It must stay in step with sp_age, which is why
     * cleardata() resets both.
     */
    private String tillage = "60 Year";

    private List<String> list;

    private boolean isvalue = true,value = false;

    /**
     * Offers retirement ages 60 to 70. list must already have been created by initView(), so
     * addlist() runs after it in onCreate.
     */
    private void addlist(){
        list.add("60 Year");
        list.add("61 Year");
        list.add("62 Year");
        list.add("63 Year");
        list.add("64 Year");
        list.add("65 Year");
        list.add("66 Year");
        list.add("67 Year");
        list.add("68 Year");
        list.add("69 Year");
        list.add("70 Year");

        sp_age.setItems(list);
        sp_age.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                    // Stores the label itself, not the index, because calculation() parses the
                    // number out of the text.
                    tillage = list.get(position);
            }
        });
    }

    private void calculation() {
        // increaseamt is the monthly step-up built up so far. It starts at zero and grows by the
        // increase value at each year end.
        BigDecimal total,interstamt, fianalcalcutionamt,increaseamt = new BigDecimal(0);

        int estimatedage,month,yearlltimeValue,currentage = Integer.parseInt(edtyour_age.getText().toString());

        // Running totals over the whole term: memorymemoryInterstamt sums the interest credited
        // each year, and memorymemorytotalcontribution sums every monthly payment including
        // step-ups.
        BigDecimal yearInterest,memorymemoryInterstamt = new BigDecimal(0),memorymemorytotalcontribution= new BigDecimal(0);

        BigDecimal Ledtcurent_nps_balance = new BigDecimal(0),ledtyour_cuntribution = new BigDecimal(0),ledtexpectedvalue = new BigDecimal(0),ledtIncreasevalue= new BigDecimal(0);

        // An empty field falls back to zero. The zero check below then rejects an empty balance,
        // contribution or rate, while an empty increase just means no step-up.
        if (! edtcurent_nps_balance.getText().toString().equalsIgnoreCase("")){
            Ledtcurent_nps_balance = new BigDecimal(edtcurent_nps_balance.getText().toString());
        }

        if (!  edtyour_cuntribution.getText().toString().equalsIgnoreCase("")){
            ledtyour_cuntribution = new BigDecimal(edtyour_cuntribution.getText().toString());
        }

        if (!edtIncreasevalue.getText().toString().equalsIgnoreCase("")){
            ledtIncreasevalue = new BigDecimal(edtIncreasevalue.getText().toString());
        }

        if (! edtrate.getText().toString().equalsIgnoreCase("")){
            ledtexpectedvalue = new BigDecimal(edtrate.getText().toString());
        }

        if (! tillage.toString().equalsIgnoreCase("")){
            estimatedage = Integer.parseInt(tillage.replace(" Year", ""));
        } else {
            estimatedage = 0;
        }

            // Balance, contribution and rate must all be non-zero. Otherwise the else branch
            // reports only the first zero it finds, checking balance, then contribution, then
            // rate.
            if (ledtyour_cuntribution.compareTo(BigDecimal.ZERO) != 0 && Ledtcurent_nps_balance.compareTo(BigDecimal.ZERO) != 0 &&ledtexpectedvalue.compareTo(BigDecimal.ZERO) != 0) {

           // A rate above Share.hundred is rejected with a toast and nothing is calculated.
           if (ledtexpectedvalue .compareTo(Share.hundred) <= 0) {

               // months left until the selected retirement age
               if (estimatedage != 0) {
                   // Example: age 30 with "60 Year" selected gives (60 - 30) * 12 = 360 months. If
                   // the age is at or above the chosen retirement age, the count is zero or
                   // negative. The loop then never runs, both totals stay zero, and the retirement
                   // amount equals the starting balance.
                   month = (estimatedage - currentage) * 12;
               } else {
                   month = (60 - currentage) * 12;
               }

               yearInterest = new BigDecimal(0);
               yearlltimeValue = 12;
               // The first month starts from the existing balance plus one contribution already
               // paid in.
               total = Ledtcurent_nps_balance.add(ledtyour_cuntribution).setScale(0,MyShare.roundingMode);
               interstamt = new BigDecimal(0);
               fianalcalcutionamt = Share.twalhundred;
               boolean boolevalue = false;

               // interest accrues monthly and is credited to the balance at the end of each year
               for (int i = 1; i <= month; i++)
               {
                   // yearlltimeValue marks the next year end: month 12, then 24, 36 and so on.
                   if (i == yearlltimeValue) {
                       // The year's interest is the interest set aside in earlier months plus this
                       // month's share. Each monthly share is total times rate divided by
                       // Share.twalhundred, rounded to whole units.
                       yearInterest = interstamt.add(total.multiply(ledtexpectedvalue).divide(fianalcalcutionamt, 0, MyShare.roundingModeb).setScale(0,MyShare.roundingMode)).setScale(0,MyShare.roundingMode);
                       // Interest is added to the balance only here. In other months it waits in
                       // interstamt, so it earns nothing until the year closes.
                       BigDecimal singleValue = total.add(yearInterest).setScale(0,MyShare.roundingMode);

                       Log.e("TAg==>>--=-=-=--=-=-", "FinalMonthlyIntrest : " + singleValue);

                       memorymemorytotalcontribution = memorymemorytotalcontribution.add(ledtyour_cuntribution).setScale(0,MyShare.roundingMode).add(increaseamt).setScale(0,MyShare.roundingMode);
                       memorymemoryInterstamt  = memorymemoryInterstamt.add(yearInterest).setScale(0,MyShare.roundingMode);
                       interstamt = new BigDecimal(0);
                       yearlltimeValue = yearlltimeValue + 12;

                       total = singleValue.add(ledtyour_cuntribution).setScale(0,MyShare.roundingMode);
                       // BigDecimal.equals(null) is false, so this branch runs at every year end,
                       // and an empty increase field adds zero. Example with an increase of 500:
                       // after month 12 each payment carries 500 extra, after month 24 it carries
                       // 1000, and so on.
                       if (!ledtIncreasevalue.equals(null)){
                           increaseamt = increaseamt.add(ledtIncreasevalue).setScale(0,MyShare.roundingMode);
                           total = total.add(increaseamt).setScale(0,MyShare.roundingMode);
                           boolevalue = true;
                       }

                   } else {

                       // In an ordinary month, interest on the current total is set aside and one
                       // contribution is added. From the second year on, the step-up built so far
                       // is added as well.
                       BigDecimal daysFactirValue =  total.multiply(ledtexpectedvalue).divide(fianalcalcutionamt, 0, MyShare.roundingModeb).setScale(0,MyShare.roundingMode);

                       // The contribution tally adds increaseamt every month, including first-year
                       // months, where it is still zero.
                       memorymemorytotalcontribution = memorymemorytotalcontribution.add(ledtyour_cuntribution).setScale(0,MyShare.roundingMode).add(increaseamt).setScale(0,MyShare.roundingMode);

                       total = total.add(ledtyour_cuntribution).setScale(0,MyShare.roundingMode);
                       interstamt = interstamt.add(daysFactirValue).setScale(0,MyShare.roundingMode);

                       // boolevalue turns true at the first year end, so first-year months add no
                       // step-up to the balance.
                       if (boolevalue){
                           total = total.add(increaseamt).setScale(0,MyShare.roundingMode);
                       }

                   }


               }

                // The form is cleared only after every field has been read and the loop has
                // finished. Clearing earlier would feed empty strings into the parsing above.
                cleardata();

                Intent intent = new Intent(activity, NationalPensionsystemresultActivity.class);

                // These keys match what NationalPensionsystemresultActivity reads. "retriement" is
                // contributions plus interest plus the starting balance, and "noofyear" carries
                // the month count, not years.
                intent.putExtra("yourcontribution", memorymemorytotalcontribution);
                intent.putExtra("TotalReturn", memorymemoryInterstamt);

                intent.putExtra("retriement", memorymemorytotalcontribution.add(memorymemoryInterstamt).add(Ledtcurent_nps_balance)
                        .setScale(0,MyShare.roundingMode));

                intent.putExtra("ledtcurent_nps_balance", Ledtcurent_nps_balance);
                intent.putExtra("ledtrate",ledtexpectedvalue);
                intent.putExtra("ledtIncreasevalue", ledtIncreasevalue);
                intent.putExtra("ledtyour_cuntribution",ledtyour_cuntribution);

                intent.putExtra("noofyear",month);
                GlobalData.nextScreen(intent, activity);
            } else {
                Toast.makeText(getApplicationContext(),R.string.plese_enter_annul_ammount,Toast.LENGTH_SHORT).show();
            }
            } else {
                if (Ledtcurent_nps_balance.compareTo(BigDecimal.ZERO) == 0){
                    Toast.makeText(activity,"Current NPS shouldn't be 0 !" ,Toast.LENGTH_SHORT).show();
                } else if (ledtyour_cuntribution.compareTo(BigDecimal.ZERO) == 0){
                    Toast.makeText(activity,"Your contribution shouldn't be 0 !" ,Toast.LENGTH_SHORT).show();
                } else if (ledtexpectedvalue.compareTo(BigDecimal.ZERO) == 0){
                    Toast.makeText(activity,"Expected Returns Amount shouldn't be 0 !" ,Toast.LENGTH_SHORT).show();
                }
            }
    }

    private void initView() {
        edtyour_age = findViewById(R.id.edtyour_age);
        imgMenu = findViewById(R.id.img_menu);
        adView = findViewById(R.id.adView);
        edtcurent_nps_balance = findViewById(R.id.edtcurent_nps_balance);
        edtyour_cuntribution = findViewById(R.id.edtyour_cuntribution);
        edtIncreasevalue = findViewById(R.id.edtIncreasevalue);
        edtrate = findViewById(R.id.edtrate);
        sp_age = findViewById(R.id.sp_tillage);

        ly_calculate = findViewById(R.id.ly_calculate);
        list = new ArrayList<>();
    }

    private void initViewAction() {
        ly_calculate.setOnClickListener(this);
        imgMenu.setOnClickListener(this);

        // Applied to the four decimal fields only. The age field is left out and is parsed as a
        // whole number.
        Share.dotvalidation(edtIncreasevalue);
        Share.dotvalidation(edtcurent_nps_balance);
        Share.dotvalidation(edtyour_cuntribution);
        Share.dotvalidation(edtrate);
    }

    /**
     * Resets every input and puts the spinner back on its first item, with tillage set to the same
     * label. A later calculation therefore uses 60 unless the user picks another age.
     */
    public void cleardata(){
        edtyour_age.setText("");
        edtcurent_nps_balance.setText("");
        edtyour_cuntribution.setText("");
        edtIncreasevalue.setText("");
        edtrate.setText("");

        tillage = "60 Year";
        sp_age.setSelectedIndex(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
            case R.id.ly_calculate:

                // Age, contribution and rate must pass util.validate. The current balance is not
                // checked here but is still rejected by calculation() when empty or zero. Next,
                // util.validatedot runs on balance and contribution, and the age must be 18 or
                // more.
                if (util.validate(edtyour_age) && util.validate(edtyour_cuntribution) && util.validate(edtrate)) {

                    if (util.validatedot(edtcurent_nps_balance) && util.validatedot(edtyour_cuntribution)){
                        if (Integer.parseInt(edtyour_age.getText().toString()) > 17) {
                            // Share.Age is set just before calculation(), so it holds the age used
                            // for this run.
                            Share.Age = Integer.parseInt(edtyour_age.getText().toString());
                            calculation();
                        } else {
                            Toast.makeText(activity, "Please Enter Valid Age .!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!util.validatedot(edtcurent_nps_balance)){
                        Toast.makeText(activity, R.string.please_enter_valid_Current_NPS, Toast.LENGTH_SHORT).show();
                    } else if (!util.validatedot(edtyour_cuntribution)){
                        Toast.makeText(activity, R.string.plese_enter_valid_your_contribution, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, R.string.Please_Enter_Valid_Details, Toast.LENGTH_SHORT).show();
                    }

                } else if (!util.validate(edtyour_age)) {
                    Toast.makeText(activity, R.string.please_enter_your_age,Toast.LENGTH_SHORT).show();
                } else if (!util.validate(edtyour_cuntribution)){
                    Toast.makeText(activity, R.string.please_enter_contribution, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.please_enter_Rate,Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_national_pesion_system);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // initView creates list, addlist fills it and the spinner, and initViewAction attaches the
        // listeners, so these three calls must run in this order.
        initView();
        addlist();
        initViewAction();

        GlobalData.loadAdsBanner(activity,adView);
        GlobalData.clickshareicon(activity,shareIcon);
        GlobalData.LoadAppCenter(activity,moreAppIcon);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-enables the calculate button each time the screen becomes visible again.
        ly_calculate.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity,moreAppIcon,shareIcon);
    }
}
