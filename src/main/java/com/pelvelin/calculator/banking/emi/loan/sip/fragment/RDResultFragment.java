/*
 * Shows a recurring-deposit summary: three decimal strings from the fragment arguments are rounded
 * to two places and written, each behind a rupee sign, into three text views. onCreate keeps the
 * arguments, and onCreateView finds the views and then fills them.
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

public class RDResultFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Bundle bundle;
    private TextView txt_monthly_emi;
    private TextView txt_total_interest;
    private TextView txt_total_payment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.rd_result_fragment, container, false);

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
        // With no arguments, the views keep their layout text.
        if (bundle != null) {


            // Each value is a decimal string, and new BigDecimal throws on text that is not a
            // number.
            BigDecimal monthlyAmount = new BigDecimal(bundle.getString("Monthly_Amount"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal total_deposite = new BigDecimal(bundle.getString("Total_deposite"));

            // MyShare.roundBigDecimal brings each value to two decimal places before display.
            BigDecimal total_interest_r = MyShare.roundBigDecimal(total_interest, 2);
            BigDecimal monthlyAmount_r = MyShare.roundBigDecimal(monthlyAmount, 2);
            BigDecimal total_principal_r = MyShare.roundBigDecimal(total_deposite, 2);

            txt_monthly_emi.setText("₹" + " " + monthlyAmount_r.toString());
            // As wired here, the view held in txt_total_interest receives the deposit total and
            // txt_total_payment receives the interest total.
            txt_total_interest.setText("₹" + " " + total_principal_r.toString());
            txt_total_payment.setText("₹" + " " + total_interest_r.toString());

        }
    }

    private void initViewListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }
}
