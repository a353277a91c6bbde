package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.os.Bundle;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.PMJeevanAdpter;

/**
 * Shows the PM Jeevan Jyoti Bima premiums on two tabs, Result and Report. Both pages read the yearly
 * premium as a float, which the sender puts as an int.
 */
public class PmJeevanJyotiBimaResultActivity extends TabsResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_jeevan_jyoti_bima_result);
        Bundle bundle = getIntent().getExtras();
        bundle.putFloat("yearly_premium", bundle.getInt("yearly_premium"));
        showTabs(new PMJeevanAdpter(getSupportFragmentManager(), bundle));
    }
}
