/*
 * Shows a compound interest result in two tabs, Result and Report, backed by a ViewPager. onCreate
 * reads four BigDecimal values and a term from the intent and copies them as strings into a
 * Bundle. That Bundle goes to CompoundIntrestAdpter, which supplies the pager's pages. Tab taps
 * and page swipes are mirrored onto each other through the listener methods this class implements.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.CompoundIntrestAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class CompondIntrestResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private CompondIntrestResultActivity activity;
    private ImageView img_menu;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CompoundIntrestAdpter tabsPagerAdapter;

    private String months,string="Emi";
    private BigDecimal total_payment,monthly_emi,total_interest,rate_of_interest;
    int term;

    private FirebaseAnalytics mFirebaseAnalytics;
    private LinearLayout ll_gift;
    private ImageView iv_more_app,iv_blast,ic_share;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compound_interest_result);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        // initViewAction needs the tabLayout and viewPager that initView finds.
        initViewAction();
        initViewListener();
        GlobalData.loadInterstialAd(iv_more_app, activity);
        GlobalData.loadgiftadd(iv_more_app, activity,iv_blast);
        GlobalData.clickshareicon(activity,ic_share);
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
        Log.e("TAG==>>", "initViewAction: "+getIntent().getSerializableExtra("total_payment") );
        // The extras are re-keyed on their way into the Bundle. The value sent as "total_payment"
        // goes out as "monthlyintrest" and the reverse, while "Annualrate" and "rate_of_interest"
        // keep their keys. The casts expect BigDecimal values, and all four must be present,
        // because toString is called on each below.
        monthly_emi = (BigDecimal) getIntent().getSerializableExtra("total_payment");
        total_interest = (BigDecimal) getIntent().getSerializableExtra("Annualrate");
        total_payment = (BigDecimal) getIntent().getSerializableExtra("monthlyintrest");
        rate_of_interest = (BigDecimal) getIntent().getSerializableExtra("rate_of_interest");
        // term falls back to 0 when the extra is absent.
        term = getIntent().getIntExtra("term", 0);


        // The Bundle carries strings, not BigDecimals, so the adapter receives text forms such as
        // "8884.88".
        Bundle bundle = new Bundle();
        bundle.putString("monthlyintrest", monthly_emi.toString());
        bundle.putString("Annualrate", total_interest.toString());
        bundle.putString("total_payment", total_payment.toString());
        bundle.putString("rate_of_interest", rate_of_interest.toString());
        bundle.putInt("term", term);

        // Tab positions 0 and 1 are used directly as pager positions in onTabSelected and
        // onPageSelected.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));
        tabsPagerAdapter = new CompoundIntrestAdpter(getSupportFragmentManager(), bundle);

        viewPager.setAdapter(tabsPagerAdapter);

        // Both listeners are this activity: a tab tap moves the pager, and a swipe selects the
        // matching tab.
        tabLayout.setOnTabSelectedListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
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
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the page whose index matches the tapped tab.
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
        // Keeps the tab strip in step with swipes by selecting the tab at the same index as the
        // new page.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with the gift and share views found in initView.
        GlobalData.ReplaceGifttoShare(activity,ll_gift,ic_share);
    }
}
