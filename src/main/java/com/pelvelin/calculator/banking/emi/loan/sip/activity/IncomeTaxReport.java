package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.os.Bundle;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.IncomeTabsPagerAdapter;

/**
 * Shows the income tax worked out by IncomeTaxActivity1 on two tabs: the totals it sends as String
 * extras, and the break-up it leaves in Share's fields.
 */
public class IncomeTaxReport extends TabsResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_tax_report);
        Bundle bundle = new Bundle();
        for (String key : new String[]{"total_tax", "taxable_income", "total_exemption", "total_deduction"}) {
            bundle.putString(key, getIntent().getStringExtra(key));
        }
        showTabs(new IncomeTabsPagerAdapter(getSupportFragmentManager(), bundle));
    }
}
