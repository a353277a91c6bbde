/*
 * Inflates the loan amount layout and keeps references to its four result text views; nothing here
 * sets their text, so they show the layout's own content. It extends the framework
 * android.app.Fragment, so it is added through the framework fragment manager, not the support
 * library one.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;

public class LoanAmountFragment extends Fragment {

    TextView loanAmountView;
    TextView noPaymentView;
    TextView totalInterestView;
    TextView totalPaymentView;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loan_amount_fragment, container, false);


        // These fields stay null until onCreateView runs, and each is looked up only inside the
        // newly inflated layout.
        loanAmountView = view.findViewById(R.id.txt_loan_amount);
        noPaymentView = view.findViewById(R.id.txt_no_payment);
        totalInterestView = view.findViewById(R.id.txt_total_interest);
        totalPaymentView = view.findViewById(R.id.txt_total_payment);


        return view;
    }

}
