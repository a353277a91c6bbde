/*
 * Shows the results of a monthly income calculation in a two-tab pager labelled Result and Report.
 * onCreate sets the layout, looks up the views, reads five BigDecimal extras from the launching
 * intent, turns each into a string in a Bundle and hands that Bundle to MonthlyincomeAdpter, which
 * supplies the pager's pages. The tab and page callbacks mirror each other, so tapping a tab and
 * swiping a page stay in step. The back arrow and the GlobalData helpers for the ad, gift and
 * share icons are wired only after the views exist.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.MonthlyincomeAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class MonthlyIncomeResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, View.OnClickListener {
    private MonthlyIncomeResultActivity activity;

    private ImageView img_menu;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Copies of the intent extras. maturity_amount holds the value sent under "monthly_interest"
     * and total_deposite holds the one sent under "total_payment"; the Bundle for the pages then
     * uses the field names as its keys.
     */
    private BigDecimal maturity_amount,total_interest,total_deposite,principle_amount,rate_of_interest;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MonthlyincomeAdpter tabsPagerAdapter;

    private LinearLayout ll_gift;
    private ImageView iv_more_app,ic_share,iv_blast;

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

        // All five extras must be present, because toString() is called on each one below and an
        // absent key gives null here.
        maturity_amount = (BigDecimal) getIntent().getSerializableExtra("monthly_interest");
        total_interest = (BigDecimal) getIntent().getSerializableExtra("total_interest");
        total_deposite = (BigDecimal) getIntent().getSerializableExtra("total_payment");
        principle_amount = (BigDecimal) getIntent().getSerializableExtra("principle_amount");
        rate_of_interest = (BigDecimal) getIntent().getSerializableExtra("rate_of_interest");

        Bundle bundle = new Bundle();
        bundle.putString("maturity_amount", maturity_amount.toString());
        bundle.putString("total_interest", total_interest.toString());
        bundle.putString("total_deposite", total_deposite.toString());
        bundle.putString("principle_amount", principle_amount.toString());
        bundle.putString("rate_of_interest", rate_of_interest.toString());

        // Tab index 0 is Result and index 1 is Report; these positions are what the two listeners
        // pass to each other.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));

        tabsPagerAdapter = new MonthlyincomeAdpter(getSupportFragmentManager(), bundle);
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
    public void onClick(View v) {
        // Only the back arrow is registered here, and it goes through onBackPressed so it acts
        // like the system back key.
        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_income_result);
        activity = this;
       mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // initView must run first: initViewAction and initViewListener both use the views it looks
        // up, and every lookup needs the layout set above.
        initView();
        initViewAction();
        initViewListener();

        GlobalData.loadInterstialAd(iv_more_app,activity);
        GlobalData.loadgiftadd(iv_more_app,activity,iv_blast);
        GlobalData.clickshareicon(activity,ic_share);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe selects the matching tab so the bar follows the pager; if that tab was not
        // already selected, onTabSelected then asks the pager for the page it already shows.
        tabLayout.getTabAt(position).select();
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the gift area and share icon are refreshed each
        // time it comes to the front.
        GlobalData.ReplaceGifttoShare(activity,ll_gift,ic_share);
    }
}
