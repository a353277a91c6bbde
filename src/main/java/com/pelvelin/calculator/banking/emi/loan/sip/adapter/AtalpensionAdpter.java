/*
 * Two-tab pager adapter for the pension screens: position 0 gives an AtalPenstionResultFragment
 * and position 1 an AtalPensionReportFragment, each handed the one Bundle supplied at
 * construction.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.AtalPensionReportFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.AtalPenstionResultFragment;

public class AtalpensionAdpter extends FragmentStatePagerAdapter {

    private Bundle bundle;

    public AtalpensionAdpter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int i) {
        // Each call creates a fresh fragment with the shared Bundle as arguments. Positions other
        // than 0 and 1 fall to null, which the pager does not request while getCount stays 2.
        switch (i) {
            case 0:
                AtalPenstionResultFragment resultFragment = new AtalPenstionResultFragment();
                resultFragment.setArguments(bundle);
                return resultFragment;
            case 1:
                AtalPensionReportFragment reportFragment = new AtalPensionReportFragment();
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
