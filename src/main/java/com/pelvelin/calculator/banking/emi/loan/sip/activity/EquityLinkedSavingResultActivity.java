/*
 * Shows an equity linked saving result in two tabs, Result and Report, using figures from the
 * launching intent. initViewAction reads the BigDecimal extras and the float term, turns the
 * amounts into strings in a Bundle, and gives that bundle to an EQSAdpter on the ViewPager. The
 * tab strip and the pager follow each other through onTabSelected and onPageSelected. onCreate
 * must bind the views in initView before initViewAction and the GlobalData icon helpers use them.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.EQSAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class EquityLinkedSavingResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private EquityLinkedSavingResultActivity activity;
    private TabLayout tabLayout;
    private EQSAdpter tabsPagerAdapter;
    private ViewPager viewPager;
    /**
     * These are filled only from intent extras in initViewAction and are passed onward as strings.
     */
    private BigDecimal maturity_amount, total_interest, total_deposite, principle_amount, rate_of_interest;
    float depositTerm;
    private ImageView img_menu, iv_more_app, iv_blast, ic_share;
    private FirebaseAnalytics mFirebaseAnalytics;
    private LinearLayout ll_gift;

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        iv_blast = findViewById(R.id.iv_blast);
        ll_gift = findViewById(R.id.ll_gift);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    private void initViewAction() {
        maturity_amount = (BigDecimal) getIntent().getSerializableExtra("total_deposite");
        total_interest = (BigDecimal) getIntent().getSerializableExtra("toatal_interest");
        total_deposite = (BigDecimal) getIntent().getSerializableExtra("total_payment");

        principle_amount = (BigDecimal) getIntent().getSerializableExtra("principle_amount");
        rate_of_interest = (BigDecimal) getIntent().getSerializableExtra("rate_of_interest");
        // getFloatExtra returns 0 if the term is missing. Converting through String.valueOf and
        // back with parseFloat leaves the float value unchanged.
        depositTerm = Float.parseFloat(String.valueOf(getIntent().getFloatExtra("term", 0)));

        Bundle bundle = new Bundle();
        // Each amount is sent as its toString text, so the receiver gets the exact digits and
        // scale: 3310.00 stays 3310.00. If an extra was missing, the field is null and toString
        // throws at this point.
        bundle.putString("maturity_amount", maturity_amount.toString());
        bundle.putString("total_interest", total_interest.toString());
        bundle.putString("total_deposite", total_deposite.toString());
        bundle.putString("principle_amount", principle_amount.toString());
        bundle.putString("rate_of_interest", rate_of_interest.toString());
        // The term stays a float and keeps the key it arrived under.
        bundle.putFloat("term", depositTerm);

        // Result sits at position 0 and Report at 1. These are the indices the tab and page
        // listeners pass to each other.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));

        tabsPagerAdapter = new EQSAdpter(getSupportFragmentManager(), bundle);
        viewPager.setAdapter(tabsPagerAdapter);
        tabLayout.setOnTabSelectedListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_menu:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equity_linked_saving_result);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewAction();
        initViewListener();
        // These helpers run after initView, so the icon fields are already bound when they receive
        // them.
        GlobalData.loadInterstialAd(iv_more_app, activity);
        GlobalData.loadgiftadd(iv_more_app, activity, iv_blast);
        GlobalData.clickshareicon(activity, ic_share);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selects the tab that matches the page the user swiped to, keeping the strip in step with
        // the pager.
        tabLayout.getTabAt((position)).select();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on each resume, so the gift area is swapped again when the user comes back to
        // this screen.
        GlobalData.ReplaceGifttoShare(activity, ll_gift, ic_share);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
