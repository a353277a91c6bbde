/*
 * Shows a maturity amount, a deposit total and an interest total passed in as fragment arguments.
 * onCreate keeps the arguments, then onCreateView inflates the layout, binds three text views and
 * fills them. Nothing is shown when there are no arguments.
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

public class PPFResultfragment extends Fragment implements View.OnClickListener {
    private android.os.Bundle bundle;
    private android.view.View view;

    private TextView txt_monthly_emi, txt_total_interest, txt_total_payment;

    private void initView() {
        txt_monthly_emi = view.findViewById(R.id.txt_monthly_intrst);
        txt_total_interest = view.findViewById(R.id.intrest_txt_total_interest);
        txt_total_payment = view.findViewById(R.id.txt_total_payment_intarest);

    }

    private void initViewAction() {
        if (bundle != null) {
            // All three keys must be present as numeric strings. A missing key makes getString
            // return null, and the BigDecimal constructor then throws, as it also does for
            // non-numeric text.
            BigDecimal maturity_amount = new BigDecimal(bundle.getString("maturity_amount"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal total_deposite = new BigDecimal(bundle.getString("total_deposite"));
            BigDecimal toatal_interest = MyShare.roundBigDecimal(total_interest, 2);
            maturity_amount = MyShare.roundBigDecimal(maturity_amount, 2);
            total_deposite = MyShare.roundBigDecimal(total_deposite, 2);
            // Each value is first rounded to two places by MyShare.roundBigDecimal.
            // txt_monthly_emi gets the maturity amount, txt_total_interest gets the deposit total
            // and txt_total_payment gets the interest.
            txt_monthly_emi.setText("₹ " + maturity_amount.toString());
            txt_total_interest.setText("₹ " + total_deposite.toString());
            txt_total_payment.setText("₹ " + toatal_interest.toString());
        }

    }

    private void initViewListener() {
    }

    @Override
    public void onClick(android.view.View view) {

    }


    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = this.getArguments();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ppf_result_fragment, container, false);
        // initView must run before initViewAction, which writes to the views it binds.
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
