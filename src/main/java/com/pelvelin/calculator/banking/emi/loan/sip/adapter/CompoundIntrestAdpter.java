/*
 * Pager adapter for compound interest with two pages: index 0 is a CIResultFragment and index 1 a
 * CIReportFragment, both given the Bundle stored by the constructor.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.CIReportFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.CIResultFragment;

public class CompoundIntrestAdpter extends FragmentStatePagerAdapter {

    private Bundle bundle;

    public CompoundIntrestAdpter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is built on every call and receives the same Bundle. The null default
        // lies outside the two positions that getCount exposes.
        switch (i) {
            case 0:
                CIResultFragment resultFragment = new CIResultFragment();
                resultFragment.setArguments(bundle);
                return resultFragment;
            case 1:
                CIReportFragment reportFragment = new CIReportFragment();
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
