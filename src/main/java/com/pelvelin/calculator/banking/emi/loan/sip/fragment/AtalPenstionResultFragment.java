/*
 * Shows the pension figures passed in the fragment arguments in four text views when the view is
 * built. The monthly amount gets a rupee sign and ".00", the term gets " Years", and the other
 * values are shown exactly as stored.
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

public class AtalPenstionResultFragment extends Fragment implements View.OnClickListener {

    private Bundle bundle;
    private View view;

    private TextView txt_monthly_contribution;
    private TextView txtage;
    private TextView txt_total_contribution;
    private TextView txt_amount_to_nomine;

    public AtalPenstionResultFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.advanceemi_result_fragment, container, false);
        // initView must bind the text views before initViewAction writes into them.
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    private void initView() {

        txt_monthly_contribution = view.findViewById(R.id.txt_monthly_contribution);
        txtage = view.findViewById(R.id.txtage);
        txt_total_contribution = view.findViewById(R.id.txt_total_contribution);
        txt_amount_to_nomine = view.findViewById(R.id.txt_amount_to_nomine);

    }

    private void initViewAction() {

        // Without arguments the text views keep their layout defaults.
        if (bundle != null) {

            // With "500" stored, this shows ₹ 500.00.
            txt_monthly_contribution.setText("\u20B9 " + bundle.getString("monthly_contribution") + ".00");
            txt_amount_to_nomine.setText(bundle.getString("amount_to_nomine"));
            // totalage is an int; a missing key gives 0, shown as "0 Years".
            txtage.setText(String.valueOf(bundle.getInt("totalage")) + " Years");
            txt_total_contribution.setText(bundle.getString("total_contribution"));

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
