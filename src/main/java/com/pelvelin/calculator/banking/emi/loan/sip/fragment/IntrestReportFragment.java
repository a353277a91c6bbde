/*
 * Builds a month-by-month interest schedule from string arguments and shows it in a RecyclerView,
 * either per month or rolled up per year, as chosen by a radio group. onCreate stores the
 * arguments; onCreateView binds the views, builds the list of MonthlyPaymentRecord rows once, and
 * only then attaches the radio listener. The monthly list keeps "break" rows at year ends, and
 * yearlyCalculation reads those markers to total each year. Switching the radio button reuses the
 * stored list rather than rebuilding it.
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

public class IntrestReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View view;
    private Bundle bundle;

    private RadioGroup radioGroup;
    private RecyclerView recyclerview;
    /**
     * Replaced by a new adapter on every setAdapter call.
     */
    private ReportRecyclerAdapter reportRecyclerAdapter;

    /**
     * Month rows plus divider rows whose principal and interest are the literal string "break" and
     * whose balance is the label "End of Year -N"; both aggregation loops find year boundaries by
     * that marker.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    private TextView txt_heading;

    private void initView() {

        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerview = view.findViewById(R.id.recyclerview);
        txt_heading = view.findViewById(R.id.txt_heading);
        paymentRecordArrayList = new ArrayList<>();
        // Resets the counter so divider labels start at 1 each time the view is rebuilt, because
        // the field keeps its value across onCreateView calls.
        year = 1;

    }

    /**
     * Next year number to write into a divider label; incremented after each divider is added.
     */
    private int year = 1;
    /**
     * Selects which list initViewAction shows. It starts as "year" whatever button the layout
     * checks, and only onCheckedChanged changes it.
     */
    private String type = "year";

    private void initViewAction() {

        // Needs a checked button: the heading follows its label, and with none checked the lookup
        // yields null.
        RadioButton radioButton = view.findViewById(radioGroup.getCheckedRadioButtonId());
        String radio_type = radioButton.getText().toString();
        if (radio_type.equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
        } else {
            txt_heading.setText("Monthly Report");
        }

        // Without arguments the list stays empty, so the yearly path attaches no adapter and the
        // monthly path shows an empty list.
        if (bundle != null) {

            BigDecimal total_payment = new BigDecimal(bundle.getString("total_payment"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal balance = new BigDecimal(bundle.getString("interest"));
            BigDecimal principle = new BigDecimal(bundle.getString("principal_amount"));
            BigDecimal rate_of_interest = new BigDecimal(bundle.getString("rate_of_interest"));
            // term is the number of monthly rows; zero or a negative value skips the loop and
            // every divider.
            int term = bundle.getInt("term");
            BigDecimal interest = new BigDecimal(0);

            for (int i = 1; i <= term; i++) {
                // The principal never changes inside the loop, so every month gets the same
                // interest: principal × rate ÷ Share.twalhundred, kept to two places with
                // MyShare.roundingModeb.
                interest = (principle.multiply(rate_of_interest)).divide(Share.twalhundred, 2, MyShare.roundingModeb);
                // The first month carries the whole principal in its principal column and later
                // months show 0.00; every month's balance repeats the principal.
                if (i == 1) {
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(Integer.toString(i));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(principle.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setBalance(String.valueOf(principle.setScale(2, MyShare.roundingModeb)));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                    // after every twelfth month a "break" divider row marks the end of a year
                    if (i != 0 && i % 12 == 0) {
                        MonthlyPaymentRecord dividerObj = new MonthlyPaymentRecord();
                        dividerObj.setPrincipal("break");
                        dividerObj.setInterest("break");
                        // Labels count years from 1, so months 12 and 24 are followed by "End of
                        // Year -1" and "End of Year -2".
                        dividerObj.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(dividerObj);
                        year++;
                    }
                } else {
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(Integer.toString(i));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(new BigDecimal(0.0).setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setBalance(String.valueOf(principle.setScale(2, MyShare.roundingModeb)));
                    paymentRecordArrayList.add(monthlyPaymentRecord);

                    if (i != 0 && i % 12 == 0) {
                        MonthlyPaymentRecord dividerObj = new MonthlyPaymentRecord();
                        dividerObj.setPrincipal("break");
                        dividerObj.setInterest("break");
                        dividerObj.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(dividerObj);
                        year++;
                    }

                }

            }
            // Closes a trailing partial year so its months are totalled too, e.g. term 14 gives
            // dividers after month 12 and after month 14, labelled years 1 and 2.
            if (term != 0 && term % 12 != 0) {
                MonthlyPaymentRecord dividerObj = new MonthlyPaymentRecord();
                dividerObj.setPrincipal("break");
                dividerObj.setInterest("break");
                dividerObj.setBalance("End of Year -" + Integer.toString(year));
                paymentRecordArrayList.add(dividerObj);
                year++;
            }
        }
        // In the yearly branch, yearlyCalculation runs after the float totals below and installs
        // its own adapter, so the rows it builds are the ones left on screen.
        if (type.equalsIgnoreCase("year")) {
            ArrayList<MonthlyPaymentRecord> tempRecord = new ArrayList<>();
            float princiaplMonthly = 0;
            float interMonthly = 0;
            float balMonthly = 0;
            if (paymentRecordArrayList != null && paymentRecordArrayList.size() > 0) {
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord record = paymentRecordArrayList.get(i);
                        princiaplMonthly = princiaplMonthly + Float.parseFloat(record.getPrincipal());
                        balMonthly = balMonthly + Float.parseFloat(record.getBalance());
                        interMonthly = interMonthly + Float.parseFloat(record.getInterest());
                    } else {
                        MonthlyPaymentRecord finalRecord = new MonthlyPaymentRecord();
                        finalRecord.setNum(Integer.toString(0));
                        finalRecord.setPrincipal(Float.toString(princiaplMonthly));
                        finalRecord.setInterest(Float.toString(interMonthly));
                        finalRecord.setBalance(Float.toString(balMonthly));
                        tempRecord.add(finalRecord);
                        princiaplMonthly = 0;
                        balMonthly = 0;
                        interMonthly = 0;
                    }
                }

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(mLayoutManager);
                reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), tempRecord);
                recyclerview.setAdapter(reportRecyclerAdapter);
            }
            yearlyCalculation();

        } else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(mLayoutManager);
            reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(reportRecyclerAdapter);
            setAdapter(paymentRecordArrayList);
        }
    }

    private void initViewListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Creates a fresh layout manager and adapter each call; the parameter shadows the field, so
     * the caller decides which list is shown.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> paymentRecordArrayList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }


    /**
     * Turns the monthly list into one row per year plus a Total row. Between dividers it sums
     * principal and interest and keeps the last month's balance. At each divider it emits a row
     * numbered 1, 2, … and clears the yearly sums, while the running totals span all months. E.g.
     * term 14, principal 1000, interest 5.00 a month: year 1 is 1000.00 / 60.00 / 1000.00, year 2
     * is 0.00 / 10.00 / 1000.00, Total is 1000.00 / 70.00 / 1000.00.
     */
    private void yearlyCalculation() {
        ArrayList<MonthlyPaymentRecord> tempRecord = new ArrayList<>();
        BigDecimal princiaplMonthly = new BigDecimal(0);
        BigDecimal interMonthly = new BigDecimal(0);
        BigDecimal balMonthly = new BigDecimal(0);
        BigDecimal totalprincipa = new BigDecimal(0);
        BigDecimal totalInterest = new BigDecimal(0);
        BigDecimal TotalBal = new BigDecimal(0);
        int num_ = 0;

        if (paymentRecordArrayList != null) {
            if (paymentRecordArrayList.size() > 0) {
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord record = paymentRecordArrayList.get(i);
                        princiaplMonthly = princiaplMonthly.add(new BigDecimal(record.getPrincipal()));
                        interMonthly = interMonthly.add(new BigDecimal(record.getInterest()));
                        balMonthly = new BigDecimal(paymentRecordArrayList.get(i).getBalance());
                        // Running totals are rescaled to two places after each add using
                        // MyShare.roundingMode, while the yearly rows use MyShare.roundingModeb.
                        totalprincipa = totalprincipa.add(new BigDecimal(record.getPrincipal())).setScale(2, MyShare.roundingMode);
                        totalInterest = totalInterest.add(new BigDecimal(record.getInterest())).setScale(2, MyShare.roundingMode);
                        // The Total row's balance is the last month's balance, not a sum.
                        TotalBal = balMonthly;
                    } else {
                        MonthlyPaymentRecord finalRecord = new MonthlyPaymentRecord();
                        num_ = num_ + 1;
                        finalRecord.setNum(Integer.toString(num_));
                        finalRecord.setPrincipal(String.valueOf(princiaplMonthly.setScale(2, MyShare.roundingModeb)));
                        finalRecord.setInterest(String.valueOf(interMonthly.setScale(2, MyShare.roundingModeb)));
                        finalRecord.setBalance(String.valueOf(balMonthly.setScale(2, MyShare.roundingMode)));
                        tempRecord.add(finalRecord);
                        princiaplMonthly = new BigDecimal(0);
                        interMonthly = new BigDecimal(0);
                    }

                }

                // Appended after the loop, so the Total row comes after every yearly row.
                MonthlyPaymentRecord finalRecord = new MonthlyPaymentRecord();
                finalRecord.setNum("Total");
                finalRecord.setPrincipal(String.valueOf(totalprincipa));
                finalRecord.setInterest(String.valueOf(totalInterest));
                finalRecord.setBalance(String.valueOf(TotalBal));
                tempRecord.add(finalRecord);

                setAdapter(tempRecord);

            }
        } else {
            Log.e("paymentRecordArrayList", "paymentRecordArrayList is null");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.intrest_report_fragment, container, false);

        // initView must run first because it creates the list and resets year before
        // initViewAction fills them; the listener is attached only after the list exists, since
        // onCheckedChanged reads it.
        initView();
        initViewAction();
        initViewListener();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int id = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(id);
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
