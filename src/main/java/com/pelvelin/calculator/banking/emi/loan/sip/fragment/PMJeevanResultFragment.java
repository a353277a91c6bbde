/*
 * Shows a result screen from values passed in as fragment arguments. onCreate keeps the arguments
 * bundle, then onCreateView inflates the layout, looks up three text views and writes formatted
 * values into them. Nothing is written when the bundle is null, and the click and listener hooks
 * do nothing.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;

public class PMJeevanResultFragment extends Fragment implements View.OnClickListener {
    private android.os.Bundle bundle;
    private android.view.View view;

    private TextView txt_final_age, txt_total_premium, txt_yearly_premium;
    private ImageView img_menu;

    private void initView() {
        txt_yearly_premium = view.findViewById(R.id.txt_yearly_premium);
        txt_final_age = view.findViewById(R.id.txt_final_age);
        txt_total_premium = view.findViewById(R.id.txt_total_premium);

    }

    private void initViewAction() {
        if (bundle != null) {

            // Each value falls back to its default when its key is absent, so a missing final_age
            // prints "₹ 0 Yrs.". The float values go through Float.toString, so a default of 330
            // prints as "330.0".
            txt_final_age.setText("₹ " + Integer.toString(bundle.getInt("final_age", 0)) + " Yrs.");
            txt_total_premium.setText("₹ " + Float.toString(bundle.getFloat("total_premium", 0)));
            txt_yearly_premium.setText("₹ " + Float.toString(bundle.getFloat("yearly_premium", 330)));
        }

    }

    private void initViewListener() {
    }

    @Override
    public void onClick(android.view.View view) {

    }


    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the bundle is already set when initViewAction
        // reads it.
        bundle = this.getArguments();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_pm_jivan_jyoti_result, container, false);
        // initView must run first, because initViewAction writes to the text views it looks up.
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
