/*
 * Two-page pager adapter for the EPS screens: page 0 is an EPSResultFragment and page 1 an
 * EPSReportFragment, and each is given the single Bundle from the constructor.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.EPSReportFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.EPSResultFragment;

public class EPSAdpter extends FragmentStatePagerAdapter {

    private Bundle bundle;

    public EPSAdpter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int i) {
        // Builds a new fragment each time with the shared Bundle as arguments. Any index other
        // than 0 or 1 returns null, which getCount of 2 keeps out of range.
        switch (i) {
            case 0:
                EPSResultFragment resultFragment = new EPSResultFragment();
                resultFragment.setArguments(bundle);
                return resultFragment;
            case 1:
                EPSReportFragment reportFragment = new EPSReportFragment();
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
