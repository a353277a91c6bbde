/*
 * Inflates the loan interest rate layout and keeps references to its four result text views
 * without writing to them, so they show what the layout defines. It extends the framework
 * android.app.Fragment and needs the framework fragment manager rather than the support one.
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

public class LoanInterestFragment extends Fragment {

    TextView rateOfInterestView;
    TextView noPaymentView;
    TextView totalInterestView;
    TextView totalPaymentView;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.loan_interest_rate_fragemnt, container, false);

        // The fields are null until this method runs, and are rebound to the new layout each time
        // the view is recreated.
        rateOfInterestView = view.findViewById(R.id.txt_rate_of_interest);
        noPaymentView = view.findViewById(R.id.txt_no_payment);
        totalInterestView = view.findViewById(R.id.txt_total_interest);
        totalPaymentView = view.findViewById(R.id.txt_total_payment);

        return view;
    }
}
