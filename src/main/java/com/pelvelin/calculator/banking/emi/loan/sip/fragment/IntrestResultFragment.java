/*
 * Shows three interest results passed as string arguments. onCreate stores getArguments(), and
 * onCreateView inflates the layout and binds three text views. Each value is then rounded through
 * MyShare.roundBigDecimal with two places and written after a rupee sign. With no arguments the
 * views keep their layout text.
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

public class IntrestResultFragment extends Fragment implements View.OnClickListener {

    private View view;
    private Bundle bundle;

    private TextView txt_monthly_emi, txt_total_interest, txt_total_payment;

    private void initView() {

        // txt_monthly_emi is bound to the txt_monthly_intrst view and, below, displays the
        // principal_amount argument.
        txt_monthly_emi = view.findViewById(R.id.txt_monthly_intrst);
        txt_total_interest = view.findViewById(R.id.intrest_txt_total_interest);
        txt_total_payment = view.findViewById(R.id.txt_total_payment_intarest);

    }

    private void initViewAction() {
        if (bundle != null) {

            // All three keys must hold numeric strings; a missing key makes new BigDecimal throw
            // NullPointerException, and non-numeric text throws NumberFormatException.
            BigDecimal principal_amount = new BigDecimal(bundle.getString("principal_amount"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));
            // The total payment view is filled from the "interest" key.
            BigDecimal total_payment = new BigDecimal(bundle.getString("interest"));

            BigDecimal total_interest1 = MyShare.roundBigDecimal(total_interest,2);
            BigDecimal principal_amount1 = MyShare.roundBigDecimal(principal_amount,2);
            BigDecimal total_payment1 = MyShare.roundBigDecimal(total_payment,2);


            // A space follows the rupee sign, so a value of 1500.00 shows as "₹ 1500.00".
            txt_monthly_emi.setText("₹ "+principal_amount1.toString());
            txt_total_interest.setText("₹ "+total_interest1.toString());
            txt_total_payment.setText("₹ "+total_payment1.toString());
        }
    }

    private void initViewListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.intrest_result_fragment, container, false);

        initView();
        initViewAction();
        initViewListener();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }
}
