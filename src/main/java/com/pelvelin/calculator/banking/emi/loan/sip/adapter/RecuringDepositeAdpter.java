package com.pelvelin.calculator.banking.emi.loan.sip.adapter;

import android.content.Context;

import com.pelvelin.calculator.banking.emi.loan.sip.model.MonthlyPaymentRecord;

import java.util.ArrayList;

/**
 * The report rows of the deposit and pension schedules; they are drawn as ReportRecyclerAdapter
 * draws them.
 */
public class RecuringDepositeAdpter extends ReportRecyclerAdapter {

    public RecuringDepositeAdpter(Context context, ArrayList<MonthlyPaymentRecord> recordList) {
        super(context, recordList);
    }
}
