/*
 * Shows three figures from the fragment arguments, each rounded to two places by
 * MyShare.roundBigDecimal and prefixed with the rupee sign. onCreate keeps the arguments and
 * onCreateView inflates the layout. initView then finds the three text views and initViewAction
 * fills them; without arguments the views keep their layout text.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.MyShare;

import java.math.BigDecimal;

public class MonthlyIncomeresultFragment extends Fragment implements View.OnClickListener {
    private View view;
    private TextView
            txt_monthly_emi,
    txt_total_interest,txt_total_payment;
    private Bundle bundle;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.monthly_income_result_fragment, container, false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }


    private void initView() {
        txt_monthly_emi = view.findViewById(R.id.txt_monthly_intrst);
        txt_total_interest = view.findViewById(R.id.intrest_txt_total_interest);
        txt_total_payment = view.findViewById(R.id.txt_total_payment_intarest);

    }
    private void initViewAction() {
        if (bundle != null) {


            // Each key must hold a decimal string, or the BigDecimal constructor throws on null or
            // malformed text.
            BigDecimal maturity_amount = new BigDecimal(bundle.getString("maturity_amount"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal total_deposite = new BigDecimal(bundle.getString("total_deposite"));
            BigDecimal monthly_intrest = MyShare.roundBigDecimal(total_interest, 2);
            BigDecimal monthly_interest_total_amount = MyShare.roundBigDecimal(maturity_amount, 2);
            BigDecimal mont_intrest = MyShare.roundBigDecimal(total_deposite, 2);



            // Going by the code, the view in txt_monthly_emi shows maturity_amount,
            // txt_total_interest shows total_interest and txt_total_payment shows total_deposite.
            txt_monthly_emi.setText("₹ "+monthly_interest_total_amount.toString());
            txt_total_interest.setText("₹ "+monthly_intrest.toString());
            txt_total_payment.setText("₹ "+mont_intrest.toString());

        }
    }

    private void initViewListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }
}
