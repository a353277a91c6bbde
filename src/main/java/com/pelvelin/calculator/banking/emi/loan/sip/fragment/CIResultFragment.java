/*
 * Shows three amounts passed in as fragment arguments as text prefixed with the rupee sign.
 * onCreate captures the arguments, and onCreateView looks up the three TextViews before
 * initViewAction fills them, so that order must hold.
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

public class CIResultFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TextView txt_totalpayment;
    private TextView Ci_txt_total_payment,Ci_txt_total_interest;
    private Bundle bundle;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ci_result_fragment, container, false);
        initView();
        initViewAction();

        initViewListener();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    private void initView() {
        txt_totalpayment = view.findViewById(R.id.txt_totalpayment);
        Ci_txt_total_interest = view.findViewById(R.id.Ci_txt_total_interest);
        Ci_txt_total_payment = view.findViewById(R.id.Ci_txt_total_payment);
    }

    private void initViewAction() {
        if (bundle!=null){

            // Values arrive as decimal strings, and a missing or non-numeric one makes the
            // BigDecimal constructor throw; with no arguments the TextViews keep their layout
            // text.
            BigDecimal total_payment=new BigDecimal(bundle.getString("total_payment"));
            BigDecimal Annualrate=new BigDecimal(bundle.getString("Annualrate"));
            BigDecimal monthlyintrest=new BigDecimal(bundle.getString("monthlyintrest"));


            // Each value goes through MyShare.roundBigDecimal first with 0 and then with 2 as the
            // second argument; those second results are what is displayed.
            BigDecimal roundedPayment = MyShare.roundBigDecimal(total_payment,0);
            BigDecimal roundedRate= MyShare.roundBigDecimal(Annualrate,0);
            BigDecimal roundedIntrest= MyShare.roundBigDecimal(monthlyintrest,0);


            BigDecimal roundedPayment1 = MyShare.roundBigDecimal(roundedPayment,2);
            BigDecimal roundedRate1= MyShare.roundBigDecimal(roundedRate,2);
            BigDecimal roundedIntrest1= MyShare.roundBigDecimal(roundedIntrest,2);
            // The "monthlyintrest" value goes to txt_totalpayment, "Annualrate" goes to
            // Ci_txt_total_interest, and "total_payment" goes to Ci_txt_total_payment.
            txt_totalpayment.setText(String.valueOf("₹ "+ roundedIntrest1));

            Ci_txt_total_interest.setText(String.valueOf("₹ "+ roundedRate1));
            Ci_txt_total_payment.setText(String.valueOf("₹ "+roundedPayment1));
        }

    }

    private void initViewListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
