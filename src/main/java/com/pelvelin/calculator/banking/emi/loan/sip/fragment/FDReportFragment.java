/*
 * Builds and shows a deposit growth schedule from the fragment's arguments. initViewAction turns a
 * principal, rate, term in months and duration mode into a list of monthly rows held in a field.
 * After every twelfth month, and after a final partial year, it inserts a separator row whose
 * principal and interest are the text "break". The yearly view folds each run of rows up to a
 * separator into one row and adds a Total row; the monthly view shows the list as built. The radio
 * group switches views by rebuilding the adapter from that same list, without recalculating.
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

public class FDReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View view;
    private Bundle bundle;
    private RadioGroup radioGroup;
    private RecyclerView recyclerview;
    private ReportRecyclerAdapter reportRecyclerAdapter;
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    /**
     * Number put into the next "End of Year -N" label; initView resets it to 1 and each separator
     * increments it, so labels run 1, 2, ... within one build.
     */
    private int year = 1;
    /**
     * Selects which view initViewAction builds; onCheckedChanged sets it to "year" or "month", and
     * initView does not reset it.
     */
    private String type = "year";
    private TextView txt_heading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = this.getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fd_report_fragment, container, false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    private void initView() {


        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerview = view.findViewById(R.id.recyclerview);
        txt_heading = view.findViewById(R.id.txt_heading);
        // A fresh list and counter for each created view, so a recreated view does not append a
        // second schedule to the old rows.
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    }

    private void initViewAction() {

        // The heading follows whichever button is checked when the view is built, so the layout
        // must leave one button checked here.
        RadioButton radioButton = view.findViewById(radioGroup.getCheckedRadioButtonId());

        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {

            txt_heading.setText("Yearly Report");
        } else {

            txt_heading.setText("Monthly Report");
        }

        if (bundle != null) {

            // principle_amount and rate_of_interest must be numeric strings and duration non-null;
            // term counts months and sets both the loop length and where separators fall.
            String principlestr = bundle.getString("principle_amount");
            String rate_of_interest_str = bundle.getString("rate_of_interest");
            int term = bundle.getInt("term");
            String duration = bundle.getString("duration");

            BigDecimal principle = new BigDecimal(principlestr);
            BigDecimal rate_of_interest = new BigDecimal(rate_of_interest_str);
            BigDecimal yearIntereat = new BigDecimal(0);
            BigDecimal balance = new BigDecimal(0);
            BigDecimal total_interest = new BigDecimal(0);

            // Year mode compounds once a year: interest joins the principal only at months 12, 24,
            // ..., so every month within a year earns the same interest on the same principal.
            if (duration.equalsIgnoreCase("Year")) {

                // yearEndMonth marks the compounding months and yearStartMonth the first month of
                // each later year: 12, 24, ... and 13, 25, ...
                int yearEndMonth = 12;
                int yearStartMonth = 13;

                // Each month takes one of four branches: month 1, a year's last month, a later
                // year's first month, or any other month. All compute interest the same way and
                // differ in how it accumulates and what the principal column shows.
                for (int i = 1; i <= term; i++) {
                    BigDecimal interest;

                    if (i == 1) {

                        // Interest is principle times rate divided by Share.twalhundred, kept to 2
                        // decimals with MyShare.roundingModeb and then set to scale 2 with
                        // MyShare.roundingMode.
                        interest = ((((principle.multiply(rate_of_interest))).divide(Share.twalhundred, 2, MyShare.roundingModeb)).setScale(2, MyShare.roundingMode));

                        total_interest = ((total_interest.add(interest)).setScale(2, MyShare.roundingMode));
                        yearIntereat = ((yearIntereat.add(interest)).setScale(2, MyShare.roundingMode));

                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();

                        // Month 1 and the yearStartMonth months put the current principle in the
                        // principal column. All other months record 0.0, so yearly principal sums
                        // count only those rows.
                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(principle));
                        monthlyPaymentRecord.setInterest(String.valueOf(interest));
                        monthlyPaymentRecord.setBalance(String.valueOf(principle));
                        paymentRecordArrayList.add(monthlyPaymentRecord);

                        // The separator carries its label in the balance field and leaves num
                        // unset; code reading the list recognises it only by the "break"
                        // principal.
                        if (i != 0 && i % 12 == 0) {
                            MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                            record.setPrincipal("break");
                            record.setInterest("break");
                            record.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(record);
                            year++;
                        }

                    } else if (i == yearEndMonth) {
                        interest = ((((principle.multiply(rate_of_interest))).divide(Share.twalhundred, 2, MyShare.roundingModeb)).setScale(2, MyShare.roundingMode));
                        // The year's accrued interest plus this month's is added to the principal.
                        // With 10.00 interest each month, months 1 to 11 leave 110.00 in
                        // yearIntereat and month 12 makes it 120.00. A principal of 1000.00 then
                        // becomes 1120.00, which month 13 shows and earns on.
                        BigDecimal interst = yearIntereat.add(interest);
                        interst = (interst.setScale(2, MyShare.roundingMode));
                        total_interest = (total_interest.add(interst)).setScale(2, MyShare.roundingMode);
                        principle = principle.add(interst);
                        principle = (principle.setScale(2, MyShare.roundingMode));
                        // Moving the marker by 12 makes month 24 the next compounding month, and
                        // clearing yearIntereat lets that year accrue from zero.
                        yearEndMonth = yearEndMonth + 12;
                        yearIntereat = new BigDecimal(0);
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();

                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(0.0));
                        monthlyPaymentRecord.setInterest(String.valueOf(interest));
                        // The balance here is the newly compounded principal, while the other
                        // months show the principal they earned on.
                        monthlyPaymentRecord.setBalance(String.valueOf(principle));
                        paymentRecordArrayList.add(monthlyPaymentRecord);
                        if (i != 0 && i % 12 == 0) {
                            MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                            record.setPrincipal("break");
                            record.setInterest("break");
                            record.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(record);
                            year++;
                        }
                    } else if (i == yearStartMonth) {

                        interest = ((((principle.multiply(rate_of_interest))).divide(Share.twalhundred, 2, MyShare.roundingModeb)).setScale(2, MyShare.roundingMode));
                        total_interest = (total_interest.add(interest)).setScale(2, MyShare.roundingMode);
                        yearIntereat = ((yearIntereat.add(interest)).setScale(2, MyShare.roundingMode));
                        // Advances to the next year's first month, so month 25 takes this branch
                        // next.
                        yearStartMonth = yearStartMonth + 12;

                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();

                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(principle));
                        monthlyPaymentRecord.setInterest(String.valueOf(interest));
                        monthlyPaymentRecord.setBalance(String.valueOf(principle));
                        paymentRecordArrayList.add(monthlyPaymentRecord);

                        if (i != 0 && i % 12 == 0) {
                            MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                            record.setPrincipal("break");
                            record.setInterest("break");
                            record.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(record);
                            year++;
                        }
                    } else {

                        interest = ((((principle.multiply(rate_of_interest))).divide(Share.twalhundred, 2, MyShare.roundingModeb)).setScale(2, MyShare.roundingMode));
                        total_interest = (total_interest.add(interest)).setScale(2, MyShare.roundingMode);
                        yearIntereat = ((yearIntereat.add(interest)).setScale(2, MyShare.roundingMode));


                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();

                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(0.0));
                        monthlyPaymentRecord.setInterest(String.valueOf(interest));
                        monthlyPaymentRecord.setBalance(String.valueOf(principle));
                        paymentRecordArrayList.add(monthlyPaymentRecord);

                        if (i != 0 && i % 12 == 0) {
                            MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                            record.setPrincipal("break");
                            record.setInterest("break");
                            record.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(record);
                            year++;
                        }
                    }

                }

            } else {

                Log.e("TAg", "initViewAction: " + term + "=-==-=>>" + principle);
                // Any other duration compounds monthly: each month's interest is added to the
                // principal at once, so month 2 earns on month 1's result.
                for (int i = 1; i <= term; i++) {

                    BigDecimal interest;
                    interest = ((((principle.multiply(rate_of_interest))).divide(Share.twalhundred, 2, MyShare.roundingModeb)).setScale(2, MyShare.roundingMode));
                    principle = principle.add(interest);
                    principle = (principle.setScale(2, MyShare.roundingMode));
                    Log.e("TAg", "initViewAction: " + i + "=-==-=>>" + principle);
                    Log.e("TAg", "initViewAction: " + i + "-=---=-=-==" + interest);
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();

                    monthlyPaymentRecord.setNum(String.valueOf(i));
                    // As in Year mode, the principal column holds what a year starts from, on its
                    // first month; the balance is after this month's interest.
                    monthlyPaymentRecord.setPrincipal(String.valueOf(i % 12 == 1 ? principle.subtract(interest) : BigDecimal.ZERO));
                    monthlyPaymentRecord.setInterest(String.valueOf(interest));
                    monthlyPaymentRecord.setBalance(String.valueOf(principle));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                    if (i != 0 && i % 12 == 0) {
                        MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                        record.setPrincipal("break");
                        record.setInterest("break");
                        record.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(record);
                        year++;
                    }
                }
            }
            // A term that ends mid-year still gets a closing separator, so the yearly fold emits
            // its partial last year. A term of 18 gives separators after months 12 and 18,
            // labelled 1 and 2; a term of 0 adds no rows at all.
            if (term != 0 && term % 12 != 0) {
                MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                record.setPrincipal("break");
                record.setInterest("break");
                record.setBalance("End of Year -" + Integer.toString(year));
                paymentRecordArrayList.add(record);
                year++;
            }
        }

        // type is "year" on the first build and differs only when the view is rebuilt after the
        // user picked Monthly.
        if (type.equalsIgnoreCase("year")) {

            ArrayList<MonthlyPaymentRecord> yearRows = new ArrayList<>();

            if (paymentRecordArrayList != null && paymentRecordArrayList.size() > 0) {

                BigDecimal principle = new BigDecimal(0);
                BigDecimal balance = new BigDecimal(0);
                BigDecimal interest = new BigDecimal(0);

                // Sums each year's rows and emits one row per separator, numbered 0. The principal
                // sum equals the year's opening amount, since only the first month of each year
                // has a principal entry, while balance adds up every month's balance.
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {


                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {

                        MonthlyPaymentRecord schedule = (MonthlyPaymentRecord) paymentRecordArrayList.get(i);

                        BigDecimal prin = new BigDecimal(schedule.getPrincipal());
                        principle = principle.add(prin);

                        BigDecimal bal = new BigDecimal(schedule.getBalance());
                        balance = balance.add(bal);

                        BigDecimal intr = new BigDecimal(schedule.getInterest());
                        interest = interest.add(intr);

                    } else {

                        MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                        record.setNum(Integer.toString(0));
                        record.setPrincipal(String.valueOf(principle.setScale(2, MyShare.roundingMode)));
                        record.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingMode)));
                        record.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingMode)));
                        principle = new BigDecimal(0);
                        interest = new BigDecimal(0);
                        balance = new BigDecimal(0);
                        yearRows.add(record);

                    }
                }

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(layoutManager);
                reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), yearRows);
                recyclerview.setAdapter(reportRecyclerAdapter);
            }
            // yearlyCalculation then sets its own adapter, so the rows shown are its numbered
            // years and Total row, not those built just above.
            yearlyCalculation();




        } else {


            // The monthly view shows every row, separators included; setAdapter then installs an
            // adapter of the same kind on the same list again.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(layoutManager);
            reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(reportRecyclerAdapter);

            setAdapter(paymentRecordArrayList);

        }

    }

    private void initViewListener() {

        // Registered after the first build, so the check state the layout starts with does not
        // trigger onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces the layout manager and adapter on each call. The parameter shadows the field, so it
     * shows whatever list is passed, folded or full.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> paymentRecordArrayList) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Folds the schedule into one row per year plus a Total row. Ordinary rows add to the per-year
     * principal and interest and to running totals, and each separator closes a year numbered by
     * the counter. A year's balance is its last month's balance, not a sum; an 18-month term
     * yields rows 1, 2 and Total.
     */
    private void yearlyCalculation() {

        ArrayList<MonthlyPaymentRecord> yearRows = new ArrayList<>();

        // An empty list, as with a term of 0 or no arguments, leaves the current adapter in place.
        if (paymentRecordArrayList != null) {
            if (paymentRecordArrayList.size() > 0) {
                // per-year sums, reset at every year break
                BigDecimal principle = new BigDecimal(0);
                BigDecimal totalinterest = new BigDecimal(0);
                BigDecimal principleBalance = new BigDecimal(0);


                int counter = 0;
                // running totals over the whole term
                BigDecimal sumofPrinciple = new BigDecimal(0);
                BigDecimal sumofInterest = new BigDecimal(0);

                for (int i = 0; i < paymentRecordArrayList.size(); i++) {

                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {

                        MonthlyPaymentRecord schedule = (MonthlyPaymentRecord) paymentRecordArrayList.get(i);

                        BigDecimal prin = new BigDecimal(schedule.getPrincipal());
                        principle = principle.add(prin);
                        BigDecimal interest = new BigDecimal(schedule.getInterest());
                        totalinterest = totalinterest.add(interest);
                        BigDecimal bal = new BigDecimal(schedule.getBalance());
                        principleBalance = principleBalance.add(bal);

                        prin = new BigDecimal(schedule.getPrincipal());
                        sumofPrinciple = sumofPrinciple.add(prin);
                        sumofPrinciple = (sumofPrinciple.setScale(2, MyShare.roundingMode));

                        interest = new BigDecimal(schedule.getInterest());
                        sumofInterest = sumofInterest.add(interest);
                        sumofInterest = (sumofInterest.setScale(2, MyShare.roundingMode));


                        // Overwrites the sum just taken, so at a separator this holds the year's
                        // final balance. It is not reset there, and the Total row reuses the last
                        // value.
                        principleBalance = new BigDecimal(paymentRecordArrayList.get(i).getBalance());
                        principleBalance = (principleBalance.setScale(2, MyShare.roundingMode));


                    } else {

                        MonthlyPaymentRecord record = new MonthlyPaymentRecord();

                        counter++;
                        record.setNum(Integer.toString(counter));
                        // Year rows round to scale 2 with MyShare.roundingModeb, while the running
                        // totals use MyShare.roundingMode.
                        record.setPrincipal(String.valueOf(principle.setScale(2, MyShare.roundingModeb)));
                        record.setInterest(String.valueOf(totalinterest.setScale(2, MyShare.roundingModeb)));
                        record.setBalance(String.valueOf(principleBalance));
                        principle = new BigDecimal(0);
                        totalinterest = new BigDecimal(0);


                        yearRows.add(record);

                    }
                }

                MonthlyPaymentRecord record = new MonthlyPaymentRecord();

                // The Total principal is the sum of the principal column, that is, of every year's
                // opening amount.
                record.setNum("Total");
                record.setPrincipal(String.valueOf(sumofPrinciple));
                record.setInterest(String.valueOf(sumofInterest));
                record.setBalance(String.valueOf(principleBalance));
                yearRows.add(record);
                setAdapter(yearRows);
            }
        } else {
            Log.e("paymentRecordArrayList", "paymentRecordArrayList is null");
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Looks the button up again by the group's checked id; any label other than Yearly or
        // Monthly only reaches the log. Both branches reuse the list from initViewAction, so
        // switching never recalculates interest.
        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(checkedRadioButtonId);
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
