/*
 * Shows three precomputed totals, passed as string arguments, each prefixed with the rupee sign;
 * onCreate keeps the arguments and onCreateView inflates the layout, finds the views and fills
 * them.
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

public class SSSResultFragment extends Fragment implements View.OnClickListener {
    private View view;
    private TextView Maturity_Amount, Total_Deposits, Tinterest;
    private Bundle bundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sss_result_fragment, container, false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    private void initView() {
        Maturity_Amount = view.findViewById(R.id.Maturity_Amount);
        Total_Deposits = view.findViewById(R.id.Total_Deposits);
        Tinterest = view.findViewById(R.id.total_interest);
    }

    private void initViewAction() {
        // With no arguments, the three text views keep whatever text the layout gives them.
        if (bundle != null) {
            // Each argument must be a decimal string BigDecimal can parse. Values are shown
            // through toString, so whatever scale the caller used, such as two decimals, carries
            // through to the screen.
            BigDecimal Total_Maturaity_Amount = new BigDecimal(bundle.getString("Total_Maturaity_Amount"));
            BigDecimal Totaldeposite = new BigDecimal(bundle.getString("TotalDeposite"));
            BigDecimal Totalintrest = new BigDecimal(bundle.getString("Totalintrest"));
            Maturity_Amount.setText("\u20B9 "+Total_Maturaity_Amount);
            Total_Deposits.setText("\u20B9 "+Totaldeposite);
            Tinterest.setText("\u20B9 "+Totalintrest);
        }
    }

    private void initViewListener() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
