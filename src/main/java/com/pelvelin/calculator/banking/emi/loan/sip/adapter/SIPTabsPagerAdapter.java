/*
 * Supplies a ViewPager with SIPResultFragment and SIPReportFragment, building each on request with
 * the Bundle given to the constructor.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.SIPReportFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.SIPResultFragment;

/**
 * Two-tab pager, result at index 0 and report at index 1, with one argument Bundle shared by both.
 */
public class SIPTabsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The Bundle is set once and given as the arguments of both pages, so each page reads the same
     * keys.
     */
    private Bundle bundle;

    public SIPTabsPagerAdapter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    /**
     * A new fragment is made on every call, because FragmentStatePagerAdapter may destroy an
     * off-screen page and then request it again.
     */
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                SIPResultFragment resultFragment = new SIPResultFragment();
                resultFragment.setArguments(bundle);
                return resultFragment;
            case 1:
                SIPReportFragment reportFragment = new SIPReportFragment();
                reportFragment.setArguments(bundle);
                return reportFragment;
            default:
                return null;
        }
    }

    /**
     * Keep this equal to the number of cases, because the pager asks only for positions below this
     * count.
     */
    @Override
    public int getCount() {
        return 2;
    }

}
