/*
 * Builds a five-year, 60-month payout table from the principal and rate in the fragment arguments
 * and shows it in a RecyclerView, either month by month or rolled up per year. onCreateView
 * inflates the layout. Then initView resets the row list and year counter, initViewAction fills
 * the list once and picks the first display, and initViewListener hooks up the radio group. The
 * month list, with its year-end marker rows, is the shared state: yearlyCalculation and the radio
 * handler both read it later without rebuilding it.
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

public class MonthlyIncomeReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private View view;
    /**
     * Month rows in order, with a marker row after every 12th month whose principal and interest
     * hold the text "break". Both report builders split years at those markers and parse every
     * other row's fields as decimals.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    private Bundle bundle;
    private RadioGroup radioGroup;
    private RecyclerView recyclerview;
    private ReportRecyclerAdapter reportRecyclerAdapter;
    /**
     * Numbers the "End of Year" marker rows. It goes up once per marker and starts again at 1 each
     * time the view is built.
     */
    private int year=1;
    private TextView txt_heading;
    /**
     * Decides which table initViewAction shows first. It is "year" by default and is set by the
     * radio handler. initView does not reset it, so a rebuilt view opens in whichever mode was
     * last chosen.
     */
    private String type="year";



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once here; without them the row list stays empty and no report rows
        // appear.
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ppf_report_fragment, container, false);
        // initView must run first, because initViewAction writes into the list and views that
        // initView sets up.
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    private void initView() {
        radioGroup = view.findViewById(R.id.radioGroup);
        recyclerview = view.findViewById(R.id.recyclerview);
        txt_heading = view.findViewById(R.id.txt_heading);
        paymentRecordArrayList = new ArrayList<>();
        year=1;
    }

    private void initViewAction() {
        // Relies on the inflated layout already having a checked button. Its label sets only the
        // heading, while type decides which table is built below.
        RadioButton radioButton = view.findViewById(radioGroup.getCheckedRadioButtonId());
        if(radioButton.getText().toString().equalsIgnoreCase("Yearly")){
            txt_heading.setText("Yearly Report");
        }else{
            txt_heading.setText("Monthly Report");
        }
        if (bundle != null) {
            // Every key must hold a decimal string, since the BigDecimal constructor throws on
            // null or malformed text. Only the principal and rate feed the table.
            BigDecimal maturity_amount = new BigDecimal(bundle.getString("maturity_amount"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal total_deposite = new BigDecimal(bundle.getString("total_deposite"));
            BigDecimal principle_amount = new BigDecimal(bundle.getString("principle_amount"));
            BigDecimal rate_of_interest = new BigDecimal(bundle.getString("rate_of_interest"));
            BigDecimal total_intrest = new BigDecimal(0);
            BigDecimal balance = new BigDecimal(0);
            // 60 monthly payouts; a year-end marker row follows every 12th month
            for (int i = 1; i <= 60; i++) {

                // Principal and rate never change inside the loop, so every month gets the same
                // interest, rounded to two places. At 500.00 a month the balance column reads
                // 500.00, 1000.00 and so on, up to 30000.00 at month 60.
                BigDecimal interest = principle_amount.multiply(rate_of_interest).divide(Share.twalhundred, 2, MyShare.roundingModeb).setScale(2, MyShare.roundingMode);
                total_intrest = total_intrest.add(interest).setScale(2, MyShare.roundingMode);
                // Only month 1 carries the principal and later months show 0.00, so summing the
                // principal column counts the principal once.
                if (i == 1) {
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(i));
                    monthlyPaymentRecord.setPrincipal(String.valueOf(principle_amount));
                    monthlyPaymentRecord.setInterest(String.valueOf(interest));
                    monthlyPaymentRecord.setBalance(String.valueOf(total_intrest));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                }else{
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(i));
                    monthlyPaymentRecord.setPrincipal(String.valueOf("0.00"));
                    monthlyPaymentRecord.setInterest(String.valueOf(interest));
                    monthlyPaymentRecord.setBalance(String.valueOf(total_intrest));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                    // Markers follow months 12, 24, 36, 48 and 60, giving 65 rows in all. They get
                    // no number, and their balance field carries the "End of Year -N" label.
                    if(i!=0&&i%12==0) {
                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -"+Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year++;
                    }
                }
            }
        }

        // Yearly mode first builds per-year sums numbered 0, where the balance column adds up all
        // twelve running balances (500.00 + 1000.00 + … + 6000.00 = 39000.00 for year one at
        // 500.00 a month). yearlyCalculation then builds its own list and installs a new adapter,
        // so its rows are the ones shown.
        if(type.equalsIgnoreCase("year")) {
            ArrayList<MonthlyPaymentRecord> yearRows = new ArrayList<>();
            BigDecimal totalPrincipal = new BigDecimal(0);
            BigDecimal totalBalance = new BigDecimal(0);
            BigDecimal totalInterest = new BigDecimal(0);
            if(paymentRecordArrayList !=null) {
                if(paymentRecordArrayList.size()>0){
                    for (int i = 0; i <paymentRecordArrayList.size() ; i++) {
                        // Marker rows are left out of the sums because "break" cannot be parsed as
                        // a decimal.
                        if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                            MonthlyPaymentRecord monthlyPaymentRecord = paymentRecordArrayList.get(i);
                            totalPrincipal = totalPrincipal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal()));
                            totalBalance = totalBalance.add(new BigDecimal(monthlyPaymentRecord.getBalance()));
                            totalInterest = totalInterest.add(new BigDecimal(monthlyPaymentRecord.getInterest()));
                        }else{
                            MonthlyPaymentRecord yearRow = new MonthlyPaymentRecord();
                            yearRow.setNum(Integer.toString(0));
                            yearRow.setPrincipal(String.valueOf(totalPrincipal.setScale(2, MyShare.roundingMode)));
                            yearRow.setInterest(String.valueOf(totalInterest));
                            yearRow.setBalance(String.valueOf(totalBalance));
                            totalInterest = new BigDecimal(0);
                            totalPrincipal = new BigDecimal(0);
                            totalBalance = new BigDecimal(0);
                            yearRows.add(yearRow);
                        }

                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    recyclerview.setLayoutManager(linearLayoutManager);
                    reportRecyclerAdapter = new
                            ReportRecyclerAdapter(getActivity(), yearRows);
                    recyclerview.setAdapter(reportRecyclerAdapter);
                }

            }

            yearlyCalculation();

        }else {
            // Monthly mode shows every month row together with the marker rows; setAdapter then
            // installs another adapter over the same list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(linearLayoutManager);
            reportRecyclerAdapter = new
                    ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(reportRecyclerAdapter);
            setAdapter(paymentRecordArrayList);
        }
    }

    private void initViewListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Creates a new vertical layout manager and adapter on each call, so the earlier adapter is
     * replaced rather than updated.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> paymentRecordArrayList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        reportRecyclerAdapter = new
                ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rolls the month rows into one numbered row per year, plus a final Total row, and shows them.
     * Per-year principal and interest sums reset at each marker, while the grand totals run over
     * all months and the balance follows the latest month's running total. At 500.00 interest a
     * month, each year row shows interest 6000.00 and balances 6000.00, 12000.00 … 30000.00. The
     * Total row shows the principal once, interest 30000.00 and balance 30000.00.
     */
    private void yearlyCalculation() {

        MonthlyPaymentRecord monthlyPaymentCalculationNew = null;
        BigDecimal totalPrincipal = new BigDecimal(0);
        BigDecimal totalInterest = new BigDecimal(0);
        BigDecimal totalPrincipals = new BigDecimal(0);
        BigDecimal totalBalance = new BigDecimal(0);
        BigDecimal totalInterests = new BigDecimal(0);
        // numNew is local, so year rows are numbered from 1 again on every call, unlike the year
        // field.
        int numNew = 0;
        ArrayList<MonthlyPaymentRecord> yearRows = new ArrayList<>();
        if(paymentRecordArrayList!=null) {
            if (paymentRecordArrayList.size() > 0) {

                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord monthlyPaymentCalculationData = paymentRecordArrayList.get(i);
                        totalPrincipal = totalPrincipal.add(new BigDecimal(monthlyPaymentCalculationData.getPrincipal()));
                        totalInterest = totalInterest.add(new BigDecimal(monthlyPaymentCalculationData.getInterest()));
                        totalPrincipals = totalPrincipals.add(new BigDecimal(monthlyPaymentCalculationData.getPrincipal())).setScale(2, MyShare.roundingMode);
                        totalInterests = totalInterests.add(new BigDecimal(monthlyPaymentCalculationData.getInterest())).setScale(2, MyShare.roundingMode);
                        totalBalance = new BigDecimal(paymentRecordArrayList.get(i).getBalance());
                    } else {
                        monthlyPaymentCalculationNew = new MonthlyPaymentRecord();
                        numNew++;
                        monthlyPaymentCalculationNew.setNum(Integer.toString(numNew));
                        monthlyPaymentCalculationNew.setPrincipal(String.valueOf(totalPrincipal.setScale(2, MyShare.roundingModeb)));
                        monthlyPaymentCalculationNew.setInterest(String.valueOf(totalInterest.setScale(2, MyShare.roundingModeb)));
                        // A marker always follows a month row, so i - 1 points at that year's
                        // closing running balance.
                        monthlyPaymentCalculationNew.setBalance(String.valueOf(paymentRecordArrayList.get(i - 1).getBalance()));
                        totalPrincipal = new BigDecimal(0);
                        totalInterest = new BigDecimal(0);
                        yearRows.add(monthlyPaymentCalculationNew);
                    }

                }
                monthlyPaymentCalculationNew = new MonthlyPaymentRecord();

                monthlyPaymentCalculationNew.setNum("Total");
                monthlyPaymentCalculationNew.setPrincipal(String.valueOf(totalPrincipals));
                monthlyPaymentCalculationNew.setInterest(String.valueOf(totalInterests));
                monthlyPaymentCalculationNew.setBalance(String.valueOf(totalBalance));
                yearRows.add(monthlyPaymentCalculationNew);

                setAdapter(yearRows);
            }
        }else {
            Log.e("paymentRecordArrayList","paymentRecordArrayList is null");
        }
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The label text, not the id, picks the mode, so labels must match "Yearly" or "Monthly"
        // ignoring case. Any other label only updates the log.
        int idx=group.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(idx);
        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
            type="year";
            // Both branches reuse the list built in initViewAction, so switching modes never
            // recomputes the months.
            yearlyCalculation();
        } else if(radioButton.getText().toString().equalsIgnoreCase("Monthly")) {
            txt_heading.setText("Monthly Report");
            type="month";
            setAdapter(paymentRecordArrayList);
        }
        Log.e("RadioButton","RadioButton :"+radioButton.getText().toString());
    }
}
