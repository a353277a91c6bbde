/*
 * Supplies a ViewPager with the PMJeevan result and report fragments for
 * PmJeevanJyotiBimaResultActivity, giving each the same argument Bundle.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.PMJeevanReportFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.PMJeevanResultFragment;

/**
 * Two-tab pager, result at index 0 and report at index 1, with one argument Bundle shared by both.
 */
public class PMJeevanAdpter extends FragmentStatePagerAdapter {

    /**
     * The activity passes its intent extras here, after rewriting yearly_premium from an int to a
     * float so that both pages can read it as a float.
     */
    private Bundle bundle;

    public PMJeevanAdpter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    /**
     * Returns a new fragment on each call, since the state pager may destroy a page once it leaves
     * the screen and request it again.
     */
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                PMJeevanResultFragment resultFragment = new PMJeevanResultFragment();
                resultFragment.setArguments(bundle);
                return resultFragment;
            case 1:
                PMJeevanReportFragment reportFragment = new PMJeevanReportFragment();
                reportFragment.setArguments(bundle);
                return reportFragment;
            default:
                return null;
        }
    }

    /**
     * This must equal the two tabs added by TabsResultActivity.showTabs, because onPageSelected
     * looks up the tab at each page's position.
     */
    @Override
    public int getCount() {
        return 2;
    }

}
