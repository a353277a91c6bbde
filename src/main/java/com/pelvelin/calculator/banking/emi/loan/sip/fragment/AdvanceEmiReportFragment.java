/*
 * Builds a loan repayment schedule from the fragment arguments and shows it in a RecyclerView,
 * either month by month or summed per year, depending on the radio group. onCreate stores the
 * arguments. onCreateView inflates the layout and looks up the views, then initViewAction computes
 * the fixed monthly payment and walks the term month by month. It fills paymentRecordArrayList
 * with one record per month, plus a "break" marker record after every twelfth month and after a
 * final partial year. yearlyCalculation folds the months between markers into one row per year and
 * adds a Total row, while the monthly view hands the raw list, markers included, to
 * ReportRecyclerAdapter. onCheckedChanged only switches between these views of the list, which is
 * built once.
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

public class AdvanceEmiReportFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private View view;
    private RadioGroup radioGroup;
    /**
     * Either "year" or "month". It starts as "year", so the first display is the yearly summary,
     * and only onCheckedChanged changes it.
     */
    private String type="year";
    private RecyclerView recyclerview;
    private ReportRecyclerAdapter reportRecyclerAdapter;
    private Bundle bundle;
    /**
     * Counter used in the "End of Year -N" labels of marker records. initView resets it to 1, and
     * it grows by one after each marker.
     */
    private int year = 1;
    /**
     * Monthly records interleaved with marker records. initView creates it, and it is filled only
     * when arguments exist, so without them it stays empty.
     */
    private ArrayList<MonthlyPaymentRecord> paymentRecordArrayList;
    private TextView txt_heading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.advanceemi_report_fragment, container, false);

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
        year = 1;
    }


    private void initViewAction() {

        // The heading follows the button the layout checks at start, so the layout must have one
        // button checked for findViewById to find a button.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(selectedId);
        if(radioButton.getText().toString().equalsIgnoreCase("Yearly")){
            txt_heading.setText("Yearly Report");
        }else {
            txt_heading.setText("Monthly Report");
        }

        if (bundle != null) {
            // All six string keys must hold numeric strings. rate_of_interest and term come from
            // getFloat and getInt, which return 0 when the key is absent.
            BigDecimal total_payment = new BigDecimal(bundle.getString("total_payment"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal interest = new BigDecimal(bundle.getString("interest"));
            BigDecimal principal_amount = new BigDecimal(bundle.getString("principal_amount"));
            BigDecimal fess = new BigDecimal(bundle.getString("fess"));
            BigDecimal rate = new BigDecimal(bundle.getString("rate"));

            // Two rates are used. rate_of_interest goes straight into the payment formula, while
            // rate is divided by Share.twalhundred to get each month's interest.
            float rate_of_interest = bundle.getFloat("rate_of_interest");
            int term = bundle.getInt("term");

            BigDecimal months = new BigDecimal(0);

            String tag = "TAg";
            Log.e(tag, "initViewAction: " + total_payment);
            Log.e(tag, "initViewAction: " + total_interest);
            Log.e(tag, "initViewAction: " + interest);
            Log.e(tag, "initViewAction: " + principal_amount);
            Log.e(tag, "initViewAction: " + fess);
            Log.e(tag, "initViewAction: " + rate_of_interest);
            // amount * rate * (1 + rate)^term / ((1 + rate)^term - 1)

            float compoundFactor = (float) Math.pow(1 + rate_of_interest, term);
            // If rate_of_interest or term is zero, compoundFactorLessOne is 0 and the BigDecimal
            // divide below throws ArithmeticException.
            float compoundFactorLessOne = (float) (Math.pow(1 + rate_of_interest, term) - 1);

            BigDecimal monthly = new BigDecimal(0);

            monthly = (principal_amount.multiply(new BigDecimal(rate_of_interest))
                    .multiply(new BigDecimal(compoundFactor)))
                    .divide(new BigDecimal(compoundFactorLessOne), 5, MyShare.roundingModeb);

            BigDecimal interestt_payment = new BigDecimal(0);
            BigDecimal principal;
            BigDecimal interest1 = new BigDecimal(0);
            BigDecimal balance = new BigDecimal(0);
            BigDecimal total_interest1 = new BigDecimal(0);

            // principal starts as the whole fixed monthly payment at two decimals. The first
            // iteration subtracts month 1's interest from it, leaving the principal part.
            principal =
                    (principal_amount.multiply(new BigDecimal(rate_of_interest))
                            .multiply(new BigDecimal(compoundFactor)))
                            .divide(new BigDecimal(compoundFactorLessOne), 2, MyShare.roundingModeb)
                            .setScale(2, MyShare.roundingMode);
            Log.e("--=-=-=>?>", "calculation: " + principal);

            // One iteration per month from 1 to term, so a term of zero or less produces no
            // monthly records.
            for (int i = 1; i <= term; i++) {
                if (i == 1) {
                    // In the first month, interest is charged on the full loan amount, because
                    // there is no earlier balance yet.
                    interest1 = (principal_amount.multiply(rate))
                            .divide(Share.twalhundred, 2, MyShare.roundingModeb)
                            .setScale(2, MyShare.roundingMode);
                    total_interest1 = (total_interest1.add(interest1)).setScale(2, MyShare.roundingMode);
                    // Example: with a payment of 1000.00 and first-month interest of 300.00, the
                    // principal part becomes 700.00.
                    principal = principal.subtract(interest1).setScale(2, MyShare.roundingMode);
                    interestt_payment = interest1;
                    balance = principal_amount.subtract(principal).setScale(2, MyShare.roundingMode);

                    MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                    paymentRecord.setNum(Integer.toString(i));
                    paymentRecord.setPrincipal(String.valueOf(principal.setScale(2, MyShare.roundingModeb)));
                    paymentRecord.setInterest(String.valueOf(interest1.setScale(2, MyShare.roundingModeb)));
                    paymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingModeb)));

                    paymentRecordArrayList.add(paymentRecord);

                    // Adds a marker after months 12, 24, 36 and so on, closing that year's group.
                    if (i != 0 && i % 12 == 0) {
                        MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                        record.setPrincipal("break");
                        record.setInterest("break");
                        record.setBalance("End of Year -" + Integer.toString(year));
                        paymentRecordArrayList.add(record);
                        year++;
                    }
                } else {
                    // From month 2 on, interest is charged on the balance left after the previous
                    // month.
                    interest1 = (balance.multiply(rate))
                            .divide(Share.twalhundred, 2, MyShare.roundingModeb)
                            .setScale(2, MyShare.roundingMode);
                    total_interest1 = (total_interest1.add(interest1)).setScale(2, MyShare.roundingMode);
                    // Keeps the payment constant, because the principal part grows by exactly the
                    // drop in interest. Example: if interest falls from 300.00 to 290.00, the
                    // principal goes from 700.00 to 710.00.
                    principal = principal.add((interestt_payment.subtract(interest1).setScale(2, MyShare.roundingMode))).setScale(2, MyShare.roundingMode);
                    // Remembers this month's interest so the next iteration can take the
                    // difference.
                    interestt_payment = interest1;
                    balance = (balance.subtract(principal)).setScale(2, MyShare.roundingMode);


                    MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                    paymentRecord.setNum(Integer.toString(i));
                    paymentRecord.setPrincipal(String.valueOf(principal.setScale(2, MyShare.roundingModeb)));
                    paymentRecord.setInterest(String.valueOf(interest1.setScale(2, MyShare.roundingModeb)));
                    paymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingModeb)));

                    paymentRecordArrayList.add(paymentRecord);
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
            // Closes a final partial year. Example: a term of 18 adds a marker after month 12
            // ("End of Year -1") and one here ("End of Year -2"), while a term of 24 already ended
            // on a marker, so none is added.
            if (term != 0 && term % 12 != 0) {
                MonthlyPaymentRecord record = new MonthlyPaymentRecord();
                record.setPrincipal("break");
                record.setInterest("break");
                record.setBalance("End of Year -" + Integer.toString(year));
                paymentRecordArrayList.add(record);
                year++;
            }

        } // bundle if condition

        // On first display type is still "year", so this branch runs unless type was changed
        // earlier.
        if (type.equalsIgnoreCase("year")){
            ArrayList<MonthlyPaymentRecord> yearArray = new ArrayList<>();
            if (paymentRecordArrayList!=null && paymentRecordArrayList.size()>0){
                BigDecimal principal = new BigDecimal(0);
                BigDecimal balance = new BigDecimal(0);
                BigDecimal interest = new BigDecimal(0);
                for(int i =0;i<paymentRecordArrayList.size();i++){
                    if(!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")){
                        MonthlyPaymentRecord paymentRecord = paymentRecordArrayList.get(i);
                        principal = principal.add(new BigDecimal(paymentRecord.getPrincipal()));
                        balance = balance.add(new BigDecimal(paymentRecord.getBalance()));
                        interest = interest.add(new BigDecimal(paymentRecord.getInterest()));
                  }else {
                       MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                       paymentRecord.setNum(Integer.toString(0));
                       paymentRecord.setPrincipal(String.valueOf(principal.setScale(2, MyShare.roundingMode)));
                       paymentRecord.setInterest(String.valueOf(interest));
                       paymentRecord.setBalance(String.valueOf(balance));

                       principal = new BigDecimal(0);
                       interest = new BigDecimal(0);
                       balance = new BigDecimal(0);
                       yearArray.add(paymentRecord);
                   }
                }

                LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(llm);
                reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), yearArray);
                recyclerview.setAdapter(reportRecyclerAdapter);
            }

            // yearlyCalculation builds its own yearly rows and installs a new adapter, so its
            // output replaces the adapter set just above.
            yearlyCalculation();
        }else {
            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(llm);
            reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), paymentRecordArrayList);
            recyclerview.setAdapter(reportRecyclerAdapter);
            // The monthly list passed on includes the marker records, so the adapter receives them
            // among the monthly rows.
            setAdapter(paymentRecordArrayList);
        }
    }

    private void initViewListener() {
        // The listener is registered after the initial display, so the button checked by the
        // layout at start does not trigger onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are stored here because initViewAction, called from onCreateView, needs
        // them after this runs.
        bundle = getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Each call creates a new layout manager and adapter over the given list, so switching views
     * rebuilds the display.
     */
    private void setAdapter(ArrayList<MonthlyPaymentRecord> recordArrayList){
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(llm);
        reportRecyclerAdapter = new ReportRecyclerAdapter(getActivity(), recordArrayList);
        recyclerview.setAdapter(reportRecyclerAdapter);
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


        // The mode is chosen by the checked button's label text. A label other than "Yearly" or
        // "Monthly" only gets logged.
        int radioButtonID = group.getCheckedRadioButtonId();
        RadioButton radioButton = view.findViewById(radioButtonID);

        if (radioButton.getText().toString().equalsIgnoreCase("Yearly")) {
            txt_heading.setText("Yearly Report");
            type = "year";
            // Reuses the list computed in initViewAction, so switching never recalculates the
            // schedule.
            yearlyCalculation();
        }else if(radioButton.getText().toString().equalsIgnoreCase("Monthly")){
            txt_heading.setText("Monthly Report");
            type = "month";
            setAdapter(paymentRecordArrayList);
        }

        Log.e("RadioButton", "RadioButton :" + radioButton.getText().toString());
    }


    private void yearlyCalculation(){

        // Folds monthly records into one row per year. The row is emitted at each marker, and a
        // Total row is appended after the last one.
        ArrayList<MonthlyPaymentRecord> yearArray = new ArrayList<>();
        // The list is created in initView, so it is non-null once the view exists. If it is empty,
        // no adapter is set and the RecyclerView keeps what it had.
        if (paymentRecordArrayList!=null){
            if (paymentRecordArrayList.size()>0){
                BigDecimal principal = new BigDecimal(0);
                BigDecimal interest = new BigDecimal(0);
                BigDecimal balance = new BigDecimal(0);
                BigDecimal principalTotal = new BigDecimal(0);
                BigDecimal totalBalance = new BigDecimal(0);
                BigDecimal interestTotal = new BigDecimal(0);
                // This local counter shadows the field and numbers the yearly rows 1, 2, 3 in
                // marker order.
                int year = 0;
                for(int i =0;i<paymentRecordArrayList.size();i++){
                    if(!paymentRecordArrayList.get(i).getPrincipal().equalsIgnoreCase("break")){
                        MonthlyPaymentRecord paymentRecord = paymentRecordArrayList.get(i);
                        // Principal and interest are summed within the year. Balance is not
                        // summed: it is overwritten, so at a marker it holds that year's last
                        // monthly balance.
                        principal = principal.add(new BigDecimal(paymentRecord.getPrincipal()));
                        interest = interest.add(new BigDecimal(paymentRecord.getInterest()));
                        balance =  new BigDecimal(paymentRecordArrayList.get(i).getBalance());
                        // Running totals over all months, used for the Total row. totalBalance
                        // ends as the last month's balance.
                        principalTotal = principalTotal.add(new BigDecimal(paymentRecord.getPrincipal())).setScale(2, MyShare.roundingMode);
                        interestTotal = interestTotal.add(new BigDecimal(paymentRecord.getInterest())).setScale(2, MyShare.roundingMode);
                        Log.e("zdszd", "yearlyCalculation: " + interest);
                            totalBalance = balance;
                    }else {
                        // Example: for a term of 18 the rows are year 1 (months 1–12), year 2
                        // (months 13–18) and then Total.
                        MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                        year++;
                        paymentRecord.setNum(Integer.toString(year));
                        paymentRecord.setPrincipal(String.valueOf(principal.setScale(2, MyShare.roundingModeb)));
                        paymentRecord.setInterest(String.valueOf(interest.setScale(2, MyShare.roundingModeb)));
                        paymentRecord.setBalance(String.valueOf(balance.setScale(2, MyShare.roundingMode)));

                        // Only the per-year sums are reset. Balance needs no reset, because the
                        // next month overwrites it.
                        principal = new BigDecimal(0);
                        interest = new BigDecimal(0);
                        yearArray.add(paymentRecord);
                    }
                }

                // Whenever the list has records, the Total row is appended after all yearly rows.
                MonthlyPaymentRecord paymentRecord = new MonthlyPaymentRecord();
                paymentRecord.setNum("Total");
                paymentRecord.setPrincipal(String.valueOf(principalTotal));
                paymentRecord.setInterest(String.valueOf(interestTotal));
                paymentRecord.setBalance(String.valueOf(totalBalance));
                yearArray.add(paymentRecord);

                setAdapter(yearArray);

            }
        }else {
            Log.e("paymentRecordArrayList","paymentRecordArrayList is null");
        }
    }
}
