/*
 * Builds a five-year schedule of quarterly interest payouts from a deposit and a yearly rate
 * passed in the fragment arguments. It shows that schedule in a RecyclerView either month by month
 * or summed per year. onCreate keeps the arguments, and onCreateView then runs initView,
 * initViewAction and initViewListener in that order, because the later steps use the views and the
 * list that initView sets up. initViewAction fills paymentRecordArrayList once per view, with a
 * "break" marker row after every twelfth month, and both the yearly and the monthly view are drawn
 * from that shared list. Changing the radio selection only redraws from the list and never
 * recomputes it.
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

public class SCSSReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View view;
    private Bundle bundle;
    private RadioGroup radioGroup;
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    private RecyclerView recyclerview;
    private ReportRecyclerAdapter reportRecyclerAdapter;
    private TextView txt_heading;
    /**
     * Labels the break rows "End of Year -1" to "-5". It advances each time a break row is added,
     * and initView resets it so that a rebuilt view counts from 1 again.
     */
    private int year = 1;
    /**
     * Render mode, either "year" or "month". It starts as year and only onCheckedChanged changes
     * it, so it keeps the last choice while this fragment instance lives, and initViewAction reads
     * it when the view is built again.
     */
    private String type = "year";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; every value the report needs comes from this bundle as a decimal string.
        bundle = this.getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated before the init calls, because each of them looks up views inside this one.
        view = inflater.inflate(R.layout.scss_report_fragment, container, false);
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
        // Each view gets a fresh list, so building the view again recomputes the schedule instead
        // of appending a second copy to the old rows.
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    }

    private void initViewAction() {

        // The layout must leave one button checked. With none checked, the id is -1, no view is
        // found and getText throws.
        RadioButton radioButton = view.findViewById(radioGroup.getCheckedRadioButtonId());
        String yearlyText = radioButton.getText().toString();
        if (yearlyText.equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
        } else {
            txt_heading.setText("Monthly Report");
        }
        // Without arguments nothing is computed: the list stays empty, and in year mode no adapter
        // is set at all.
        if (bundle != null) {
            // Each of these keys must hold a numeric string, or the BigDecimal constructor throws.
            BigDecimal total_deposits = new BigDecimal(bundle.getString("total_deposits"));
            BigDecimal totalincome = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal ttlpmnet = new BigDecimal(bundle.getString("maturity_amount"));
            BigDecimal rate_of_interest = new BigDecimal(bundle.getString("rate_of_interest"));
            // Running total of interest paid so far, kept at two places and written into each
            // row's balance column.
            BigDecimal totalinterest = new BigDecimal(0).setScale(2, MyShare.roundingMode);

            int payoutMonth = 3;
            // Yearly interest on the deposit: the deposit times the rate, divided by Share.hundred
            // and rounded to two places.
            BigDecimal yearlyInterest = total_deposits.multiply(rate_of_interest).divide(Share.hundred, 2, MyShare.roundingModeb);
            Log.e("TAg-=-=->>", "calculation: " + yearlyInterest);
            // This covers five years of months. payoutMonth starts at 3 and rises by 3 after each
            // match, so payouts land on months 3, 6, ..., 60. Month 1 never equals payoutMonth.
            for (int monthNo = 1; monthNo <= 60; monthNo++) {
                MonthlyPaymentRecord monthlyPaymentRecord;
                // interest is paid out every third month, a quarter of the yearly amount
                if (monthNo == payoutMonth) {

                    // With a yearlyInterest of 8000.00, each payout row carries 2000.00, and the
                    // balance column, which is the interest paid so far, reads 2000.00 at month 3,
                    // 4000.00 at month 6 and 40000.00 at month 60.
                    BigDecimal quarterlyInterest = yearlyInterest.divide(new BigDecimal(4), 2, MyShare.roundingModeb);
                    totalinterest = totalinterest.add(quarterlyInterest);
                    Log.e("TAg", "c-=-==-==-=-=");
                    Log.e("TAg", "calculation: " + quarterlyInterest);
                    Log.e("TAg", "calculation: " + totalinterest);
                    Log.e("TAg", "calculation: " + yearlyInterest);
                    payoutMonth = payoutMonth + 3;
                    monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(monthNo));
                    monthlyPaymentRecord.setPrincipal(String.valueOf("0.00"));
                    monthlyPaymentRecord.setInterest(String.valueOf(quarterlyInterest));
                    monthlyPaymentRecord.setBalance(String.valueOf(totalinterest));
                    paymentRecordArrayList.add(monthlyPaymentRecord);

                    if (monthNo != 0) {
                        // Every multiple of 12 is also a multiple of 3, so year-end rows are only
                        // ever added in this branch.
                        if (monthNo % 12 == 0) {
                            // The marker row has no number. Its principal and interest are set to
                            // "break", which the summary loops test for to close a year, and its
                            // balance carries the year label.
                            monthlyPaymentRecord = new MonthlyPaymentRecord();
                            monthlyPaymentRecord.setPrincipal("break");
                            monthlyPaymentRecord.setInterest("break");
                            monthlyPaymentRecord.setBalance("End of Year -" + Integer.toString(year));

                            paymentRecordArrayList.add(monthlyPaymentRecord);
                            year = year + 1;
                        }
                    }
                } else if (monthNo == 1) {
                    // Month 1 is the only row that carries the deposit as principal, so the
                    // principal summed over year 1 equals the deposit and later years sum to zero.
                    // Its balance is still 0.00 because no interest has been paid yet.
                    monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(monthNo));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(total_deposits));
                    monthlyPaymentRecord.setInterest(String.valueOf("0.00"));
                    monthlyPaymentRecord.setBalance(String.valueOf(totalinterest));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                    if (monthNo != 0) {
                        if (monthNo % 12 == 0) {
                            monthlyPaymentRecord = new MonthlyPaymentRecord();
                            monthlyPaymentRecord.setPrincipal("break");
                            monthlyPaymentRecord.setInterest("break");
                            monthlyPaymentRecord.setBalance("End of Year -" + Integer.toString(year));

                            paymentRecordArrayList.add(monthlyPaymentRecord);
                            year = year + 1;
                        }
                    }
                } else {
                    // Months between payouts repeat the running interest total, so the balance
                    // column never drops from one row to the next.
                    monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(monthNo));
                    monthlyPaymentRecord.setPrincipal(String.valueOf("0.00"));
                    monthlyPaymentRecord.setInterest(String.valueOf("0.00"));
                    monthlyPaymentRecord.setBalance(String.valueOf(totalinterest));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                    if (monthNo != 0) {
                        if (monthNo % 12 == 0) {
                            monthlyPaymentRecord = new MonthlyPaymentRecord();
                            monthlyPaymentRecord.setPrincipal("break");
                            monthlyPaymentRecord.setInterest("break");
                            monthlyPaymentRecord.setBalance("End of Year -" + Integer.toString(year));

                            paymentRecordArrayList.add(monthlyPaymentRecord);
                            year = year + 1;
                        }
                    }
                }
            }
        }
        // In year mode this pass sums each year between break rows. yearlyCalculation, called
        // after it, then builds its own yearly list with a Total row and sets that adapter in
        // place of this one.
        if (type.equalsIgnoreCase("year")) {
            ArrayList<MonthlyPaymentRecord> yearlyList = new ArrayList<>();
            if (paymentRecordArrayList != null && paymentRecordArrayList.size() > 0) {
                int month = 1;
                BigDecimal sumPrinciple = new BigDecimal(0);
                BigDecimal sumbalance = new BigDecimal(0);
                BigDecimal total_interestr = new BigDecimal(0);
                for (int p = 0; p < paymentRecordArrayList.size(); p++) {
                    // Principal is checked for "break" before any BigDecimal parse, because the
                    // marker rows hold text that would not parse.
                    if (!paymentRecordArrayList.get(p).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord record = paymentRecordArrayList.get(p);

                        sumPrinciple = sumPrinciple.add(new BigDecimal(record.getPrincipal()));
                        sumbalance = sumbalance.add(new BigDecimal(record.getBalance()));
                        total_interestr = total_interestr.add(new BigDecimal(record.getInterest()));

                    } else {
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(month - 1));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(sumPrinciple.setScale(2, MyShare.roundingMode)));
                        monthlyPaymentRecord.setInterest(String.valueOf(total_interestr));
                        monthlyPaymentRecord.setBalance(String.valueOf(sumbalance));
                        sumPrinciple = new BigDecimal(0);
                        total_interestr = new BigDecimal(0);
                        sumbalance = new BigDecimal(0);
                        yearlyList.add(monthlyPaymentRecord);

                    }
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(linearLayoutManager);
                reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), yearlyList);
                recyclerview.setAdapter(reportRecyclerAdapter);
            }
            yearlyCalculation();

        } else {
            // In month mode the whole list, break rows included, goes to the adapter as it is.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(linearLayoutManager);
            reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(reportRecyclerAdapter);
            setAdapter(paymentRecordArrayList);
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void initViewListener() {

        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Replaces the layout manager and the adapter on each call, so the list passed last is the one
     * shown. Both yearlyCalculation and onCheckedChanged go through here.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> paymentRecordList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordList);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }

    /**
     * Rolls the monthly rows up into one row per year plus a Total row. The year sums of principal
     * and interest reset at each break row, while balance is taken from the last month before the
     * break, since each month row already holds the running total. With a deposit of 100000.00 and
     * yearly interest of 8000.00, year 1 shows 100000.00, 8000.00 and 8000.00, year 2 shows 0.00,
     * 8000.00 and 16000.00, and Total shows 100000.00, 40000.00 and 40000.00.
     */
    private void yearlyCalculation() {
        ArrayList<MonthlyPaymentRecord> yearlyList = new ArrayList<>();

        if (paymentRecordArrayList != null) {
            if (paymentRecordArrayList.size() > 0) {
                BigDecimal sumPrinciple = new BigDecimal(0);
                BigDecimal balance = new BigDecimal(0);
                BigDecimal sumTotalInterest = new BigDecimal(0);
                BigDecimal total_principal = new BigDecimal(0);
                BigDecimal total_balance = new BigDecimal(0);
                BigDecimal total_interestr = new BigDecimal(0);
                // Counts the break rows, so the five year rows are numbered 1 to 5 and the result
                // has six rows once Total is added.
                int yearNumber = 0;
                for (int p = 0; p < paymentRecordArrayList.size(); p++) {
                    if (!paymentRecordArrayList.get(p).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord record = paymentRecordArrayList.get(p);

                        sumPrinciple = sumPrinciple.add(new BigDecimal(record.getPrincipal()));
                        sumTotalInterest = sumTotalInterest.add(new BigDecimal(record.getInterest()));
                        // Overwritten rather than added, because a month's balance is already
                        // cumulative.
                        balance = new BigDecimal(paymentRecordArrayList.get(p).getBalance());
                        total_principal = total_principal.add(new BigDecimal(record.getPrincipal())).setScale(2, MyShare.roundingMode);
                        total_interestr = total_interestr.add(new BigDecimal(record.getInterest())).setScale(2, MyShare.roundingMode);
                        // Ends as the balance of the last month row, which is the total interest
                        // paid over all sixty months.
                        total_balance = new BigDecimal(paymentRecordArrayList.get(p).getBalance());
                    } else {
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        yearNumber = yearNumber + 1;
                        monthlyPaymentRecord.setNum(Integer.toString(yearNumber));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(sumPrinciple.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setInterest(String.valueOf(sumTotalInterest.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingMode)));
                        sumPrinciple = new BigDecimal(0);
                        sumTotalInterest = new BigDecimal(0);

                        yearlyList.add(monthlyPaymentRecord);
                    }
                }
                // Appended after the loop whenever the list had at least one row.
                MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                monthlyPaymentRecord.setNum("Total");
                monthlyPaymentRecord.setPrincipal(String.valueOf(total_principal));
                monthlyPaymentRecord.setInterest(String.valueOf(total_interestr));
                monthlyPaymentRecord.setBalance(String.valueOf(total_balance));
                yearlyList.add(monthlyPaymentRecord);

                setAdapter(yearlyList);
            }
        } else {
            Log.e("paymentRecordArrayList", "paymentRecordArrayList is null");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Redraws from the list built in initViewAction without recomputing it. A button whose
        // text is neither Yearly nor Monthly changes nothing but the log.
        int selectedId = radioGroup.getCheckedRadioButtonId();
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
