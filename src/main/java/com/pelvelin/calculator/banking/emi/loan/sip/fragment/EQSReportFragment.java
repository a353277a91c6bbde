/*
 * Builds and shows a deposit growth report from the amounts passed in the fragment arguments.
 * onCreate keeps the arguments. onCreateView inflates the layout, finds the views, and expands the
 * principal, rate and term into one row per month with a marker row after each twelfth month. It
 * then binds a yearly summary of those rows to the list. The month rows stay in
 * paymentRecordArrayList, and the radio listener, attached only after they are built, either
 * rebinds them as they are or folds them into year rows again.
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

public class EQSReportFragment extends Fragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    private Bundle bundle;
    private View view;
    private RadioGroup radioGroup;
    private RecyclerView recyclerview;
    private ReportRecyclerAdapter reportRecyclerAdapter;
    /**
     * Number used in the label of the next year marker row, so the first marker reads End of Year
     * -1; initView puts it back to 1 on every view creation.
     */
    private int year = 1 ;
    /**
     * Principal as first read from the arguments, kept unchanged so yearlyCalculation can rebuild
     * the running balance from it. It is only set when arguments exist and only read when month
     * rows exist, which needs those same arguments.
     */
    private BigDecimal startingPrincipal;
    private TextView txt_heading;
    /**
     * Chooses which view initViewAction binds; it starts as year and only the radio listener
     * changes it.
     */
    private String type = "year";
    /**
     * Month rows interleaved with marker rows, in order. Both report views are derived from this
     * list, and a marker is recognised by its principal text being break.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ppf_report_fragment,container,false);
        // initView must run first because initViewAction reads the radio group, heading and list
        // that it looks up.
        initView();
        initViewAction();
        initViewListener();
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once and reused each time the view is created; without arguments
        // bundle is null, no rows are built and the list stays empty.
        bundle = getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(){
        radioGroup=view.findViewById(R.id.radioGroup);
        recyclerview=view.findViewById(R.id.recyclerview);
        txt_heading=view.findViewById(R.id.txt_heading);
        // A new list on every view creation, so rows built for an earlier view are not appended to
        // a second time.
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    }

    private void initViewAction(){
        // The label of the checked button, not its id, decides the heading; the layout must start
        // with a button checked, because the lookup result is used without a null check.
        int checkedradioButtonid = radioGroup.getCheckedRadioButtonId();

        RadioButton radioButton = view.findViewById(checkedradioButtonid);

        if(radioButton.getText().toString().equalsIgnoreCase("Yearly")){
            txt_heading.setText("Yearly Report");
        } else {
            txt_heading.setText("Monthly Report");
        }
       //periodically payment report
        if(bundle!=null){
            // Each of these keys must hold a numeric string, since new BigDecimal throws on null
            // or non-numeric text, even for values not used further here.
            BigDecimal maturity_amount = new BigDecimal(bundle.getString("maturity_amount"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal total_deposite = new BigDecimal(bundle.getString("total_deposite"));
            BigDecimal principle_amount =new BigDecimal( bundle.getString("principle_amount"));
            this.startingPrincipal = new BigDecimal( bundle.getString("principle_amount"));
            BigDecimal  rate_of_interest = new BigDecimal( bundle.getString("rate_of_interest"));
            // Interest gathered since the last year end. It is added to the principal at each
            // twelfth month and then cleared, so interest compounds once a year.
            BigDecimal   deposite_amount = new BigDecimal(0);
            BigDecimal billSum = new BigDecimal(0);
            BigDecimal   newDepositAmount   = new BigDecimal(0);
            BigDecimal  altDepositeAmount = new BigDecimal(0.00);
            BigDecimal  mothly_int   = new   BigDecimal(0);
            // Month number of the next year end: 12, then 24, 36 and so on.
            int  monthly_emi = 12;

            // Years times 12 gives months. A missing term key reads as 0, so the loop never runs
            // and the list stays empty. A term of 2.5 gives 30 months.
            float  term = bundle.getFloat("term")*12;
            for (int i = 1; i <=term ; i++) {
                // Monthly interest is principal times rate divided by Share.twalhundred, kept to 2
                // places. It is the same for all twelve months of a year because principle_amount
                // only changes at a year end.
                newDepositAmount =  principle_amount.multiply(rate_of_interest).divide(Share.twalhundred,2, MyShare.roundingModeb).setScale(2,MyShare.roundingMode);
                deposite_amount = deposite_amount.add(newDepositAmount).setScale(2, MyShare.roundingMode);
                // Only month 1 shows the principal in its principal column and later months show
                // 0.00, so per-year sums of that column give the principal in year 1 and 0.00 in
                // later years.
                if(i==1){
                    MonthlyPaymentRecord monthlyPaymentRecord =  new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(i));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(principle_amount));
                    monthlyPaymentRecord.setInterest(String.valueOf(newDepositAmount));
                    monthlyPaymentRecord.setBalance(String.valueOf(principle_amount));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                } else if(i==monthly_emi){
                    MonthlyPaymentRecord monthlyPaymentRecord =  new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(i));
                    monthlyPaymentRecord.setPrincipal(String.valueOf("0.00"));
                    monthlyPaymentRecord.setInterest(String.valueOf(newDepositAmount));
                    monthlyPaymentRecord.setBalance(String.valueOf(principle_amount));
                    paymentRecordArrayList.add(monthlyPaymentRecord);

                    // Here i is a multiple of 12, so a marker row always follows the year's last
                    // month row; its balance text carries the year label.
                    if ((i != 0) && (i % 12 == 0)){
                        MonthlyPaymentRecord yearEnd =  new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year++;
                    }
                    // The year's interest is added only after the month and marker rows are
                    // stored, so month 12 still shows the old principal. For example, principal
                    // 1000 with 80.04 gathered in year 1 makes months 13 to 24 show 1080.04.
                    principle_amount = principle_amount.add(deposite_amount).setScale(2, MyShare.roundingMode);
                    deposite_amount = new BigDecimal(0);
                    monthly_emi +=12;
                }else{
                    // An ordinary month gets the same row shape as a year-end month, with no
                    // compounding.
                    MonthlyPaymentRecord monthlyPaymentRecord =  new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(i));
                    monthlyPaymentRecord.setPrincipal(String.valueOf("0.00"));
                    monthlyPaymentRecord.setInterest(String.valueOf(newDepositAmount));
                    monthlyPaymentRecord.setBalance(String.valueOf(principle_amount));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                    if ((i != 0) && (i % 12 == 0)){
                        MonthlyPaymentRecord yearEnd =  new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year++;
                    }
                }
            }
        }

        // type is year when the view is first created, so the list opens on the yearly view.
        if(type.equalsIgnoreCase("year")){
            // This local list shadows the field; this.paymentRecordArrayList stays the monthly
            // source.
            ArrayList<MonthlyPaymentRecord> paymentRecordArrayList = new ArrayList<>();
            if(this.paymentRecordArrayList != null && this.paymentRecordArrayList.size() > 0){
                BigDecimal principal = new BigDecimal(0);
                BigDecimal balance = new BigDecimal(0);
                BigDecimal interest = new BigDecimal(0);

                for (int i = 0; i < this.paymentRecordArrayList.size(); i++) {

                    // A marker row is told apart from a month row by the word break in its
                    // principal column; every other row must hold numeric strings here.
                    if(!this.paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")){
                        MonthlyPaymentRecord monthlyPaymentRecord =  this.paymentRecordArrayList.get(i);

                        principal = principal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal()));
                        balance = balance.add(new BigDecimal(monthlyPaymentRecord.getBalance()));
                        interest = interest.add(new BigDecimal(monthlyPaymentRecord.getInterest()));

                    } else{
                        // Each marker closes one year: the sums so far become a row numbered 0,
                        // and the sums start again from zero.
                        MonthlyPaymentRecord yearRow =  new MonthlyPaymentRecord();
                        yearRow.setNum(Integer.toString(0));
                        yearRow.setPrincipal(String.valueOf(principal.setScale(2, MyShare.roundingMode)));
                        yearRow.setInterest(String.valueOf(interest));
                        yearRow.setBalance(String.valueOf(balance));
                        principal = new BigDecimal(0);
                        interest = new BigDecimal(0);
                        balance = new BigDecimal(0);
                        paymentRecordArrayList.add(yearRow);
                    }
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(linearLayoutManager);
                reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
                recyclerview.setAdapter(reportRecyclerAdapter);
            }

            // yearlyCalculation then binds its own year rows and Total row in place of the adapter
            // set above, so its rows are what the yearly view shows.
            yearlyCalculation();
        }else{

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(linearLayoutManager);
            reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(reportRecyclerAdapter);
            setAdapter(paymentRecordArrayList);

        }

    }
    @Override
    public void onClick(View v) {

    }

    private void initViewListener(){
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Each call installs a new vertical layout manager and a new adapter over the given rows; both
     * report views are shown through this.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> arrayList){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), arrayList);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }
    //Yearly payment report
    private void yearlyCalculation(){
        // Folds the month rows into one row per year plus a Total row and binds them. Each year
        // row shows that year's principal and interest sums and a running balance equal to the
        // starting principal plus every month's interest so far. For example, starting at 1000
        // with 80.04 interest in year 1 gives a year 1 balance of 1080.04.
        ArrayList<MonthlyPaymentRecord> paymentRecordArrayList = new ArrayList<>();

        // Counts marker rows, so the year rows are numbered from 1.
        int i = 0 ;
        // In this file the field is only null before initView has run; in that case nothing is
        // bound and the call only logs.
        if (this.paymentRecordArrayList == null){
            Log.e("paymentRecordArrayList","paymentRecordArrayList is null");
            return;
        }
        if(this.paymentRecordArrayList.size() > 0){
            BigDecimal principal = new BigDecimal(0);
            BigDecimal interest = new BigDecimal(0);
            // This starts from the argument principal, not from any row's balance, and is never
            // reset, so each year row's balance includes the interest of all earlier years.
            BigDecimal principle_amount = this.startingPrincipal;
            BigDecimal sumPrincipal = new BigDecimal(0);
            BigDecimal sumBalance = new BigDecimal(0);
            BigDecimal sumInterest = new BigDecimal(0);

            for (int i1 = 0; i1 < this.paymentRecordArrayList.size(); i1++) {

                if(!this.paymentRecordArrayList.get(i1).getPrincipal().equalsIgnoreCase("break")){
                    MonthlyPaymentRecord monthlyPaymentRecord =  this.paymentRecordArrayList.get(i1);

                    principal = principal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal()));
                    interest = interest.add(new BigDecimal(monthlyPaymentRecord.getInterest()));
                    principle_amount = principle_amount.add(new BigDecimal(monthlyPaymentRecord.getInterest()));
                    sumPrincipal = sumPrincipal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal())).setScale(2, MyShare.roundingMode);
                    sumInterest = sumInterest.add(new BigDecimal(monthlyPaymentRecord.getInterest())).setScale(2, MyShare.roundingMode);
                    // The Total balance is taken from the balance column of the last month row,
                    // not from the running figure used by the year rows.
                    sumBalance = new BigDecimal(this.paymentRecordArrayList.get(i1).getBalance());

                } else{
                    MonthlyPaymentRecord yearRow =  new MonthlyPaymentRecord();
                    i++;
                    yearRow.setNum(Integer.toString(i));
                    // Year sums are rounded to 2 places with MyShare.roundingModeb, while the
                    // totals are rounded with MyShare.roundingMode at every step.
                    yearRow.setPrincipal(String.valueOf(principal.setScale(2, MyShare.roundingModeb)));
                    yearRow.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                    yearRow.setBalance(String.valueOf(principle_amount));

                    principal = new BigDecimal(0);
                    interest = new BigDecimal(0);
                    paymentRecordArrayList.add(yearRow);
                }
            }

            // The totals cover every month row in the list, including any that follow the last
            // marker.
            MonthlyPaymentRecord total =  new MonthlyPaymentRecord();
            total.setNum("Total");
            total.setPrincipal(String.valueOf(sumPrincipal));
            total.setInterest(String.valueOf(sumInterest));
            total.setBalance(String.valueOf(sumBalance));
            paymentRecordArrayList.add(total);

            setAdapter(paymentRecordArrayList);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the label of the newly checked button. Yearly folds the month list again on each
        // change, Monthly binds the month list itself with its marker rows, and any other label
        // only logs.
        int checkedradioButtonid = group.getCheckedRadioButtonId();

        RadioButton radioButton = view.findViewById(checkedradioButtonid);

        if(radioButton.getText().toString().equalsIgnoreCase("Yearly")){
            txt_heading.setText("Yearly Report");
            type = "year";
            yearlyCalculation();
        } else if(radioButton.getText().toString().equalsIgnoreCase("Monthly")) {
            txt_heading.setText("Monthly Report");
            type = "month";
            setAdapter(paymentRecordArrayList);
        }
        Log.e("RadioButton","RadioButton :" + radioButton.getText().toString());
    }
}
