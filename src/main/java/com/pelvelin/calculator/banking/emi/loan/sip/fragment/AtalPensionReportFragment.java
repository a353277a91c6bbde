/*
 * Builds a contribution schedule from the fragment arguments and shows it in a RecyclerView,
 * either as a month-by-month list or as a per-year summary. Each time the view is built,
 * initViewAction expands one contribution amount over totalage years into twelve rows per year.
 * Depending on the chosen frequency, it adds the amount every month, every third month or every
 * sixth month, and it inserts a marker row after each twelfth month. yearlyCalculation folds those
 * rows into one row per year plus a closing total, and setAdapter puts whichever list is current
 * into the RecyclerView. The radio group switches between the two lists, and the type field keeps
 * the last choice for the next time the view is built.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.ReportRecyclerAdapter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.MyShare;
import com.pelvelin.calculator.banking.emi.loan.sip.model.MonthlyPaymentRecord;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AtalPensionReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Report mode, "year" or "month". onCheckedChanged sets it and initViewAction reads it, so a
     * rebuilt view opens in the last mode chosen; it starts in year mode.
     */
    private String type = "year";
    private View view;
    private RadioGroup radioGroup;
    private RecyclerView recyclerview;
    /**
     * Flat month rows in order, with a marker row whose principal and interest are "break" after
     * each twelfth month. Both report modes are derived from this list.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    private Bundle bundle;
    /**
     * Number printed in the next "End of Year -n" marker. It goes up by one after each marker.
     */
    private int year = 1;
    private ReportRecyclerAdapter reportRecyclerAdapter;
    private TextView txt_heading;

    public AtalPensionReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept so that every view build recomputes the schedule from them.
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain radioGroup, recyclerview and txt_heading, because initView looks
        // them up by these ids.
        view = inflater.inflate(R.layout.advanceemi_report_fragment, container, false);
        // initView must run first: it binds the views and creates the empty list that
        // initViewAction fills.
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    private void initView() {
        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerview = view.findViewById(R.id.recyclerview);
        txt_heading = view.findViewById(R.id.txt_heading);
        // A fresh list and a year counter reset to 1 on every view build, so a rebuilt view does
        // not append to earlier rows or keep counting "End of Year" labels from where it left off.
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    }

    private void initViewAction() {

        // A button must be checked in the layout. With none checked the id is -1, findViewById
        // returns null and getText throws.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(selectedId);
        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
        }
        else {
            txt_heading.setText("Monthly Report");
        }

        if (bundle != null) {
            Log.e("TAg", "initViewAction: 0" + bundle.getString("amount_to_nomine"));
            Log.e("TAg", "initViewAction: 0" + bundle.getString("monthly_contribution"));
            Log.e("TAg", "initViewAction: 0" + bundle.getString("total_contribution"));

            Log.e("TAg", "contribution: 0" + bundle.getString("contribution"));
            Log.e("TAg", "initViewAction: 0" + bundle.getInt("totalage"));
            Log.e("TAg", "initViewAction: 0" + bundle.getInt("age"));

            // Rows start at the stored age plus one, and the counter rises after each year marker,
            // so an age of 18 shows 19 on the first year's rows and 20 on the second year's.
            int age = bundle.getInt("age", 0);
            age++;
            int totalage = bundle.getInt("totalage", 0);
            // monthly_contribution must be a decimal string; a missing or non-numeric value makes
            // the BigDecimal constructor throw.
            BigDecimal bigDecimal = new BigDecimal(bundle.getString("monthly_contribution"));
            // Frequency text; it must be present, since equalsIgnoreCase is called on it. Only
            // "Monthly", "Quaterly" and "HalfYealy" (any case) produce rows; any other value
            // leaves the list empty.
            String monthlypart = bundle.getString("contribution");


            // Running total of contributions paid so far, written into each row's balance.
            BigDecimal sum = new BigDecimal("0");


            MonthlyPaymentRecord monthlyPaymentRecord;
            MonthlyPaymentRecord monthlyPaymentRecordBreak;

            if (monthlypart.equalsIgnoreCase("Monthly")) {
                // Month number within the current year, from 1 to 12. A marker sets it to 0 and
                // the increment below makes the next year start at 1.
                int show_year = 1;
                int totalmonth = (totalage * 12);
                // Every month pays: principal holds the age, interest the amount paid that month
                // and balance the running total. With 100 over 1 year, balances run from 100.00 to
                // 1200.00 and one marker follows month 12.
                for (int i = 1; i <= totalmonth; i++) {
                    sum = sum.add(bigDecimal).setScale(2, MyShare.roundingMode);
                    monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(Integer.toString(show_year));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(age));
                    monthlyPaymentRecord.setInterest(String.valueOf(bigDecimal.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setBalance(String.valueOf(sum.setScale(2, MyShare.roundingModeb)));
                    paymentRecordArrayList.add(monthlyPaymentRecord);

                    // a "break" row marks the end of each year
                    if (i != 0 && i % 12 == 0) {

                        // Marker row: num is left unset, and the "break" in principal is what both
                        // yearly folds test for.
                        monthlyPaymentRecordBreak = new MonthlyPaymentRecord();
                        monthlyPaymentRecordBreak.setPrincipal("break");
                        monthlyPaymentRecordBreak.setInterest("break");
                        monthlyPaymentRecordBreak.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(monthlyPaymentRecordBreak);
                        year++;
                        age++;
                        show_year = 0;
                    }
                    show_year++;

                }
            } else if (monthlypart.equalsIgnoreCase("Quaterly")) {
                int show_year = 1;
                int totalmonth = (totalage * 12);
                // monthPlus is the next paying month after the first: 4, 7, 10, 13 and so on, so
                // payments fall on months 1, 4, 7 and 10 of each year. With 300 over 1 year the
                // balance reaches 1200.00 at month 10 and stays there for months 11 and 12.
                for (int i = 1, monthPlus = 4; i <= totalmonth; i++) {

                    if (i == monthPlus) {
                        sum = sum.add(bigDecimal).setScale(2, MyShare.roundingMode);
                        monthPlus += 3;
                        monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(show_year));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(age));
                        monthlyPaymentRecord.setInterest(String.valueOf(bigDecimal.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setBalance(String.valueOf(sum.setScale(2, MyShare.roundingModeb)));
                        paymentRecordArrayList.add(monthlyPaymentRecord);

                        if (i != 0 && i % 12 == 0) {

                            monthlyPaymentRecordBreak = new MonthlyPaymentRecord();
                            monthlyPaymentRecordBreak.setPrincipal("break");
                            monthlyPaymentRecordBreak.setInterest("break");
                            monthlyPaymentRecordBreak.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(monthlyPaymentRecordBreak);
                            year++;
                            age++;
                            show_year = 0;
                        }
                        show_year++;

                    } else {

                        // Month 1 pays here because monthPlus starts at the second payment.
                        if (i == 1) {
                            sum = sum.add(bigDecimal).setScale(2, MyShare.roundingMode);
                            monthlyPaymentRecord = new MonthlyPaymentRecord();
                            monthlyPaymentRecord.setNum(Integer.toString(show_year));
                            monthlyPaymentRecord.setPrincipal(String.valueOf(age));
                            monthlyPaymentRecord.setInterest(String.valueOf(bigDecimal.setScale(2, MyShare.roundingModeb)));
                            monthlyPaymentRecord.setBalance(String.valueOf(sum.setScale(2, MyShare.roundingModeb)));
                            paymentRecordArrayList.add(monthlyPaymentRecord);

                            if (i != 0 && i % 12 == 0) {

                                monthlyPaymentRecordBreak = new MonthlyPaymentRecord();
                                monthlyPaymentRecordBreak.setPrincipal("break");
                                monthlyPaymentRecordBreak.setInterest("break");
                                monthlyPaymentRecordBreak.setBalance("End of Year -" + Integer.toString(year));
                                paymentRecordArrayList.add(monthlyPaymentRecordBreak);
                                year++;
                                age++;
                                show_year = 0;
                            }
                            show_year++;
                        } else {
                            // Non-paying months still get a row, with interest 0.00 and an
                            // unchanged balance, so every year keeps twelve rows and its month
                            // numbers.
                            monthlyPaymentRecord = new MonthlyPaymentRecord();
                            monthlyPaymentRecord.setNum(Integer.toString(show_year));
                            monthlyPaymentRecord.setPrincipal(String.valueOf(age));
                            monthlyPaymentRecord.setInterest(String.valueOf("0.00"));
                            monthlyPaymentRecord.setBalance(String.valueOf(sum.setScale(2, MyShare.roundingModeb)));
                            paymentRecordArrayList.add(monthlyPaymentRecord);

                            // Month 12 is never a paying month for this frequency, so the year
                            // markers are added in this branch.
                            if (i != 0 && i % 12 == 0) {

                                monthlyPaymentRecordBreak = new MonthlyPaymentRecord();
                                monthlyPaymentRecordBreak.setPrincipal("break");
                                monthlyPaymentRecordBreak.setInterest("break");
                                monthlyPaymentRecordBreak.setBalance("End of Year -" + Integer.toString(year));
                                paymentRecordArrayList.add(monthlyPaymentRecordBreak);
                                year++;
                                age++;
                                show_year = 0;
                            }
                            show_year++;

                        }
                    }
                }
            }
            else if (monthlypart.equalsIgnoreCase("HalfYealy")) {
                int show_year = 1;
                int totalmonth = (totalage * 12);
                // Payments fall on months 1, 7, 13, 19 and so on, that is months 1 and 7 of each
                // year. With 500 over 1 year the balance is 500.00 for months 1 to 6 and 1000.00
                // from month 7.
                for (int i = 1, monthPlus = 7; i <= totalmonth; i++) {

                    if (i == monthPlus) {
                        sum = sum.add(bigDecimal).setScale(2, MyShare.roundingMode);
                        monthPlus += 6;
                        monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(show_year));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(age));
                        monthlyPaymentRecord.setInterest(String.valueOf(bigDecimal.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setBalance(String.valueOf(sum.setScale(2, MyShare.roundingModeb)));
                        paymentRecordArrayList.add(monthlyPaymentRecord);

                        if (i != 0 && i % 12 == 0) {

                            monthlyPaymentRecordBreak = new MonthlyPaymentRecord();
                            monthlyPaymentRecordBreak.setPrincipal("break");
                            monthlyPaymentRecordBreak.setInterest("break");
                            monthlyPaymentRecordBreak.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(monthlyPaymentRecordBreak);
                            year++;
                            age++;
                            show_year = 0;
                        }
                        show_year++;

                    } else {

                        // Month 1 pays here because monthPlus starts at the second payment.
                        if (i == 1) {
                            sum = sum.add(bigDecimal).setScale(2, MyShare.roundingMode);
                            monthlyPaymentRecord = new MonthlyPaymentRecord();
                            monthlyPaymentRecord.setNum(Integer.toString(show_year));
                            monthlyPaymentRecord.setPrincipal(String.valueOf(age));
                            monthlyPaymentRecord.setInterest(String.valueOf(bigDecimal.setScale(2, MyShare.roundingModeb)));
                            monthlyPaymentRecord.setBalance(String.valueOf(sum.setScale(2, MyShare.roundingModeb)));
                            paymentRecordArrayList.add(monthlyPaymentRecord);

                            if (i != 0 && i % 12 == 0) {

                                monthlyPaymentRecordBreak = new MonthlyPaymentRecord();
                                monthlyPaymentRecordBreak.setPrincipal("break");
                                monthlyPaymentRecordBreak.setInterest("break");
                                monthlyPaymentRecordBreak.setBalance("End of Year -" + Integer.toString(year));
                                paymentRecordArrayList.add(monthlyPaymentRecordBreak);
                                year++;
                                age++;
                                show_year = 0;
                            }
                            show_year++;
                        } else {
                            // Non-paying months keep the previous balance and show 0.00 paid;
                            // month 12 always lands here, so this branch adds the year marker.
                            monthlyPaymentRecord = new MonthlyPaymentRecord();
                            monthlyPaymentRecord.setNum(Integer.toString(show_year));
                            monthlyPaymentRecord.setPrincipal(String.valueOf(age));
                            monthlyPaymentRecord.setInterest(String.valueOf("0.00"));
                            monthlyPaymentRecord.setBalance(String.valueOf(sum.setScale(2, MyShare.roundingModeb)));
                            paymentRecordArrayList.add(monthlyPaymentRecord);

                            if (i != 0 && i % 12 == 0) {

                                monthlyPaymentRecordBreak = new MonthlyPaymentRecord();
                                monthlyPaymentRecordBreak.setPrincipal("break");
                                monthlyPaymentRecordBreak.setInterest("break");
                                monthlyPaymentRecordBreak.setBalance("End of Year -" + Integer.toString(year));
                                paymentRecordArrayList.add(monthlyPaymentRecordBreak);
                                year++;
                                age++;
                                show_year = 0;
                            }
                            show_year++;

                        }
                    }
                }
            }
        }
        // In year mode a per-year list is built and set first. yearlyCalculation then builds its
        // own per-year list with a Total row and replaces the adapter, so its list is the one left
        // on screen.
        if(type.equalsIgnoreCase("year")) {
            ArrayList<MonthlyPaymentRecord> demoData = new ArrayList<>();
            if (paymentRecordArrayList != null && paymentRecordArrayList.size() > 0) {

                BigDecimal principal = new BigDecimal("0");
                BigDecimal totalbalence = new BigDecimal("0");
                BigDecimal interest = new BigDecimal("0");
                int y = 0;

                for (int a = 0; a < paymentRecordArrayList.size(); a++) {
                    // Non-marker rows are summed field by field: the age column, the
                    // running-balance column and the amount paid. A marker row emits these sums
                    // and resets them.
                    if(!paymentRecordArrayList.get(a).getPrincipal().equalsIgnoreCase("break")){
                        MonthlyPaymentRecord monthlyPaymentRecord = paymentRecordArrayList.get(a);
                        principal = principal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal()));

                        totalbalence = totalbalence.add(new BigDecimal(monthlyPaymentRecord.getBalance()));

                        interest = interest.add(new BigDecimal(monthlyPaymentRecord.getInterest()));
                    }
                    else{
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(y));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(principal.setScale(2, MyShare.roundingMode)));
                        monthlyPaymentRecord.setInterest(String.valueOf(interest));
                        monthlyPaymentRecord.setBalance(String.valueOf(totalbalence));
                        principal = new BigDecimal("0");
                        totalbalence = new BigDecimal("0");
                        interest = new BigDecimal("0");
                        demoData.add(monthlyPaymentRecord);

                    }

                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(linearLayoutManager);
                reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), demoData);
                recyclerview.setAdapter(reportRecyclerAdapter);
            }
            yearlyCalculation();
        }
        else {

            // Month mode is reached here only when the view is rebuilt after Monthly was chosen;
            // it shows the flat rows, markers included.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(linearLayoutManager);
            reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(reportRecyclerAdapter);
            setAdapter(paymentRecordArrayList);
        }
    }
    private void initViewListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Folds the flat rows into one row per year, appends a Total row and shows that list. With 100
     * monthly over 2 years from age 18, this gives (1, 19, 1200.00, 1200.00), (2, 20, 1200.00,
     * 2400.00) and a Total row with interest 2400.00 and balance 2400.00.
     */
    private void yearlyCalculation()
    {
        ArrayList<MonthlyPaymentRecord> demoData = new ArrayList<>();

        if(paymentRecordArrayList!=null)
        {
            // With an empty list nothing is set, so whatever adapter the RecyclerView already has
            // stays in place.
            if(paymentRecordArrayList.size()>0) {

                BigDecimal cPrincipal = new BigDecimal("0");
                BigDecimal totalBalance = new BigDecimal("0");
                BigDecimal interestSum = new BigDecimal("0");
                BigDecimal finalBalance = new BigDecimal("0");
                BigDecimal totalinterest = new BigDecimal("0");

                int level = 0;

                for (int a = 0; a < paymentRecordArrayList.size(); a++) {

                    // Rows are told apart by principal: marker rows hold "break" and all others a
                    // numeric age.
                    if(!paymentRecordArrayList.get(a).getPrincipal().equalsIgnoreCase("break")){

                        MonthlyPaymentRecord monthlyPaymentRecord = paymentRecordArrayList.get(a);

                        // Overwritten, not summed: each year row shows the age from the last month
                        // before its marker.
                        cPrincipal = new BigDecimal(paymentRecordArrayList.get(a).getPrincipal());

                        interestSum = interestSum.add(new BigDecimal(monthlyPaymentRecord.getInterest()));

                        // The balance is already cumulative, so the last value before a marker is
                        // that year's closing total; for that reason it is not reset at markers.
                        totalBalance = new BigDecimal(paymentRecordArrayList.get(a).getBalance());
                        // Sum of every contribution across all years, used for the Total row.
                        totalinterest = totalinterest.add(new BigDecimal(monthlyPaymentRecord.getInterest())).setScale(2,MyShare.roundingMode);
                        finalBalance = totalBalance;

                        Log.e("zdszd", "yearlyCalculation: "+interestSum );
                    }
                    else
                    {
                            MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                            // level counts markers, so the year rows are numbered 1, 2 and
                            // onwards.
                            level++;
                            monthlyPaymentRecord.setNum(Integer.toString(level));
                            monthlyPaymentRecord.setPrincipal(String.valueOf(cPrincipal));
                            monthlyPaymentRecord.setInterest(String.valueOf(interestSum.setScale(2, MyShare.roundingModeb)));
                            monthlyPaymentRecord.setBalance(String.valueOf(totalBalance.setScale(2, MyShare.roundingMode)));
                            // Only the per-year age and the paid amount restart; totalBalance
                            // carries over to the next year.
                            cPrincipal = new BigDecimal("0");
                            interestSum = new BigDecimal("0");
                            demoData.add(monthlyPaymentRecord);
                    }
                }

                // Total row: blank principal, all contributions as interest and the last running
                // balance. When the list ends with a marker, this balance equals the last year
                // row's balance.
                MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();

                monthlyPaymentRecord.setNum("Total");
                monthlyPaymentRecord.setPrincipal("");
                monthlyPaymentRecord.setInterest(String.valueOf(totalinterest));
                monthlyPaymentRecord.setBalance(String.valueOf(finalBalance));
                demoData.add(monthlyPaymentRecord);
                setAdapter(demoData);
            }
        }
        else{
            Log.e("paymentRecordArrayList","paymentRecordArrayList is null");
        }
    }

    /**
     * Each call creates a new vertical layout manager and a new adapter over the given list.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> demoData)
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), demoData);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int selectedId = group.getCheckedRadioButtonId();

        // As in initViewAction, this relies on a button being checked; a missing one gives null
        // here.
        RadioButton radioButton = view.findViewById(selectedId);

        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
            type = "year";
            yearlyCalculation();
        } else if (radioButton.getText().toString().equalsIgnoreCase("Monthly")) {
            txt_heading.setText("Monthly Report");
            type = "month";
            setAdapter(paymentRecordArrayList);
        }

        Log.e("RadioButton", "RadioButton :" + radioButton.getText().toString());

    }
}
