/*
 * Shows the outcome of a simple-interest calculation in a pager with two tabs, Result and Report.
 * onCreate looks up the views, then initViewAction reads the BigDecimal extras and the integer
 * term sent by SimpleInterestActivity. It turns them into strings in a Bundle and hands that
 * Bundle to SimpleIntrestAdpter for the pages. The tab strip and the pager drive each other:
 * picking a tab moves the pager, and swiping the pager selects the matching tab.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.SimpleIntrestAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class SimpleInterestResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {


    private ImageView img_menu, iv_more_app, ic_share;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout ll_gift;
    private String str = "SimpleInterest";
    private ImageView iv_blast;
    private SimpleIntrestAdpter tabsPagerAdapter;
    private SimpleInterestResultActivity activity;
    /**
     * Filled from intent extras in initViewAction; each one stays null if its key was absent.
     */
    private BigDecimal interest  ;
    /**
     * The term in months, as sent by the calculate screen; it is 0 when the extra is missing.
     */
    int term;
    private String months;
    private BigDecimal total_interest;
    private BigDecimal total_payment, principal_amount, rate_of_interest;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_interest_result);
        activity = SimpleInterestResultActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewAction();
        initViewListener();

        //For show inter add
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
        // The keys match those put by SimpleInterestActivity, and the casts rely on each extra
        // being a BigDecimal.
        interest = (BigDecimal) getIntent().getSerializableExtra("interest");
        total_interest = (BigDecimal) getIntent().getSerializableExtra("total_interest");
        total_payment = (BigDecimal) getIntent().getSerializableExtra("total_payment");
        principal_amount = (BigDecimal) getIntent().getSerializableExtra("principal_amount");
        rate_of_interest = (BigDecimal) getIntent().getSerializableExtra("rate_of_interest");
        term = getIntent().getIntExtra("term", 0);

        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));


        Bundle bundle = new Bundle();
        // String.valueOf turns a missing BigDecimal into the text "null" instead of throwing, so
        // the pages always receive strings.
        bundle.putString("interest", String.valueOf(interest));
        bundle.putString("total_interest", String.valueOf(total_interest));
        bundle.putString("total_payment", String.valueOf(total_payment));
        bundle.putString("principal_amount", String.valueOf(principal_amount));
        bundle.putString("rate_of_interest", String.valueOf(rate_of_interest));
        bundle.putInt("term", term);


        // The adapter receives the Bundle when it is built, so every value must already be in it
        // by this point.
        tabsPagerAdapter = new SimpleIntrestAdpter(getSupportFragmentManager(), bundle);
        viewPager.setAdapter(tabsPagerAdapter);
        //noinspection deprecation
        tabLayout.setOnTabSelectedListener(this);
        // With both listeners registered, tabs and pages stay in step in both directions; see
        // onTabSelected and onPageSelected.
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
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the page index, so the tab order must match the
        // adapter's page order.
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
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, not only after creation, so the gift-to-share
        // swap is redone each time.
        GlobalData.ReplaceGifttoShare(activity, ll_gift, ic_share);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // This needs a tab at every page position, because getTabAt gives null beyond the two tabs
        // added in initViewAction.
        tabLayout.getTabAt(position).select();
    }
}
