/*
 * Shows the time deposit figures on two tabs, Result and Report, backed by TimeDepositeAdpter.
 * onCreate finds the views. initViewAction() then reads the BigDecimal and int extras from the
 * starting intent, copies them into a Bundle for the adapter, and wires the tab strip and the
 * pager so that changing one moves the other. The header menu icon acts as Back.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.TimeDepositeAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class TimeDepositResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private TimeDepositResultActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;

    private ImageView img_menu, iv_blast, iv_more_app, ic_share;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TimeDepositeAdpter tabsPagerAdapter;
    private LinearLayout ll_gift;
    private int term1;
    /**
     * These are filled from intent extras in initViewAction(). maturity_amount comes from the
     * "monthly_interest" key, which the input screen fills with twelve months of interest.
     */
    private BigDecimal maturity_amount, total_interest, total_deposite, principle_amount, rate_of_interest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_deposit_result);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewAction();
        initViewListener();
        // These helpers take the header icons, so they run after initView().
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
        // Every BigDecimal extra must be present, because a missing key yields null here and the
        // toString() calls below would then throw. term1 falls back to 0 when its key is absent.
        maturity_amount = (BigDecimal) getIntent().getSerializableExtra("monthly_interest");
        total_interest = (BigDecimal) getIntent().getSerializableExtra("total_interest");
        total_deposite = (BigDecimal) getIntent().getSerializableExtra("total_payment");
        term1 = getIntent().getIntExtra("term1", 0);
        principle_amount = (BigDecimal) getIntent().getSerializableExtra("principle_amount");
        rate_of_interest = (BigDecimal) getIntent().getSerializableExtra("rate_of_interest");

        // Amounts are passed on in their BigDecimal string form, for example "600.00", while term1
        // stays an int.
        Bundle bundle = new Bundle();
        bundle.putString("maturity_amount", maturity_amount.toString());
        bundle.putString("total_interest", total_interest.toString());
        bundle.putString("total_deposite", total_deposite.toString());
        bundle.putInt("term1", term1);
        bundle.putString("principle_amount", principle_amount.toString());
        bundle.putString("rate_of_interest", rate_of_interest.toString());
        // Tabs are added in the order Result, then Report. Tab positions and pager positions are
        // matched index for index by the two listeners.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));
        tabsPagerAdapter = new TimeDepositeAdpter(getSupportFragmentManager(), bundle);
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
        switch (view.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
        }

    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt(position) needs a tab for every pager page, so the adapter must not have more
        // pages than tabs.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab tap moves the pager to the same index; onPageSelected does the reverse when the
        // user swipes.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only the first time it is shown.
        GlobalData.ReplaceGifttoShare(activity, ll_gift, ic_share);

    }
}
