/*
 * Builds a recurring-deposit schedule and shows it as a month-by-month or a year-by-year table.
 * onCreateView finds the views, then initViewAction turns the fragment arguments into one row per
 * month. Interest is added to the balance at the end of each quarter. After each twelfth month,
 * and after a final partial year, it inserts a marker row whose principal and interest read
 * "break". The month rows are kept in paymentRecordArrayList, and yearlyCalculation folds them
 * into one row per year plus a Total row. Each change of the radio group swaps the RecyclerView
 * between the two tables without recomputing the month rows.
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

public class RDReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private View view;
    private RadioGroup radioGroup;
    private RecyclerView recyclerview;

    private ReportRecyclerAdapter reportRecyclerAdapter;
    /**
     * Arguments captured in onCreate; when null, no rows are built and the table stays empty.
     */
    private Bundle bundle;
    /**
     * Month rows interleaved with "break" marker rows; both tables are built from this one list.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    private TextView txt_heading;
    /**
     * Picks which table initViewAction shows first; onCheckedChanged sets it to "year" or "month",
     * and initView does not reset it.
     */
    private String type = "year";
    /**
     * Number printed in the next "End of Year -" marker; reset to 1 in initView so markers restart
     * from 1 whenever the view is rebuilt.
     */
    private int year = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.rd_report_fragment, container, false);

        // initViewAction needs the views that initView looks up, so this order must hold.
        initView();
        initViewAction();
        initViewListener();

        return view;
    }

    private void initView() {
        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerview = view.findViewById(R.id.recyclerview);
        txt_heading = view.findViewById(R.id.txt_heading);
        // A fresh list each time the view is built, so a recreated view does not append a second
        // schedule after the old rows.
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    }

    private void initViewAction() {

        // The layout must have a button checked; the heading follows that button's text, while the
        // table shown follows type.
        int selctedId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(selctedId);

        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
        } else {
            txt_heading.setText("Monthly Report");
        }

        if (bundle != null) {
            // Each argument is a decimal string, and new BigDecimal throws on text that is not a
            // number; "principle_amount" is the deposit added every month.
            BigDecimal monthlyAmount = new BigDecimal(bundle.getString("Monthly_Amount"));
            BigDecimal principal_Amount = new BigDecimal(bundle.getString("principle_amount"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal total_deposite = new BigDecimal(bundle.getString("Total_deposite"));
            BigDecimal tempBalance;

            BigDecimal tempInest;
            BigDecimal tempQuarterInterest;
            int quarterPeriod;
            BigDecimal rate = new BigDecimal(bundle.getString("rate_of_interest"));
            // Number of months; zero or less runs the loop no times and adds no rows.
            int term = bundle.getInt("term");
            BigDecimal quarterPrincipal;

            BigDecimal quarterInterest;

            tempBalance = new BigDecimal(0);
            tempQuarterInterest = new BigDecimal(0);
            quarterInterest = new BigDecimal(0);
            // Month at which the next quarter's interest is compounded: 3, then 6, 9 and so on.
            quarterPeriod = 3;

            // The running balance starts at one deposit, so month 1 earns interest on that deposit
            // only.
            quarterPrincipal = (tempBalance.add(principal_Amount)).setScale(2, MyShare.roundingMode);
            for (int i = 1; i <= term; i++) {
                // Interest is rounded to one decimal. Example: 1000.00 at rate 12 gives 1000 * 12
                // / 1200 = 10.0, and month 2 on 2000.00 gives 20.0.
                // Dividing by 1200 turns an annual percentage into a monthly fraction (divide by
                // 12, then by 100).
                tempInest = (quarterPrincipal.multiply(rate)).divide(Share.twalhundred, 1, MyShare.roundingModeb).setScale(1, MyShare.roundingMode);
                Log.e("TAG-=--=>>", "initViewAction: " + tempInest);
                Log.e("TAG-=--=>>", "initViewAction: " + principal_Amount);
                Log.e("TAG-=--=>>", "initViewAction: " + quarterPrincipal);
                // Collects this quarter's interest until it is added to the balance.
                tempQuarterInterest = (tempQuarterInterest.add(tempInest)).setScale(2, MyShare.roundingMode);
                quarterInterest = (quarterInterest.add(tempInest)).setScale(2, MyShare.roundingMode);

                // interest accrued over the quarter is compounded into the balance every third month
                if (i == quarterPeriod) {
                    quarterPeriod += 3;
                    // Example with deposit 1000.00 at rate 12: months 1 to 3 earn 10.0, 20.0 and
                    // 30.0, so month 3's balance becomes 3000.00 + 60.0 = 3060.00, and month 4
                    // starts at 4060.00.
                    quarterPrincipal = (quarterPrincipal.add(tempQuarterInterest)).setScale(2, MyShare.roundingMode);
                    // Reset so the next quarter accrues from zero.
                    tempQuarterInterest = new BigDecimal(0);
                }

                MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                paymentRecord.setNum(String.valueOf(i));
                paymentRecord.setPrincipal(String.valueOf(principal_Amount));
                paymentRecord.setInterest(String.valueOf(tempInest));
                // The balance is recorded after this month's compounding but before the next
                // deposit is added at the bottom of the loop.
                paymentRecord.setBalance(String.valueOf(quarterPrincipal));
                paymentRecordArrayList.add(paymentRecord);

                // After every twelfth month a marker row closes the year; it holds "break" so
                // later loops can tell it from a month row, and no Num is set on it.
                if (i != 0 && i % 12 == 0) {
                    MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                    yearEnd.setPrincipal("break");
                    yearEnd.setInterest("break");
                    yearEnd.setBalance("End of Year -" + Integer.toString(year));
                    paymentRecordArrayList.add(yearEnd);
                    year++;
                }

                // The next deposit is added last, so the following month's interest includes it.
                quarterPrincipal = (quarterPrincipal.add(principal_Amount)).setScale(2, MyShare.roundingMode);

            }

            // Closes a trailing partial year: a term of 15 gets markers after month 12 and after
            // month 15, while a term of 24 already ended on a marker and gets none here.
            if (term != 0 && term % 12 != 0) {
                MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                yearEnd.setPrincipal("break");
                yearEnd.setInterest("break");
                yearEnd.setBalance("End of Year -" + Integer.toString(year));
                paymentRecordArrayList.add(yearEnd);
                year++;
            }

        }

        if (type.equalsIgnoreCase("year")) {

            ArrayList<MonthlyPaymentRecord> tempArrayList = new ArrayList<>();
            BigDecimal tempTotalPrincipal = new BigDecimal(0);
            BigDecimal tempBalanc = new BigDecimal(0);
            BigDecimal interestTotal = new BigDecimal(0);

            // Sums each year's month rows into one row per marker, with Num "0"; the balance here
            // is the sum of the monthly balances, not a closing balance.
            if (paymentRecordArrayList != null && paymentRecordArrayList.size() > 0) {

                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord monthlyPaymentRecordTemp = paymentRecordArrayList.get(i);
                        tempTotalPrincipal = tempTotalPrincipal.add(new BigDecimal(monthlyPaymentRecordTemp.getPrincipal()));
                        tempBalanc = tempBalanc.add(new BigDecimal(monthlyPaymentRecordTemp.getBalance()));
                        interestTotal = interestTotal.add(new BigDecimal(monthlyPaymentRecordTemp.getInterest()));

                    } else {
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(0));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(tempTotalPrincipal.setScale(2, MyShare.roundingMode)));
                        monthlyPaymentRecord.setInterest(String.valueOf(interestTotal));
                        monthlyPaymentRecord.setBalance(String.valueOf(tempBalanc));

                        tempTotalPrincipal = new BigDecimal(0);
                        interestTotal = new BigDecimal(0);
                        tempBalanc = new BigDecimal(0);
                        tempArrayList.add(monthlyPaymentRecord);
                    }

                }

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(layoutManager);
                // When the list has rows, yearlyCalculation below installs its own adapter over
                // this one, so the table left on screen is its per-year list.
                reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), tempArrayList);
                recyclerview.setAdapter(reportRecyclerAdapter);

            }
            yearlyCalculation();

        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(layoutManager);
            // The monthly table shows every row of the shared list, marker rows included.
            reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(reportRecyclerAdapter);
            setAdapter(paymentRecordArrayList);
        }

    }


    private void initViewListener() {

        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Each call replaces the layout manager and builds a new adapter over the given list, rather
     * than updating the old adapter.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> tempArrayList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), tempArrayList);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }

    /**
     * Folds the month rows into one row per year, then a Total row, and shows them. Each year row
     * holds that year's summed deposits and interest and the balance of its last month. The Total
     * row holds the deposits and interest summed over the whole term and the final month's
     * balance. Example: a deposit of 1000.00 for 15 months gives year 1 at 12000.00, year 2 at
     * 3000.00 and Total 15000.00.
     */
    private void yearlyCalculation() {
        int yearNumber = 0;
        ArrayList<MonthlyPaymentRecord> yearRows = new ArrayList<>();
        if (paymentRecordArrayList != null) {
            if (paymentRecordArrayList.size() > 0) {
                BigDecimal tempTotalPrincipal = new BigDecimal(0);
                BigDecimal interestTotal = new BigDecimal(0);
                BigDecimal tempBalanc = new BigDecimal(0);
                BigDecimal grandTotalTempTotalPrincipal = new BigDecimal(0);
                BigDecimal grandTotalTempBalanc = new BigDecimal(0);
                BigDecimal grandTotalInterestTotal = new BigDecimal(0);


                for (int x = 0; x < paymentRecordArrayList.size(); x++) {
                    if (!paymentRecordArrayList.get(x).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord monthlyPaymentRecordTemp = paymentRecordArrayList.get(x);
                        tempTotalPrincipal = tempTotalPrincipal.add(new BigDecimal(monthlyPaymentRecordTemp.getPrincipal()));
                        interestTotal = interestTotal.add(new BigDecimal(monthlyPaymentRecordTemp.getInterest()));
                        tempBalanc = tempBalanc.add(new BigDecimal(monthlyPaymentRecordTemp.getBalance()));

                        grandTotalTempTotalPrincipal = (grandTotalTempTotalPrincipal.add(new BigDecimal(monthlyPaymentRecordTemp.getPrincipal()))).setScale(2, MyShare.roundingMode);
                        grandTotalInterestTotal = (grandTotalInterestTotal.add(new BigDecimal(monthlyPaymentRecordTemp.getInterest()))).setScale(2, MyShare.roundingMode);
                        // Overwritten on every month row, so after the loop it holds the final
                        // month's balance.
                        grandTotalTempBalanc = (new BigDecimal(paymentRecordArrayList.get(x).getBalance())).setScale(2, MyShare.roundingMode);

                    } else {
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        yearNumber++;
                        monthlyPaymentRecord.setNum(Integer.toString(yearNumber));
                        // Year totals are rounded with roundingModeb, while the grand totals above
                        // use roundingMode.
                        monthlyPaymentRecord.setPrincipal(String.valueOf(tempTotalPrincipal.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setInterest(String.valueOf(interestTotal.setScale(2, MyShare.roundingModeb)));
                        // x - 1 is always a month row, because the list starts with month 1 and no
                        // two markers are adjacent, so this is the year's closing balance.
                        monthlyPaymentRecord.setBalance(String.valueOf(paymentRecordArrayList.get(x - 1).getBalance()));

                        // Only the per-year sums restart; the grand totals carry on into the Total
                        // row.
                        tempTotalPrincipal = new BigDecimal(0);
                        interestTotal = new BigDecimal(0);
                        yearRows.add(monthlyPaymentRecord);
                    }
                }
                // Appended after the loop so it is the last row of the table.
                MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                monthlyPaymentRecord.setNum("Total");
                monthlyPaymentRecord.setPrincipal(String.valueOf(grandTotalTempTotalPrincipal));
                monthlyPaymentRecord.setInterest(String.valueOf(grandTotalInterestTotal));
                monthlyPaymentRecord.setBalance(String.valueOf(grandTotalTempBalanc));

                yearRows.add(monthlyPaymentRecord);
                setAdapter(yearRows);

            }
        } else {
            Log.e("paymentRecordArrayList", "paymentRecordArrayList is null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The text of the newly checked button picks the table; any text other than "Yearly" or
        // "Monthly" only reaches the log.
        int radioButtonID = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton1 = view.findViewById(radioButtonID);
        if (radioButton1.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
            type = "year";
            // Year rows are rebuilt from the stored month rows on each switch; the monthly
            // schedule itself is not recomputed.
            yearlyCalculation();

        } else if (radioButton1.getText().toString().equalsIgnoreCase("Monthly")) {
            type = "month";
            txt_heading.setText("Monthly Report");
            setAdapter(paymentRecordArrayList);
        }

        Log.e("RadioButton", "RadioButton :" + radioButton1.getText().toString());

    }

    @Override
    public void onClick(View view) {

    }
}
