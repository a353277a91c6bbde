package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.os.Bundle;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.NationalSavingAdpter;

/**
 * Shows the national savings certificate's figures on two tabs, Result and Report. The sender
 * puts them as BigDecimal extras, and both pages read them as strings under the same keys.
 */
public class NationalSavingSchemeResultActivity extends TabsResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_national_saving_scheme_result);
        Bundle bundle = new Bundle();
        for (String key : new String[]{"total_payment", "total_deposite", "total_interest", "et_rateOfInterest1"}) {
            bundle.putString(key, String.valueOf(getIntent().getSerializableExtra(key)));
        }
        showTabs(new NationalSavingAdpter(getSupportFragmentManager(), bundle));
    }
}
