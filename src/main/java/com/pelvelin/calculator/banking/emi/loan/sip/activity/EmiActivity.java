/*
 * Shows a vertical list of five loan calculators and opens the one chosen. initViewAction fills
 * optionsList and gives it to an EmiRecyclerAdapter, with this activity as its ItemListener;
 * onItemClick then maps the position it receives to an activity class. The positions in
 * onItemClick follow the order in which the titles are added, so the two must change together.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.EmiRecyclerAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class EmiActivity extends AppCompatActivity implements View.OnClickListener, EmiRecyclerAdapter.ItemListener {
    /**
     * Set to this in onCreate before initViewAction, which passes it to the layout manager and the
     * adapter.
     */
    private EmiActivity activity;

    private RecyclerView rc_emi_recycle;
    private EmiRecyclerAdapter emiRecyclerAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;
    private List<String> optionsList;


    /**
     * Creates optionsList empty and initViewAction fills it, so the two must run in that order.
     */
    private void initView() {
        rc_emi_recycle = findViewById(R.id.rc_emi_recycle);
        optionsList = new ArrayList<>();

    }

    private void initViewAction() {

        // The order here fixes the positions handled in onItemClick: 0 is the EMI calculator and 4
        // is the reduce-term screen.
        optionsList.add("Monthly Repayment (EMI)");
        optionsList.add("Loan Amount");
        optionsList.add("Annual Interest Rate");
        optionsList.add("Loan Repayment Term");
        optionsList.add("Loan Reduce Term");

        LinearLayoutManager mLayoutManger = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rc_emi_recycle.setLayoutManager(mLayoutManger);

        emiRecyclerAdapter = new EmiRecyclerAdapter(activity, this, optionsList);
        rc_emi_recycle.setAdapter(emiRecyclerAdapter);
    }

    private void initViewListner() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emi);

        activity = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewAction();
        initViewListner();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(int pos) {
        // Positions outside 0 to 4 open nothing.
        switch (pos){
            case 0:
                startActivity(new Intent(activity, EMICalculator.class));
                break;
            case 1:
                startActivity(new Intent(activity, LoanAmountActivity.class));
                break;
            case 2:
                startActivity(new Intent(activity, AnnualInterestActivity.class));
                break;
            case 3:
                startActivity(new Intent(activity, LoanTermActivity.class));
                break;
            case 4:
                startActivity(new Intent(activity, LoanTermReduceActivity.class));
                break;
        }
    }
}
