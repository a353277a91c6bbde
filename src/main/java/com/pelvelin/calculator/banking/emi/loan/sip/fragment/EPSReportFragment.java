/*
 * Builds a month-by-month accumulation schedule from amounts passed in the fragment arguments and
 * shows it in a RecyclerView, either as raw monthly rows or rolled up into one row per year plus a
 * Total row. onCreateView runs initView, then initViewAction, then initViewListener;
 * initViewAction needs the views and the empty list that initView creates. initViewAction fills
 * paymentRecordArrayList, which yearlyCalculation and the radio-group handler both read later.
 * After every twelfth month the schedule inserts a marker row whose principal and interest are the
 * string "break", and yearlyCalculation uses those markers to split the rows into years.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.fragment;

import android.annotation.SuppressLint;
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
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Acts as its own RadioGroup listener, so switching between the Yearly and Monthly buttons
 * re-renders the list from the stored rows without rebuilding the schedule.
 */
public class EPSReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View view;
    private Bundle bundle;
    private RecyclerView recyclerview;
    private RadioGroup radioGroup;
    private TextView txt_heading;
    private RecuringDepositeAdpter RecuringDepositeAdpter;
    /**
     * Year number written into the "End of Year -N" marker rows; it advances once per marker, and
     * initView resets it to 1 so a rebuilt view labels from year 1 again.
     */
    private int year = 1;
    /**
     * Monthly rows in order, with a "break" marker after each twelfth month; rows store amounts as
     * numeric strings, which yearlyCalculation parses back with new BigDecimal.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    /**
     * Either "year" or "month"; it keeps its value across view rebuilds of the same fragment
     * instance, so initViewAction shows whichever mode was last picked, defaulting to yearly.
     */
    private String type = "year";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once here; initViewAction treats a null bundle as no data and leaves
        // the list empty.
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.eps_report_fragment, container, false);
        // initView must run first because it looks up the views and creates the empty list that
        // initViewAction fills.
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint({"SetTextI18n", "LongLogTag"})
    private void initViewAction() {

        // The heading comes from the label of the checked button, so the layout must have one
        // button checked by default; with none checked, the lookup by id finds no view.
        if (((RadioButton) view.findViewById(radioGroup.getCheckedRadioButtonId())).getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
        } else {
            txt_heading.setText("Monthly Report");
        }

        if (bundle != null) {
            // All amounts arrive as Serializable BigDecimal values; net_interest is added each
            // month up to month 468 and finalNet_Intrest in every later month.
            BigDecimal net_interest = (BigDecimal) bundle.getSerializable("Net_Intrest");
            BigDecimal lepsIR = (BigDecimal) bundle.getSerializable("lepsIR");
            BigDecimal totalreturns = (BigDecimal) bundle.getSerializable("totalreturns");
            BigDecimal finalNet_Intrest = (BigDecimal) bundle.getSerializable("finalNet_Intrest");
            BigDecimal lepsEPF = (BigDecimal) bundle.getSerializable("lepsEPF");
            // With the default of 0 the month loop below never runs, the list stays empty and no
            // rows are shown.
            int agecounter = bundle.getInt("Agecounter", 0);
            int noofyear = bundle.getInt("noofyear", 0);

            Log.e("finalNet_Intrest", "initViewAction: " + finalNet_Intrest);


            BigDecimal balance;

            // principal is the base that interest is computed on: each month's contribution adds
            // to it, and each year's interest is folded in at the first month of the next year.
            BigDecimal principal = new BigDecimal(0);
            BigDecimal photoFrameprice = new BigDecimal(0);
            BigDecimal resultphotoFrameprice = new BigDecimal(0);
            BigDecimal interest = new BigDecimal(0);
            // yearEndMonth marks the last month of each year (12, 24, 36...) and yearStartMonth the
            // month after it (13, 25, 37...). Each advances only when matched, and both keep
            // counting past month 468 so the later branches stay in step.
            long yearEndMonth = 12;
            long yearStartMonth = 13;
            int counter = 1;
            // carry_Intrest holds the interest summed over the year just ended; year_intrest
            // gathers the current year's monthly interest until the year-end month moves it into
            // carry_Intrest.
            BigDecimal carry_Intrest = new BigDecimal(0);
            BigDecimal year_intrest = new BigDecimal(0);
            // balance starts at the opening amount lepsEPF and grows by each month's contribution
            // plus, once a year, the carried interest.
            balance = lepsEPF;
            // x counts months from 1 to agecounter; months up to 468 add net_interest and later
            // ones add finalNet_Intrest, and both ranges use the same year-end, year-start and
            // ordinary-month cases.
            for (long x = 1; x <= agecounter; x++) {
                if (x <= 468) {            // less than 39 years, 468 month

                    // Month 1 computes interest on the opening amount alone, without that month's
                    // contribution, while the balance and the shown principal include it: with
                    // lepsEPF 50000 and net_interest 1000 the row shows principal 51000.00 and
                    // balance 51000.00.
                    if (x == 1) {
                        if (lepsEPF != null) {
                            principal = lepsEPF;
                        }
                        // This division rounds to 2 places with HALF_DOWN, unlike the other
                        // months, which divide to 3 places and then widen the scale to 5.
                        interest = principal.multiply(lepsIR).divide(Share.twalhundred, 2, RoundingMode.HALF_DOWN).setScale(2, MyShare.roundingMode);
                        balance = balance.add(net_interest).setScale(2, MyShare.roundingMode);
                        year_intrest = year_intrest.add(interest).setScale(2, MyShare.roundingMode);

                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(counter));
                        monthlyPaymentRecord.setPrincipal(String.valueOf((net_interest.add(lepsEPF)).setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingModeb)));
                        paymentRecordArrayList.add(monthlyPaymentRecord);

                    } else if (x == yearEndMonth) {
                        // Advancing here keeps yearEndMonth one year ahead, so the next match is
                        // month 24, then 36 and so on.
                        yearEndMonth += 12;

                        // Continuing the example, principal at month 12 is 50000 plus eleven
                        // contributions, 61000, and this month's interest is computed on that.
                        principal = principal.add(net_interest);
                        interest = principal.multiply(lepsIR).divide(Share.twalhundred, 3, MyShare.roundingModeb).setScale(5, MyShare.roundingMode);
                        balance = balance.add(net_interest).setScale(2, MyShare.roundingMode);
                        // The year's interest, including this month's, is parked in carry_Intrest
                        // to be credited at month 13, and the running year total restarts at zero.
                        carry_Intrest = year_intrest.add(interest).setScale(3, MyShare.roundingMode);
                        year_intrest = new BigDecimal(0);

                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(counter));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(net_interest.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingModeb)));
                        paymentRecordArrayList.add(monthlyPaymentRecord);

                        // Always true here, because yearEndMonth only takes multiples of 12; the
                        // marker row is what yearlyCalculation uses to close a year.
                        if (x != 0 && x % 12 == 0) {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);

                            year++;
                            // Set to 0 because counter++ at the end of the loop runs next, so the
                            // following month is numbered 1 again.
                            counter = 0;
                        }

                    } else if (x == yearStartMonth) {
                        yearStartMonth = yearStartMonth + 12;

                        // Interest for the first month of a year is computed before last year's
                        // interest is folded in: with principal 61000 and contribution 1000 the
                        // base is 62000, and only afterwards does principal become 62000 plus
                        // carry_Intrest.
                        photoFrameprice = principal.add(net_interest);
                        interest = photoFrameprice.multiply(lepsIR).divide(Share.twalhundred, 3, MyShare.roundingModeb).setScale(5, MyShare.roundingMode);
                        // The balance takes this month's contribution and the whole carried
                        // interest, so a year's interest appears in the balance only from this row
                        // on.
                        balance = balance.add(net_interest).setScale(2, MyShare.roundingMode).add(carry_Intrest).setScale(2, MyShare.roundingMode);
                        principal = (photoFrameprice.add(carry_Intrest)).setScale(2, MyShare.roundingMode);
                        year_intrest = year_intrest.add(interest).setScale(3, MyShare.roundingMode);

                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(counter));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(net_interest.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingModeb)));
                        paymentRecordArrayList.add(monthlyPaymentRecord);

                    } else {
                        principal = principal.add(net_interest);

                        interest = principal.multiply(lepsIR).divide(Share.twalhundred, 3, MyShare.roundingModeb).setScale(5, MyShare.roundingMode);
                        // Ordinary months keep the balance at scale 3 internally; every row still
                        // shows it rounded to 2 places.
                        balance = balance.add(net_interest).setScale(3, MyShare.roundingMode);
                        year_intrest = year_intrest.add(interest).setScale(3, MyShare.roundingMode);

                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(counter));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(net_interest.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingModeb)));
                        paymentRecordArrayList.add(monthlyPaymentRecord);
                    }

                } else if (x == yearEndMonth) {
                    // Same year-end step as above but adding finalNet_Intrest; both month counters
                    // kept counting past 468, so month 480 lands here and month 481 in the
                    // year-start case.
                    yearEndMonth += 12;

                    Log.e("TAG=--=-=-=-=>>", "initViewAction: " + finalNet_Intrest);
                    principal = principal.add(finalNet_Intrest);
                    interest = principal.multiply(lepsIR).divide(Share.twalhundred, 3, MyShare.roundingModeb).setScale(5, MyShare.roundingMode);
                    balance = balance.add(finalNet_Intrest).setScale(2, MyShare.roundingMode);
                    carry_Intrest = year_intrest.add(interest).setScale(3, MyShare.roundingMode);
                    year_intrest = new BigDecimal(0);

                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(Integer.toString(counter));
                    monthlyPaymentRecord.setPrincipal(String.valueOf((finalNet_Intrest.setScale(2, MyShare.roundingModeb))));
                    monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingModeb)));
                    paymentRecordArrayList.add(monthlyPaymentRecord);

                    if (x != 0 && x % 12 == 0) {
                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);

                        year++;
                        counter = 0;
                    }

                } else if (x == yearStartMonth) {
                    yearStartMonth += 12;
                    photoFrameprice = principal.add(finalNet_Intrest);
                    interest = photoFrameprice.multiply(lepsIR).divide(Share.twalhundred, 3, MyShare.roundingModeb).setScale(5, MyShare.roundingMode);
                    balance = balance.add(finalNet_Intrest).setScale(2, MyShare.roundingMode).add(carry_Intrest).setScale(2, MyShare.roundingMode);
                    principal = (photoFrameprice.add(carry_Intrest)).setScale(2, MyShare.roundingMode);
                    year_intrest = year_intrest.add(interest).setScale(3, MyShare.roundingMode);

                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(Integer.toString(counter));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(finalNet_Intrest.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingModeb)));
                    paymentRecordArrayList.add(monthlyPaymentRecord);

                } else {
                    principal = principal.add(finalNet_Intrest);
                    interest = principal.multiply(lepsIR).divide(Share.twalhundred, 3, MyShare.roundingModeb).setScale(5, MyShare.roundingMode);
                    balance = balance.add(finalNet_Intrest).setScale(3, MyShare.roundingMode);
                    year_intrest = year_intrest.add(interest).setScale(3, MyShare.roundingMode);

                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(Integer.toString(counter));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(finalNet_Intrest.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingModeb)));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                }
                // counter runs from 1 to 12 within a year and is the row number shown for each
                // month.
                counter++;
            }
        }


        // type is still "year" on a first creation, so the yearly roll-up is shown by default.
        if (type.equalsIgnoreCase("year")) {

            ArrayList<MonthlyPaymentRecord> paymentRecordList = new ArrayList<>();
            if (paymentRecordArrayList != null) {

                if (paymentRecordArrayList.size() > 0) {

                    for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                        float paymentrcvdpay = 0, paymentrcvdbalance, paymentrcvdInterest;
                        // Marker rows carry no numbers, so they become rows of zeros instead of
                        // being parsed, which would throw on the string "break".
                        if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {

                            MonthlyPaymentRecord monthlyPaymentRecord = paymentRecordArrayList.get(i);

                            paymentrcvdpay = Float.parseFloat(monthlyPaymentRecord.getPrincipal()) + 0;
                            paymentrcvdbalance = Float.parseFloat(monthlyPaymentRecord.getBalance()) + 0;
                            paymentrcvdInterest = 0 + Float.parseFloat(monthlyPaymentRecord.getInterest());
                        } else {
                            paymentrcvdInterest = 0;
                            paymentrcvdbalance = 0;

                        }

                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(Integer.toString(0));
                        monthlyPaymentRecord.setPrincipal(Float.toString(paymentrcvdpay));
                        monthlyPaymentRecord.setInterest(Float.toString(paymentrcvdInterest));
                        monthlyPaymentRecord.setBalance(Float.toString(paymentrcvdbalance));
                        paymentRecordList.add(monthlyPaymentRecord);
                    }

                    LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    recyclerview.setLayoutManager(llm);
                    RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordList);
                    recyclerview.setAdapter(RecuringDepositeAdpter);
                }
            }

            // yearlyCalculation builds the year-by-year list from the monthly rows and sets its
            // own adapter on the same RecyclerView.
            yearlyCalculation();
        } else {
            // Monthly mode shows every month row together with the "break" marker rows between
            // years.
            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(llm);
            RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(RecuringDepositeAdpter);

            setAdapter(paymentRecordArrayList);
        }

    }

    private void initViewListener() {
        // Registered after initViewAction, so the first render is driven by the checked button and
        // type rather than by this callback.
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void initView() {
        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerview = view.findViewById(R.id.recyclerview);
        txt_heading = view.findViewById(R.id.txt_heading);

        // Recreated with each new view so a rebuilt view does not append a second schedule onto
        // the previous rows.
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Get the currently checked radio button
        int selectedId = group.getCheckedRadioButtonId();

        // The checked button is found through the fragment's root view; switching modes reuses the
        // stored monthly rows and never recomputes the schedule.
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


    /**
     * Each call installs a fresh layout manager and adapter over the given list, which is how both
     * modes swap what is shown.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> arrayList) {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(llm);
        RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), arrayList);
        recyclerview.setAdapter(RecuringDepositeAdpter);
    }


    /**
     * Rolls the monthly rows into one row per year: month rows add to running sums, and each
     * "break" marker emits that year's row and clears the sums. With lepsEPF 50000 and
     * net_interest 1000, the first year row shows principal 51000 + 11 × 1000 = 62000.00 and the
     * balance of month 12.
     */
    private void yearlyCalculation() {
        ArrayList<MonthlyPaymentRecord> paymentRecordList = new ArrayList<>();
        if (paymentRecordArrayList != null) {

            if (paymentRecordArrayList.size() > 0) {

                BigDecimal paymentrcvdpay = new BigDecimal(0);
                BigDecimal paymentrcvdbalance = new BigDecimal(0);
                BigDecimal paymentrcvdInterest = new BigDecimal(0);

                BigDecimal total_paymentrcvdpay = new BigDecimal(0);
                BigDecimal total_paymentrcvdbalance = new BigDecimal(0);
                BigDecimal total_paymentrcvdInterest = new BigDecimal(0);

                int num = 0;
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord monthlyPaymentRecord = paymentRecordArrayList.get(i);
                        // paymentrcvdpay and paymentrcvdInterest hold sums for the current year
                        // only and are reset at each marker.
                        paymentrcvdpay = paymentrcvdpay.add(new BigDecimal(monthlyPaymentRecord.getPrincipal()));
                        paymentrcvdbalance = paymentrcvdbalance.add(new BigDecimal(monthlyPaymentRecord.getBalance()));
                        paymentrcvdInterest = paymentrcvdInterest.add(new BigDecimal(monthlyPaymentRecord.getInterest()));

                        // These totals run over all months, so when agecounter is not a multiple
                        // of 12, the months after the last marker count toward the Total row but
                        // get no year row of their own.
                        total_paymentrcvdpay = (total_paymentrcvdpay.add(new BigDecimal(monthlyPaymentRecord.getPrincipal()))).setScale(2, MyShare.roundingMode);
                        total_paymentrcvdInterest = (total_paymentrcvdInterest.add(new BigDecimal(monthlyPaymentRecord.getInterest()))).setScale(2, MyShare.roundingMode);

                        // Overwritten on each month row, so it ends as the balance of the last
                        // month, which the Total row shows instead of a sum.
                        total_paymentrcvdbalance = new BigDecimal(paymentRecordArrayList.get(i).getBalance());

                    } else {
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        num = num + 1;
                        monthlyPaymentRecord.setNum(Integer.toString(num));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(paymentrcvdpay));
                        monthlyPaymentRecord.setInterest(String.valueOf(paymentrcvdInterest));
                        // The row before a marker is always that year's month-12 row, and the
                        // first marker comes only after twelve month rows, so i - 1 never falls
                        // below 0.
                        monthlyPaymentRecord.setBalance(String.valueOf(paymentRecordArrayList.get(i - 1).getBalance()));
                        paymentrcvdpay = new BigDecimal(0);
                        paymentrcvdInterest = new BigDecimal(0);
                        paymentRecordList.add(monthlyPaymentRecord);
                    }
                }

                // The Total row is appended even when no year is complete, in which case it is the
                // only row shown.
                MonthlyPaymentRecord mpaymentRecord = new MonthlyPaymentRecord();
                mpaymentRecord.setNum("Total");
                mpaymentRecord.setPrincipal(String.valueOf(total_paymentrcvdpay));
                mpaymentRecord.setInterest(String.valueOf(total_paymentrcvdInterest));
                mpaymentRecord.setBalance(String.valueOf(total_paymentrcvdbalance));
                paymentRecordList.add(mpaymentRecord);

                setAdapter(paymentRecordList);
            }
        } else {
            Log.e("paymentRecordArrayList", "paymentRecordArrayList is null");
        }
    }


    @Override
    public void onClick(View v) {

    }
}
