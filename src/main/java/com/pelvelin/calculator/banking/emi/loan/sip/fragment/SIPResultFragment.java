/*
 * Shows three totals passed in as fragment arguments (maturity amount, total deposits and total
 * interest) as text with a "₹ " prefix. onCreate keeps the arguments, and onCreateView finds the
 * three text views and then fills them.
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

/**
 * A {@link Fragment} subclass.
 */
public class SIPResultFragment extends Fragment implements View.OnClickListener {
    private TextView Maturity_Amount,Total_Deposits,Tinterest;
    private View view;
    private Bundle bundle;

    public SIPResultFragment() {
        // Required empty public constructor
    }

    private void initView() {
        Maturity_Amount=view.findViewById(R.id.Maturity_Amount);
        Total_Deposits=view.findViewById(R.id.Total_Deposits);
        Tinterest=view.findViewById(R.id.total_interest);
    }


    private void initViewAction() {
        // Without arguments the three text views keep whatever text the layout gives them.
        if(bundle!=null){
            // A missing key gives null here, and joining it to the prefix shows "₹ null".
            BigDecimal totalMaturityAmount =(BigDecimal)bundle.getSerializable("total_maturity_amount");
            BigDecimal totalDepositsAmount =(BigDecimal)bundle.getSerializable("total_deposits");
            BigDecimal totalInterest =(BigDecimal)bundle.getSerializable("TotalInterest");
            Maturity_Amount.setText("₹ "+totalMaturityAmount);
            Total_Deposits.setText("₹ "+totalDepositsAmount);
            Tinterest.setText("₹ "+totalInterest);
        }
    }

    private void initViewListener() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first so that initViewAction has text views to write into.
        view = inflater.inflate(R.layout.sip_result_fragment, container, false);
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
