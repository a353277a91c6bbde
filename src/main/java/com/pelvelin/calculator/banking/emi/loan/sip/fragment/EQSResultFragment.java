/*
 * Shows three totals passed in the fragment arguments: the maturity amount, the total interest and
 * the total deposit. onCreate stores the arguments, and onCreateView inflates the layout, finds
 * the three text views and fills them with each value rounded to 2 places and prefixed with the
 * rupee sign.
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
import com.pelvelin.calculator.banking.emi.loan.sip.common.MyShare;

import java.math.BigDecimal;

public class EQSResultFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Bundle bundle;

    private TextView txt_monthly_emi,txt_total_interest,txt_total_payment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.eqs_result_fragment,container,false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for initViewAction; when there are no arguments, the text views keep the layout's
        // own text.
        bundle = getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(){
        // This view receives the maturity amount in initViewAction.
        txt_monthly_emi = view.findViewById(R.id.txt_monthly_intrst);

        txt_total_interest = view.findViewById(R.id.intrest_txt_total_interest);

        txt_total_payment = view.findViewById(R.id.txt_total_payment_intarest);


    }

    private void initViewAction(){

        if(bundle!=null){
            // All three keys must hold numeric strings, since new BigDecimal throws on null or
            // other text.
            BigDecimal maturity_amount = new BigDecimal(bundle.getString("maturity_amount"));
            BigDecimal total_interest = new BigDecimal(bundle.getString("total_interest"));
            BigDecimal total_deposite = new BigDecimal(bundle.getString("total_deposite"));

            // Each value is passed through MyShare.roundBigDecimal with 2 places before display.
            total_interest = MyShare.roundBigDecimal(total_interest, 2);
            maturity_amount = MyShare.roundBigDecimal(maturity_amount, 2);
            total_deposite = MyShare.roundBigDecimal(total_deposite, 2);


            txt_monthly_emi.setText("₹ "+maturity_amount.toString());
            txt_total_interest.setText("₹ "+total_interest.toString());
            txt_total_payment.setText("₹ "+total_deposite.toString());
        }

    }

    private void initViewListener(){

    }


    @Override
    public void onClick(View v) {

    }
}
