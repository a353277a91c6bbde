/*
 * Supplies a ViewPager for PmSurakshaBimaResultReportActivity: PMsukanyaResultFragment at index 0
 * and PMsurakshaReportFragment at index 1.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.PMsurakshaReportFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.PMsukanyaResultFragment;

/**
 * Two-tab pager, result at index 0 and report at index 1, with one argument Bundle shared by both.
 */
public class PMSurakshaAdpter extends FragmentStatePagerAdapter {

    /**
     * The activity passes its intent extras unchanged, so both pages read the keys under the types
     * the sender used.
     */
    private Bundle bundle;

    public PMSurakshaAdpter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    /**
     * A fresh fragment is built on every request, because FragmentStatePagerAdapter may discard an
     * off-screen page and rebuild it through this method.
     */
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                PMsukanyaResultFragment resultFragment = new PMsukanyaResultFragment();
                resultFragment.setArguments(bundle);
                return resultFragment;
            case 1:
                PMsurakshaReportFragment reportFragment = new PMsurakshaReportFragment();
                reportFragment.setArguments(bundle);
                return reportFragment;
            default:
                return null;
        }
    }

    /**
     * This count matches the two tabs that TabsResultActivity adds; with a larger count,
     * onPageSelected would look up a tab that does not exist.
     */
    @Override
    public int getCount() {
        return 2;
    }

}
