/*
 * Shows three totals from the fragment arguments as rupee amounts, each rounded to two places by
 * MyShare.roundBigDecimal. With no arguments the text views keep what the layout gives them.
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

public class NationalsavingResultFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TextView txt_monthly_emi, txt_total_interest, txt_total_payment;
    private Bundle bundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.nationa_saving_result_fragment, container, false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        txt_monthly_emi = view.findViewById(R.id.txt_monthly_intrst);
        txt_total_interest = view.findViewById(R.id.intrest_txt_total_interest);
        txt_total_payment = view.findViewById(R.id.txt_total_payment_intarest);
    }

    private void initViewAction() {
        if (bundle != null) {
            // Each value arrives as a string; new BigDecimal throws if a key is missing or the
            // text is not a number.
            BigDecimal total_payment = new BigDecimal(bundle.getString("total_payment"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal total_deposite = new BigDecimal(bundle.getString("total_deposite"));
            total_interest = MyShare.roundBigDecimal(total_interest, 2);
            total_payment = MyShare.roundBigDecimal(total_payment, 2);
            total_deposite = MyShare.roundBigDecimal(total_deposite, 2);
            // The views are filled crosswise to their field names: txt_monthly_emi shows
            // total_payment, txt_total_interest shows total_deposite and txt_total_payment shows
            // total_interest.
            txt_monthly_emi.setText("₹ " + total_payment.toString());
            txt_total_interest.setText("₹ " + total_deposite.toString());
            txt_total_payment.setText("₹ " + total_interest.toString());

        }
    }

    private void initViewListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
