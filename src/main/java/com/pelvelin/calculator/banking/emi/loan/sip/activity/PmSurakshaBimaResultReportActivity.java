package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.os.Bundle;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.PMSurakshaAdpter;

/**
 * Shows the PM Suraksha Bima premiums on two tabs, Result and Report, from the extras as sent.
 */
public class PmSurakshaBimaResultReportActivity extends TabsResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_suraksha_bima_result_report);
        Bundle bundle = getIntent().getExtras();
        showTabs(new PMSurakshaAdpter(getSupportFragmentManager(), bundle));
    }
}
