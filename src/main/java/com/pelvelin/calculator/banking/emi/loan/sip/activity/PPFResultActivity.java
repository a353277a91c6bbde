/*
 * Shows the PPF results from PPFCalculationActivity in a two-tab pager. initViewAction reads the
 * five BigDecimal extras, turns each into a string in a Bundle, and hands that Bundle to
 * PPFAdpter, which supplies the pages. The tab listener and the page listener keep the TabLayout
 * and the ViewPager on the same position in both directions. GlobalData sets up the interstitial,
 * share and gift icons at creation, and ReplaceGifttoShare is called on each resume.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.PPFAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class PPFResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private PPFResultActivity activity;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PPFAdpter tabsPagerAdapter;
    private ImageView img_menu;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * These are filled only in initViewAction, from the intent extras, and are read there before
     * the Bundle is built.
     */
    private BigDecimal maturity_amount, total_interest, total_deposite, rate_of_interest, principle_amount;
    private ImageView ic_share;
    private ImageView iv_more_app;
    private LinearLayout ll_gift;
    private ImageView iv_blast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppfresult);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = PPFResultActivity.this;
        // initView must run before initViewAction, because initViewAction adds tabs to, and sets
        // the adapter on, the views that initView looks up.
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadInterstialAd(iv_more_app, activity);
        GlobalData.clickshareicon(activity, ic_share);
        GlobalData.loadgiftadd(iv_more_app, activity, iv_blast);
    }


    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceGifttoShare(activity, ll_gift, ic_share);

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
        // Each extra must be present, because a missing key gives null and the toString calls
        // below would then throw. The casts rely on the calculator screen having stored BigDecimal
        // values under these keys.
        maturity_amount = (BigDecimal) getIntent().getSerializableExtra("maturity_amount");
        total_interest = (BigDecimal) getIntent().getSerializableExtra("total_interest");
        total_deposite = (BigDecimal) getIntent().getSerializableExtra("total_deposite");
        rate_of_interest = (BigDecimal) getIntent().getSerializableExtra("rate_of_interest");
        principle_amount = (BigDecimal) getIntent().getSerializableExtra("principle_amount");

        // toString keeps the scale the calculator gave each value, so a balance set to two places
        // reaches the pages as text such as 12780.00.
        Bundle bundle = new Bundle();
        bundle.putString("maturity_amount", maturity_amount.toString());
        bundle.putString("total_interest", total_interest.toString());
        bundle.putString("total_deposite", total_deposite.toString());
        bundle.putString("rate_of_interest", rate_of_interest.toString());
        bundle.putString("principle_amount", principle_amount.toString());


        // Tab order fixes page order: tab 0 is Result and tab 1 is Report, and positions pass
        // between the tab strip and the pager unchanged.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));
        tabsPagerAdapter = new PPFAdpter(getSupportFragmentManager(), bundle);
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the tab highlight to follow a swipe, so a page index is used directly as a tab
        // index.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager when a tab is tapped, mirroring onPageSelected.
        viewPager.setCurrentItem(tab.getPosition());
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


}
