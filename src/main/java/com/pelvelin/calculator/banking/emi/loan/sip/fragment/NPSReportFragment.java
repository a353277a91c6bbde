/*
 * Builds and shows a month-by-month savings schedule and a yearly summary from values passed in
 * the fragment arguments. onCreate keeps the arguments, and onCreateView then inflates the layout,
 * looks up the views, builds the schedule and attaches the radio listener, in that order.
 * initViewAction simulates each month: the contribution is added every month, interest accrues
 * monthly but is credited only at each 12th month, and the contribution steps up by a fixed amount
 * each year. The resulting rows, with "break" marker rows after each year, stay in a field. The
 * Yearly/Monthly radio buttons later switch the list between that raw schedule and
 * yearlyCalculation's per-year totals.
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
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;

import java.math.BigDecimal;
import java.util.ArrayList;

public class NPSReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View view;
    private Bundle bundle;
    private RadioGroup radioGroup;
    private RecyclerView recyclerview;
    private TextView txt_heading;
    /**
     * One-based counter for the "End of Year -N" marker labels; initView resets it to 1 before
     * each rebuild.
     */
    private int year = 1;
    /**
     * Chooses which list initViewAction shows first; only onCheckedChanged changes it, so the
     * choice survives the view being recreated.
     */
    private String type = "year";
    private RecuringDepositeAdpter RecuringDepositeAdpter;
    /**
     * Raw monthly schedule: one row per month plus a marker row after every 12th month, with every
     * amount stored as text.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are only read later, in initViewAction; it needs "noofyear" plus four
        // BigDecimal values, which the arithmetic uses without a null check.
        bundle = getArguments();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initViewAction, because the schedule code uses the views it
        // finds and the fresh list it creates.
        view = inflater.inflate(R.layout.nps_report_fragment, container, false);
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
        // A new list on every view creation keeps a rebuilt schedule from being appended to the
        // old rows.
        paymentRecordArrayList = new ArrayList<>();
        year = 1;

    }

    private void initViewAction() {
        // The heading follows whichever button is checked, compared case-insensitively with
        // "Yearly".
        int selectedId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(selectedId);
        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
        } else {
            txt_heading.setText("Monthly Report");
        }
        // Without arguments the list stays empty, so neither branch below attaches an adapter and
        // the list shows nothing.
        if (bundle != null) {
            // Used as the number of loop passes, each one month; every 12th pass closes a year.
            int noofyear = bundle.getInt("noofyear");
            BigDecimal ledtcurent_nps_balance = (BigDecimal) bundle.getSerializable("ledtcurent_nps_balance");
            BigDecimal ledtrate = (BigDecimal) bundle.getSerializable("ledtrate");
            BigDecimal ledtIncreasevalue = (BigDecimal) bundle.getSerializable("ledtIncreasevalue");
            BigDecimal ledtyour_cuntribution = (BigDecimal) bundle.getSerializable("ledtyour_cuntribution");

            Log.e("YSY", "initViewAction: " + ledtcurent_nps_balance);
            Log.e("YSY", "initViewAction: " + ledtrate);
            Log.e("YSY", "initViewAction: " + ledtIncreasevalue);
            Log.e("YSY", "initViewAction: " + ledtyour_cuntribution);

            // The running balance starts with the first month's contribution already in it. For
            // example, balance 10000 and contribution 1000 give 11000 for month 1.
            BigDecimal snapshotvalue = ledtcurent_nps_balance.add(ledtyour_cuntribution).setScale(2, MyShare.roundingMode);
            BigDecimal FinalMonthlyIntrest = new BigDecimal(0);
            BigDecimal FinalIncreaseVal = new BigDecimal(0);
            BigDecimal IntrestEarned = new BigDecimal(0);
            BigDecimal FinalPrincipal = new BigDecimal(0);
            // Stays 0 through the first year; once set, each month's deposit and principal include
            // the accumulated yearly increase.
            int afterFirstYear = 0;
            // Month number of the next year end: 12, then 24, 36 and so on.
            int yearEndMonth = 12;
            for (int i = 1; i <= noofyear; i++) {
                if (i == yearEndMonth) {
                    ////////////interest temp/////
                    // Turns a yearly percentage into one month's share. For example, balance 10000
                    // at rate 8 gives 80000/1200 = 66.67, rounded to 2 places.
                    BigDecimal interest = snapshotvalue.multiply(ledtrate).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare
                            .roundingMode);
                    ////////////interest addd////////
                    FinalMonthlyIntrest = FinalMonthlyIntrest.add(interest).setScale(2, MyShare.roundingMode);
                    // Only here does interest reach the balance: this month's interest plus the
                    // eleven months accrued in the else branch are added together at the year end.
                    snapshotvalue = snapshotvalue.add(FinalMonthlyIntrest).setScale(2, MyShare.roundingMode);
                    // The first year-end row shows the plain contribution, and later ones show the
                    // contribution plus the accumulated increase.
                    if (afterFirstYear != 0) {
                        MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                        paymentRecord.setNum(String.valueOf(i));
                        paymentRecord.setPrincipal(String.valueOf((FinalIncreaseVal.add(ledtyour_cuntribution))
                                .setScale(2, MyShare.roundingMode)));
                        paymentRecord.setInterest(String.valueOf(interest));
                        paymentRecord.setBalance(String.valueOf(snapshotvalue));
                        paymentRecordArrayList.add(paymentRecord);
                        if (i % 12 == 0) {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            // The "break" text marks a year-end divider; yearlyCalculation relies
                            // on it to close each year, and its balance holds the label, not a
                            // number.
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year++;
                        }
                    } else {
                        MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                        paymentRecord.setNum(String.valueOf(i));
                        paymentRecord.setPrincipal(String.valueOf(ledtyour_cuntribution.setScale(2, MyShare.roundingMode)));
                        paymentRecord.setInterest(String.valueOf(interest));
                        paymentRecord.setBalance(String.valueOf(snapshotvalue));
                        paymentRecordArrayList.add(paymentRecord);
                        if (i % 12 == 0) {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year++;
                        }
                    }
                    FinalPrincipal = FinalPrincipal.add(ledtyour_cuntribution).
                            setScale(2, MyShare.roundingMode).add(FinalIncreaseVal).setScale(2, MyShare
                            .roundingMode);
                    IntrestEarned = IntrestEarned.add(FinalMonthlyIntrest).setScale(2, MyShare.roundingMode);

                    // Clears the accrued interest so the next year starts from zero.
                    FinalMonthlyIntrest = new BigDecimal(0);
                    yearEndMonth = yearEndMonth + 12;
                    // The next month's contribution is added now, so the next row's balance
                    // already includes its own deposit.
                    snapshotvalue = snapshotvalue.add(ledtyour_cuntribution).setScale(2, MyShare
                            .roundingMode);
                    if (!ledtIncreasevalue.equals(null)) {
                        // Steps the deposit up once per year. With contribution 1000 and increase
                        // 100, months 13 to 24 add 1100 and months 25 to 36 add 1200.
                        FinalIncreaseVal = FinalIncreaseVal.add(ledtIncreasevalue).setScale(2, MyShare.roundingMode);
                        snapshotvalue = snapshotvalue.add(FinalIncreaseVal).setScale(2, MyShare.roundingMode);
                        afterFirstYear = 1;
                    }
                } else {
                    // Interest is worked out on the current balance but only accrued, not added to
                    // it.
                    BigDecimal interestTemp = snapshotvalue.multiply(ledtrate).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare
                            .roundingMode);
                    // Month 1 shows the opening balance plus the contribution as its principal;
                    // later months show only that month's deposit.
                    if (i == 1) {
                        MonthlyPaymentRecord monthRow = new MonthlyPaymentRecord();
                        monthRow.setNum(String.valueOf(i));
                        monthRow.setPrincipal(String.valueOf(ledtcurent_nps_balance.add(ledtyour_cuntribution).
                                setScale(2, MyShare.roundingMode)));
                        monthRow.setInterest(String.valueOf(interestTemp));
                        monthRow.setBalance(String.valueOf(snapshotvalue));
                        paymentRecordArrayList.add(monthRow);

                    } else {
                        MonthlyPaymentRecord monthRow = new MonthlyPaymentRecord();
                        monthRow.setNum(String.valueOf(i));
                        monthRow.setPrincipal(String.valueOf(FinalIncreaseVal.add(ledtyour_cuntribution)));
                        monthRow.setInterest(String.valueOf(interestTemp));
                        monthRow.setBalance(String.valueOf(snapshotvalue));
                        paymentRecordArrayList.add(monthRow);
                        if (i % 12 == 0) {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year++;
                        }
                    }
                    FinalPrincipal = FinalPrincipal.add(ledtyour_cuntribution).setScale(2, MyShare.roundingMode).add(FinalIncreaseVal)
                            .setScale(2, MyShare.roundingMode);
                    // Adds next month's deposit; this is also why month 2's row shows 12000 in the
                    // example above.
                    snapshotvalue = snapshotvalue.add(ledtyour_cuntribution).setScale(2, MyShare.roundingMode);
                    // Builds up this year's unpaid interest, which the year-end branch credits in
                    // one step.
                    FinalMonthlyIntrest = FinalMonthlyIntrest.add(interestTemp).setScale(2, MyShare.roundingMode);
                    Log.e("TAg==>>", "FinalMonthlyIntrest:" + "7777 " + FinalMonthlyIntrest);
                    // From the second year on, each month's deposit also includes the yearly
                    // increase.
                    if (afterFirstYear != 0) {
                        snapshotvalue = snapshotvalue.add(FinalIncreaseVal).setScale(2, MyShare.roundingMode);
                    }
                }
            }
        }
        // The default "year" path shows the yearly summary; any other value shows the raw monthly
        // rows.
        if (type.equalsIgnoreCase("year")) {
            ArrayList<MonthlyPaymentRecord> paymentRecordArrayListYearly = new ArrayList<>();
            if (paymentRecordArrayList != null && paymentRecordArrayList.size() > 0) {
                BigDecimal originalPrincipal = new BigDecimal(0);
                BigDecimal origininalBal = new BigDecimal(0);
                BigDecimal origininalint = new BigDecimal(0);
                // The sums are reset after every row, so this list holds one copy of each month
                // row and a zero row for each marker.
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord schedule = paymentRecordArrayList.get(i);
                        originalPrincipal = originalPrincipal.add(new BigDecimal(schedule.getPrincipal()));
                        origininalBal = origininalBal.add(new BigDecimal(schedule.getBalance()));
                        origininalint = origininalint.add(new BigDecimal(schedule.getInterest()));
                    }
                    MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                    paymentRecord.setNum(Integer.toString(0));
                    paymentRecord.setPrincipal(String.valueOf(originalPrincipal));
                    paymentRecord.setInterest(String.valueOf(origininalint));
                    paymentRecord.setBalance(String.valueOf(origininalBal));
                    originalPrincipal = new BigDecimal(0);
                    origininalint = new BigDecimal(0);
                    origininalBal = new BigDecimal(0);
                    paymentRecordArrayListYearly.add(paymentRecord);


                }
                LinearLayoutManager mLayoutManag = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(mLayoutManag);
                RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordArrayListYearly);
                recyclerview.setAdapter(RecuringDepositeAdpter);
            }
            // yearlyCalculation attaches its own adapter whenever the schedule is not empty, so
            // its summary is the list left on screen.
            yearlyCalculation();

        } else {

            // The monthly view shows the raw rows, including the year-end marker rows.
            LinearLayoutManager mLayoutManag = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(mLayoutManag);
            RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(RecuringDepositeAdpter);
            setAdapter(paymentRecordArrayList);
        }
    }

    private void initViewListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Each call creates a new layout manager and adapter, so the list always shows exactly the
     * list passed in.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> paymentRecordArrayList) {
        LinearLayoutManager mLayoutManag = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManag);
        RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordArrayList);
        recyclerview.setAdapter(RecuringDepositeAdpter);
    }

    /**
     * Folds the monthly schedule into one row per completed year, followed by a "Total" row. Each
     * marker row closes a year. Months after the last marker count toward the totals but get no
     * year row. For example, 18 months give one year row for months 1–12 and a Total covering all
     * 18.
     */
    private void yearlyCalculation() {
        ArrayList<MonthlyPaymentRecord> yearRows = new ArrayList<>();
        if (paymentRecordArrayList != null) {
            if (paymentRecordArrayList.size() > 0) {
                BigDecimal originalPrincipal = new BigDecimal(0);
                BigDecimal origininalBal = new BigDecimal(0);
                BigDecimal origininalint = new BigDecimal(0);
                BigDecimal OriginalPrincipalTotal = new BigDecimal(0);
                BigDecimal OriginalBalanceTotal = new BigDecimal(0);
                BigDecimal OriginalIntrestTotal = new BigDecimal(0);
                int yearNumber = 0;//END YEAR TEXT CONTROL PURPOSE
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    // Marker rows are skipped because their principal and balance are not numbers
                    // and cannot be parsed back into BigDecimal.
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord schedule = paymentRecordArrayList.get(i);
                        originalPrincipal = originalPrincipal.add(new BigDecimal(schedule.getPrincipal()));
                        origininalBal = origininalBal.add(new BigDecimal(schedule.getBalance()));
                        origininalint = origininalint.add(new BigDecimal(schedule.getInterest()));

                        OriginalPrincipalTotal = OriginalPrincipalTotal.add(new BigDecimal(schedule.getPrincipal())).setScale(2, MyShare
                                .roundingMode);
                        OriginalIntrestTotal = OriginalIntrestTotal.add(new BigDecimal(schedule.getInterest()))
                                .setScale(2, MyShare.roundingMode);

                        // Keeps the most recent month's balance, so the Total row shows the
                        // closing balance, not a sum.
                        OriginalBalanceTotal = new BigDecimal(paymentRecordArrayList.get(i).getBalance());


                    } else {
                        MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                        // Year rows are numbered from 1, one for each marker reached.
                        yearNumber++;
                        paymentRecord.setNum(Integer.toString(yearNumber));
                        paymentRecord.setPrincipal(String.valueOf(originalPrincipal));
                        // A year's interest is the sum of its monthly amounts, which equals what
                        // was credited at that year's end.
                        paymentRecord.setInterest(String.valueOf(origininalint));
                        // Marker rows are only added right after a month row, so i - 1 always
                        // points to that year's closing month.
                        paymentRecord.setBalance(String.valueOf(paymentRecordArrayList.get(i - 1).getBalance()));
                        originalPrincipal = new BigDecimal(0);
                        origininalint = new BigDecimal(0);
                        yearRows.add(paymentRecord);
                    }
                }
                MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                paymentRecord.setNum("Total");
                paymentRecord.setPrincipal(String.valueOf(OriginalPrincipalTotal));
                paymentRecord.setInterest(String.valueOf(OriginalIntrestTotal));
                paymentRecord.setBalance(String.valueOf(OriginalBalanceTotal));
                yearRows.add(paymentRecord);
                setAdapter(yearRows);
            }
        } else {
            Log.e("paymentRecordArrayList", "paymentRecordArrayList is null");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switches both the heading and the list. Yearly rebuilds the summary from the stored
        // monthly rows, and Monthly shows them as they are. A button with any other text leaves
        // the screen unchanged.
        int selectedId = group.getCheckedRadioButtonId();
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
