/*
 * Builds a month-by-month premium schedule from the holder's age, a yearly premium and a number of
 * years, and shows it in a RecyclerView as monthly rows or as year rows with a total.
 * initViewAction fills paymentRecordArrayList once per view creation, adding one premium in month
 * 1 and another every 12 months after, with a "break" marker row after each twelfth month.
 * yearlyCalculation condenses those rows into one row per year, and onCheckedChanged switches
 * views using the same stored list. Each row puts the age in the principal column, the premium
 * paid that month in the interest column and the premiums paid so far in the balance column.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.RecuringDepositeAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.MyShare;
import com.pelvelin.calculator.banking.emi.loan.sip.model.MonthlyPaymentRecord;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PMJeevanReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup radioGroup;
    private View view;
    private RecuringDepositeAdpter RecuringDepositeAdpter;
    /**
     * Monthly rows with a "break" marker after each twelfth month; both views read it.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    private RecyclerView recyclerview;
    private TextView txt_heading;
    private Bundle bundle;
    /**
     * Number written into each break row's "End of Year -" label; initView resets it to 1.
     */
    private int year = 1;
    /**
     * Selects the view built in initViewAction; set by onCheckedChanged and kept across view
     * recreation.
     */
    private String type = "year";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pmjvmy_report_fragment, container, false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerview = view.findViewById(R.id.recyclerview);
        txt_heading = view.findViewById(R.id.txt_heading);
        // Fresh list and counter on each view creation, since the fields outlive the view and
        // would otherwise gather a second schedule.
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    }

    private void initViewAction() {
        int id = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(id);

        // Depends on a checked button in the layout; with none, no RadioButton is found for id -1.
        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
        } else {
            txt_heading.setText("Monthly Report");
        }

        if (bundle != null) {
            int finalage = bundle.getInt("final_age");
            float totalpremium = bundle.getFloat("total_premium");
            float premium = bundle.getFloat("yearly_premium");
            int age = bundle.getInt("age");
            // final_age is used as a count of years; zero or a negative value leaves the loop
            // unrun and the list empty.
            int month = finalage*12;
            // the age and the paid premium both step up every 12 months, starting at month 13
            int nextAgeMonth=13;
            int premiumMonth=13;
            BigDecimal openingBal=new BigDecimal(0);
            // Ages shown start one above the given age: with age 30, months 1 to 12 show 31 and
            // months 13 to 24 show 32.
            int currentAge = age+1;
            // With a premium of 100 and final_age 2, month 1 sets the balance to 100.00, months 2
            // to 12 pay 0.0, month 13 adds 100 for a balance of 200.00, and break rows follow
            // months 12 and 24.
            for (int c=1;c<=month;c++) {
                if(c==(nextAgeMonth)){
                    currentAge=currentAge+1;
                    nextAgeMonth=nextAgeMonth+12;
                }
                // This branch comes before the c == 1 test, and it fires at months 13, 25 and so
                // on; each such row is the first month of a year.
                if(c==(premiumMonth)){
                    premiumMonth=premiumMonth+12;

                    // new BigDecimal(float) takes the float's exact binary value, so a premium
                    // such as 0.1 carries a long expansion that is cut to scale 2 only when
                    // displayed.
                    openingBal=  openingBal.add(new BigDecimal(premium));
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(c));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(currentAge));
                    monthlyPaymentRecord.setInterest(String.valueOf(premium));
                    monthlyPaymentRecord.setBalance(String.valueOf(openingBal.setScale(2,MyShare.roundingMode)));
                    paymentRecordArrayList.add(monthlyPaymentRecord);

                    if(c!=0 && (c%12)==0){
                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -"+Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year++;
                    }
                } else if(c==1) {
                    // Month 1 starts the running balance at one premium and does not add to an
                    // earlier value.
                    openingBal= new BigDecimal(premium);
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(c));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(currentAge));
                    monthlyPaymentRecord.setInterest(String.valueOf(premium));
                    monthlyPaymentRecord.setBalance(String.valueOf(openingBal.setScale(2,MyShare.roundingMode)));
                    paymentRecordArrayList.add(monthlyPaymentRecord);


                    if(c!=0 && (c%12)==0){
                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");

                        yearEnd.setBalance("End of Year -"+Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year++;
                    }
                } else {
                    // Months without a premium record 0.0 paid and carry the balance unchanged;
                    // months 12, 24 and so on land here and get the year's break row.
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(c));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(currentAge));
                    monthlyPaymentRecord.setInterest(String.valueOf(0.0));
                    monthlyPaymentRecord.setBalance(String.valueOf(openingBal.setScale(2,MyShare.roundingMode)));
                    paymentRecordArrayList.add(monthlyPaymentRecord);


                    if(c!=0 && (c%12)==0){
                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -"+Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year++;
                    }
                }

            }

        }

        //yearly type calculation
        if (type.equalsIgnoreCase("year")) {
            // Makes one row per list entry, with break entries turning into all-zero rows, but
            // yearlyCalculation right after sets its own adapter in place of this one.
            ArrayList<MonthlyPaymentRecord> yearRows = new ArrayList<MonthlyPaymentRecord>();

            if (paymentRecordArrayList != null && paymentRecordArrayList.size() > 0) {

                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    int rowAge = 0;
                    float balance = 0, premium = 0;
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord monthlyPaymentRecord = paymentRecordArrayList.get(i);

                        rowAge=Integer.parseInt(monthlyPaymentRecord.getPrincipal());
                        balance=Float.parseFloat(monthlyPaymentRecord.getBalance());
                        premium=Float.parseFloat(monthlyPaymentRecord.getInterest());

                    }

                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(Integer.toString(0));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(rowAge));
                    monthlyPaymentRecord.setInterest(String.valueOf(premium));
                    monthlyPaymentRecord.setBalance(String.valueOf(balance));

                    yearRows.add(monthlyPaymentRecord);

                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(layoutManager);
                RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), yearRows);
                recyclerview.setAdapter(RecuringDepositeAdpter);
            }

            yearlyCalculation();

        } else {
            // Reached only when type was "month" before the view was recreated; it shows the raw
            // rows, break markers included.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(layoutManager);
            RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(RecuringDepositeAdpter);
            setAdapter(paymentRecordArrayList);
        }
    }

    private void initViewListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Makes a new layout manager and adapter on each call; both views switch lists through it.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> records) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), records);
        recyclerview.setAdapter(RecuringDepositeAdpter);
    }

    /**
     * One row per year, numbered from 1: the age of the year's last month, the premiums paid that
     * year and the balance at its end, then a Total row. With a premium of 100 over two years: (1,
     * 31, 100, 100), (2, 32, 100, 200), then Total 200.00 and 200.00.
     */
    private void yearlyCalculation() {
        ArrayList<MonthlyPaymentRecord> yearRows = new ArrayList<MonthlyPaymentRecord>();
        if (paymentRecordArrayList != null) {
            if (paymentRecordArrayList.size() > 0) {
                int rowAge = 0;
                float yearPremium = 0;
                BigDecimal totalPremium =new BigDecimal(0);
                BigDecimal lastBalance=new BigDecimal(0);
                int yearNumber = 0;
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord monthlyPaymentRecord = paymentRecordArrayList.get(i);

                        // Overwritten every month, so the year row shows the age in that year's
                        // last month.
                        rowAge=Integer.parseInt(monthlyPaymentRecord.getPrincipal());
                        // Year sums use float and are cleared at each break. The grand total
                        // totalPremium is summed separately in BigDecimal at scale 2 and is never
                        // cleared.
                        yearPremium=Float.parseFloat(monthlyPaymentRecord.getInterest())+yearPremium;

                        totalPremium=totalPremium.add(new BigDecimal(monthlyPaymentRecord.getInterest())).setScale(2,MyShare.roundingMode);
                        lastBalance=new BigDecimal(paymentRecordArrayList.get(i).getBalance());

                    } else {
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        yearNumber++;
                        monthlyPaymentRecord.setNum(Integer.toString(yearNumber));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(rowAge));
                        monthlyPaymentRecord.setInterest(Float.toString(MyShare.round(Double.valueOf(yearPremium),2)));
                        // The balance is copied from the month just before the break, parsed as a
                        // double and rounded by MyShare.round; a break as the first row would fail
                        // on index -1.
                        monthlyPaymentRecord.setBalance(Float.toString(MyShare.round(Double.valueOf(Double.parseDouble(paymentRecordArrayList.get(i - 1).getBalance())),2)));
                        rowAge=0;
                        yearPremium=0;
                        yearRows.add(monthlyPaymentRecord);
                    }

                }
                // The total row leaves the age blank and uses lastBalance, the balance of the
                // final month.
                MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                monthlyPaymentRecord.setNum("Total");
                monthlyPaymentRecord.setPrincipal(String.valueOf(""));
                monthlyPaymentRecord.setInterest(String.valueOf(totalPremium));
                monthlyPaymentRecord.setBalance(String.valueOf(lastBalance));

                yearRows.add(monthlyPaymentRecord);
                setAdapter(yearRows);
            }
        } else {
            Log.e("paymentRecordArrayList", "paymentRecordArrayList is null");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the id from the group and branches on the button's text; only "Yearly" or
        // "Monthly" switch the view, and any other label is only logged.
        int id = group.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(id);

        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
            type = "year";
            // Rebuilds the year rows from the stored monthly list; the arguments are not read
            // again.
            yearlyCalculation();
        } else if (radioButton.getText().toString().equalsIgnoreCase("Monthly")) {
            txt_heading.setText("Monthly Report");
            type = "month";
            setAdapter(paymentRecordArrayList);
        }

        Log.e("RadioButton", "RadioButton :" + radioButton.getText().toString());
    }
}
