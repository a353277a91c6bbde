package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.TimeDepositeReportFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.TimeDepositeResultFragment;

/**
 * Two-tab pager, result at index 0 and report at index 1, with one argument Bundle shared by both.
 */
public class TimeDepositeAdpter extends FragmentStatePagerAdapter {

    private Bundle bundle;

    public TimeDepositeAdpter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                TimeDepositeResultFragment ar = new TimeDepositeResultFragment();
                ar.setArguments(bundle);
                return ar;
            case 1:
                TimeDepositeReportFragment ag = new TimeDepositeReportFragment();
                ag.setArguments(bundle);
                return ag;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

}
