/*
 * Shows the outcome of the deposit calculation in two tabs, Result and Report, backed by
 * SSSTabsPagerAdapter. initViewAction reads the BigDecimal extras put in by
 * SukanyaSamrudhiActivity, copies them as strings into a Bundle and hands that Bundle to the
 * adapter. The tab strip and the pager are kept in step both ways: selecting a tab moves the
 * pager, and a page change selects the matching tab.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.SSSTabsPagerAdapter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.pelvelin.calculator.banking.emi.loan.sip.model.MonthlyPaymentRecord;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class SukanyaSamrudhiResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private FirebaseAnalytics mFirebaseAnalytics;
    private SukanyaSamrudhiResultActivity activity;
    private ImageView img_menu, iv_more_app;
    private MonthlyPaymentRecord objMonthlyPaymentRecord;
    private BigDecimal Totalintrest, TotalDeposite, Total_Maturaity_Amount, principle_amount, rate, term;
    private float month;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SSSTabsPagerAdapter tabsPagerAdapter;
    private LinearLayout ll_gift;
    private ImageView ic_share, iv_blast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sukanya_samrudhi_result);

        activity = SukanyaSamrudhiResultActivity.this;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // initView must run first, because initViewAction and initViewListener use the views it
        // finds.
        initView();
        initViewAction();
        initViewListener();

        GlobalData.loadInterstialAd(iv_more_app, activity);
        GlobalData.clickshareicon(activity, ic_share);
        GlobalData.loadgiftadd(iv_more_app, activity, iv_blast);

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

        // These keys must match the ones used by SukanyaSamrudhiActivity. Each extra must be
        // present, since toString is called on all five below.
        Totalintrest = (BigDecimal) getIntent().getSerializableExtra("Totalintrest");
        TotalDeposite = (BigDecimal) getIntent().getSerializableExtra("TotalDeposite");
        Total_Maturaity_Amount = (BigDecimal) getIntent().getSerializableExtra("Total_Maturaity_Amount");
        principle_amount = (BigDecimal) getIntent().getSerializableExtra("principle_amount");
        rate = (BigDecimal) getIntent().getSerializableExtra("rate");
        Log.e("swdsds", "initViewAction: " + month);

        // The values are passed on as strings under the same keys, for the adapter to hand to its
        // pages.
        Bundle bundle = new Bundle();
        bundle.putString("Totalintrest", Totalintrest.toString());
        bundle.putString("TotalDeposite", TotalDeposite.toString());
        bundle.putString("Total_Maturaity_Amount", Total_Maturaity_Amount.toString());
        bundle.putString("principle_amount", principle_amount.toString());
        bundle.putString("rate", rate.toString());


        // Tabs are added as Result and then Report, so each tab position matches the pager page at
        // the same index.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));

        tabsPagerAdapter = new SSSTabsPagerAdapter(getSupportFragmentManager(), bundle);
        viewPager.setAdapter(tabsPagerAdapter);

        tabLayout.setOnTabSelectedListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the page index, which relies on tabs and pages
        // sharing the same order.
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
        // Only positions 0 and 1 have a tab here, matching the two tabs that were added.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceGifttoShare(activity, ll_gift, ic_share);
    }
}
