/*
 * Builds a loan repayment schedule from the EMI figures passed in the fragment arguments and shows
 * it by month or by year. When the view is created, initViewAction works the loan balance down
 * month by month. It stores one row per month, plus a marker row after every twelfth month and
 * after a final part year. yearlyCalculation then folds those rows into one row per year plus a
 * total and binds them. The radio group later switches between the stored month rows and a new
 * yearly fold.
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

import java.math.BigDecimal;
import java.util.ArrayList;

public class EmiReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private Bundle bundle;
    private View view;
    private RadioGroup radioGroup;
    private RecyclerView recyclerview;
    private ReportRecyclerAdapter reportRecyclerAdapter;
    /**
     * These four are static, so every instance of this fragment shares them and they keep their
     * values after it is gone; each view creation with arguments overwrites them.
     */
    private static int months;
    private static BigDecimal monthly_emi;
    private static BigDecimal total_interest;
    private static BigDecimal total_payment;

    /**
     * Number used in the label of the next year marker; initView resets it to 1.
     */
    private int year = 1 ;

    private TextView txt_heading;

    private String type = "year";

    /**
     * Month rows interleaved with marker rows. The yearly view is derived from it, and a marker is
     * any row whose principal text is break.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.emi_report_fragment,container,false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(){
        radioGroup=view.findViewById(R.id.radioGroup);
        recyclerview=view.findViewById(R.id.recyclerview);
        txt_heading=view.findViewById(R.id.txt_heading);
        paymentRecordArrayList = new ArrayList<>();
        year = 1;
    }

    private void initViewAction(){
        int checkedradioButtonid = radioGroup.getCheckedRadioButtonId();

        RadioButton radioButton = view.findViewById(checkedradioButtonid);

        if(radioButton.getText().toString().equalsIgnoreCase("Yearly")){
            txt_heading.setText("Yearly Report");
        } else {
            txt_heading.setText("Monthly Report");
        }

        if(bundle!=null){

            // Each key must hold a numeric string, because new BigDecimal and Integer.parseInt
            // throw on null or other text.
            monthly_emi = new BigDecimal(bundle.getString("monthly_emi"));
            total_interest = new BigDecimal(bundle.getString("total_interest"));
            total_payment = new BigDecimal(bundle.getString("total_payment"));
            // This key must parse, but the value is replaced in the first loop pass before it is
            // read.
            BigDecimal  monthly_interest      = new BigDecimal(bundle.getString("monthly_interest"));
            months = Integer.parseInt(bundle.getString("months"));
            BigDecimal  rate_of_interest                 = new BigDecimal(bundle.getString("rate_of_interest"));
            // The loan principal is total payment minus total interest, kept to 2 places; from
            // here on this variable holds the outstanding balance.
            BigDecimal  monthly_principal                = total_payment.subtract(total_interest).setScale(2, MyShare.roundingModeb);
            BigDecimal  To_interest              = new BigDecimal(0);
            BigDecimal  To_print_bal_amount      = new BigDecimal(0);
            BigDecimal  aft_deposite_total_money = new BigDecimal(0);
            // Each month the interest is balance times rate_of_interest with no division, so the
            // rate must already be a monthly fraction, and the rest of the EMI repays principal.
            // For example, balance 10000, rate 0.01 and EMI 888.49 give interest 100, principal
            // 788.49 and a new balance of 9211.51.
            for (int i = 1; i <= months ; i++) {
                    monthly_interest = monthly_principal.multiply(rate_of_interest);
                    aft_deposite_total_money =   monthly_emi.subtract(monthly_interest);
                    monthly_principal =  monthly_principal.subtract(aft_deposite_total_money);

                    MonthlyPaymentRecord monthlyPaymentRecord =  new MonthlyPaymentRecord();
                    monthlyPaymentRecord.setNum(Integer.toString(i));
                    // Rows store strings rounded to 2 places, but the unrounded figures carry into
                    // the next month, so summing the rounded row values can differ slightly from
                    // the balance column.
                    monthlyPaymentRecord.setPrincipal(String.valueOf(aft_deposite_total_money.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setInterest(String.valueOf(monthly_interest.setScale(2, MyShare.roundingModeb)));
                    monthlyPaymentRecord.setBalance(String.valueOf(monthly_principal.setScale(2, MyShare.roundingModeb)));
                    paymentRecordArrayList.add(monthlyPaymentRecord);
                    // A marker after every twelfth month closes that year.
                    if( (i!=0) && (i%12==0)) {
                        MonthlyPaymentRecord yearEnd =  new MonthlyPaymentRecord();
                        yearEnd.setPrincipal("break");
                        yearEnd.setInterest("break");
                        yearEnd.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(yearEnd);
                        year++;
                    }
                }

            // A final part year gets its own marker, so its months also form a year row; with 30
            // months, markers follow months 12, 24 and 30. None is added for 0 months or a
            // multiple of 12, because the loop has already placed the last one.
            if (months != 0 && months % 12 != 0) {
                MonthlyPaymentRecord yearEnd =  new MonthlyPaymentRecord();
                yearEnd.setPrincipal("break");
                yearEnd.setInterest("break");
                yearEnd.setBalance("End of Year -" + Integer.toString(year));
                paymentRecordArrayList.add(yearEnd);
                year++;
            }
        }

        // type is year when the view is first created, so the list opens on the yearly view.
        if(type.equalsIgnoreCase("year")){
            // This local list shadows the field, which stays the monthly source.
            ArrayList<MonthlyPaymentRecord> paymentRecordArrayList = new ArrayList<>();
             if(this.paymentRecordArrayList != null && this.paymentRecordArrayList.size() > 0){
                float principal = 0;
                float balance = 0;
                float interest = 0;

                for (int i = 0; i < this.paymentRecordArrayList.size(); i++) {

                    if(!this.paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")){
                        MonthlyPaymentRecord monthlyPaymentRecord =  this.paymentRecordArrayList.get(i);

                        // These per-year sums use float, unlike the BigDecimal sums in
                        // yearlyCalculation.
                        principal = principal + Float.parseFloat(monthlyPaymentRecord.getPrincipal());
                        balance = balance + Float.parseFloat(monthlyPaymentRecord.getBalance());
                        interest = interest + Float.parseFloat(monthlyPaymentRecord.getInterest());

                    } else{
                        MonthlyPaymentRecord yearRow =  new MonthlyPaymentRecord();
                        yearRow.setNum(Integer.toString(0));
                        yearRow.setPrincipal(Float.toString(principal));
                        yearRow.setInterest(Float.toString(interest));
                        yearRow.setBalance(Float.toString(balance));
                        principal = 0;
                        balance = 0;
                        interest = 0;
                        paymentRecordArrayList.add(yearRow);
                    }
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(linearLayoutManager);
                reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
                recyclerview.setAdapter(reportRecyclerAdapter);
            }

            // yearlyCalculation then binds its own year rows and Total row in place of the adapter
            // set above.
            yearlyCalculation();
        }else{

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(linearLayoutManager);
            reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(reportRecyclerAdapter);
            setAdapter(paymentRecordArrayList);

        }

    }
    @Override
    public void onClick(View v) {

    }

    private void initViewListener(){
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Each call installs a new vertical layout manager and a new adapter over the given rows.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> arrayList){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), arrayList);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }

    private void yearlyCalculation(){
        // Folds the month rows into year rows: principal and interest are summed per year, and the
        // balance is the closing balance of the year's last month. With 30 months there are three
        // year rows, for months 1 to 12, 13 to 24 and 25 to 30, followed by a Total row.
        ArrayList<MonthlyPaymentRecord> paymentRecordArrayList = new ArrayList<>();
            if(this.paymentRecordArrayList == null) {
                Log.e("paymentRecordArrayList","paymentRecordArrayList is null");
                return;
            }
            if(this.paymentRecordArrayList.size() > 0){
                BigDecimal principal = new BigDecimal(0);
                BigDecimal interest = new BigDecimal(0);
                BigDecimal balance = new BigDecimal(0);
                BigDecimal sumPrincipal = new BigDecimal(0);
                BigDecimal sumBalance = new BigDecimal(0);
                BigDecimal sumInterest = new BigDecimal(0);
                Log.e("TAG==>>", "yearlyCalculation: "+ this.paymentRecordArrayList.size());
                int i = 0;
                for (int i1 = 0; i1 < this.paymentRecordArrayList.size(); i1++) {

                    if(!this.paymentRecordArrayList.get(i1).getPrincipal().equalsIgnoreCase("break")){
                        MonthlyPaymentRecord monthlyPaymentRecord =  this.paymentRecordArrayList.get(i1);

                        principal = principal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal()));
                        // Overwritten each month and not reset with the sums, so at a marker it
                        // holds that year's closing balance.
                        balance =  new BigDecimal(this.paymentRecordArrayList.get(i1).getBalance());
                        interest = interest.add(new BigDecimal(monthlyPaymentRecord.getInterest()));
                        sumPrincipal = sumPrincipal.add(new BigDecimal(monthlyPaymentRecord.getPrincipal())).setScale(2, MyShare.roundingMode);
                        sumInterest = sumInterest.add(new BigDecimal(monthlyPaymentRecord.getInterest())).setScale(2, MyShare.roundingMode);
                        sumBalance = new BigDecimal(this.paymentRecordArrayList.get(i1).getBalance()).setScale(2, MyShare.roundingMode);
                    } else{
                        MonthlyPaymentRecord yearRow =  new MonthlyPaymentRecord();
                        // Counts markers, so the year rows are numbered from 1.
                        i++;
                        yearRow.setNum(Integer.toString(i));
                        yearRow.setPrincipal(String.valueOf(principal.setScale(2,MyShare.roundingModeb)));
                        yearRow.setInterest(String.valueOf(interest.setScale(2,MyShare.roundingModeb)));
                        // The balance is rounded with MyShare.roundingMode, while the year's sums
                        // use MyShare.roundingModeb.
                        yearRow.setBalance(String.valueOf(balance.setScale(2,MyShare.roundingMode)));
                        principal = new BigDecimal(0);
                        interest = new BigDecimal(0);
                        paymentRecordArrayList.add(yearRow);
                    }
                }
                // The Total row sums principal and interest over all months and shows the last
                // month's balance.
                MonthlyPaymentRecord total =  new MonthlyPaymentRecord();
                total.setNum("Total");
                total.setPrincipal(String.valueOf(sumPrincipal));

                total.setInterest(String.valueOf(sumInterest));

                total.setBalance(String.valueOf(sumBalance));

                paymentRecordArrayList.add(total);

                setAdapter(paymentRecordArrayList);
            }


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the label of the newly checked button. Yearly folds the month rows again on each
        // change, Monthly binds them as stored with their markers, and any other label only logs.
        int checkedradioButtonid = group.getCheckedRadioButtonId();

        RadioButton radioButton = view.findViewById(checkedradioButtonid);

        if(radioButton.getText().toString().equalsIgnoreCase("Yearly")){
          txt_heading.setText("Yearly Report");
          type = "year";
          yearlyCalculation();
        } else if(radioButton.getText().toString().equalsIgnoreCase("Monthly")) {
            txt_heading.setText("Monthly Report");
            type = "month";
            setAdapter(paymentRecordArrayList);
        }
        Log.e("RadioButton","RadioButton :" + radioButton.getText().toString());
    }
}
