package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.SSSReportFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.SSSResultFragment;

/**
 * Two-tab pager, result at index 0 and report at index 1, with one argument Bundle shared by both.
 */
public class SSSTabsPagerAdapter extends FragmentStatePagerAdapter {

    private Bundle bundle;

    public SSSTabsPagerAdapter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                SSSResultFragment ar = new SSSResultFragment();
                ar.setArguments(bundle);
                return ar;
            case 1:
                SSSReportFragment ag = new SSSReportFragment();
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
