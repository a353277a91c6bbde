/*
 * Shows the results of a systematic withdrawal plan calculation in two swipeable tabs, Result and
 * Report. onCreate binds the views and then reads the plan figures that the calling screen put
 * into the Intent under keys ending in "1". It copies them into a Bundle under the same keys
 * without that suffix and hands the Bundle to SWPAdpter, which builds the pages. Tab taps and page
 * swipes are wired to each other so the tab strip and the pager stay on the same index. Back
 * navigation clears the incoming extras and opens SystematicWithdrawalplanActivity again.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.SWPAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.pelvelin.calculator.banking.emi.loan.sip.model.MonthlyPaymentRecord;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class SWPResultActivity extends AppCompatActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    private SWPResultActivity activity;
    private ImageView ic_share,iv_blast;
    private LinearLayout ll_gift;
    private ImageView img_menu,iv_more_app;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SWPAdpter tabsPagerAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;
    int term;
    private MonthlyPaymentRecord objMonthlyPaymentRecord;
    private float month;
    /**
     * These plan figures are read from the Intent in initViewAction and passed on unchanged to the
     * pager adapter; this activity does no arithmetic on them.
     */
    private BigDecimal Total_Deposite,final_total_withdrowan, TotalInterest,let_lumpSumAmount, let_principleAmount, let_rateOfInterest, let_increaseDecrease;

    private void initView() {
        img_menu =  findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        iv_blast = findViewById(R.id.iv_blast);
        ll_gift = findViewById(R.id.ll_gift);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

    }

    private void initViewAction() {
        // Each extra is read by casting the result of getSerializableExtra, so a missing key gives
        // null, and a value of another type would throw ClassCastException here.
        Total_Deposite=(BigDecimal) getIntent().getSerializableExtra("Total_Deposite1");
        final_total_withdrowan=(BigDecimal)getIntent().getSerializableExtra("final_total_withdrowan1");
        TotalInterest=(BigDecimal) getIntent().getSerializableExtra("TotalInterest1");
        let_lumpSumAmount=(BigDecimal) getIntent().getSerializableExtra("let_lumpSumAmount1");
        let_principleAmount=(BigDecimal) getIntent().getSerializableExtra("let_principleAmount1");
        let_rateOfInterest=(BigDecimal) getIntent().getSerializableExtra("let_rateOfInterest1");
        let_increaseDecrease=(BigDecimal) getIntent().getSerializableExtra("let_increaseDecrease1");
        // A missing term extra gives 0, which is then forwarded as let_term.
        term  =    getIntent().getIntExtra("let_term1", 0);
        // Only these three figures are checked. When any of them is null, no tabs are added and no
        // adapter is set, so the screen stays empty. The other four may be null and are passed on
        // as null.
        if (Total_Deposite != null && final_total_withdrowan != null && TotalInterest != null ) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Total_Deposite", Total_Deposite);
            bundle.putSerializable("final_total_withdrowan", final_total_withdrowan);
            bundle.putSerializable("TotalInterest", TotalInterest);
            bundle.putInt("let_term", term);
            bundle.putSerializable("let_lumpSumAmount", let_lumpSumAmount);
            bundle.putSerializable("let_principleAmount", let_principleAmount);
            bundle.putSerializable("let_rateOfInterest", let_rateOfInterest);
            bundle.putSerializable("let_increaseDecrease", let_increaseDecrease);
            // Selection is mapped by plain index in onTabSelected and onPageSelected, so the order
            // in which the tabs are added is the order of the pages they select.
            tabLayout.addTab(tabLayout.newTab().setText("Result"));
            tabLayout.addTab(tabLayout.newTab().setText("Report"));
            tabsPagerAdapter = new SWPAdpter(getSupportFragmentManager(), bundle);
            viewPager.setAdapter(tabsPagerAdapter);
            // Both listeners point back to this activity: a tab tap moves the pager, and a swipe
            // selects the tab at the same index.
            tabLayout.setOnTabSelectedListener(this);
            viewPager.setOnPageChangeListener(this);
        }
    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


    }

    @Override
    public void onBackPressed() {
        // Clears the listed extras and the action from this activity's own Intent before the
        // screen closes.
        getIntent().removeExtra("Total_Deposite1");
        getIntent().removeExtra("final_total_withdrowan1");
        getIntent().removeExtra("TotalInterest1");
        getIntent().removeExtra("let_principleAmount1");
        getIntent().removeExtra("let_increaseDecrease1");
        getIntent().removeExtra("let_lumpSumAmount1");
        getIntent().removeExtra("let_term1");
        getIntent().setAction("");
        // finish() only marks the activity for closing, so the following lines still run and start
        // the input screen as a new activity instead of relying on the back stack.
        finish();
        startActivity(new Intent(getApplicationContext(), SystematicWithdrawalplanActivity.class));
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The menu icon works as a back button and takes the same path as the system back key.
            case R.id.img_menu:
                onBackPressed();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swpresult);
        activity = this;
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadInterstialAd(iv_more_app,activity);
        GlobalData.loadgiftadd(iv_more_app,activity,iv_blast);
        GlobalData.clickshareicon(activity,ic_share);
    }
    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceGifttoShare(activity,ll_gift,ic_share);
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the page index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt returns null for an index with no tab. Pages only exist after the adapter is
        // set, and that happens in the same branch that adds both tabs.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
