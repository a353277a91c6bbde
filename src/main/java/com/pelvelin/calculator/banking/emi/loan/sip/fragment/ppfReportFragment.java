/*
 * Builds and shows a fifteen-year deposit schedule from amounts passed as string arguments, as
 * either monthly rows or yearly summaries. onCreate keeps the arguments, and onCreateView inflates
 * the layout and then runs initView, initViewAction and initViewListener in that order.
 * initViewAction fills paymentRecordArrayList with 180 monthly rows plus a marker row after every
 * twelfth month. That list is the shared source for both modes. Switching the radio group either
 * rebuilds the yearly summary from the list or shows the list itself, and the schedule is never
 * recomputed.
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

public class ppfReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Root view from onCreateView; every radio button lookup goes through it.
     */
    private View view;
    private Bundle bundle;
    private RadioGroup radioGroup;
    private RecyclerView recyclerview;
    private ReportRecyclerAdapter reportRecyclerAdapter;
    /**
     * Monthly rows in order, each year's twelve rows followed by a marker whose principal and
     * interest are "break" and whose balance holds the year label; both report modes read it.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    /**
     * Label counter for the marker rows; initView resets it to 1 so a recreated view numbers its
     * years from 1 again.
     */
    private int year=1;
    /**
     * Mode as "year" or "month"; kept as a field, so it survives view recreation and picks the
     * branch initViewAction takes next time.
     */
    private String type="year";
    private TextView txt_heading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; initViewAction builds no schedule when no arguments were set.
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ppf_report_fragment, container, false);

        // initViewAction needs the views and the empty list that initView sets up, so this order
        // must hold.
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    private void initView() {
        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerview = view.findViewById(R.id.recyclerview);
        txt_heading=view.findViewById(R.id.txt_heading);
        // A new list each time the view is created, so rows from an earlier view are not appended
        // to.
        paymentRecordArrayList =new ArrayList<>();
        year=1;
    }

    private void initViewAction() {
        // Requires a checked button in the layout: with none checked the id is -1, findViewById
        // finds no view and getText fails.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(selectedId);
        if(radioButton.getText().toString().equalsIgnoreCase("Yearly")){
            txt_heading.setText("Yearly Report");
        }else {
            txt_heading.setText("Monthly Report");
        }

        if (bundle!=null){
            BigDecimal final_accumulated_value;
            BigDecimal balance;
            BigDecimal principleAmount;
            BigDecimal total_interest;
            BigDecimal total_deposite;
            BigDecimal rate_of_interest;

            balance = new BigDecimal(0);
            // Each key must hold a numeric string; the BigDecimal string constructor throws
            // otherwise.
            final_accumulated_value=new BigDecimal(bundle.getString("maturity_amount"));
            principleAmount =new BigDecimal( bundle.getString("principle_amount"));
            total_interest = new BigDecimal(bundle.getString("total_interest"));
            total_deposite = new BigDecimal(bundle.getString("total_deposite"));
            rate_of_interest = new BigDecimal(bundle.getString("rate_of_interest"));

            // Month number of the next year end; it steps 12, 24, ... 180, so the first branch
            // runs exactly on months divisible by 12.
            int yearDeposite = 12 ;

            // Sum of the current year's monthly interest, added to the balance only at year end
            // and then cleared.
            BigDecimal totalYearlyInterest = new BigDecimal(0);

            // 180 monthly deposits; the interest gathered over a year is added to the balance every 12th month
            for (int count =1; count<=180;count++){
                // Example with deposit P: balances before interest in months 1 to 12 are P, 2P,
                // ..., 12P, so the year's interest is about 78 × P × rate / Share.twalhundred
                // (1+2+...+12 = 78, less per-month rounding), and month 12 closes at 12P plus that
                // sum.
                if(count == yearDeposite){
                    balance = balance.add(principleAmount).setScale(2,MyShare.roundingMode);
                    // Interest is taken on the balance after this month's deposit; divide rounds
                    // to 2 places with roundingModeb, then setScale applies MyShare.roundingMode.
                    BigDecimal interest = balance.multiply(rate_of_interest).divide(Share.twalhundred,2,MyShare.roundingModeb).setScale(2,MyShare.roundingMode);
                    totalYearlyInterest = totalYearlyInterest.add(interest).setScale(2,MyShare.roundingMode);
                    total_interest = total_interest.add(interest).setScale(2,MyShare.roundingMode);
                    // Adds the whole year's interest, this month's included, which is why
                    // totalYearlyInterest is updated first; the record below shows the
                    // post-interest balance.
                    balance = balance.add(totalYearlyInterest).setScale(2,MyShare.roundingMode);

                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(count));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(principleAmount));
                    monthlyPaymentRecord.setInterest(String.valueOf(interest));
                    monthlyPaymentRecord.setBalance(String.valueOf(balance));
                    paymentRecordArrayList.add(monthlyPaymentRecord);

                    // Both tests hold whenever this branch runs, since it runs only on multiples
                    // of 12, so each year ends with one marker: 15 markers, 195 rows in all.
                    if (count!= 0) {
                        if (count % 12 == 0) {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year++;
                        }
                    }

                    // Cleared after use so the next year's interest starts from zero, and
                    // yearDeposite moves to the next year end.
                    totalYearlyInterest = new BigDecimal(0);
                    yearDeposite = yearDeposite+12;
                }else {
                    Log.e("TAG", "initViewAction: "+count );
                    // Non-year-end month: the deposit and interest are recorded, but interest only
                    // accumulates in totalYearlyInterest and does not touch the balance yet.
                    balance = balance.add(principleAmount).setScale(2,MyShare.roundingMode);
                    BigDecimal interest = balance.multiply(rate_of_interest).divide(Share.twalhundred,2,MyShare.roundingModeb).setScale(2,MyShare.roundingMode);
                    totalYearlyInterest = totalYearlyInterest.add(interest).setScale(2,MyShare.roundingMode);
                    total_interest = total_interest.add(interest).setScale(2,MyShare.roundingMode);

                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(count));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(principleAmount));
                    monthlyPaymentRecord.setInterest(String.valueOf(interest));
                    monthlyPaymentRecord.setBalance(String.valueOf(balance));
                    paymentRecordArrayList.add(monthlyPaymentRecord);

                    if (count!= 0) {
                        if (count % 12 == 0) {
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
        }

        // type is "year" on first creation; after the user picks Monthly it stays "month" for a
        // recreated view.
        if (type.equalsIgnoreCase("year")) {

            // Builds and installs a per-year list, but yearlyCalculation below installs its own
            // adapter afterwards, so the list on screen comes from that method.
            ArrayList<MonthlyPaymentRecord> monthlyPaymentRecordsYear = new ArrayList<>();
            if (paymentRecordArrayList != null) {
                if (paymentRecordArrayList.size() > 0) {
                    BigDecimal totalPriciple = new BigDecimal(0);
                    BigDecimal totalBalance = new BigDecimal(0);
                    BigDecimal totalInterest = new BigDecimal(0);

                    for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                        // Month rows carry the deposit string in principal, so only marker rows
                        // match "break".
                        if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {

                            MonthlyPaymentRecord data = paymentRecordArrayList.get(i);

                            totalPriciple = totalPriciple.add(new BigDecimal(data.getPrincipal()));
                            totalBalance = totalBalance.add(new BigDecimal(data.getBalance()));
                            totalInterest = totalInterest.add(new BigDecimal(data.getInterest()));
                        } else {
                            MonthlyPaymentRecord monthlyPaymentRecordYear = new MonthlyPaymentRecord();
                            int j = 0;
                            monthlyPaymentRecordYear.setNum(Integer.toString(j));
                            monthlyPaymentRecordYear.setPrincipal(String.valueOf(totalPriciple.setScale(2, MyShare.roundingMode)));
                            monthlyPaymentRecordYear.setInterest(String.valueOf(totalInterest));
                            monthlyPaymentRecordYear.setBalance(String.valueOf(totalBalance));

                            totalPriciple = new BigDecimal(0);
                            totalInterest = new BigDecimal(0);
                            totalBalance = new BigDecimal(0);

                            monthlyPaymentRecordsYear.add(monthlyPaymentRecordYear);

                        }
                    }

                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.VERTICAL,
                            false);
                    recyclerview.setLayoutManager(layoutManager);
                    reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), monthlyPaymentRecordsYear);
                    recyclerview.setAdapter(reportRecyclerAdapter);
                }
            }
            yearlyCalculation();

        } else {
            // Monthly mode shows the raw list, marker rows included.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false);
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
    public void onClick(View v) {
    }


    /**
     * Each call gives the RecyclerView a new vertical layout manager and a fresh adapter over the
     * given list, replacing whatever was shown.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> paymentRecordArrayList) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerview.setLayoutManager(layoutManager);
        reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }

    /**
     * Summarises paymentRecordArrayList into one row per year plus a final Total row and shows it.
     * The source list is only read, so this can run on every switch to Yearly. With an empty list
     * nothing is installed and the previous adapter stays.
     */
    private void yearlyCalculation() {
        ArrayList<MonthlyPaymentRecord> monthlyPaymentRecordArrayList = new ArrayList<>();

        if(paymentRecordArrayList!=null) {

            if (paymentRecordArrayList.size() > 0) {
                BigDecimal totalPriciple = new BigDecimal(0);
                BigDecimal totalBalance = new BigDecimal(0);
                BigDecimal totalInterest = new BigDecimal(0);

                // priciple and interest are per-year sums, cleared at each marker row.
                BigDecimal priciple = new BigDecimal(0);
                BigDecimal balance = new BigDecimal(0);
                BigDecimal interest = new BigDecimal(0);

                int j = 0;
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {

                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord data = paymentRecordArrayList.get(i);

                        priciple = priciple.add(new BigDecimal(data.getPrincipal()));
                        interest = interest.add(new BigDecimal(data.getInterest()));
                        balance = balance.add(new BigDecimal(data.getBalance()));

                        // Running totals over all years; totalBalance only keeps the latest
                        // month's balance, so after the loop it is month 180's closing balance.
                        totalPriciple = totalPriciple.add(new BigDecimal(data.getPrincipal())).setScale(2, MyShare.roundingMode);
                        totalInterest = totalInterest.add(new BigDecimal(data.getInterest())).setScale(2, MyShare.roundingMode);
                        totalBalance = new BigDecimal(paymentRecordArrayList.get(i).getBalance());

                    } else {
                        MonthlyPaymentRecord monthlyPaymentRecordYear = new MonthlyPaymentRecord();

                        // Years are numbered from 1 by the pre-increment, and the balance comes
                        // from the row just before the marker, that year's month-12 balance after
                        // interest. A marker never comes first, so i - 1 is at least 0; year 1's
                        // principal is 12 × P.
                        monthlyPaymentRecordYear.setNum(Integer.toString(++j));
                        monthlyPaymentRecordYear.setPrincipal(String.valueOf(priciple.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecordYear.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecordYear.setBalance(String.valueOf(paymentRecordArrayList.get(i - 1).getBalance()));

                        priciple = new BigDecimal(0);
                        interest = new BigDecimal(0);


                        monthlyPaymentRecordArrayList.add(monthlyPaymentRecordYear);

                    }
                }
                // Total row: all deposits (180 × P), all interest, and the final balance.
                MonthlyPaymentRecord monthlyPaymentRecordYear = new MonthlyPaymentRecord();

                monthlyPaymentRecordYear.setNum("Total");
                monthlyPaymentRecordYear.setPrincipal(String.valueOf(totalPriciple));
                monthlyPaymentRecordYear.setInterest(String.valueOf(totalInterest));
                monthlyPaymentRecordYear.setBalance(String.valueOf(totalBalance));

                monthlyPaymentRecordArrayList.add(monthlyPaymentRecordYear);
                setAdapter(monthlyPaymentRecordArrayList);
            }
        }else{
            Log.e("paymentRecordArrayList","paymentRecordArrayList is null");
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the checked id from the group, with the same checked-button precondition; texts
        // other than Yearly and Monthly only log and change nothing.
        int id = group.getCheckedRadioButtonId();
        RadioButton radioButtonSelected = view.findViewById(id);
        if(radioButtonSelected.getText().toString().equalsIgnoreCase("Yearly")){
            txt_heading.setText("Yearly Report");
            type="year";
            // Rebuilt from the existing paymentRecordArrayList each time; the monthly schedule
            // itself is not recomputed.
            yearlyCalculation();
        }else if(radioButtonSelected.getText().toString().equalsIgnoreCase("Monthly")){
            txt_heading.setText("Monthly Report");
            type="month";
            setAdapter(paymentRecordArrayList);
        }
        Log.e("RadioButton","RadioButton :"+radioButtonSelected.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
