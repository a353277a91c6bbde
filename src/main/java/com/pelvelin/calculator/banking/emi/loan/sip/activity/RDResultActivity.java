/*
 * Shows the results of a recurring-deposit calculation in two tabs, "Result" and "Report", backed
 * by a ViewPager. It reads the computed BigDecimal values and the term from the launching Intent,
 * turns them into strings in a Bundle and hands that Bundle to RDAdpter, which builds the pages.
 * The tab listener and the page listener move each other, so a tab tap and a swipe always end on
 * the same position. onCreate must bind the views before reading extras and wiring listeners, and
 * the ad and share helpers then get those bound views.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.RDAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class RDResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    private RDResultActivity activity;
    private ImageView img_menu, iv_more_app, iv_blast, ic_share;
    private LinearLayout ll_gift;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RDAdpter tabsPagerAdapter;
    /**
     * Values as the calculating activity computed them; "Monthly_Amount" carries the maturity
     * balance rather than a monthly figure.
     */
    private BigDecimal Monthly_Amount, total_interest, Total_deposite, rate_of_interest, principle_amount;
    private int term;
    private String string = "Emi";
    private FirebaseAnalytics mFirebaseAnalytics;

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
        // The sender must have stored these as BigDecimal through putExtra(String, Serializable),
        // otherwise the cast fails; the numbers arrive already rounded by the sender.
        Monthly_Amount = (BigDecimal) getIntent().getSerializableExtra("Monthly_Amount");
        total_interest = (BigDecimal) getIntent().getSerializableExtra("total_interest");
        Total_deposite = (BigDecimal) getIntent().getSerializableExtra("Total_deposite");
        rate_of_interest = (BigDecimal) getIntent().getSerializableExtra("rate_of_interest");
        principle_amount = (BigDecimal) getIntent().getSerializableExtra("principle_amount");
        term = getIntent().getIntExtra("term", 0);
        // The adapter receives plain strings under the same key names, so the pages read values
        // like "3060.00" and not BigDecimal objects.
        Bundle bundle = new Bundle();
        bundle.putString("Monthly_Amount", Monthly_Amount.toString());
        bundle.putString("total_interest", total_interest.toString());
        bundle.putString("Total_deposite", Total_deposite.toString());
        bundle.putString("rate_of_interest", rate_of_interest.toString());
        bundle.putString("principle_amount", principle_amount.toString());
        bundle.putInt("term", term);
        // Tabs are matched to pager pages only by index, so position 0 must stay "Result" and
        // position 1 "Report" to fit the adapter's page order.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));
        tabsPagerAdapter = new RDAdpter(getSupportFragmentManager(), bundle);

        viewPager.setAdapter(tabsPagerAdapter);
        // Both listeners are needed: this one moves the pager when a tab is tapped, and the next
        // moves the tab when the page is swiped.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rdresult);
        activity = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Views must be bound first, because initViewAction and initViewListener use tabLayout,
        // viewPager and img_menu straight away.
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadInterstialAd(iv_more_app, activity);
        GlobalData.loadgiftadd(iv_more_app, activity, iv_blast);
        GlobalData.clickshareicon(activity, ic_share);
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
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
        // Keeps the tab strip in step after a swipe; pos comes from the same adapter whose page
        // count matches the two tabs added above.
        tabLayout.getTabAt(pos).select();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the gift area and share icon are set again
        // each time, not only at creation.
        GlobalData.ReplaceGifttoShare(activity, ll_gift, ic_share);
    }

}
