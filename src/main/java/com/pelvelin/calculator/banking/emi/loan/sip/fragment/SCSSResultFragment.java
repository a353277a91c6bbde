/*
 * Shows three totals taken from the fragment arguments, each rounded to two places with
 * MyShare.roundBigDecimal and prefixed with the Indian rupee sign. onCreate keeps the arguments,
 * and onCreateView fills the views once, after initView has looked them up.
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

public class SCSSResultFragment extends Fragment implements View.OnClickListener {

    private View view;
    private Bundle bundle;
    /**
     * Looked up in initView, and set only when arguments are present.
     */
    private TextView txt_monthly_emi, txt_total_interest, txt_total_payment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = this.getArguments();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.scss_result_fragment, container, false);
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
            // Each of these keys must hold a numeric string, or the BigDecimal constructor throws.
            // With no arguments, the three views keep their layout text.
            BigDecimal totalincome = new BigDecimal(bundle.getString("totalincome"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal total_deposits = new BigDecimal(bundle.getString("total_deposits"));

            BigDecimal totalInterest = MyShare.roundBigDecimal(total_interest, 2);
            BigDecimal totalIncome = MyShare.roundBigDecimal(totalincome, 2);
            BigDecimal total_depo = MyShare.roundBigDecimal(total_deposits, 2);
            // txt_monthly_emi shows totalincome, txt_total_interest shows total_interest and
            // txt_total_payment shows total_deposits.
            txt_monthly_emi.setText("\u20b9 " + totalIncome.toString());
            txt_total_interest.setText("\u20b9 " + totalInterest.toString());
            txt_total_payment.setText("\u20b9 " + total_depo.toString());

        }
    }

    private void initViewListener() {

    }

    @Override
    public void onClick(View view) {

    }

}
