/*
 * Shows the outcome of a fixed deposit calculation on two tabs, "Result" and "Report", backed by
 * an FDAdpter pager adapter. onCreate first looks up the views, then reads the figures from the
 * launching intent and copies them into a Bundle for the adapter, then wires the back icon; views
 * must be found before either later step runs. The activity listens to both the tab bar and the
 * pager, so picking a tab moves the pager and swiping a page selects the matching tab. Ad, gift
 * and share icons are handled through GlobalData, and each resume swaps the gift area for the
 * share icon.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.FDAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class FixedDepositeResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    private BigDecimal Monthly_Amount;
    private BigDecimal Total_deposite;
    private BigDecimal principle_amount;
    private BigDecimal total_interest;
    private BigDecimal rate_of_interest;
    private String duration;
    private int term;

    private String string = "Emi";
    private ImageView img_menu;
    private TabLayout tabLayout;
    private FDAdpter tabsPagerAdapter;
    private ViewPager viewPager;
    private FixedDepositeResultActivity activity;
    private LinearLayout ll_gift;
    private ImageView iv_more_app;
    private ImageView iv_blast,ic_share;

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
        // Each BigDecimal extra must be present, because its toString call below throws
        // NullPointerException when the extra is missing; term alone falls back to 0.
        Monthly_Amount = (BigDecimal) getIntent().getSerializableExtra("Monthly_Amount");
        total_interest = (BigDecimal) getIntent().getSerializableExtra("total_interest");
        Total_deposite = (BigDecimal) getIntent().getSerializableExtra("Total_deposite");
        rate_of_interest = (BigDecimal) getIntent().getSerializableExtra("rate_of_interest");
        principle_amount = (BigDecimal) getIntent().getSerializableExtra("principle_amount");
        duration = getIntent().getStringExtra("duration");
        term = getIntent().getIntExtra("term",0);
        // The adapter receives every amount as text, for example a BigDecimal of 1050.25 becomes
        // the string "1050.25", and term stays an int.
        Bundle args = new Bundle();
        args.putString("Monthly_Amount", Monthly_Amount.toString());
        args.putString("total_interest", total_interest.toString());
        args.putString("Total_deposite", Total_deposite.toString());
        args.putString("rate_of_interest", rate_of_interest.toString());
        args.putString("principle_amount", principle_amount.toString());
        args.putString("duration", duration);

        args.putInt("term",term);

        // Tabs are added in page order, because position numbers are used in both directions: tab
        // 0 maps to page 0 and tab 1 maps to page 1.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));
        tabsPagerAdapter = new FDAdpter(getSupportFragmentManager(),args);
        viewPager.setAdapter(tabsPagerAdapter);
        // Both listeners are this activity, so the tab and page callbacks below keep the two
        // widgets in step.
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
        setContentView(R.layout.activity_fixed_deposite_result);
        // Kept as a field so the GlobalData helpers and other calls can receive this screen.
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadInterstialAd(iv_more_app, activity);
        GlobalData.loadgiftadd(iv_more_app, activity, iv_blast);
        GlobalData.clickshareicon(activity,ic_share);

    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab at position 1 ("Report") moves the pager to page 1.
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab place) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Expects the pager to have no more pages than there are tabs, since getTabAt returns null
        // for an unknown position.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the swap is reapplied each time.
        GlobalData.ReplaceGifttoShare(activity, ll_gift, ic_share);
    }
}
