/*
 * Shows the result of a deposit calculation. onCreate keeps the argument Bundle, and onCreateView
 * inflates the layout, binds three TextViews and then fills them, so binding must come first. Each
 * of three amounts is parsed from a string into a BigDecimal, passed to MyShare.roundBigDecimal
 * with 2 and shown after a rupee sign.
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

public class FDResultFragment extends Fragment implements View.OnClickListener{

    private View view;
    private Bundle bundle;

    private TextView txt_monthly_emi,txt_total_interest,txt_total_payment;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments initViewAction skips filling, and the three views keep their layout
        // text.
        bundle = this.getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fd_result_fragment,container , false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    private void initView() {
        // Field names do not follow the data: txt_monthly_emi shows Monthly_Amount and
        // txt_total_payment shows Total_deposite.
        txt_monthly_emi = view.findViewById(R.id.txt_monthly_intrst);
        txt_total_interest = view.findViewById(R.id.intrest_txt_total_interest);
        txt_total_payment = view.findViewById(R.id.txt_total_payment_intarest);
    }

    private void initViewAction() {

        if(bundle!=null){


            // Keys are case-sensitive, and all three must be present as numeric strings. A null or
            // malformed value makes the BigDecimal constructor throw while the view is being
            // created.
            String monthlyEmiStr = bundle.getString("Monthly_Amount");
            String totalIntereststr = bundle.getString("total_interest");
            String totalPaymentStr = bundle.getString("Total_deposite");
            BigDecimal monthlyEmi  = new BigDecimal(monthlyEmiStr);
            BigDecimal totalInteres  = new BigDecimal(totalIntereststr);
            BigDecimal totalPayment  = new BigDecimal(totalPaymentStr);
            BigDecimal roundUpTotalInterest = MyShare.roundBigDecimal(totalInteres,2);
                    BigDecimal roundupmonthlyEMI = MyShare.roundBigDecimal(monthlyEmi,2);
                    BigDecimal roundUpTotalPayment = MyShare.roundBigDecimal(totalPayment,2);


            txt_monthly_emi.setText("₹ "+roundupmonthlyEMI.toString());
            txt_total_interest.setText("₹ "+roundUpTotalInterest.toString());
            txt_total_payment.setText("₹ "+roundUpTotalPayment.toString());

        }
    }

    private void initViewListener() {



    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }
}
