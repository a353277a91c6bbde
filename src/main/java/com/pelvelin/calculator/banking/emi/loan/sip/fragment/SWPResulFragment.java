/*
 * Shows three BigDecimal totals passed as serializable arguments, each prefixed with the rupee
 * sign, and logs them. onCreate keeps the arguments, and onCreateView inflates the layout, finds
 * the three text views and fills them.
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

public class SWPResulFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Bundle bundle;
    private TextView amountret,yourcontribution,total_returns;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_swp_result_fragment, container, false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    private void initView() {
        amountret = view.findViewById(R.id.amountret);
        yourcontribution = view.findViewById(R.id.yourcontribution);
        total_returns = view.findViewById(R.id.total_returns);
    }

    private void initViewAction() {
        if (bundle != null) {
            // Each key must hold a BigDecimal: another Serializable type fails the cast with
            // ClassCastException. A missing key gives null, which the string concatenation below
            // prints as "null".
            BigDecimal Total_Deposite = (BigDecimal) bundle.getSerializable("Total_Deposite");
            BigDecimal final_total_withdrowan = (BigDecimal) bundle.getSerializable("final_total_withdrowan");
            BigDecimal TotalInterest = (BigDecimal) bundle.getSerializable("TotalInterest");
            Log.e("TAG123==>>", "initViewAction: "+Total_Deposite);
            Log.e("TAG123==>>", "initViewAction: "+final_total_withdrowan);
            Log.e("TAG123==>>", "initViewAction: "+TotalInterest);

            // Values are mapped as written here: amountret shows Total_Deposite, yourcontribution
            // shows final_total_withdrowan, and total_returns shows TotalInterest.
            amountret.setText("\u20B9 "+Total_Deposite);
            yourcontribution.setText("\u20B9 "+final_total_withdrowan);
            total_returns.setText("\u20B9 "+TotalInterest);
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
