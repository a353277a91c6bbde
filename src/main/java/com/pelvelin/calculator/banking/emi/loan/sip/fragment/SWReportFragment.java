/*
 * Builds a month-by-month withdrawal schedule from a starting balance and shows it in a
 * RecyclerView, either as the monthly rows or as totals per year. onCreate keeps the fragment
 * arguments, and onCreateView then finds the views, runs the schedule once in initViewAction and
 * attaches the radio listener, in that order. Each month a withdrawal is taken from the balance
 * and interest accrues on what remains. The year's interest is credited at months 12, 24 and so
 * on, until the term ends or the balance left is no larger than a withdrawal, after which one last
 * payout closes it. Each year's months in paymentRecordArrayList are followed by a marker row
 * whose principal and interest are "break", which yearlyCalculation uses to cut the list into year
 * totals, and the radio group switches between the two views of that one stored list without
 * recomputing it.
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

public class SWReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Root of the inflated layout; every findViewById here, including the radio lookups, goes
     * through it.
     */
    private View view;

    private RadioGroup radioGroup;
    private TextView txt_heading;

    private RecyclerView recyclerview;
    /**
     * The full monthly schedule with a "break" row after each year's months; built once per view
     * in initViewAction and reused whenever the radio selection changes.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;

    private RecuringDepositeAdpter RecuringDepositeAdpter;

    /**
     * Number written into the next "End of Year -n" marker; it is reset to 1 in initView and goes
     * up by one for each marker added.
     */
    private int year=1;
    /**
     * Which list initViewAction shows: "year" gives per-year totals, anything else the raw monthly
     * rows; onCheckedChanged sets it to "year" or "month".
     */
    private String type="year";

    /**
     * Set once the balance left after a withdrawal is no larger than the withdrawal; the next
     * month then pays out the remainder plus any accrued interest and ends the schedule.
     */
    private boolean astrue=false;

    BigDecimal totalDeposit,totalWithdrawn,totalInterest;
    int term;
    BigDecimal lumpSumAmount,principalAmount,rateOfInterest,increaseDecrease;
    /**
     * The same HALF_UP rounding in two forms: the int constant is passed to setScale and the enum
     * to divide.
     */
    int roundingModeConstant= BigDecimal.ROUND_HALF_UP;
    RoundingMode roundingMode=RoundingMode.HALF_UP;
    /**
     * Arguments captured in onCreate and read in initViewAction; when null, no schedule is built
     * and both views stay empty.
     */
    private Bundle bundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle=getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initViewAction, which reads radioGroup, txt_heading and the new
        // list it sets up; the listener is attached last, so building the first list does not go
        // through onCheckedChanged.
        view = inflater.inflate(R.layout.activity_swp_report_fragment, container, false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }


    @Override
    public void onClick(View view) {

    }



    private void initView() {
        radioGroup=this.view.findViewById(R.id.radioGroup);
        recyclerview=this.view.findViewById(R.id.recyclerview);
       txt_heading=this.view.findViewById(R.id.txt_heading);
        // A fresh list per view, so a rebuilt view does not append a second schedule to the first.
        paymentRecordArrayList=new ArrayList<>();
        year=1;
    }

    private void initViewAction() {

        // The layout must start with one button checked, since the id of the checked button is
        // looked up directly and its text read.
        RadioButton radioButton = this.view.findViewById(radioGroup.getCheckedRadioButtonId());
        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
        } else {
            txt_heading.setText("Monthly Report");
        }

        // this is for setting data in the recycleview

        if (bundle != null) {
            // BigDecimal values travel as Serializable extras, hence the casts; lumpSumAmount,
            // principalAmount and rateOfInterest take part in arithmetic in the first month, while
            // term falls back to 0 when absent, which yields no rows.
            totalDeposit = (BigDecimal) bundle.getSerializable("Total_Deposite");
            totalWithdrawn = (BigDecimal) bundle.getSerializable("final_total_withdrowan");
            totalInterest = (BigDecimal) bundle.getSerializable("TotalInterest");
            lumpSumAmount=(BigDecimal) bundle.getSerializable("let_lumpSumAmount");
            principalAmount=(BigDecimal) bundle.getSerializable("let_principleAmount");
            rateOfInterest=(BigDecimal) bundle.getSerializable("let_rateOfInterest");
            increaseDecrease=(BigDecimal) bundle.getSerializable("let_increaseDecrease");
            term=bundle.getInt("let_term");
            BigDecimal dummyInt=new BigDecimal(0);
            BigDecimal interestPerYear=new BigDecimal(0);
            BigDecimal totalPrincipal=new BigDecimal(0);



            // tempSum is the running balance, starting at the lump sum, and tempSum1 is the
            // current monthly withdrawal, starting at principalAmount.
            BigDecimal tempSum=lumpSumAmount;
            BigDecimal tempSum1=principalAmount;
            BigDecimal sumTotalInrest=new BigDecimal(0);
            // Month at which the accrued interest is next credited: 12, then 24, and so on.
            int monthToCalculatePerYear=12;

            for (int i = 1; i <= term; i++) {
                // On a crediting month the year's accrued interest is folded into the balance;
                // every other month interest only accrues in interestPerYear.
                if (i==monthToCalculatePerYear) {

                    // The withdrawal is taken first, so that month's interest is worked out on the
                    // balance left after it.
                    tempSum = tempSum.subtract(tempSum1);
                    Log.e("TAg-==-=>>>", "initViewAction: " + tempSum + "-=-->>" + i);

                    if (astrue){

                        Log.e("skdksakld", "initViewAction: 1tah");
                        BigDecimal tahBalance;
                        // Adds back this month's withdrawal to get the balance before it, which is
                        // paid out in full with the interest gathered since the last year end. For
                        // example, 3000 left against a 5000 withdrawal gives -2000 + 5000 = 3000.
                        tahBalance=tempSum.add(tempSum1).add(interestPerYear);
                        MonthlyPaymentRecord monthlyPaymentRecord=new MonthlyPaymentRecord();

                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(tahBalance));
                        monthlyPaymentRecord.setInterest(String.valueOf("0.00"));
                        monthlyPaymentRecord.setBalance(String.valueOf("0.00"));

                        paymentRecordArrayList.add(monthlyPaymentRecord);

                        // This payout ends the schedule, so it closes the year once, whatever the
                        // month.
                        MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                        record.setPrincipal("break");
                        record.setInterest("break");
                        record.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(record);
                        year = year + 1;
                        break;

                    }
                    else {

                        // The remaining balance must exceed one more withdrawal for the schedule
                        // to carry on; otherwise this is the last regular month.
                        if (tempSum.compareTo(tempSum1) > 0) {
                            totalPrincipal = totalPrincipal.add(tempSum1);
                            // Interest is the post-withdrawal balance times rateOfInterest divided
                            // by Share.twalhundred, rounded to 2 places; for 100000 less 5000 it
                            // is taken on 95000.
                            dummyInt = tempSum.multiply(rateOfInterest).divide(Share.twalhundred, 2, roundingMode).setScale(2, roundingModeConstant);
                            sumTotalInrest = (sumTotalInrest.add(dummyInt)).setScale(2, roundingModeConstant);
                            // at the end of each year the year's interest is added to the balance
                            interestPerYear = (interestPerYear.add(dummyInt)).setScale(2, roundingModeConstant);
                            interestPerYear.add(tempSum).setScale(2, roundingModeConstant);
                            // The balance now takes in the whole year's interest, this month's
                            // included, and the accumulator restarts for the next year.
                            tempSum = (tempSum.add(interestPerYear)).setScale(2, roundingModeConstant);
                            interestPerYear=new BigDecimal(0);
                            // Only this branch moves the next crediting month on; after the other
                            // branch the schedule ends in the following month.
                            monthToCalculatePerYear = monthToCalculatePerYear + 12;

                            MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();


                            monthlyPaymentRecord.setNum(String.valueOf(i));
                            monthlyPaymentRecord.setPrincipal(String.valueOf(tempSum1));
                            monthlyPaymentRecord.setInterest(String.valueOf(dummyInt));
                            monthlyPaymentRecord.setBalance(String.valueOf(tempSum));

                            paymentRecordArrayList.add(monthlyPaymentRecord);

                            if (i != 0) {
                                if (i % 12 == 0) {

                                    MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                                    record.setPrincipal("break");
                                    record.setInterest("break");
                                    record.setBalance("End of Year -" + Integer.toString(year));
                                    paymentRecordArrayList.add(record);
                                    year = year + 1;
                                }
                            }
                            // From the next month on the withdrawal changes by increaseDecrease,
                            // e.g. 5000 with 500 becomes 5500 for months 13 to 24.
                            tempSum1 = tempSum1.add(increaseDecrease).setScale(2, roundingModeConstant);

                        } else {
                            // Adds this withdrawal, the remaining balance and the accrued interest
                            // together into totalPrincipal.
                            totalPrincipal = totalPrincipal.add(tempSum1).setScale(2, roundingModeConstant)
                                    .add(tempSum).setScale(2, roundingModeConstant)
                                    .add(interestPerYear).setScale(2, roundingModeConstant);
                            // The year's interest joins what is left, and astrue pays it all out at
                            // the next month if the term reaches it.
                            tempSum = tempSum.add(interestPerYear).setScale(2, roundingModeConstant);
                            interestPerYear = new BigDecimal(0);
                            astrue = true;


                            MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();


                            monthlyPaymentRecord.setNum(String.valueOf(i));
                            monthlyPaymentRecord.setPrincipal(String.valueOf(tempSum1));
                            // No interest is worked out for this month; the year's accrued
                            // interest went into the balance above.
                            monthlyPaymentRecord.setInterest(String.valueOf("0.00"));
                            monthlyPaymentRecord.setBalance(String.valueOf(tempSum));


                            paymentRecordArrayList.add(monthlyPaymentRecord);

                            if (i != 0) {
                                if (i % 12 == 0) {

                                    MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                                    record.setPrincipal("break");
                                    record.setInterest("break");
                                    record.setBalance("End of Year -" + Integer.toString(year));
                                    paymentRecordArrayList.add(record);
                                    year = year + 1;
                                }
                            }
                        }
                    }
                } else {
                    // Same order as above: withdraw first, then accrue interest on what is left.
                    tempSum = tempSum.subtract(tempSum1);
                    if (astrue){
                        // balance is exhausted: the remainder is paid out and the schedule ends
                        Log.e("skdksakld", "initViewAction: tah");
                        BigDecimal tahBalance;
                        tahBalance=tempSum.add(tempSum1).add(interestPerYear);
                        MonthlyPaymentRecord monthlyPaymentRecord=new MonthlyPaymentRecord();

                        monthlyPaymentRecord.setNum(String.valueOf(i));
                        monthlyPaymentRecord.setPrincipal(String.valueOf(tahBalance));
                        monthlyPaymentRecord.setInterest(String.valueOf("0.00"));
                        monthlyPaymentRecord.setBalance(String.valueOf("0.00"));

                        paymentRecordArrayList.add(monthlyPaymentRecord);

                        if (i != 0) {
                            if (i % 12 == 0) {

                                MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                                record.setPrincipal("break");
                                record.setInterest("break");
                                record.setBalance("End of Year -" + Integer.toString(year));
                                paymentRecordArrayList.add(record);
                                year = year + 1;
                            }
                        }
                        // The payout ends the schedule, so its year is closed here no matter which
                        // month it falls in.
                        MonthlyPaymentRecord record=new MonthlyPaymentRecord();
                        record.setPrincipal("break");
                        record.setInterest("break");
                        record.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(record);
                        year = year + 1;
                        break;

                    }
                    else {


                        Log.e("TAg-==-=>>>", "initViewAction: " + tempSum + "-=-->>" + i);
                        // Normal month: interest accrues but is not credited, so the row's balance
                        // leaves out the interest gathered since the last crediting month.
                        if (tempSum.compareTo(tempSum1) > 0) {
                            totalPrincipal = totalPrincipal.add(tempSum1);
                            dummyInt = tempSum.multiply(rateOfInterest).divide(Share.twalhundred, 2, roundingMode).setScale(2, roundingModeConstant);
                            sumTotalInrest = (sumTotalInrest.add(dummyInt)).setScale(2, roundingModeConstant);
                            interestPerYear = (interestPerYear.add(dummyInt)).setScale(2, roundingModeConstant);

                            MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();


                            monthlyPaymentRecord.setNum(String.valueOf(i));
                            monthlyPaymentRecord.setPrincipal(String.valueOf(tempSum1));
                            monthlyPaymentRecord.setInterest(String.valueOf(dummyInt));
                            monthlyPaymentRecord.setBalance(String.valueOf(tempSum));

                            paymentRecordArrayList.add(monthlyPaymentRecord);

                            if (i != 0) {
                                if (i % 12 == 0) {

                                    MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                                    record.setPrincipal("break");
                                    record.setInterest("break");
                                    record.setBalance("End of Year -" + Integer.toString(year));
                                    paymentRecordArrayList.add(record);
                                    year = year + 1;
                                }
                            }

                        } else {
                            // Last regular month: its interest still accrues, and setting astrue
                            // makes the next month pay out everything left.
                            totalPrincipal = totalPrincipal.add(tempSum1);
                            dummyInt = tempSum.multiply(rateOfInterest).divide(Share.twalhundred, 2, roundingMode).setScale(2, roundingModeConstant);
                            sumTotalInrest = (sumTotalInrest.add(dummyInt)).setScale(2, roundingModeConstant);
                            interestPerYear = (interestPerYear.add(dummyInt)).setScale(2, roundingModeConstant);

                            astrue = true;


                            MonthlyPaymentRecord monthlyPaymentRecord = new MonthlyPaymentRecord();


                            monthlyPaymentRecord.setNum(String.valueOf(i));
                            monthlyPaymentRecord.setPrincipal(String.valueOf(tempSum1));
                            monthlyPaymentRecord.setInterest(String.valueOf(dummyInt));
                            monthlyPaymentRecord.setBalance(String.valueOf(tempSum));


                            paymentRecordArrayList.add(monthlyPaymentRecord);

                            if (i != 0) {
                                if (i % 12 == 0) {

                                    MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                                    record.setPrincipal("break");
                                    record.setInterest("break");
                                    record.setBalance("End of Year -" + Integer.toString(year));
                                    paymentRecordArrayList.add(record);
                                    year = year + 1;
                                }
                            }
                        }

                        // A withdrawal that leaves exactly zero closes the year and stops at once,
                        // with no payout month after it.
                        if (tempSum.compareTo(BigDecimal.ZERO)==0){

                            Log.e("LOG", "initViewAction: Test==>===" +i );
                            MonthlyPaymentRecord record=new MonthlyPaymentRecord();
                            record.setPrincipal("break");
                            record.setInterest("break");
                            record.setBalance("End of Year -" + Integer.toString(year));
                            paymentRecordArrayList.add(record);
                            year = year + 1;
                            break;
                        }
                    }
                }
            }
            // A term such as 30 that runs to its end needs this row to close months 25 to 30 as
            // year 3; a schedule that stopped early has closed its last year already.
            if (term!=0) {
                if (term%12!=0 && !paymentRecordArrayList.get(paymentRecordArrayList.size() - 1).getPrincipal().equals("break")) {
                    MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                    record.setPrincipal("break");
                    record.setInterest("break");
                    record.setBalance("End of Year -" + Integer.toString(year));
                    paymentRecordArrayList.add(record);
                    year = year + 1;
                }
            }

        }



        // type keeps the last mode picked in onCheckedChanged, so a rebuilt view shows the list
        // that was last chosen.
        if (type.equalsIgnoreCase("year")){

            ArrayList<MonthlyPaymentRecord> monthlyPaymentRecordArrayList=new ArrayList<>();

            if (paymentRecordArrayList!=null) {
                if (paymentRecordArrayList.size()>0) {

                    BigDecimal totalPri=new BigDecimal(0),totalBal=new BigDecimal(0),totalInt=new BigDecimal(0);



                    for (int i=0;i<paymentRecordArrayList.size();i++) {

                        if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                            MonthlyPaymentRecord paymentRecord1 = paymentRecordArrayList.get(i);

                            totalPri=totalPri.add(new BigDecimal(paymentRecord1.getPrincipal()));
                            totalBal=totalBal.add(new BigDecimal(paymentRecord1.getBalance()));
                            totalInt=totalInt.add(new BigDecimal(paymentRecord1.getInterest()));
                        }

                            // One record is made per row, so each "break" row becomes a zeroed
                            // record with number 0 and month rows are copied with their values
                            // rounded to 2 places.
                            MonthlyPaymentRecord newPaymentRecord = new MonthlyPaymentRecord();
                            newPaymentRecord.setNum(Integer.toString(0));

                            newPaymentRecord.setPrincipal(String.valueOf(totalPri.setScale(2,roundingModeConstant)));

                            newPaymentRecord.setInterest(String.valueOf(totalInt.setScale(2,roundingModeConstant)));

                            newPaymentRecord.setBalance(String.valueOf(totalBal.setScale(2,roundingModeConstant)));

                            totalPri=new BigDecimal(0);
                            totalInt=new BigDecimal(0);
                            totalBal=new BigDecimal(0);

                            monthlyPaymentRecordArrayList.add(newPaymentRecord);
                        }

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerview.setLayoutManager(layoutManager);
                        RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), monthlyPaymentRecordArrayList);
                        recyclerview.setAdapter(RecuringDepositeAdpter);




                    }

            }

            // yearlyCalculation sets its own adapter on the same RecyclerView, so the per-year
            // totals are what the list ends up showing.
            yearlyCalculation();


        }
        else {

            // Monthly mode shows the schedule as built, with the "break" rows still in it.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(layoutManager);
            RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(RecuringDepositeAdpter);

            setAdapter(paymentRecordArrayList);
        }


    }

    private void initViewListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Each call makes a new layout manager and a new adapter over the list it is given.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> paymentRecordArrayList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        RecuringDepositeAdpter = new RecuringDepositeAdpter(getActivity(), paymentRecordArrayList);
        recyclerview.setAdapter(RecuringDepositeAdpter);
    }


    /**
     * Turns the monthly schedule into one row per year plus a closing "Total" row. The year rows
     * hold the year's withdrawals, its interest and the balance of its last month. For a 24-month
     * term of 1000 a month with no change in the withdrawal and no early end, it gives years 1 and
     * 2 with 12000.00 each and a Total of 24000.00.
     */
    private void yearlyCalculation(){


        ArrayList<MonthlyPaymentRecord> monthlyPaymentRecordArrayList=new ArrayList<>();

        if (paymentRecordArrayList!=null) {
            if (paymentRecordArrayList.size()>0) {

                BigDecimal totalPri=new BigDecimal(0),totalBal=new BigDecimal(0),totalInt=new BigDecimal(0);
                BigDecimal sumPri=new BigDecimal(0),sumInt=new BigDecimal(0);
                BigDecimal tempBal=new BigDecimal(0);
                // Counts the "break" rows met so far, which numbers the year rows 1, 2, 3 and so
                // on.
                int month_counter=0;

                for (int i=0;i<paymentRecordArrayList.size();i++) {

                    if (!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")) {
                        MonthlyPaymentRecord paymentRecord1 = paymentRecordArrayList.get(i);

                        totalPri=totalPri.add(new BigDecimal(paymentRecord1.getPrincipal()));
                        totalBal=totalBal.add(new BigDecimal(paymentRecord1.getBalance()));
                        totalInt=totalInt.add(new BigDecimal(paymentRecord1.getInterest()));
                        // Running totals over all years for the Total row, rounded after each
                        // addition with MyShare.roundingMode.
                        sumPri=sumPri.add(new BigDecimal(paymentRecord1.getPrincipal())).setScale(2, MyShare.roundingMode);
                        sumInt=sumInt.add(new BigDecimal(paymentRecord1.getInterest())).setScale(2, MyShare.roundingMode);
                        // Balance of the latest month row; after the loop it is the final balance
                        // shown in the Total row.
                        tempBal=new BigDecimal(paymentRecordArrayList.get(i).getBalance());



                    }
                    else {
                        // a "break" row closes a year: emit that year's totals
                        MonthlyPaymentRecord newPaymentRecord = new MonthlyPaymentRecord();
                        month_counter=month_counter+1;
                        newPaymentRecord.setNum(Integer.toString(month_counter));
                        newPaymentRecord.setPrincipal(String.valueOf(totalPri.setScale(2,roundingModeConstant)));
                        newPaymentRecord.setInterest(String.valueOf(totalInt.setScale(2,roundingModeConstant)));
                        // In the schedule built above each "break" row follows a month row, so i -
                        // 1 is that year's last month and its balance is the year-end balance.
                        newPaymentRecord.setBalance(String.valueOf(paymentRecordArrayList.get(i-1).getBalance()));
                        // Only the year's withdrawals and interest restart; sumPri and sumInt keep
                        // running for the Total row.
                        totalPri=new BigDecimal(0);
                        totalInt=new BigDecimal(0);
                        monthlyPaymentRecordArrayList.add(newPaymentRecord);


                    }

                }
                MonthlyPaymentRecord newPaymentRecord = new MonthlyPaymentRecord();
                newPaymentRecord.setNum("Total");
                newPaymentRecord.setPrincipal(String.valueOf(sumPri));
                newPaymentRecord.setInterest(String.valueOf(sumInt));
                newPaymentRecord.setBalance(String.valueOf(tempBal));

                monthlyPaymentRecordArrayList.add(newPaymentRecord);


                // Replaces whatever adapter the RecyclerView had with these year rows.
                setAdapter(monthlyPaymentRecordArrayList);
            }

        }
        else {
            Log.e("paymentRecordArrayList", "paymentRecordArrayList is null");
        }
    }

    /**
     * Switching modes reuses the stored schedule; Yearly recomputes the totals from it each time,
     * and a button whose text matches neither Yearly nor Monthly only gets logged.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        int id = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = this.view.findViewById(id);

        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
            type="year";
            yearlyCalculation();
        } else if (radioButton.getText().toString().equalsIgnoreCase("Monthly")) {
            txt_heading.setText("Monthly Report");
            type="month";
            setAdapter(paymentRecordArrayList);
        }

        Log.e("RadioButton", "RadioButton :" + radioButton.getText().toString());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
