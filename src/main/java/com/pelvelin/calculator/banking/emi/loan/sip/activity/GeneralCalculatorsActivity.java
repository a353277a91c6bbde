/*
 * Lists three calculator names in a vertical RecyclerView through EmiRecyclerAdapter. Row taps
 * come back through the ItemListener callback, and onItemClick turns the tapped position into the
 * screen to open. The click handler and the listener setup method are empty.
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

public class GeneralCalculatorsActivity extends AppCompatActivity implements View.OnClickListener, EmiRecyclerAdapter.ItemListener {
    private GeneralCalculatorsActivity activity;
    private List<String> optionsList;
    private EmiRecyclerAdapter emiRecyclerAdapter;
    private RecyclerView rc_general_recycle;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void initView() {
        rc_general_recycle = findViewById(R.id.rc_general_recycle);
        // The list is only created here and is filled in initViewAction, so initView must run
        // first.
        optionsList = new ArrayList<>();
    }

    private void initViewAction() {
        // The order of these entries sets the positions that onItemClick switches on: 0 is simple
        // interest and 1 is compound interest.
        optionsList.add("Simple Interest Rate");
        optionsList.add("Compound Interest Rate");
        optionsList.add("Percentage Calculator");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.
                VERTICAL, false);
        rc_general_recycle.setLayoutManager(linearLayoutManager);
        // This activity is passed as the ItemListener, so row taps arrive in onItemClick.
        emiRecyclerAdapter = new EmiRecyclerAdapter(activity, this, optionsList);
        rc_general_recycle.setAdapter(emiRecyclerAdapter);
    }

    private void initViewListner() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_calculators);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewAction();
        initViewListner();
    }

    @Override
    public void onItemClick(int position) {
        // Positions 0 and 1 open a screen. The Percentage Calculator row has none, so its taps
        // have no effect.
        switch (position) {
            case 0:
                Intent intent = new Intent(activity, SimpleInterestActivity.class);
                startActivity(intent);
                break;
            case 1:
                startActivity(new Intent(activity, CompoundInterestActivity.class));
                break;
        }
    }
}
