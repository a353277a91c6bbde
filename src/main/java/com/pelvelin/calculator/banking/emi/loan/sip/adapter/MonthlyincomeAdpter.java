/*
 * Supplies a two-page swipe pager for the monthly income feature. Page 0 holds the result fragment
 * and page 1 the report fragment, and both get the Bundle passed to the constructor as their
 * arguments.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.MonthlyIncomeReportFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.MonthlyIncomeresultFragment;

public class MonthlyincomeAdpter extends FragmentStatePagerAdapter {
    private Bundle bundle;

    public MonthlyincomeAdpter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public int getCount()
    {
        // Fixed at two pages, so the pager asks getItem only for positions 0 and 1.
        return 2;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Each call builds a new fragment, since the state pager may destroy pages and ask for
        // them again.
        switch (position)
        {
            case 0:
                MonthlyIncomeresultFragment resultFragment = new MonthlyIncomeresultFragment();
                resultFragment.setArguments(bundle);
                return resultFragment;
            case 1:
                MonthlyIncomeReportFragment reportFragment = new MonthlyIncomeReportFragment();
                reportFragment.setArguments(bundle);
                return reportFragment;
        }
        // Any position other than 0 or 1 yields null.
        return null;
    }
}
