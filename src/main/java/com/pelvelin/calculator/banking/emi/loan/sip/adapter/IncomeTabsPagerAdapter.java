/*
 * Two-tab pager adapter for income tax: tab 0 builds an IncomeTaxResultFragment and tab 1 an
 * IncomeTaxReportFragment, and both take the same Bundle given to the constructor as arguments.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.IncomeTaxReportFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.IncomeTaxResultFragment;

public class IncomeTabsPagerAdapter extends FragmentStatePagerAdapter {

    private Bundle bundle;

    public IncomeTabsPagerAdapter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int i) {
        // Each request creates a new fragment and attaches the shared Bundle. The null default
        // covers indexes beyond the two tabs that getCount declares.
        switch (i) {
            case 0:
                IncomeTaxResultFragment resultFragment = new IncomeTaxResultFragment();
                resultFragment.setArguments(bundle);
                return resultFragment;
            case 1:
                IncomeTaxReportFragment reportFragment = new IncomeTaxReportFragment();
                reportFragment.setArguments(bundle);
                return reportFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

}
