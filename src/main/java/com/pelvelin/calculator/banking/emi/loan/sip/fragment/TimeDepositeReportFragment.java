/*
 * Builds the time-deposit report from the amounts in the fragment arguments and shows it in a
 * RecyclerView, where a radio group switches between a month-by-month list and a per-year summary.
 * onCreate keeps the arguments and onCreateView inflates the layout. initViewAction then turns the
 * principal, rate and term into paymentRecordArrayList: one row per month, plus a "break" marker
 * row after every twelfth month. yearlyCalculation folds that list into one row per year plus a
 * Total row, and onCheckedChanged rebuilds or reshows a list on each toggle. Each list change
 * installs a new adapter rather than updating the old one.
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

public class TimeDepositeReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private View view;
    private RadioGroup radioGroup;
    private TextView txt_heading;
    private RecyclerView recyclerview;
    private ReportRecyclerAdapter reportRecyclerAdapter;
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    /**
     * Counter for the "End of Year -N" labels; initView resets it to 1, so a rebuilt view starts
     * numbering again.
     */
    private int year = 1;
    /**
     * Chooses which list is shown after the build; it starts as "year" and only onCheckedChanged
     * changes it. Since initView does not reset it, a recreated view keeps the last choice.
     */
    private String type = "year";
    private Bundle bundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no arguments were set; initViewAction then builds no rows and no adapter is
        // attached.
        bundle =  getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.ppf_report_fragment,container,false);
        initView();
        initViewAction();
        // The listener is attached last, so the checked state read in initViewAction comes from
        // the layout and only later user toggles reach onCheckedChanged.
        initViewListener();
        return view;
    }

    private void initView() {

        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerview =view.findViewById(R.id.recyclerview);
        txt_heading = view.findViewById(R.id.txt_heading);

        // A new list each time the view is built, so returning to this fragment does not append a
        // second schedule to the old rows.
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    	
    }

    private void initViewAction() {

        // Relies on the layout having a button checked: with none, the id is -1, findViewById
        // returns null and getText throws.
        RadioButton button = view.findViewById(radioGroup.getCheckedRadioButtonId());
        if (button.getText().toString().equalsIgnoreCase("Yearly")){
            txt_heading.setText("Yearly Report");
        }else {
            txt_heading.setText("Monthly Report");
        }

        if (bundle !=null){
            // Each amount must be present as a numeric string; a missing key gives null and new
            // BigDecimal throws, as does text that is not a number.
            BigDecimal maturity_amount = new BigDecimal(bundle.getString("maturity_amount"));
            BigDecimal Total_intrest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal Total_deposite = new BigDecimal(bundle.getString("total_deposite"));
            BigDecimal principle_amount = new BigDecimal(bundle.getString("principle_amount"));
            BigDecimal rate_of_interest = new BigDecimal(bundle.getString("rate_of_interest"));

            // term1 is the number of months to list; 0, or a missing key (getInt then returns 0),
            // leaves the loop empty and the list with no rows.
            int count = bundle.getInt("term1");

            // Next month number that closes a year: 12, 24, 36 and so on. Because i rises by one,
            // i == counter holds exactly when i is a multiple of 12.
            int counter=12;
            BigDecimal monthly_pincple = new BigDecimal(0);
            BigDecimal totalInt = new BigDecimal(0);
            BigDecimal totalIn = new BigDecimal(0);
            BigDecimal balance = new BigDecimal(0.00d);
            BigDecimal values = new BigDecimal(0);


            for (int i = 1;i<=count;i++){

                // Each month's interest is the same figure, principal times rate over
                // Share.twalhundred, rounded to 2 places. principle_amount never changes inside
                // the loop, so nothing compounds here.
                monthly_pincple =  (((principle_amount.multiply(rate_of_interest)).divide(Share.twalhundred, 2, MyShare.roundingModeb)).setScale(2,MyShare.roundingMode));
                totalInt = totalInt.add(monthly_pincple).setScale(2,MyShare.roundingMode);
                // totalIn holds the interest of the current year only; it is cleared after each
                // year's closing row.
                totalIn = totalIn.add(monthly_pincple).setScale(2,MyShare.roundingMode);

                if(i == counter){
                    Log.e("TFTYFGV", "initViewAction: "+totalIn);
                    Log.e("TFTYFGV", "initViewAction: "+counter);
                    counter=counter+12;
                    // totalInt is never reset, so this is the interest accumulated so far
                    BigDecimal yearBalance = (balance.add(totalInt).setScale(2,MyShare.roundingMode));
                    MonthlyPaymentRecord paymentRecords = new MonthlyPaymentRecord();

                    paymentRecords.setNum(String.valueOf(i));
                    // The year-closing row carries that year's interest, and as balance the
                    // interest since month 1. With a monthly interest of 10.00, month 12 shows
                    // 120.00 and 120.00, and month 24 shows 120.00 and 240.00.
                    paymentRecords.setPrincipal(String.valueOf("0.00"));
                    paymentRecords.setInterest(String.valueOf(totalIn));
                    paymentRecords.setBalance(String.valueOf(yearBalance));

                    paymentRecordArrayList.add(paymentRecords);

                    // Always true here, since this branch runs only on multiples of 12. The marker
                    // row tagged "break" is what both yearly views group on.
                    if(i!=0 && i%12==0)
                    {
                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -"+Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year=year+1;
                    }
                    balance = new BigDecimal(0);
                    totalIn= new BigDecimal(0);
                }else {
                    // Month 1 is the only row carrying the deposit as principal, so summing
                    // principal over any span counts the deposit once; the other months show
                    // zeros.
                    if (i==1)
                    {

                        MonthlyPaymentRecord paymentRecords = new MonthlyPaymentRecord();
                        paymentRecords.setNum(String.valueOf(i));
                        paymentRecords.setPrincipal(String.valueOf(principle_amount));
                        paymentRecords.setInterest(String.valueOf("0.00"));
                        paymentRecords.setBalance(String.valueOf("0.00"));
                        paymentRecordArrayList.add(paymentRecords);

                        if(i!=0 && i%12==0)
                        {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -"+Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year=year+1;
                        }


                    }else {

                        MonthlyPaymentRecord paymentRecords = new MonthlyPaymentRecord();
                        paymentRecords.setNum(String.valueOf(i));
                        paymentRecords.setPrincipal(String.valueOf("0.00"));
                        paymentRecords.setInterest(String.valueOf("0.00"));
                        paymentRecords.setBalance(String.valueOf("0.00"));
                        paymentRecordArrayList.add(paymentRecords);

                        if(i!=0 && i%12==0)
                        {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -"+Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year=year+1;
                        }

                    }
                }
            }
        }


        // In the yearly branch, an adapter is first set on a list with one row per marker, each
        // numbered 0. yearlyCalculation then replaces it, so its summary is what ends up on
        // screen.
        if (type.equalsIgnoreCase("year")){

            ArrayList<MonthlyPaymentRecord> paymentRecordArrayListYear =new ArrayList<>();

            if (paymentRecordArrayList != null && paymentRecordArrayList.size() > 0) {
                BigDecimal totalPrincipal = new BigDecimal(0);
                BigDecimal totalBalanca = new BigDecimal(0);
                BigDecimal totalInterest = new BigDecimal(0);


                for (int i = 0; i < paymentRecordArrayList.size(); i++) {

                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {

                        MonthlyPaymentRecord paymentRecord = paymentRecordArrayList.get(i);
                        totalPrincipal = totalPrincipal.add(new BigDecimal(paymentRecord.getPrincipal()));
                        totalBalanca = totalBalanca.add(new BigDecimal(paymentRecord.getBalance()));
                        totalInterest = totalInterest.add(new BigDecimal(paymentRecord.getInterest()));

                    } else {

                        MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                        int num = 0;
                        paymentRecord.setNum(Integer.toString(num));
                        paymentRecord.setPrincipal(String.valueOf(totalPrincipal.setScale(2, MyShare.roundingMode)));
                        paymentRecord.setInterest(String.valueOf(totalInterest));
                        paymentRecord.setBalance(String.valueOf(totalBalanca));
                        totalPrincipal = new BigDecimal(0);
                        totalInterest = new BigDecimal(0);
                        totalBalanca = new BigDecimal(0);
                        paymentRecordArrayListYear.add(paymentRecord);

                    }

                }

                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(linearLayoutManager1);
                reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayListYear);
                recyclerview.setAdapter(reportRecyclerAdapter);

            }
            yearlyCalculation();

        }else {
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(linearLayoutManager1);
            reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(reportRecyclerAdapter);
            // setAdapter replaces the adapter just set with another over the same list.
            setAdapter(paymentRecordArrayList);
        }
    }

    private void initViewListener() {
        radioGroup.setOnCheckedChangeListener(this);

    }

    /**
     * Each call builds a new layout manager and adapter around the given list, dropping whatever
     * was shown before.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> paymentRecordArrayList) {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager1);
        reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(),paymentRecordArrayList);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }


    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onClick(View v) {


    }


    /**
     * Rebuilds the yearly view from paymentRecordArrayList on every call, so toggling back and
     * forth never piles up totals. Months after the last multiple of 12 have no marker row, so
     * they feed only the Total row.
     */
    private void yearlyCalculation() {
        ArrayList<MonthlyPaymentRecord> paymentRecordArrayListYear =new ArrayList<>();
        if (paymentRecordArrayList !=null){
            if (paymentRecordArrayList.size()>0){
                BigDecimal totalPrincipal = new BigDecimal(0);
                BigDecimal totalBalanca = new BigDecimal(0);
                BigDecimal totalInterest = new BigDecimal(0);

                BigDecimal totalpayment = new BigDecimal(0);
                BigDecimal totallastbalance = new BigDecimal(0);
                BigDecimal totalInte = new BigDecimal(0);


                // This local year shadows the field and numbers the summary rows from 1.
                int year = 0;
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {



                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord paymentRecord = paymentRecordArrayList.get(i);
                        totalPrincipal = totalPrincipal.add(new BigDecimal(paymentRecord.getPrincipal()));
                        totalInterest = totalInterest.add(new BigDecimal(paymentRecord.getInterest()));
                        totalBalanca = totalBalanca.add(new BigDecimal(paymentRecord.getBalance()));

                        // These three run over the whole list and are never reset, feeding the
                        // Total row; totallastbalance ends as the balance of the last month row.
                        totalpayment = totalpayment.add(new BigDecimal(paymentRecord.getPrincipal())).setScale(2,MyShare.roundingMode);
                        totalInte = totalInte.add(new BigDecimal(paymentRecord.getInterest())).setScale(2,MyShare.roundingMode);
                        totallastbalance  = new BigDecimal(paymentRecordArrayList.get(i).getBalance());


                    } else {
                        MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                        year = year + 1;
                        paymentRecord.setNum(Integer.toString(year));
                        paymentRecord.setPrincipal(String.valueOf(totalPrincipal.setScale(2, MyShare.roundingModeb)));
                        paymentRecord.setInterest(String.valueOf(totalInterest.setScale(2, MyShare.roundingModeb)));
                        // Takes the balance of the row just before the marker, the year's closing
                        // month, which holds the interest accumulated so far. i - 1 is valid
                        // because a marker is only ever added after a month row.
                        paymentRecord.setBalance(String.valueOf(paymentRecordArrayList.get(i - 1).getBalance()));

                        totalPrincipal = new BigDecimal(0);
                        totalInterest = new BigDecimal(0);
                        paymentRecordArrayListYear.add(paymentRecord);

                    }

                }

                // With a monthly interest of 10.00 over 24 months and deposit P, year 1 is
                // P/120.00/120.00, year 2 is 0.00/120.00/240.00, and Total is P/240.00/240.00.
                MonthlyPaymentRecord total = new MonthlyPaymentRecord();
                total.setNum("Total");
                total.setPrincipal(String.valueOf(totalpayment));
                total.setInterest(String.valueOf(totalInte));
                total.setBalance(String.valueOf(totallastbalance));
                paymentRecordArrayListYear.add(total);


                setAdapter(paymentRecordArrayListYear);
            }
        }else {
            Log.e("paymentRecordArrayList","paymentRecordArrayList is null");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        int radiobuttonId = group.getCheckedRadioButtonId();
        RadioButton button = view.findViewById(radiobuttonId);
        // Matched on the button label; a label other than Yearly or Monthly changes nothing but
        // the log line.
        if (button.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
            type = "year";
            // Yearly recomputes from the monthly list, while Monthly reshows that list as built,
            // marker rows included.
            yearlyCalculation();
        } else if (button.getText().toString().equalsIgnoreCase("Monthly")) {
            txt_heading.setText("Monthly Report");
            type = "month";
            setAdapter(paymentRecordArrayList);
        }
        Log.e("RadioButton", "RadioButton :" + button.getText().toString());
    }
}
