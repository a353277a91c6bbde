/*
 * Shows the maturity amount, total interest and total deposit from the fragment arguments as rupee
 * amounts with two decimals.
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

public class TimeDepositeResultFragment extends Fragment implements View.OnClickListener {
    private View view;

    /**
     * As initViewAction sets them, txt_monthly_emi holds the maturity amount and txt_total_payment
     * the total deposit.
     */
    private TextView txt_monthly_emi, txt_total_interest, txt_total_payment;
    private Bundle bundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle =  getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.timedeposite_result_fragment,container,false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    private void initView() {
        txt_monthly_emi=view.findViewById(R.id.txt_monthly_intrst);
        txt_total_interest=view.findViewById(R.id.intrest_txt_total_interest);
        txt_total_payment =view.findViewById(R.id.txt_total_payment_intarest);
    }

    private void initViewAction() {
        // Without arguments, the three views keep whatever text the layout gives them.
        if (bundle!=null){

            // Each string must parse as a number; a missing key gives null and new BigDecimal
            // throws.
            BigDecimal maturity_amount = new BigDecimal(bundle.getString("maturity_amount"));
            BigDecimal Total_intrest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal Total_deposite = new BigDecimal(bundle.getString("total_deposite"));

            // Each value goes through MyShare.roundBigDecimal with 2 decimal places before being
            // shown after the "₹ " prefix.
            BigDecimal totalInt = MyShare.roundBigDecimal(Total_intrest,2);
            BigDecimal maturity_amt = MyShare.roundBigDecimal(maturity_amount,2);
            BigDecimal totalDep = MyShare.roundBigDecimal(Total_deposite,2);

            txt_monthly_emi.setText( "₹ "+maturity_amt.toString());
            txt_total_interest.setText("₹ "+totalInt.toString());
            txt_total_payment.setText("₹ "+totalDep.toString());
        }



    }

    /**
     * No listeners are registered; onClick is declared, but no view is given this fragment as its
     * click listener.
     */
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
