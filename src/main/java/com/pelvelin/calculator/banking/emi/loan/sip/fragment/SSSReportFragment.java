/*
 * Builds a month-by-month schedule for a deposit scheme from a monthly amount and an annual rate
 * passed as fragment arguments, and shows it in a RecyclerView either per month or summed per
 * year. onCreateView runs initView to find views and reset shared state, initViewAction to compute
 * the schedule and choose the first display, and initViewListener to hook the radio group, in that
 * order. The schedule is kept in paymentRecordArrayList as month rows with a marker row after
 * every twelfth month, and the yearly view is derived by collapsing each run of months that ends
 * at a marker. Switching the radio button only rebuilds the displayed list from that stored
 * schedule; it never recomputes it.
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

public class SSSReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View view;
    private Bundle bundle;
    /**
     * Number printed in the "End of Year" marker rows; it goes up by one per marker and initView
     * starts it again at 1.
     */
    private int year = 1;
    private RadioGroup radioGroup;
    private RecyclerView recyclerview;
    /**
     * Full schedule: one row per month, with a marker row after every twelfth month whose
     * principal and interest read "break". Both display modes are derived from this list.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    private RecuringDepositeAdpter RecuringDepositeAdpter;
    private TextView txt_heading,txt_year;
    /**
     * Holds "year" or "month". onCheckedChanged writes it and initViewAction reads it to pick
     * which list to show; it starts as "year".
     */
    private String type = "year";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so initViewAction can read "principle_amount" and "rate" each time the view is
        // built.
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sss_report_fragment, container, false);
        // initView must come first because initViewAction uses the views and the freshly reset
        // list it sets up.
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    private void initView() {
        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerview = view.findViewById(R.id.recyclerview);
        txt_heading = view.findViewById(R.id.txt_heading);
        txt_year = view.findViewById(R.id.txt_year);
        // A new list and year = 1 on every view creation stop the schedule from being appended to
        // an earlier one, which would repeat months and continue the year numbering.
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    }


    private void initViewAction() {
        // getCheckedRadioButtonId gives -1 when nothing is checked, and findViewById(-1) then
        // returns null, so the layout must start with one button checked.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(selectedId);
        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("SSA Yearly Report");
            txt_year.setText("Year");
        } else {
            txt_heading.setText("SSA Monthly Report");
            txt_year.setText("Month");
        }
        if (bundle != null) {
            // Both arguments must be decimal strings: a missing key or text BigDecimal cannot
            // parse throws here. The rate is treated as an annual percentage, since it is divided
            // by 1200 (12 months times 100).
            BigDecimal Month_Difference = new BigDecimal(bundle.getString("principle_amount"));
            BigDecimal rateofInterest = new BigDecimal(bundle.getString("rate"));
            // The loop covers 21 * 12 = 252 months. Deposits go in only while i is below months,
            // so in months 1 to 180, and from month 181 on only interest accrues.
            Integer years = 21;
            // Tinterest holds interest earned since the last yearly credit that is not yet in
            // Total_Deposits.
            BigDecimal Tinterest = new BigDecimal(0);
            BigDecimal totalInterest = new BigDecimal(0);
            BigDecimal Total_Deposits = new BigDecimal(0);
            Integer DepositeTenor = 12;
            Integer totalTime = DepositeTenor * years;
            Integer months = 181;
            BigDecimal TotalInt = new BigDecimal(0);
            // reminmonths is the next month (12, 24, ...) at which the accumulated interest is
            // credited to the balance.
            Integer reminmonths = 12;
            // Interest is Total_Deposits * rate / 1200 each month but is credited only yearly.
            // Example with 1500 and 8: month 1 has balance 1500.00 and interest 10.00, month 2 has
            // 3000.00 and 20.00, and by month 11 Tinterest holds 660.00. Month 12 adds 1500 to
            // reach 18000.00, earns 120.00, and the balance becomes 18000 + 660 + 120 = 18780.00.
            for (int i = 1; i <= totalTime; i++) {
                // After month 180 no deposit is added, so these rows show 0.00 as principal.
                if (i >= months) {
                    Log.e("loh", "calculation: out opf 15 year " + i);
                    if (i == reminmonths) {
                        // The division keeps two decimals under MyShare.roundingModeb, and
                        // setScale then applies MyShare.roundingMode.
                        BigDecimal permonthInt = Total_Deposits.multiply(rateofInterest).divide(BigDecimal.valueOf(1200), 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                        totalInterest = totalInterest.add(permonthInt).setScale(2, MyShare.roundingMode);
                        // The credit is the earlier months' Tinterest plus this month's interest.
                        // Both are at scale 2, as is the balance by this point, so the sum stays
                        // at two decimals.
                        Total_Deposits = Total_Deposits.add(Tinterest.add(permonthInt).setScale(2, MyShare.roundingMode));
                        ;
                        // Moves the credit point to the next twelfth month.
                        reminmonths = reminmonths + 12;
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf("0.00"));
                        monthlyPaymentRecord.setInterest(String.valueOf(permonthInt));
                        monthlyPaymentRecord.setBalance(String.valueOf(Total_Deposits));
                        paymentRecordArrayList.add(monthlyPaymentRecord);
                        // Reset after the credit so the next year's interest starts from zero.
                        Tinterest = new BigDecimal(0);
                        // reminmonths is always a multiple of 12, so this test holds and a marker
                        // follows every credit row. The marker leaves num unset and carries the
                        // current year in its balance text.
                        if (i != 0 && (i % 12 == 0)) {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year++;
                        }
                    } else {
                        BigDecimal permonthInt = Total_Deposits.multiply(rateofInterest).divide(BigDecimal.valueOf(1200), 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                        totalInterest = totalInterest.add(permonthInt).setScale(2, MyShare.roundingMode);
                        // In non-credit months interest only goes into Tinterest, so the balance
                        // shown stays the same until the next credit month.
                        Tinterest = Tinterest.add(permonthInt).setScale(2, MyShare.roundingMode);
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf("0.00"));
                        monthlyPaymentRecord.setInterest(String.valueOf(permonthInt));
                        monthlyPaymentRecord.setBalance(String.valueOf(Total_Deposits));
                        paymentRecordArrayList.add(monthlyPaymentRecord);
                        if (i != 0 && (i % 12 == 0)) {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year++;
                        }
                    }
                } else {
                    // The deposit is added before interest is computed, so each month's own
                    // deposit earns interest in that same month.
                    Total_Deposits = Total_Deposits.add(Month_Difference).setScale(2, MyShare.roundingMode);
                    if (i == reminmonths) {
                        BigDecimal permonthInt = Total_Deposits.multiply(rateofInterest).divide(BigDecimal.valueOf(1200), 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                        totalInterest = totalInterest.add(permonthInt).setScale(2, MyShare.roundingMode);
                        Total_Deposits = Total_Deposits.add(Tinterest.add(permonthInt).setScale(2, MyShare.roundingMode)).setScale(2, MyShare.roundingMode);;
                        reminmonths = reminmonths + 12;
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        // During the deposit period the principal column shows the monthly
                        // deposit.
                        monthlyPaymentRecord.setPrincipal(String.valueOf(Month_Difference));
                        monthlyPaymentRecord.setInterest(String.valueOf(permonthInt));
                        monthlyPaymentRecord.setBalance(String.valueOf(Total_Deposits));
                        paymentRecordArrayList.add(monthlyPaymentRecord);
                        Tinterest = new BigDecimal(0);
                        if (i != 0 && (i % 12 == 0)) {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year++;
                        }
                    } else {
                        BigDecimal permonthInt = Total_Deposits.multiply(rateofInterest).divide(BigDecimal.valueOf(1200), 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                        totalInterest = totalInterest.add(permonthInt).setScale(2, MyShare.roundingMode);
                        Tinterest = Tinterest.add(permonthInt).setScale(2, MyShare.roundingMode);
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(Month_Difference));
                        monthlyPaymentRecord.setInterest(String.valueOf(permonthInt));
                        monthlyPaymentRecord.setBalance(String.valueOf(Total_Deposits));
                        paymentRecordArrayList.add(monthlyPaymentRecord);
                    }
                }
            }
        }
        // The monthly branch shows the raw schedule, marker rows included.
        if (type.equalsIgnoreCase("year"))
        {
            ArrayList<MonthlyPaymentRecord> arrayList = new ArrayList<>();
            // For each marker, sums the preceding months' principal, interest and balance into one
            // row numbered 0.
            if (paymentRecordArrayList != null && paymentRecordArrayList.size()>0) {
                BigDecimal totalPrinciple = new BigDecimal(0);
                BigDecimal totalbalance = new BigDecimal(0);
                BigDecimal totalInterested = new BigDecimal(0);
                for (int j = 0; j < paymentRecordArrayList.size(); j++) {
                    if (!paymentRecordArrayList.get(j).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord month = paymentRecordArrayList.get(j);
                        totalPrinciple = totalPrinciple.add(new BigDecimal(month.getPrincipal()));
                        totalbalance = (totalbalance.add(new BigDecimal(month.getBalance())));
                        totalInterested = totalInterested.add(new BigDecimal(month.getInterest()));
                    } else {
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(0));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(totalPrinciple.setScale(2, MyShare.roundingMode)));
                        monthlyPaymentRecord.setInterest(String.valueOf(totalInterested));
                        monthlyPaymentRecord.setBalance(String.valueOf(totalbalance));
                        totalPrinciple = new  BigDecimal(0);
                        totalInterested =  new BigDecimal(0);
                        totalbalance=  new BigDecimal(0);
                        arrayList.add(monthlyPaymentRecord);
                    }
                }
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(mLayoutManager);
                RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), arrayList);
                recyclerview.setAdapter(RecuringDepositeAdpter);
            }
            // yearlyCalculation runs after this and calls setAdapter with its own yearly list, so
            // that list replaces the one just attached.
            yearlyCalculation();
        } else {
            txt_year.setText("Month");
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(mLayoutManager);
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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each call attaches a new layout manager and a new adapter rather than updating the existing
     * ones, so switching modes replaces the whole list shown.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> arrayList)
    {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), arrayList);
        recyclerview.setAdapter(RecuringDepositeAdpter);
    }

    /**
     * Collapses the schedule into one row per year plus a closing "Total" row, then shows it. For
     * each run of month rows it sums principal and interest. At each marker it emits a row
     * numbered 1, 2, ... whose balance is the balance text of the month just before the marker.
     * With 1500 and 8, year 1 gives principal 18000.00, interest 780.00 and balance 18780.00.
     */
    private void yearlyCalculation()
    {
        ArrayList<MonthlyPaymentRecord> arrayList = new ArrayList<>();
        if (paymentRecordArrayList != null) {
            if (paymentRecordArrayList.size() > 0) {
                BigDecimal totalPrinciple = new BigDecimal(0);
                BigDecimal totalInterested = new BigDecimal(0);
                int srno = 0;
                BigDecimal totalbalance = new BigDecimal(0);
                BigDecimal Newtotal = new BigDecimal(0);
                BigDecimal finaltotalInterested = new BigDecimal(0);
                BigDecimal finaltotalprinciple = new BigDecimal(0);

                for (int j = 0; j < paymentRecordArrayList.size(); j++) {
                    if (!paymentRecordArrayList.get(j).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord month = paymentRecordArrayList.get(j);
                        totalPrinciple = totalPrinciple.add(new BigDecimal(month.getPrincipal()));
                        totalInterested = totalInterested.add(new BigDecimal(month.getInterest()));
                        totalbalance = totalbalance.add(new BigDecimal(month.getBalance()));
                        // These totals run across all years, unlike totalPrinciple and
                        // totalInterested, which reset at each marker.
                        finaltotalprinciple = finaltotalprinciple.add(new BigDecimal(month.getPrincipal())).setScale(2, MyShare.roundingMode);
                        finaltotalInterested = finaltotalInterested.add(new BigDecimal(month.getInterest())).setScale(2, MyShare.roundingMode);
                        // Newtotal ends up holding the balance of the last month row, which goes
                        // into the Total row.
                        Newtotal = new BigDecimal(paymentRecordArrayList.get(j).getBalance());
                    } else {
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        srno = srno + 1;
                        monthlyPaymentRecord.setNum(Integer.toString(srno));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(totalPrinciple.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setInterest(String.valueOf(totalInterested.setScale(2, MyShare.roundingModeb)));
                        // j - 1 is always a month row because initViewAction writes a month row
                        // just before each marker.
                        monthlyPaymentRecord.setBalance(String.valueOf(paymentRecordArrayList.get(j - 1).getBalance()));
                        totalPrinciple = new BigDecimal(0);
                        totalInterested =  new BigDecimal(0);
                        arrayList.add(monthlyPaymentRecord);
                    }
                }
                // The Total row holds all deposits, all interest and the balance after month 252.
                // With 1500 per month, the principal total is 180 * 1500 = 270000.00.
                MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                monthlyPaymentRecord.setNum("Total");
                monthlyPaymentRecord.setPrincipal(String.valueOf(finaltotalprinciple));
                monthlyPaymentRecord.setInterest(String.valueOf(finaltotalInterested));
                monthlyPaymentRecord.setBalance(String.valueOf(Newtotal));
                arrayList.add(monthlyPaymentRecord);
                setAdapter(arrayList);
            }
        } else {
            Log.e("paymentRecordArrayList", "paymentRecordArrayList is null");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The mode is decided by the checked button's text. A label other than "Yearly" or
        // "Monthly" changes nothing but the log line.
        int selectedId =  radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(selectedId);
        if(radioButton.getText().toString().equalsIgnoreCase("Yearly"))
        {
            txt_heading.setText("SSA Yearly Report");
            txt_year.setText("Year");
            type = "year";
            // Re-derives the year rows from the stored schedule; the schedule itself is not
            // rebuilt.
            yearlyCalculation();
        }
        else if(radioButton.getText().toString().equalsIgnoreCase("Monthly"))
        {
            txt_heading.setText("SSA Monthly Report");
            txt_year.setText("Month");
            type = "month";
            setAdapter(paymentRecordArrayList);
        }
        Log.e("RadioButton","RadioButton :"+ radioButton.getText().toString());
    }
}
