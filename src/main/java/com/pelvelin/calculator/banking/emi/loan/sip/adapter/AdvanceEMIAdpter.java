/*
 * Two-tab pager adapter: position 0 builds an AdvanceEMIResultFragment and position 1 an
 * AdvanceEmiReportFragment, and both get the same Bundle passed to the constructor as their
 * arguments.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvelin.calculator.banking.emi.loan.sip.fragment.AdvanceEMIResultFragment;
import com.pelvelin.calculator.banking.emi.loan.sip.fragment.AdvanceEmiReportFragment;

public class AdvanceEMIAdpter extends FragmentStatePagerAdapter {

    private Bundle bundle;

    public AdvanceEMIAdpter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is made on each call. The pager only asks for positions below getCount,
        // so while that returns 2 the null default is not reached.
        switch (i) {
            case 0:
                AdvanceEMIResultFragment resultFragment = new AdvanceEMIResultFragment();
                resultFragment.setArguments(bundle);
                return resultFragment;
            case 1:
                AdvanceEmiReportFragment reportFragment = new AdvanceEmiReportFragment();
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
