/*
 * Shows the results of the advanced EMI calculation: onCreate keeps the fragment arguments, then
 * onCreateView inflates the layout, looks up three text views and fills them with the monthly EMI,
 * total interest and total payment, each prefixed with the rupee sign.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;

import java.math.BigDecimal;

public class AdvanceEMIResultFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TextView txt_total_interest, txt_total_payment, txt_monthly_emi;
    /**
     * Arguments captured in onCreate. When the fragment has no arguments this is null, and the
     * three views keep the text the layout gives them.
     */
    private Bundle bundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.advanceemi1_result_fragment, container, false);

        // initView must run first, because initViewAction writes into the views it looks up.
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
            Log.e("====>>", "initViewAction: " + bundle.getString("interest"));
            // Each key must hold a numeric string. A missing key yields null, which the BigDecimal
            // constructor rejects, and non-numeric text throws NumberFormatException.
            BigDecimal total_payment = new BigDecimal(bundle.getString("total_payment"));
            BigDecimal interest = new BigDecimal(bundle.getString("interest"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));

            // The "interest" argument is the value shown as the monthly EMI.
            txt_monthly_emi.setText(String.valueOf("\u20B9 " + interest));
            txt_total_interest.setText(String.valueOf("\u20B9 " + total_interest));
            txt_total_payment.setText(String.valueOf("\u20B9 " + total_payment));

        }
    }

    private void initViewListener() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so bundle is already set when initViewAction reads
        // it.
        bundle = getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
