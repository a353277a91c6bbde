/*
 * Shows the senior citizen scheme results from SeniorCitizenActivity in Result and Report tabs.
 * initViewAction reads the BigDecimal extras, turns each one into a String, and puts them in a
 * Bundle under the same keys for SeniorCitizenResultAdpter, which builds the pages. Tab taps and
 * page swipes are wired to each other so the strip and the pager stay on one index. The menu icon
 * and the back key both just close the screen.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.SeniorCitizenResultAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class SeniorCitizenResultActivity extends AppCompatActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    private SeniorCitizenResultActivity activity;
    private ImageView img_menu, iv_more_app,iv_blast;
    private LinearLayout ll_gift;
    private ImageView ic_share;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SeniorCitizenResultAdpter tabsPagerAdapter;
    private BigDecimal total_interest;
    private String months;
    private BigDecimal total_payment;
    private String interestType = "SimpleInterest";
    private BigDecimal interest;
    private FirebaseAnalytics mFirebaseAnalytics;
    private BigDecimal totalincome, rate_of_interest;
    int term;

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
        // The field names differ from the keys: total_payment holds maturity_amount and interest
        // holds total_deposits.
        total_payment = (BigDecimal) getIntent().getSerializableExtra("maturity_amount");
        total_interest = (BigDecimal) getIntent().getSerializableExtra("total_interest");
        interest = (BigDecimal) getIntent().getSerializableExtra("total_deposits");
        totalincome = (BigDecimal) getIntent().getSerializableExtra("totalincome");
        rate_of_interest = (BigDecimal) getIntent().getSerializableExtra("rate_of_interest");
        // SeniorCitizenActivity does not put a "term" extra, so term is 0 when the screen is
        // opened from there; it is also not forwarded to the pages.
        term = getIntent().getIntExtra("term", 0);
        // Tabs are added with no null check on the figures. Selection is mapped by index in
        // onTabSelected and onPageSelected, so index 0 is Result and index 1 is Report.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));
        Bundle bundle = new Bundle();
        // String.valueOf turns a missing extra into the text "null" instead of failing here, so
        // the pages receive strings, not numbers.
        bundle.putString("maturity_amount", String.valueOf(total_payment));
        bundle.putString("total_interest", String.valueOf(total_interest));
        bundle.putString("total_deposits", String.valueOf(interest));
        bundle.putString("totalincome", String.valueOf(totalincome));
        bundle.putString("rate_of_interest", String.valueOf(rate_of_interest));
        tabsPagerAdapter = new SeniorCitizenResultAdpter(getSupportFragmentManager(), bundle);
        viewPager.setAdapter(tabsPagerAdapter);
        tabLayout.setOnTabSelectedListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    private void initViewListener() {
        // Only the menu icon gets a listener, and its click goes through onBackPressed.
        img_menu.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_menu:
                onBackPressed();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senior_citizen_result);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadInterstialAd(iv_more_app,activity);
        GlobalData.clickshareicon(activity,ic_share);
        GlobalData.loadgiftadd(iv_more_app,activity,iv_blast);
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
        // Selecting the tab at the same index keeps the strip in step with swipes. Both tabs exist
        // from initViewAction before any page can be selected.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
