/*
 * Shows the SIP result in two tabs, Result and Report, built by SIPTabsPagerAdapter from the
 * figures SIPActivity sends. initViewAction reads the Intent extras by key, copies them into a
 * Bundle under the same keys and gives it to the adapter, so these keys must match the ones used
 * in SIPActivity. The tab bar and the pager are kept in step by two listeners: picking a tab moves
 * the pager, and swiping the pager selects the tab. onCreate must run initView before
 * initViewAction, which uses the tab layout and the pager.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.SIPTabsPagerAdapter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.pelvelin.calculator.banking.emi.loan.sip.model.MonthlyPaymentRecord;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class SIPResultActivity extends AppCompatActivity implements
        TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    private SIPResultActivity activity;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SIPTabsPagerAdapter tabsPagerAdapter;

    private ImageView img_menu;
    private BigDecimal TotalInterest, total_deposits, total_maturity_amount, principle_amount, lumpSumAmount, rate, et_increaseDecrease1;
    private ImageView iv_more_app;
    private LinearLayout ll_gift;
    private ImageView ic_share;
    private ImageView iv_blast;
    /**
     * Holds months, not years, because SIPActivity converts the term before sending it.
     */
    float term;
    private float month;
    private MonthlyPaymentRecord objMonthlyPaymentRecord;

    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_menu:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sipresult);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewAction();
        initViewListener();
        // Ad, gift and share setup come after initView because they take the views it found.
        GlobalData.loadInterstialAd(iv_more_app, activity);
        GlobalData.loadgiftadd(iv_more_app, activity, iv_blast);
        GlobalData.clickshareicon(activity, ic_share);
    }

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

        // The BigDecimal values were put as Serializable extras, so they are read back with
        // getSerializableExtra and cast; a missing key gives null.
        TotalInterest = (BigDecimal) getIntent().getSerializableExtra("TotalInterest");
        total_deposits = (BigDecimal) getIntent().getSerializableExtra("total_deposits");
        total_maturity_amount = (BigDecimal) getIntent().getSerializableExtra("total_maturity_amount");
        principle_amount = (BigDecimal) getIntent().getSerializableExtra("principle_amount");
        lumpSumAmount = (BigDecimal) getIntent().getSerializableExtra("lumpSumAmount");
        rate = (BigDecimal) getIntent().getSerializableExtra("rate");
        et_increaseDecrease1 = (BigDecimal) getIntent().getSerializableExtra("et_increaseDecrease1");
        // SIPActivity puts the term as a float, which getFloatExtra needs to find it; the default
        // of 0 applies when the extra is absent.
        term = getIntent().getFloatExtra("term", 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TotalInterest", TotalInterest);
        bundle.putSerializable("total_deposits", total_deposits);
        bundle.putSerializable("total_maturity_amount", total_maturity_amount);
        bundle.putFloat("term", term);
        bundle.putSerializable("principle_amount", principle_amount);
        bundle.putSerializable("lumpSumAmount", lumpSumAmount);
        bundle.putSerializable("rate", rate);
        bundle.putSerializable("et_increaseDecrease1", et_increaseDecrease1);
        // The tabs are added in the order Result, Report, and their positions double as pager page
        // indexes in the listeners below.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));
        tabsPagerAdapter = new SIPTabsPagerAdapter(getSupportFragmentManager(), bundle);
        viewPager.setAdapter(tabsPagerAdapter);
        tabLayout.setOnTabSelectedListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the position of the tapped tab.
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
        // Selecting the tab after a swipe also calls onTabSelected, which sets the pager to the
        // page it already shows.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, using the gift layout and share icon found in initView.
        GlobalData.ReplaceGifttoShare(activity,ll_gift,ic_share);
    }
}
