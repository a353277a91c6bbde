/*
 * Pager adapter for fixed deposits with two pages: position 0 gives an FDResultFragment and
 * position 1 an FDReportFragment, each with the Bundle from the constructor.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.FDReportFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.FDResultFragment;

public class FDAdpter extends FragmentStatePagerAdapter {

    private Bundle bundle;

    public FDAdpter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int i) {
        // A fresh fragment with the shared Bundle is built on every call. Other positions return
        // null, which stays unreachable while getCount returns 2.
        switch (i) {
            case 0:
                FDResultFragment resultFragment = new FDResultFragment();
                resultFragment.setArguments(bundle);
                return resultFragment;
            case 1:
                FDReportFragment reportFragment = new FDReportFragment();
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
