/*
 * Shows an income tax report built from static fields on Share, which must already hold the user's
 * figures when the view is created. onCreateView inflates the layout, then initView binds every
 * text view and initViewAction writes the values, so each view exists before any text is set. Two
 * totals are derived here rather than read: total exemption and total deduction. Both are
 * subtracted from the heads of income to give net taxable income. Values are read once per view
 * creation, so later changes to Share appear only after the view is rebuilt.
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
import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;

/**
 * The text view fields are package-private and stay null until onCreateView has run initView.
 */
public class IncomeTaxReportFragment extends Fragment {

    /**
     * Root of the inflated layout; initView looks up every text view inside it, so this must be
     * assigned first.
     */
    private View view;

    TextView ageView;
    TextView salaryView;
    TextView propertyView;
    TextView capitalGainView;
    TextView businessView;
    TextView otherSourceView;
    TextView  totalTaxView;

    TextView medicalAllowanceView;
    TextView ltaView;
    TextView hraView;
    TextView childEducationView;
    TextView totalExemptionView;

    TextView standardDeductionView;
    TextView section80cView;
    TextView npsView;
    TextView otherDeductionView;
    TextView totalDeductionView;

    TextView professionalTaxView;
    TextView netTaxableIncomeView;

    TextView below25View;
    TextView below5View;
    TextView below10View;
    TextView above10View;
    TextView lotteryRaceView;
    TextView lottery30View;
    TextView surchargeView;
    TextView educationView;

    /**
     * Binds each field to its id in the inflated layout; an id absent from the layout leaves that
     * field null, and the matching setText in initViewAction then throws.
     */
    private void initView() {
        ageView = view.findViewById(R.id.txtage);
        salaryView = view.findViewById(R.id.txtsalary);
        propertyView = view.findViewById(R.id.txtproperty);
        capitalGainView = view.findViewById(R.id.txtxcapitalgain);
        businessView = view.findViewById(R.id.txtbusiness);
        otherSourceView = view.findViewById(R.id.txtothersource);
        totalTaxView = view.findViewById(R.id.txttotaltax);

        hraView = view.findViewById(R.id.txthra);
        medicalAllowanceView = view.findViewById(R.id.txtMedicallall);
        ltaView = view.findViewById(R.id.txtlta);
        childEducationView = view.findViewById(R.id.txtchildreenedt);
        totalExemptionView = view.findViewById(R.id.totalexemption);

        standardDeductionView = view.findViewById(R.id.txtstandarddedution);
        section80cView = view.findViewById(R.id.txtsection80c);
        npsView = view.findViewById(R.id.txtNPS);
        otherDeductionView = view.findViewById(R.id.txtotherdd);
        totalDeductionView = view.findViewById(R.id.txttotaldd);

        professionalTaxView = view.findViewById(R.id.txtprofesionaltax);
        netTaxableIncomeView = view.findViewById(R.id.txtNTI);

        below25View = view.findViewById(R.id.below25);
        below5View = view.findViewById(R.id.below5);
        below10View = view.findViewById(R.id.below10);
        above10View = view.findViewById(R.id.above10);
        lotteryRaceView = view.findViewById(R.id.txtlottery_race);
        lottery30View = view.findViewById(R.id.inclantery);
        surchargeView = view.findViewById(R.id.txtsurcharge);
        educationView = view.findViewById(R.id.txteduction);

    }

    /**
     * Each value goes through String.valueOf, so it appears as a plain number with no currency
     * sign or digit grouping.
     */
    private void initViewAction() {
        ageView.setText(String.valueOf(Share.Age));
        salaryView.setText(String.valueOf(Share.Salary));
        propertyView.setText(String.valueOf(Share.property));
        capitalGainView.setText(String.valueOf(Share.capitalgain));
        businessView.setText(String.valueOf(Share.Business));
        otherSourceView.setText(String.valueOf(Share.othersource));
        totalTaxView.setText(String.valueOf(Share.totalTax));

        hraView.setText(String.valueOf(Share.HRA));
        medicalAllowanceView.setText(String.valueOf(Share.Medicallallownace));
        ltaView.setText(String.valueOf(Share.LTA));
        childEducationView.setText(String.valueOf(Share.child_education_bills));
        // Standard deduction is displayed among the exemption lines, but its value counts only
        // toward total deduction below.
        standardDeductionView.setText(String.valueOf(Share.standarddedution));

        // Sum of the four exemption heads, e.g. HRA 100000 + medical 15000 + LTA 20000 + child
        // education 2400 = 137400; it is kept in a local because the net income line subtracts it
        // again.
        long totalexe = Share.HRA + Share.Medicallallownace + Share.LTA + Share.child_education_bills;
        totalExemptionView.setText(String.valueOf(totalexe));

        section80cView.setText(String.valueOf(Share.section80c));
        npsView.setText(String.valueOf(Share.NPS));
        otherDeductionView.setText(String.valueOf(Share.otherdd));
        // Standard deduction is part of this total, e.g. 80C 150000 + NPS 50000 + other 25000 +
        // standard 50000 = 275000.
        long totaldedution = Share.section80c + Share.NPS + Share.otherdd + Share.standarddedution;
        totalDeductionView.setText(String.valueOf(totaldedution));

        // Professional tax is only displayed; the net income sum below does not include it.
        professionalTaxView.setText(String.valueOf(Share.profesionaltax));

        // Every head of income less the exemptions and the deductions: what the tax is worked on.
        long ntincome = Share.Salary + (long) Share.property + Share.capitalgain + Share.Business + Share.othersource - totalexe - totaldedution;
        // Net income goes below zero when exemptions and deductions exceed income, and it is shown
        // as is, with the minus sign.
        netTaxableIncomeView.setText(String.valueOf(ntincome));

        // Slab and surcharge amounts are taken as already held in Share; nothing in this fragment
        // derives them from the net income above.
        below25View.setText(String.valueOf(Share.below2));
        below5View.setText(String.valueOf(Share.below5));
        below10View.setText(String.valueOf(Share.below10));
        above10View.setText(String.valueOf(Share.above10));
        lotteryRaceView.setText(String.valueOf(Share.lottery_race));
        lottery30View.setText(String.valueOf(Share.lottery_race30));
        surchargeView.setText(String.valueOf(Share.surcharge));
        educationView.setText(String.valueOf(Share.eduction));



    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.income_report_fragment, container,false);

        // initView must come before initViewAction, which dereferences every field it binds.
        initView();
        initViewAction();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
