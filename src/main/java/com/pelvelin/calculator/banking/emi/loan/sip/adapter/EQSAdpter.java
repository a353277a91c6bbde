/*
 * Two-page pager adapter for the EQS screens: page 0 is an EQSResultFragment and page 1 an
 * EQSReportFragment, both using the Bundle passed in at construction.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.EQSReportFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.EQSResultFragment;

public class EQSAdpter extends FragmentStatePagerAdapter {

    private Bundle bundle;

    public EQSAdpter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int i) {
        // Every call makes a new fragment carrying the shared Bundle. The null branch is only hit
        // for indexes outside the two that getCount reports.
        switch (i) {
            case 0:
                EQSResultFragment resultFragment = new EQSResultFragment();
                resultFragment.setArguments(bundle);
                return resultFragment;
            case 1:
                EQSReportFragment reportFragment = new EQSReportFragment();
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
