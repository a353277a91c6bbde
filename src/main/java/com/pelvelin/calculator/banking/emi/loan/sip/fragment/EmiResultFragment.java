/*
 * Shows the result of an EMI calculation. onCreate keeps the argument Bundle, and onCreateView
 * inflates the layout, binds the three TextViews and then fills them, so the views exist before
 * any text is set. Each of three amounts is read as a string and parsed into a BigDecimal. It is
 * then passed through MyShare.roundBigDecimal with 0, and that result again with 2, and shown
 * after a rupee sign. Clicks are not wired to anything.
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

public class EmiResultFragment extends Fragment implements View.OnClickListener{

    private View view;
    private Bundle bundle;

    private TextView txt_monthly_emi,txt_total_interest,txt_total_payment;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once here and initViewAction depends on this field; with no arguments
        // the three views keep their layout text.
        bundle = this.getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.emi_result_fragment,container , false);
        initView();
        initViewAction();
        initViewListener();
        return view;
    }

    private void initView() {
        txt_monthly_emi = view.findViewById(R.id.txt_monthly_emi);
        txt_total_interest = view.findViewById(R.id.txt_total_interest);
        txt_total_payment = view.findViewById(R.id.txt_total_payment);
    }

    private void initViewAction() {

        if(bundle!=null){


            String monthlyEmiStr = bundle.getString("monthly_emi");
            String totalIntereststr = bundle.getString("total_interest");
            String totalPaymentStr = bundle.getString("total_payment");
            // A missing key gives a null string and a non-numeric one a malformed string. The
            // BigDecimal constructor throws in both cases while the view is being built, so the
            // caller must put all three keys as plain numeric strings.
            BigDecimal monthlyEmi  = new BigDecimal(monthlyEmiStr);
            BigDecimal totalInteres  = new BigDecimal(totalIntereststr);
            BigDecimal totalPayment  = new BigDecimal(totalPaymentStr);
            BigDecimal roundupmonthlyEMI = MyShare.roundBigDecimal(monthlyEmi,0);
                    BigDecimal roundUpTotalInterest = MyShare.roundBigDecimal(totalInteres,0);
                    BigDecimal roundUpTotalPayment = MyShare.roundBigDecimal(totalPayment,0);
            // Each displayed value is the output of the 0 pass fed into the 2 pass, so changing
            // either argument changes what the user sees.
            BigDecimal roundup2monthlyEMI = MyShare.roundBigDecimal(roundupmonthlyEMI,2);
            BigDecimal roundup2TotalInterest = MyShare.roundBigDecimal(roundUpTotalInterest,2);
            BigDecimal roundup2TotalPayment = MyShare.roundBigDecimal(roundUpTotalPayment,2);

            txt_monthly_emi.setText("₹ "+roundup2monthlyEMI.toString());
            txt_total_interest.setText("₹ "+roundup2TotalInterest.toString());
            txt_total_payment.setText("₹ "+roundup2TotalPayment.toString());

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
