/*
 * Builds a five-year month-by-month interest schedule from the fragment arguments and shows it in
 * a RecyclerView, either as monthly rows or as one row per year plus a total row. initViewAction
 * fills paymentRecordArrayList once per view creation, writing a "break" marker row after each
 * twelfth month. yearlyCalculation condenses that list into year rows, and onCheckedChanged
 * switches between the two views using the same stored list. The shared state is that list, the
 * year label counter and type, and initView must run before initViewAction because it creates the
 * list and resets the counter.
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
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;

import java.math.BigDecimal;
import java.util.ArrayList;

public class NationalSavingReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RecyclerView recyclerview;
    private View view;
    /**
     * Monthly rows with a "break" marker row after every twelfth month; both the monthly and the
     * yearly views read from this one list.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    private ReportRecyclerAdapter reportRecyclerAdapter;
    private TextView txt_heading;
    private RadioGroup radioGroup;
    private BigDecimal principleamount;
    private Bundle bundle;
    /**
     * Number written into each break row's "End of Year -" label, counting up from 1.
     */
    private int year = 1;
    /**
     * Decides which view initViewAction builds; onCheckedChanged sets it, and it keeps its value
     * when the view is recreated while the fragment lives.
     */
    private String type = "year";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; when it is null no rows are built and the list stays empty.
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.nationa_saving_report_fragment, container, false);
        // initView has to come first because it looks up the views and creates the list that
        // initViewAction fills; the radio listener is attached only after the first list is built.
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
        // The fragment's fields outlive its view, so without this reset a recreated view would
        // append a second schedule and continue the year labels from where they stopped.
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    }

    private void initViewAction() {
        int id = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(id);

        // The heading follows the button's text, so the layout must have a button checked; with
        // none, getCheckedRadioButtonId gives -1 and no RadioButton is found.
        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
        } else {
            txt_heading.setText("Monthly Report");
        }

        if (bundle != null) {

            // new BigDecimal(String) throws on a missing (null) or non-numeric value; only
            // "total_deposite" and "et_rateOfInterest1" feed the schedule below.
            BigDecimal totalprinciple = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal totalpayment = new BigDecimal(bundle.getString("total_payment"));

            BigDecimal principleamount = new BigDecimal(bundle.getString("total_deposite"));
            this.principleamount = new BigDecimal(bundle.getString("total_deposite"));

            BigDecimal rateofinterest = new BigDecimal(bundle.getString("et_rateOfInterest1"));
            int month = 12;
            BigDecimal intr=new BigDecimal(0);
            BigDecimal yearInterest=new BigDecimal(0);
            // Runs 60 months. Each month's interest comes from the balance as it stood at the
            // start of the year, and the twelve amounts are added to the balance only at months
            // 12, 24 and so on. If each month's interest is 10.00 on a deposit of 1000, month 12
            // raises the balance to 1120.00 and month 13 earns interest on 1120.00.
            for (int c=1;c<=5*12;c++) {
                // The division rounds to scale 2 with roundingModeb, so the running year sum adds
                // already-rounded amounts.
                intr=principleamount.multiply(rateofinterest).divide(Share.twalhundred,2,MyShare.roundingModeb).setScale(2,MyShare.roundingMode);
                yearInterest=  yearInterest.add(intr).setScale(2,MyShare.roundingMode);
                // Only month 1 carries the deposit in the principal column; every other month
                // carries 0.00, so summing that column gives the deposit once.
                if(c==1){
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(c));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(principleamount));
                    monthlyPaymentRecord.setInterest(String.valueOf(intr));
                    monthlyPaymentRecord.setBalance(String.valueOf(principleamount));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                }else if(c==month){
                    principleamount= principleamount.add(yearInterest).setScale(2,MyShare.roundingMode);
                    yearInterest =new BigDecimal(0.00);
                    month=month+12;
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(c));
                    monthlyPaymentRecord.setPrincipal(String.valueOf("0.00"));
                    monthlyPaymentRecord.setInterest(String.valueOf(intr));
                    monthlyPaymentRecord.setBalance(String.valueOf(principleamount));
                    paymentRecordArrayList.add(monthlyPaymentRecord);


                    if(c!=0 && (c%12)==0){
                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                        // The yearly passes detect a year end by a principal of "break"; the row's
                        // num is never set.
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year++;
                    }
                } else {
                    // Ordinary months: principal 0.00, and the balance stays as it was at the
                    // start of the year.
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(c));
                    monthlyPaymentRecord.setPrincipal(String.valueOf("0.00"));
                    monthlyPaymentRecord.setInterest(String.valueOf(intr));
                    monthlyPaymentRecord.setBalance(String.valueOf(principleamount));
                    paymentRecordArrayList.add(monthlyPaymentRecord);


                    if(c!=0 && (c%12)==0){
                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year++;
                    }
                }
            }

        }

        //yearly type calculation
        if (type.equalsIgnoreCase("year")) {
            // Sums each year's rows (its balance is the sum of twelve monthly balances) and shows
            // them, but yearlyCalculation right after sets its own adapter in place of this one.
            ArrayList<MonthlyPaymentRecord> yearRows = new ArrayList<MonthlyPaymentRecord>();

            // After initView the list is never null; it is empty when there were no arguments, and
            // then neither this block nor yearlyCalculation sets any adapter.
            if (paymentRecordArrayList != null && paymentRecordArrayList.size() > 0) {

                BigDecimal principal = new BigDecimal(0);
                BigDecimal balance = new BigDecimal(0);
                BigDecimal interest = new BigDecimal(0);
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord monthlyPaymentRecord = paymentRecordArrayList.get(i);

                        principal=principal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal()));
                        balance=balance.add(new BigDecimal(monthlyPaymentRecord.getBalance()));
                        interest=interest.add(new BigDecimal(monthlyPaymentRecord.getInterest()));

                    } else {

                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(0));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(principal.setScale(2, MyShare.roundingMode)));
                        monthlyPaymentRecord.setInterest(String.valueOf(interest));
                        monthlyPaymentRecord.setBalance(String.valueOf(balance));
                        principal=new BigDecimal(0);
                        interest=new BigDecimal(0);
                        balance=new BigDecimal(0);

                        yearRows.add(monthlyPaymentRecord);
                    }

                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(layoutManager);
                reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), yearRows);
                recyclerview.setAdapter(reportRecyclerAdapter);
            }

            yearlyCalculation();

        } else {
            // Reached only when type was set to "month" before the view was recreated; it shows
            // the raw rows, break markers included.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(layoutManager);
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

    /**
     * A new layout manager and adapter are made on each call; this is how both views swap the list
     * shown.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> records) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), records);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }


    //yearly INTEREST CALCULATION
    private void yearlyCalculation() {
        // Turns the monthly rows into one row per year. The year's sums are cleared at each break,
        // the totals run over all years, and lastBalance is the last balance seen.
        ArrayList<MonthlyPaymentRecord> yearRows = new ArrayList<MonthlyPaymentRecord>();
        if (paymentRecordArrayList != null) {
            if (paymentRecordArrayList.size() > 0) {
                BigDecimal yearPrincipal = new BigDecimal(0);
                BigDecimal totalPrincipal = new BigDecimal(0);
                BigDecimal yearInterest = new BigDecimal(0);
                BigDecimal totalInterest = new BigDecimal(0);
                BigDecimal lastBalance = new BigDecimal(0);
                int yearNumber = 0;
                // With a deposit of 1000 and 10.00 interest each month in year 1, year row 1 reads
                // principal 1000.00, interest 120.00 and balance 1120.00. The Total row then holds
                // the deposit, the interest of all 60 months and month 60's balance.
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord monthlyPaymentRecord = paymentRecordArrayList.get(i);

                        yearPrincipal=yearPrincipal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal()));
                        yearInterest=yearInterest.add(new BigDecimal(monthlyPaymentRecord.getInterest()));


                        totalPrincipal=totalPrincipal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal())).setScale(2, MyShare.roundingMode);
                        totalInterest=totalInterest.add(new BigDecimal(monthlyPaymentRecord.getInterest())).setScale(2, MyShare.roundingMode);
                        lastBalance=new BigDecimal(paymentRecordArrayList.get(i).getBalance());

                    } else {
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        yearNumber++;
                        monthlyPaymentRecord.setNum(Integer.toString(yearNumber));
                        // Year rows are rounded with roundingModeb, while the running totals use
                        // roundingMode.
                        monthlyPaymentRecord.setPrincipal(String.valueOf(yearPrincipal.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setInterest(String.valueOf((yearInterest).setScale(2, MyShare.roundingModeb)));
                        // Copies the balance string of the month just before the break, which is
                        // the twelfth month after its year's interest was added; a list that began
                        // with a break row would fail on index -1.
                        monthlyPaymentRecord.setBalance(String.valueOf(paymentRecordArrayList.get(i - 1).getBalance()));
                        yearPrincipal=new BigDecimal(0);
                        yearInterest=new BigDecimal(0);
                        yearRows.add(monthlyPaymentRecord);
                    }

                }
                MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                monthlyPaymentRecord.setNum("Total");
                monthlyPaymentRecord.setPrincipal(String.valueOf(totalPrincipal));
                monthlyPaymentRecord.setInterest(String.valueOf(totalInterest));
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
        // Reads the id from the group instead of checkedId and branches on the button's text, so
        // only labels reading "Yearly" or "Monthly" change the view; any other label is just
        // logged.
        int id = group.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(id);

        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
            type = "year";
            // Rebuilds the year rows from the stored monthly list; nothing is recalculated from
            // the arguments.
            yearlyCalculation();
        } else if (radioButton.getText().toString().equalsIgnoreCase("Monthly")) {
            txt_heading.setText("Monthly Report");
            type = "month";
            setAdapter(paymentRecordArrayList);
        }

        Log.e("RadioButton", "RadioButton :" + radioButton.getText().toString());
    }
}
