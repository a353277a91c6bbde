/*
 * Builds a month-by-month deposit schedule from the fragment arguments and shows it in a
 * RecyclerView, either as monthly rows or folded into per-year rows with a grand total. onCreate
 * keeps the arguments, and onCreateView then runs initView, initViewAction and initViewListener in
 * that order. initViewAction fills paymentRecordArrayList with monthly rows and puts a "break"
 * marker row after each year's last month. yearlyCalculation folds that shared list into yearly
 * rows. The radio group switches between the two views of the same list without computing it
 * again.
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
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * A {@link Fragment} subclass.
 */
public class SIPReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RecuringDepositeAdpter recuringDepositeAdpter;
    private RadioGroup radioGroup;

    private View view;

    private RecyclerView recyclerview;

    private TextView txt_heading,txt_year;

    /**
     * Arguments captured in onCreate; when null, no rows are computed and both views stay empty.
     */
    private Bundle bundle;

    /**
     * Monthly rows with a "break" row after each year; recreated by initView each time the view is
     * built, so rows never pile up across rebuilds.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    /**
     * Label number for the next "End of Year -" row; reset to 1 in initView so a rebuilt view
     * starts counting again.
     */
    private int year = 1;

    /**
     * Either "year" or "month"; initViewAction reads it to choose the first display, and
     * onCheckedChanged updates it.
     */
    private String type="year";


    public SIPReportFragment() {
        // Required empty public constructor
    }

    /**
     * Must run before initViewAction, which writes into the list and the text views set here.
     */
    private void initView() {
        radioGroup=view.findViewById(R.id.radioGroup);
        recyclerview=view.findViewById(R.id.recyclerview);
        txt_heading=view.findViewById(R.id.txt_heading);
        txt_year=view.findViewById(R.id.txt_year);
        paymentRecordArrayList = new ArrayList<MonthlyPaymentRecord>();
        year = 1;
    }

    private void initViewAction() {
        // Relies on one button being checked when the view is built: with none checked the id is
        // -1, no button is found and reading its text fails.
        int selectedId = radioGroup.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        RadioButton radioButton = view.findViewById(selectedId);
        if(radioButton.getText().toString().equalsIgnoreCase("Yearly")){
            txt_heading.setText("SSA Yearly Report");
            txt_year.setText("Year");
        }else{
            txt_heading.setText("SSA Monthly Report");
            txt_year.setText("Month");
        }

        if (bundle != null) {
            // Term is a count of months, since the loop below makes one row per month and marks a
            // year at every 12th.
            float term=bundle.getFloat("term");

            // The monthly deposit, added to every month; lumpSumAmount below is the opening amount
            // that month 1 builds on.
            BigDecimal initAmount =(BigDecimal) bundle.getSerializable("principle_amount");
            BigDecimal annualDeposit =(BigDecimal) bundle.getSerializable("lumpSumAmount");
            BigDecimal RATE =(BigDecimal) bundle.getSerializable("rate");
            // Yearly step in the monthly deposit; it first applies in month 13.
            BigDecimal annualIncrease =(BigDecimal) bundle.getSerializable("et_increaseDecrease1");

            BigDecimal totalInterestEarned = new BigDecimal(0);
            // Ibalance is the closing balance of the previous month; TIbalance holds interest
            // earned since the last year end that is not yet in the balance.
            BigDecimal Ibalance=new BigDecimal(0);
            BigDecimal TIbalance=new BigDecimal(0);
            BigDecimal principal=new BigDecimal(0);
            BigDecimal allIterest=new BigDecimal(0);
            BigDecimal month_value=new BigDecimal(0);
            BigDecimal depositedincreae=new BigDecimal(0);
            // evenYear is the next year-end month (12, 24, ...); endyear is the next month in
            // which the deposit steps up (13, 25, ...).
            int evenYear=12;
            int endyear=13;
            for (int i = 1; i <= term; i++) {

                // Increases pile up, so with a step of 100 the deposit gains 100 from month 13 and
                // 200 from month 25.
                if( i ==endyear ){
                    depositedincreae = depositedincreae.add(annualIncrease);
                    endyear=endyear+12;

                }

                // Opening balance plus this month's deposit. In the example below, month 13 with a
                // step of 100 gives 12780 + 1000 + 100 = 13880.
                month_value=annualDeposit.add(initAmount.add(depositedincreae).setScale(2, MyShare.roundingMode));

                if (i ==evenYear){
                    // Interest from other months waits in TIbalance and only joins the balance
                    // here, once a year. With 1000 a month at 12 and no lump sum, months 1 to 11
                    // earn 660, month 12 earns 120, and the balance becomes 12000 + 660 + 120 =
                    // 12780.
                    // 1200 is 12 months times 100, so RATE is read as a yearly percentage applied
                    // monthly: 12 on a balance of 1000 gives 10.00.
                    totalInterestEarned = month_value.multiply(RATE).divide(Share.twalhundred, 2, MyShare.roundingModeb);
                    allIterest = allIterest.setScale(2, MyShare.roundingMode);
                    totalInterestEarned = totalInterestEarned.setScale(2, MyShare.roundingMode);
                    allIterest = allIterest.add(totalInterestEarned).setScale(2, MyShare.roundingMode);
                    Ibalance=month_value.add(TIbalance.add(totalInterestEarned).setScale(2, MyShare.roundingMode)).setScale(2, MyShare.roundingMode);

                    evenYear=evenYear+12;
                    MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(String.valueOf(i));
                    // principal was set in the previous month as that month's deposit, because
                    // this branch does not compute one of its own.
                    monthlyPaymentRecord.setPrincipal(String.valueOf(principal));
                    monthlyPaymentRecord.setInterest(String.valueOf(totalInterestEarned));
                    monthlyPaymentRecord.setBalance(String.valueOf(Ibalance));

                    paymentRecordArrayList.add(monthlyPaymentRecord);
                    // Held interest starts again at zero for the next year.
                    TIbalance=new BigDecimal(0);

                    //add break
                    if (i != 0 && i % 12 == 0) {
                        MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year++;
                    }
                } else {

                    totalInterestEarned = month_value.multiply(RATE).divide(Share.twalhundred, 2, MyShare.roundingModeb);
                    allIterest = allIterest.add(totalInterestEarned).setScale(2, MyShare.roundingMode);
                    TIbalance = TIbalance.add(totalInterestEarned).setScale(2, MyShare.roundingMode);
                    // The amount this month added to the balance, e.g. 1000 in month 5 of the
                    // example; the next year-end row reuses it.
                    principal =  month_value.subtract(Ibalance);
                    // Last month of a final year shorter than 12 months: the interest held in
                    // TIbalance, this month's included, joins the balance.
                    if (i == term && term != 0 && term % 12 != 0) {
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(month_value.subtract(Ibalance).setScale(2, RoundingMode.HALF_DOWN)));
                        monthlyPaymentRecord.setInterest(String.valueOf(totalInterestEarned));
                        // Unlike other mid-year rows, this balance includes the held interest, so
                        // the last row of a partial year shows what the deposit has grown to.
                        monthlyPaymentRecord.setBalance(String.valueOf(month_value.add(TIbalance)));

                        paymentRecordArrayList.add(monthlyPaymentRecord);
                        Ibalance = month_value;
                        //add break
                        if (i != 0 && i % 12 == 0) {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year++;
                        }
                    } else {
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(month_value.subtract(Ibalance).setScale(2, RoundingMode.HALF_DOWN)));
                        monthlyPaymentRecord.setInterest(String.valueOf(totalInterestEarned));
                        // Mid-year balances leave out interest, which stays in TIbalance until
                        // month 12, 24, and so on.
                        monthlyPaymentRecord.setBalance(String.valueOf(month_value));

                        paymentRecordArrayList.add(monthlyPaymentRecord);
                        Ibalance = month_value;
                        //add break
                        if (i != 0 && i % 12 == 0) {
                            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
                            yearEnd.setPrincipal("break");
                            yearEnd.setInterest("break");
                            yearEnd.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(yearEnd);
                            year++;
                        }
                    }
                    // Interest is not carried forward here, so the next month's opening balance is
                    // this month's balance without interest.
                    Ibalance = month_value;

                }
                // the next month builds on this month's closing balance
                annualDeposit = Ibalance;
            }

            //add last row
        if (term != 0 && term % 12 != 0) {
            MonthlyPaymentRecord yearEnd = new MonthlyPaymentRecord();
            yearEnd.setPrincipal("break");
            yearEnd.setInterest("break");
            yearEnd.setBalance("End of Year -" + Integer.toString(year));
            paymentRecordArrayList.add(yearEnd);
            year++;
        }
        }
        // type is "year" until the radio group changes it, so a freshly built view opens on the
        // per-year table.
        if(type.equalsIgnoreCase("year")) {
            txt_year.setText("Year");
            ArrayList<MonthlyPaymentRecord> yearlyRecord = new ArrayList<>();
            if (paymentRecordArrayList != null && paymentRecordArrayList.size() > 0) {
                BigDecimal yearPrinciple = new BigDecimal(0);
                BigDecimal yearBalance = new BigDecimal(0);
                BigDecimal yearInterest = new BigDecimal(0);
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord monthlyPaymentRecord = paymentRecordArrayList.get(i);
                        BigDecimal p = new BigDecimal(monthlyPaymentRecord.getPrincipal());
                        yearPrinciple = yearPrinciple.add(p);
                        yearBalance = yearBalance.add(new BigDecimal(monthlyPaymentRecord.getBalance()));
                        yearInterest = yearInterest.add(new BigDecimal(monthlyPaymentRecord.getInterest()));
                    }
                    MonthlyPaymentRecord monthlyPaymentRecord1 = new MonthlyPaymentRecord();
                    monthlyPaymentRecord1.setNum(Integer.toString(0));
                    monthlyPaymentRecord1.setPrincipal(String.valueOf(yearPrinciple));
                    monthlyPaymentRecord1.setInterest(String.valueOf(yearInterest));
                    monthlyPaymentRecord1.setBalance(String.valueOf(yearBalance));
                    yearPrinciple=new BigDecimal(0);
                    yearInterest=new BigDecimal(0);
                    yearBalance=new BigDecimal(0);
                    yearlyRecord.add(monthlyPaymentRecord1);
                }

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(layoutManager);
                recuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), yearlyRecord);
                recyclerview.setAdapter(recuringDepositeAdpter);
            }
            // Sets its own adapter after the one above, so its grouped per-year rows are what the
            // list shows.
            yearlyCalculation();
        }else{
            txt_year.setText("Month");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(layoutManager);
            recuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(recuringDepositeAdpter);
            setAdapter(paymentRecordArrayList);
        }
    }

    private void initViewListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * Each call gives the RecyclerView a new layout manager and adapter over the given list,
     * replacing what was shown.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> paymentRecordArrayList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordArrayList);
        recyclerview.setAdapter(recuringDepositeAdpter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once here, before onCreateView runs initViewAction on them.
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The call order matters: initView finds the views and resets the list before
        // initViewAction fills them.
        view = inflater.inflate(R.layout.sip_report_fragment, container, false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    /**
     * Groups the monthly rows into one row per year and adds a total row. It relies on a break row
     * closing every year, which initViewAction ensures for any term above zero. With an empty list
     * it sets no adapter.
     */
    private void yearlyCalculation() {
        ArrayList<MonthlyPaymentRecord> yearlyRecordTrr = new ArrayList<>();
        if (paymentRecordArrayList != null) {
            if (paymentRecordArrayList.size()>0){
                BigDecimal yearPrinciple = new BigDecimal(0);
                BigDecimal yearBalance = new BigDecimal(0);
                BigDecimal yearInterest = new BigDecimal(0);

                BigDecimal totalprincipal = new BigDecimal(0);
                BigDecimal totalBalance = new BigDecimal(0);
                BigDecimal totalInterest = new BigDecimal(0);

                int count=0;
                for (int i = 0; i < paymentRecordArrayList.size(); i++) {
                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord monthlyPaymentRecordOriginal = paymentRecordArrayList.get(i);
                        // Break rows hold no numbers, so only month rows are parsed; a break row
                        // carries "break" as its principal.
                        BigDecimal p = new BigDecimal(monthlyPaymentRecordOriginal.getPrincipal()).setScale(2, MyShare.roundingMode);
                        yearPrinciple = yearPrinciple.add(p);
                        yearInterest = yearInterest.add(new BigDecimal(monthlyPaymentRecordOriginal.getInterest()).setScale(2, MyShare.roundingMode));
                        totalprincipal=totalprincipal.add(new BigDecimal(monthlyPaymentRecordOriginal.getPrincipal())).setScale(2, MyShare.roundingMode);
                        totalInterest=totalInterest.add(new BigDecimal(monthlyPaymentRecordOriginal.getInterest())).setScale(2, MyShare.roundingMode);
                        // The total balance is the balance of the last month row; it is not a sum.
                        totalBalance=new BigDecimal(paymentRecordArrayList.get(i).getBalance());

                    }else {

                        // yearBalance is not reset, so each year's balance is the running sum of
                        // all deposits and interest so far. For the example above, year 1 gives
                        // 12000 + 780 = 12780.
                        yearBalance = yearBalance.add(yearPrinciple.add(yearInterest).setScale(2, MyShare.roundingMode));
                        MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                        count++;
                        // Years are numbered by counting break rows, starting at 1.
                        monthlyPaymentRecord.setNum(Integer.toString(count));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(yearPrinciple));
                        monthlyPaymentRecord.setInterest(String.valueOf(yearInterest));
                        monthlyPaymentRecord.setBalance(String.valueOf(yearBalance));
                        yearPrinciple = new BigDecimal(0);
                        yearInterest = new BigDecimal(0);
                        yearlyRecordTrr.add(monthlyPaymentRecord);
                    }
                }
                MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();
                // Closing row: principal and interest summed over every month, with the final
                // month's balance.
                monthlyPaymentRecord.setNum("Total");
                monthlyPaymentRecord.setPrincipal(String.valueOf(totalprincipal));
                monthlyPaymentRecord.setInterest(String.valueOf(totalInterest));
                monthlyPaymentRecord.setBalance(String.valueOf(totalBalance));
                yearlyRecordTrr.add(monthlyPaymentRecord);
                setAdapter(yearlyRecordTrr);
            }
        } else {
            Log.e("paymentRecordArrayList", "paymentRecordArrayList is null");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Switches the display of the already computed list; yearlyCalculation rebuilds the yearly
     * rows each time. A button whose text is neither "Yearly" nor "Monthly" changes nothing but
     * the log.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int selectedId = radioGroup.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        RadioButton radioButton = view.findViewById(selectedId);
         if(radioButton.getText().toString().equalsIgnoreCase("Yearly")){
            txt_heading.setText("SSA Yearly Report");
            txt_year.setText("Year");
            type="year";
            yearlyCalculation();
        }else if(radioButton.getText().toString().equalsIgnoreCase("Monthly")){
            txt_heading.setText("SSA Monthly Report");
            txt_year.setText("Month");
            type="month";
            // The monthly view shows the raw list, break rows included.
            setAdapter(paymentRecordArrayList);
        }
        Log.e("RadioButton","RadioButton :"+radioButton.getText().toString());
    }


}
