/*
 * Builds a month-by-month schedule from fragment arguments and shows it in a RecyclerView, either
 * as that raw list or as one summary row per year plus a total. initViewAction fills
 * paymentRecordArrayList once per view creation. yearlyCalculation and setAdapter only read that
 * list and swap the adapter, and onCheckedChanged switches between the two views when the radio
 * selection changes. Rows whose principal is "break" mark the end of each twelve-month year, and
 * the yearly summary depends on them as boundaries. The field type records which view is active.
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

public class PMsurakshaReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private Bundle bundle;
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    private RadioGroup radioGroup;
    private View view;
    private RecyclerView recyclerview;
    private TextView txt_heading;
    /**
     * Counts the year-end rows written so far. initView resets it to 1, so each rebuilt view
     * numbers its years from 1.
     */
    private int year = 1;
    private RecuringDepositeAdpter RecuringDepositeAdpter;
    /**
     * Holds "year" or "month". It picks the list that initViewAction shows and is set by
     * onCheckedChanged, so it keeps its value when the view is recreated on the same fragment
     * instance.
     */
    private String type = "year";

    private void initView() {
        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerview = view.findViewById(R.id.recyclerview);
        txt_heading = view.findViewById(R.id.txt_heading);
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    }

    private void initViewAction() {
        // The heading comes from the label of the checked button, so the inflated layout must have
        // one button checked.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(selectedId);
        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
        } else {
            txt_heading.setText("Monthly Report");
        }
        if (bundle != null) {
            // final_age is used as the number of years in the schedule, and yearly_premium is read
            // as an int, so each payment is a whole number. age is the starting age written into
            // the rows.
            int final_age = bundle.getInt("final_age");
            bundle.getFloat("total_premium");
            int yearly_premium = bundle.getInt("yearly_premium");
            int age = bundle.getInt("age");

            // Example: final_age 2, yearly_premium 12 and age 30 give 24 months. Month 1 sets the
            // balance to 12 with age 31. Months 2 to 12 repeat balance 12.00 with 0.0 paid, and a
            // break row "End of Year -1" follows month 12. Month 13 raises age to 32 and balance
            // to 24, and a second break row follows month 24.
            int number_of_month = final_age * 12;
            BigDecimal balance = new BigDecimal(0);
            // Both counters start at 13 and advance by 12 in the same month, so age and premium
            // change together at months 13, 25, 37 and so on.
            int check_year = 13;
            int check_year_inner = 13;
            int age_in = age + 1;
            for (int i = 1; i <= number_of_month; i++) {
                if (i == check_year) {
                    check_year = check_year + 12;
                    age_in = age_in + 1;
                }
                // A premium month adds one more yearly_premium to the running balance and stores
                // it in the interest column. The principal column holds the age.
                if (i == check_year_inner) {
                    check_year_inner = check_year_inner + 12;
                    balance = balance.add(new BigDecimal(yearly_premium));
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(i));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(age_in));
                    monthlyPaymentRecord.setInterest(String.valueOf((float) yearly_premium));
                    monthlyPaymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingMode)));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                    if ((i != 0) && (i % 12 == 0)) {
                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year++;
                    }

                } else {
                    // Month 1 starts the balance at one premium instead of adding to it.
                    if (i == 1) {
                        balance = new BigDecimal(yearly_premium);
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(age_in));
                        monthlyPaymentRecord.setInterest(String.valueOf((float) yearly_premium));
                        monthlyPaymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingMode)));
                        paymentRecordArrayList.add(monthlyPaymentRecord);
                        if ((i != 0) && (i % 12 == 0)) {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year++;
                        }
                    } else {
                        // Every other month carries the balance forward with 0.0 paid. Months 12,
                        // 24 and so on always reach this branch, so this is where each year's
                        // break row is added.
                        MonthlyPaymentRecord monthlyPaymentRecords = new MonthlyPaymentRecord();
                        monthlyPaymentRecords.setNum(String.valueOf(i));
                        monthlyPaymentRecords.setPrincipal(String.valueOf(age_in));
                        monthlyPaymentRecords.setInterest(String.valueOf(0.0));
                        monthlyPaymentRecords.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingMode)));
                        paymentRecordArrayList.add(monthlyPaymentRecords);
                        if ((i != 0) && (i % 12 == 0)) {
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
        // In the year view a one-row-per-entry list is attached first. yearlyCalculation then
        // replaces the adapter with its per-year summary whenever the list is non-empty.
        if (type.equalsIgnoreCase("year")) {
            ArrayList<MonthlyPaymentRecord> paymentRecordArrayListss = new ArrayList<>();
            if ((paymentRecordArrayList != null) && (paymentRecordArrayList.size() > 0)) {
                for (int x = 0; x < paymentRecordArrayList.size(); x++) {
                    int principal_yearrly = 0;
                    float bal = 0;
                    float interest_year = 0;
                    if (!(paymentRecordArrayList.get(x).getPrincipal().equalsIgnoreCase("break"))) {
                        MonthlyPaymentRecord monthlyRecordData = paymentRecordArrayList.get(x);
                        principal_yearrly = Integer.parseInt(monthlyRecordData.getPrincipal());
                        bal = bal + Float.parseFloat(monthlyRecordData.getBalance());
                        interest_year = interest_year + Float.parseFloat(monthlyRecordData.getInterest());
                    }
                    MonthlyPaymentRecord yearRow = new MonthlyPaymentRecord();
                    yearRow.setNum(Integer.toString(0));
                    yearRow.setPrincipal(String.valueOf(principal_yearrly));
                    yearRow.setInterest(Float.toString(interest_year));
                    yearRow.setBalance(Float.toString(bal));
                    paymentRecordArrayListss.add(yearRow);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(linearLayoutManager);
                RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordArrayListss);
                recyclerview.setAdapter(RecuringDepositeAdpter);
            }
            yearlyCalculation();
        } else {
            // The month view shows the raw list, break rows included.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(linearLayoutManager);
            RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(RecuringDepositeAdpter);
            setAdapter(paymentRecordArrayList);
        }
    }


    private void initViewListener() {
        // The listener is attached only after the list is built, so a selection change always
        // finds paymentRecordArrayList filled.
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Each call builds a new layout manager and adapter rather than updating the existing one, so
     * every switch redraws the whole list.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> paymentRecordalists) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordalists);
        recyclerview.setAdapter(RecuringDepositeAdpter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = this.getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pmsuraksha_report_fragment, container, false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Collapses the monthly list into one row per year plus a Total row and shows the result. It
     * only reads paymentRecordArrayList, so it can be re-run on every switch to the yearly view.
     */
    private void yearlyCalculation() {
        ArrayList<MonthlyPaymentRecord> paymentRecordArrayListss = new ArrayList<>();
        if (paymentRecordArrayList != null) {
            if ((paymentRecordArrayList != null) && (paymentRecordArrayList.size() > 0)) {
                BigDecimal maturity_value = new BigDecimal(0);
                BigDecimal total_interest = new BigDecimal(0);
                int principal_yearrly = 0;
                float interest_year = 0;
                int num = 0;
                for (int x = 0; x < paymentRecordArrayList.size(); x++) {
                    // Monthly rows add their paid amount to the year's sum and to total_interest,
                    // which is kept at two decimals. They also remember the age, and
                    // maturity_value ends as the last monthly balance.
                    if (!(paymentRecordArrayList.get(x).getPrincipal().equalsIgnoreCase("break"))) {
                        MonthlyPaymentRecord monthlyRecordData = paymentRecordArrayList.get(x);
                        principal_yearrly = Integer.parseInt(monthlyRecordData.getPrincipal());
                        float bal = Float.parseFloat(monthlyRecordData.getBalance());
                        interest_year = interest_year + Float.parseFloat(monthlyRecordData.getInterest());
                        total_interest = total_interest.add(new BigDecimal(monthlyRecordData.getInterest()));
                        total_interest = total_interest.setScale(2, MyShare.roundingMode);

                        maturity_value = new BigDecimal(paymentRecordArrayList.get(x).getBalance());
                    } else {
                        // A "break" row closes a year: summarize it using the preceding monthly row
                        MonthlyPaymentRecord yearRow = new MonthlyPaymentRecord();
                        num++;
                        yearRow.setNum(Integer.toString(num));
                        yearRow.setPrincipal(String.valueOf(principal_yearrly));
                        yearRow.setInterest(Float.toString(MyShare.round(Double.valueOf(interest_year), 2)));
                        // A break row is always added right after a monthly row, so x - 1 is the
                        // last month of that year. In the example the year rows are (1, 31, 12.0,
                        // 12.0) and (2, 32, 12.0, 24.0).
                        yearRow.setBalance(Float.toString(MyShare.round((Double.parseDouble(paymentRecordArrayList.get(x - 1).getBalance())), 2)));
                        paymentRecordArrayListss.add(yearRow);
                        // Reset so the next year's sum starts from zero.
                        interest_year = 0;
                        principal_yearrly = 0;
                    }
                }

                // The Total row comes after all year rows. In the example it shows interest 24.00
                // and maturity value 24.00.
                MonthlyPaymentRecord monthlyPaymentRecordsyss = new MonthlyPaymentRecord();
                monthlyPaymentRecordsyss.setNum("Total");
                monthlyPaymentRecordsyss.setPrincipal(String.valueOf(""));
                monthlyPaymentRecordsyss.setInterest(String.valueOf(total_interest));
                monthlyPaymentRecordsyss.setBalance(String.valueOf(maturity_value));
                paymentRecordArrayListss.add(monthlyPaymentRecordsyss);
                setAdapter(paymentRecordArrayListss);
            }
        } else {
            Log.e("paymentRecordArrayList", "paymentRecordArrayList is null");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // A change to Yearly rebuilds the summary from the stored monthly list, and a change to
        // Monthly shows that list directly. Any other label leaves type and the list unchanged.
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
