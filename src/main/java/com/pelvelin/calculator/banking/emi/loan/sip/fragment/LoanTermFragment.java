/*
 * Inflates the loan term layout and keeps references to four result text views, whose text is left
 * as the layout defines it. It extends the framework android.app.Fragment, so it belongs with the
 * framework fragment manager, not the support library one.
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

public class LoanTermFragment extends Fragment{

    TextView loanTermView;
    TextView noPaymentView;
    TextView totalInterestView;
    TextView totalPaymentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.loan_term_layout, container, false);

        // Each lookup searches only the layout inflated just above; these fields are null before
        // onCreateView runs.
        loanTermView = view.findViewById(R.id.txt_loan_term);
        noPaymentView = view.findViewById(R.id.txt_no_payment);
        totalInterestView = view.findViewById(R.id.txt_total_interest);
        totalPaymentView = view.findViewById(R.id.txt_total_payment);

        return view;
    }



}
