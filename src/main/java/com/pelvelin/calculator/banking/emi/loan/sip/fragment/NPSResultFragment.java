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

public class NPSResultFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TextView amountret, yourcontribution, total_returns;
    private Bundle bundle;


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read again in initViewAction; without arguments the three text views keep their layout
        // text.
        bundle = getArguments();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.nps_result_fragment, container, false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        amountret = view.findViewById(R.id.amountret);
        yourcontribution = view.findViewById(R.id.yourcontribution);
        total_returns = view.findViewById(R.id.total_returns);

    }

    private void initViewAction() {

        if (bundle != null) {
            // The keys "retriement", "yourcontribution" and "TotalReturn" must hold BigDecimal
            // values for these casts to succeed.
            BigDecimal amountret1 = (BigDecimal) bundle.getSerializable("retriement");
            BigDecimal yourcontribution1 = (BigDecimal) bundle.getSerializable("yourcontribution");

            BigDecimal total_returns1 = (BigDecimal) bundle.getSerializable("TotalReturn");


            // A missing key leaves the value null, which string concatenation prints as "null"
            // after the sign.
            amountret.setText(String.valueOf("\u20B9" + " " + amountret1));
            yourcontribution.setText(String.valueOf("\u20B9" + " " + yourcontribution1));
            total_returns.setText(String.valueOf("\u20B9" + " " + total_returns1));


        }
    }

    private void initViewListener() {

    }


}
