/*
 * Shows four tax results passed as string arguments. onCreate keeps getArguments(), and
 * onCreateView inflates the layout, binds the text views, then parses and displays each value.
 * With no arguments the views keep their layout text.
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

import java.math.BigDecimal;

public class IncomeTaxResultFragment extends Fragment implements View.OnClickListener {

    private View view;
    private Bundle bundle;

    private TextView txt_tax_to_be_paid, txt_total_income, txt_total_deduction, txt_total_exemptions;

    private void initView() {

        txt_tax_to_be_paid = view.findViewById(R.id.txt_tax_to_be_paid);
        txt_total_income = view.findViewById(R.id.txt_total_income);
        txt_total_deduction = view.findViewById(R.id.txt_total_deduction);
        txt_total_exemptions = view.findViewById(R.id.txt_total_exemptions);
    }

    private void initViewAction() {
        // Once arguments exist, every key must be present and numeric: new BigDecimal throws
        // NullPointerException on a missing key and NumberFormatException on text such as
        // "12,500".
        if (bundle != null) {

            BigDecimal total_tax = new BigDecimal(bundle.getString("total_tax"));
            BigDecimal taxable_income = new BigDecimal(bundle.getString("taxable_income"));
            BigDecimal total_exemption = new BigDecimal(bundle.getString("total_exemption"));
            BigDecimal total_deduction = new BigDecimal(bundle.getString("total_deduction"));

            // BigDecimal keeps the scale written in the string, so "1500.50" shows as 1500.50 and
            // "1500" as 1500; no rounding is applied here.
            txt_tax_to_be_paid.setText(total_tax.toString());
            // The taxable_income argument fills the total income view.
            txt_total_income.setText(taxable_income.toString());
            txt_total_exemptions.setText(total_exemption.toString());
            txt_total_deduction.setText(total_deduction.toString());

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
        view = inflater.inflate(R.layout.income_result_fragment, container, false);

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
