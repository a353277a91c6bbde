/*
 * Builds a compound-interest schedule from the fragment's arguments and shows it in a
 * RecyclerView, either as month-by-month rows or as per-year totals, chosen by a radio group.
 * onCreateView inflates the layout and then runs initView, initViewAction and initViewListener in
 * that order, so the views, an empty record list and the year counter exist before the schedule is
 * computed. initViewAction fills paymentRecordArrayList once, placing a marker row whose principal
 * and interest are "break" after each year. yearlyCalculation and the monthly view both read that
 * one list. Changing the radio selection only sets the field type and re-renders from the stored
 * list; the schedule is not recomputed.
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

public class CIReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View view;
    private RadioGroup radioGroup;
    private RecyclerView recyclerview;
    private TextView txt_heading;
    private ReportRecyclerAdapter reportRecyclerAdapter;
    /**
     * Holds every month row plus a "break" marker after each year-end; it is the only source for
     * both views and is refilled once per onCreateView.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    private static int months;
    private Bundle bundle;
    /**
     * Label counter for the "End of Year -n" markers; initView resets it to 1 so a rebuilt view
     * numbers years from 1 again, and each appended marker increments it.
     */
    private int year = 1;
    /**
     * Selects which view initViewAction renders; it starts as "year" and only onCheckedChanged
     * changes it, to "year" or "month".
     */
    private String type = "year";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ci_report_fragment, container, false);
        initView();
        initViewAction();
        initViewListener();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are captured here because onCreate runs before onCreateView, where
        // initViewAction reads them.
        bundle = getArguments();
    }

    private void initView() {
        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerview = view.findViewById(R.id.recyclerview);
        txt_heading = view.findViewById(R.id.txt_heading);
        // A fresh list each time the view is created, so rows from an earlier view are not
        // appended to.
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    }

    private void initViewAction() {
        // Relies on the layout inflating with one button already checked; the heading follows that
        // button's text, while the report built below follows type.
        RadioButton radioButton = view.findViewById(radioGroup.getCheckedRadioButtonId());

        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
        } else {
            txt_heading.setText("Monthly Report");
        }


        // With no arguments no rows are built, so year mode attaches no adapter and month mode
        // attaches an empty one.
        if (bundle != null) {
            // Each amount arrives as a decimal string, and a missing or non-numeric value makes
            // the BigDecimal constructor throw; term is the number of months to schedule.
            BigDecimal total_payment = new BigDecimal(bundle.getString("total_payment"));
            BigDecimal Annualrate = new BigDecimal(bundle.getString("Annualrate"));
            BigDecimal monthlyintrest = new BigDecimal(bundle.getString("monthlyintrest"));
            BigDecimal rateOfInterest = new BigDecimal(bundle.getString("rate_of_interest"));
            int term = bundle.getInt("term");

            BigDecimal totalPayment = new BigDecimal(0);
            BigDecimal interestaccrued = new BigDecimal(0);
            BigDecimal baseAmount = new BigDecimal(0);

            Log.e("TAG", "initViewAction: " + term);

            BigDecimal beginningbalance;

            // The value passed as "monthlyintrest" is the starting balance; every month's interest
            // is computed on this balance until the next compounding step changes it.
            beginningbalance = monthlyintrest;
            // yearcounter walks 12, 24, 36..., the months where the year's interest is added to
            // the balance; eachyearcounter walks 13, 26, 39...
            int yearcounter = 12;
            int eachyearcounter = 13;

            // Interest accrued over each year is added to the balance at every 12th month
            for (int i = 1; i <= term; i++) {
                BigDecimal interest;
                if (i == yearcounter) {

                    // Interest is the current balance times rateOfInterest divided by
                    // Share.twalhundred, kept to two decimals; every branch uses this formula on
                    // the balance as it stood before this month.
                    interest = beginningbalance.multiply(rateOfInterest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);

                    beginningbalance = beginningbalance.add(interestaccrued.add(interest).setScale(2, MyShare.roundingMode)).setScale(2, MyShare.roundingMode);
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(Integer.toString(i));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(baseAmount.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setBalance(String.valueOf(beginningbalance.setScale(2, MyShare.roundingModeb)));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                    // Every month divisible by 12 reaches this branch first, because yearcounter
                    // advances by 12 each time i meets it; so each full year is followed by a
                    // marker.
                    if (i != 0 && i % 12 == 0) {
                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year++;
                    }
                    yearcounter = yearcounter + 12;
                    // Reset so the next year accrues from zero; the months before the next
                    // year-end only add to this sum and leave the balance unchanged.
                    interestaccrued = new BigDecimal(0);
                } else {
                    // First month: this is the only row whose principal column shows the starting
                    // amount; every other row shows baseAmount, which stays zero.
                    if (i == 1) {

                        interest = beginningbalance.multiply(rateOfInterest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                        interestaccrued = interestaccrued.add(interest).setScale(2, MyShare.roundingMode);


                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(monthlyintrest.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setBalance(String.valueOf(beginningbalance.setScale(2, MyShare.roundingModeb)));
                        paymentRecordArrayList.add(monthlyPaymentRecord);
                        if (i != 0 && i % 12 == 0) {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year++;
                        }
                    } else {
                        // Months 13, 26, 39... produce the same row as the general branch below
                        // and only advance eachyearcounter. The i != term test sends a final month
                        // that lands on such a value, such as term 13, to the partial-year branch
                        // so its interest is still folded in.
                        if (i == eachyearcounter && i != term) {

                            interest = beginningbalance.multiply(rateOfInterest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                            interestaccrued = interestaccrued.add(interest).setScale(2, MyShare.roundingMode);


                            MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                            monthlyPaymentRecord.setNum(Integer.toString(i));
                            monthlyPaymentRecord.setPrincipal(String.valueOf(baseAmount.setScale(2, MyShare.roundingModeb)));
                            monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                            monthlyPaymentRecord.setBalance(String.valueOf(beginningbalance.setScale(2, MyShare.roundingModeb)));
                            paymentRecordArrayList.add(monthlyPaymentRecord);
                            if (i != 0 && i % 12 == 0) {
                                MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                                yearEnd.setPrincipal("break");
                                yearEnd.setInterest("break");
                                yearEnd.setBalance("End of Year -" + Integer.toString(year));
                                paymentRecordArrayList.add(yearEnd);
                                year++;
                            }
                            eachyearcounter = eachyearcounter + 13;
                        } else {
                            // A term that is not a whole number of years ends mid-year, so its
                            // last month has no year-end step to compound it.
                            if (term != 0 && term % 12 != 0) {
                                // Last month of a partial year: the interest accrued in that
                                // part-year, including this month's, is added to the balance shown
                                // on the row. Continuing term 14, months 13 and 14 each earn I' on
                                // B + 12I, so month 14 shows B + 12I + 2I'.
                                if (term == i) {
                                    interest = beginningbalance.multiply(rateOfInterest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                    interestaccrued = interestaccrued.add(interest).setScale(2, MyShare.roundingMode);

                                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                                    monthlyPaymentRecord.setNum(Integer.toString(i));
                                    monthlyPaymentRecord.setPrincipal(String.valueOf(baseAmount.setScale(2, MyShare.roundingModeb)));
                                    monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                                    beginningbalance = beginningbalance.add(interestaccrued);
                                    monthlyPaymentRecord.setBalance(String.valueOf(beginningbalance.setScale(2, MyShare.roundingModeb)));

                                    paymentRecordArrayList.add(monthlyPaymentRecord);

                                    if (i != 0 && i % 12 == 0) {
                                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                                        yearEnd.setPrincipal("break");
                                        yearEnd.setInterest("break");
                                        yearEnd.setBalance("End of Year -" + Integer.toString(year));
                                        paymentRecordArrayList.add(yearEnd);
                                        year++;
                                    }
                                } else {
                                    // Ordinary month of a partial-year term: the interest only
                                    // accrues, and the balance column repeats the unchanged
                                    // balance.
                                    interest = beginningbalance.multiply(rateOfInterest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                    interestaccrued = interestaccrued.add(interest).setScale(2, MyShare.roundingMode);

                                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                                    monthlyPaymentRecord.setNum(Integer.toString(i));
                                    monthlyPaymentRecord.setPrincipal(String.valueOf(baseAmount.setScale(2, MyShare.roundingModeb)));
                                    monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                                    monthlyPaymentRecord.setBalance(String.valueOf(beginningbalance.setScale(2, MyShare.roundingModeb)));
                                    paymentRecordArrayList.add(monthlyPaymentRecord);

                                    if (i != 0 && i % 12 == 0) {
                                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                                        yearEnd.setPrincipal("break");
                                        yearEnd.setInterest("break");
                                        yearEnd.setBalance("End of Year -" + Integer.toString(year));
                                        paymentRecordArrayList.add(yearEnd);
                                        year++;
                                    }
                                }
                            } else {
                                // Ordinary month when term is a whole number of years; it gives
                                // the same accrual-only row as above.
                                interest = beginningbalance.multiply(rateOfInterest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                                interestaccrued = interestaccrued.add(interest).setScale(2, MyShare.roundingMode);
                                MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                                monthlyPaymentRecord.setNum(Integer.toString(i));
                                monthlyPaymentRecord.setPrincipal(String.valueOf(baseAmount.setScale(2, MyShare.roundingModeb)));
                                monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                                monthlyPaymentRecord.setBalance(String.valueOf(beginningbalance.setScale(2, MyShare.roundingModeb)));
                                paymentRecordArrayList.add(monthlyPaymentRecord);
                                if (i != 0 && i % 12 == 0) {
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
            }


            // Closes the partial final year with its own marker so the yearly view emits a row for
            // it; a term of 14 ends with "End of Year -2".
            if (term != 0 && term % 12 != 0) {

                MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                yearEnd.setPrincipal("break");
                yearEnd.setInterest("break");
                yearEnd.setBalance("End of Year -" + Integer.toString(year));
                paymentRecordArrayList.add(yearEnd);
                year++;
            }

        }

        // Year mode: per-year sums are gathered between markers here, but the yearlyCalculation
        // call below installs its adapter last, so its rows are the ones shown.
        if (type.equalsIgnoreCase("year")) {
            ArrayList<MonthlyPaymentRecord> monthlyPaymentRecordArrayList = new ArrayList<>();
            if (paymentRecordArrayList != null && paymentRecordArrayList.size() > 0) {
                BigDecimal interest = new BigDecimal(0);
                BigDecimal balance = new BigDecimal(0);
                BigDecimal principal = new BigDecimal(0);

                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {

                        MonthlyPaymentRecord monthlyPaymentRecord = paymentRecordArrayList.get(i);
                        principal = principal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal()));
                        balance = new BigDecimal(paymentRecordArrayList.get(i).getBalance());
                        interest = interest.add(new BigDecimal(monthlyPaymentRecord.getInterest()));
                    } else {
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(0));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(balance.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setInterest(String.valueOf(principal.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setBalance(String.valueOf(interest.setScale(2, MyShare.roundingMode)));
                        principal = new BigDecimal(0);
                        interest = new BigDecimal(0);
                        balance = new BigDecimal(0);
                        monthlyPaymentRecordArrayList.add(monthlyPaymentRecord);
                    }
                }
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(horizontalLayoutManager);
                reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), monthlyPaymentRecordArrayList);
                recyclerview.setAdapter(reportRecyclerAdapter);
            }
            yearlyCalculation();
        } else {
            // Month mode shows the raw list, year-end marker rows included.
            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(horizontalLayoutManager);
            reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(reportRecyclerAdapter);
            setAdapter(paymentRecordArrayList);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Registered after the first render, so only later selection changes re-render the list.
     */
    private void initViewListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Builds a new vertical LinearLayoutManager and adapter on each call, replacing whatever the
     * RecyclerView showed before; the monthly view, yearlyCalculation and the radio handler all
     * render through this.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> arrayList) {

        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(horizontalLayoutManager);
        reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), arrayList);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }

    /**
     * Groups the month rows into one row per year: principal and interest are summed until a
     * marker, and the year row takes the last month's balance. Running totals over all months feed
     * a closing "Total" row whose balance is the final month's balance. With term 14 this yields
     * rows 1, 2 and Total. Only month 1 carries a non-zero principal, so year 1's principal is the
     * starting amount, later years show zero, and Total's principal equals the starting amount.
     */
    private void yearlyCalculation() {
        ArrayList<MonthlyPaymentRecord> monthlyPaymentRecordArrayList = new ArrayList<>();
        if (paymentRecordArrayList != null) {
            // An empty list, as when no arguments were given, leaves the RecyclerView's current
            // adapter in place.
            if (paymentRecordArrayList.size() > 0) {
                BigDecimal yearlyinterest = new BigDecimal(0);
                BigDecimal yearlybalance = new BigDecimal(0);
                BigDecimal yearlyprincipal = new BigDecimal(0);

                BigDecimal totalprincipal = new BigDecimal(0);
                BigDecimal totalbalance = new BigDecimal(0);
                BigDecimal totalinterest = new BigDecimal(0);
                Log.e("TAG==>>", "yearlyCalculation: " + paymentRecordArrayList.size());
                int yearcounter = 0;

                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {

                        MonthlyPaymentRecord monthlyPaymentRecord = paymentRecordArrayList.get(i);
                        yearlyprincipal = yearlyprincipal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal()));
                        // Overwritten each month, so at a marker it holds that year's closing
                        // balance; unlike the two sums, it is not reset at the marker.
                        yearlybalance = new BigDecimal(paymentRecordArrayList.get(i).getBalance());
                        yearlyinterest = yearlyinterest.add(new BigDecimal(monthlyPaymentRecord.getInterest()));


                        totalprincipal = totalprincipal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal())).setScale(2, MyShare.roundingMode);
                        totalinterest = totalinterest.add(new BigDecimal(monthlyPaymentRecord.getInterest())).setScale(2, MyShare.roundingMode);
                        totalbalance = yearlybalance;
                    } else {

                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        // Year rows are numbered 1, 2, ... by counting markers, not from the
                        // marker's own label text.
                        yearcounter++;
                        monthlyPaymentRecord.setNum(Integer.toString(yearcounter));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(yearlyprincipal.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setInterest(String.valueOf(yearlyinterest.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setBalance(String.valueOf(yearlybalance.setScale(2, MyShare.roundingMode)));


                        yearlyprincipal = new BigDecimal(0);
                        yearlyinterest = new BigDecimal(0);


                        monthlyPaymentRecordArrayList.add(monthlyPaymentRecord);


                    }
                }
                MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                // The totals were already set to two decimals while summing, so they are shown as
                // they are.
                monthlyPaymentRecord.setNum("Total");
                monthlyPaymentRecord.setPrincipal(String.valueOf(totalprincipal));
                monthlyPaymentRecord.setInterest(String.valueOf(totalinterest));
                monthlyPaymentRecord.setBalance(String.valueOf(totalbalance));
                monthlyPaymentRecordArrayList.add(monthlyPaymentRecord);

                setAdapter(monthlyPaymentRecordArrayList);

            }
        } else {
            Log.e("paymentRecordArrayList", "paymentRecordArrayList is null");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The schedule is not recomputed here; both choices re-render from the stored
        // paymentRecordArrayList.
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
