/*
 * Shows the final result figures passed in the fragment arguments: it adds the opening amount
 * lepsEPF, the interest ttlintrst and three whole-number amounts into one total, then writes each
 * figure into its TextView with a rupee sign. onCreateView runs initView before initViewAction,
 * because initViewAction writes into the views that initView looks up.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.fragment;

import android.annotation.SuppressLint;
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

public class EPSResultFragment extends Fragment implements View.OnClickListener {

    private View view;
    private Bundle bundle;
    private TextView amountret;
    private TextView yourcontribution;
    private TextView total_returns;
    private TextView empcontribution;
    private TextView emprrcontribution;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.eps_result_fragment, container, false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("SetTextI18n")
    private void initViewAction() {
        // With no arguments, every view keeps its layout text.
        if (bundle != null) {
            BigDecimal ttlamount = (BigDecimal) bundle.getSerializable("ttlamount");
            BigDecimal lepsEPF = (BigDecimal) bundle.getSerializable("lepsEPF");

            BigDecimal ttlintrst = (BigDecimal) bundle.getSerializable("ttlintrst");
            BigDecimal mamount = (BigDecimal) bundle.getSerializable("mamount");
            int empcontribution = bundle.getInt("empcontribution");
            int emprcontribution = bundle.getInt("emprcontribution");
            int totaleps = bundle.getInt("totaleps");

            // Summed in BigDecimal and set to 3 places: lepsEPF 50000, ttlintrst 12000.50,
            // empcontribution 1000, emprcontribution 1000 and totaleps 500 give 64500.500.
            BigDecimal total = (lepsEPF.add(ttlintrst).add(new BigDecimal(empcontribution)).add(new BigDecimal(emprcontribution)).add(new BigDecimal(totaleps))).setScale(3, MyShare.roundingMode);

            amountret.setText(String.valueOf("₹ " + total));
            // The yourcontribution view shows the interest amount ttlintrst, at whatever scale it
            // arrived with.
            yourcontribution.setText(String.valueOf("₹ " + ttlintrst));
            // The int amounts have no fraction, so ".00" is appended to show them with two
            // decimals like the other amounts.
            emprrcontribution.setText(String.valueOf("₹ " + emprcontribution + ".00"));
            this.empcontribution.setText(String.valueOf("₹ " + empcontribution + ".00"));
            total_returns.setText(String.valueOf("₹ " + totaleps + ".00"));
        }
    }

    private void initViewListener() {
    }

    private void initView() {
        amountret = view.findViewById(R.id.amountret);
        yourcontribution = view.findViewById(R.id.yourcontribution);
        total_returns = view.findViewById(R.id.total_returns);
        empcontribution = view.findViewById(R.id.empcontribution);
        emprrcontribution = view.findViewById(R.id.emprrcontribution);
    }

    @Override
    public void onClick(View v) {

    }
}
