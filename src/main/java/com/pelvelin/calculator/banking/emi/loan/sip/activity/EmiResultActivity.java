/*
 * Shows a computed loan result on two swipeable pages. onCreate sets the layout and binds views,
 * then reads six string extras from the launching Intent. Five of them are parsed as BigDecimal,
 * and all six are packed under the same keys into a Bundle that TabsPagerAdapter receives.
 * "Result" and "Report" tabs stay in step with the ViewPager through listeners running both ways.
 * The menu icon goes back, and the ad, gift and share icons are handed to GlobalData helpers at
 * creation and again on every resume.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.TabsPagerAdapter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class EmiResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    public static Boolean is_closed = true;
    private String string = "Emi";
    private FirebaseAnalytics mFirebaseAnalytics;
    private EmiResultActivity activity;
    private ImageView img_menu, ic_share, iv_more_app, iv_blast;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabsPagerAdapter tabsPagerAdapter;
    private BigDecimal monthly_emi, total_interest, total_payment, monthly_interest, rate_of_interest;
    private String months;

    private LinearLayout ll_gift;
    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        iv_blast = findViewById(R.id.iv_blast);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        ic_share = findViewById(R.id.ic_share);
        ll_gift = findViewById(R.id.ll_gift);
    }

    private void initViewAction() {
        // Each of these extras must be present and numeric. A missing key yields null, so new
        // BigDecimal(null) throws NullPointerException, and text like "abc" throws
        // NumberFormatException, both before any tab exists.
        monthly_emi = new BigDecimal(getIntent().getStringExtra("monthly_emi"));
        total_interest = new BigDecimal(getIntent().getStringExtra("total_interest"));
        total_payment = new BigDecimal(getIntent().getStringExtra("total_payment"));
        monthly_interest = new BigDecimal(getIntent().getStringExtra("monthly_interest"));
        // months is not parsed; it goes into the bundle as the raw string.
        months = getIntent().getStringExtra("months");
        rate_of_interest = new BigDecimal(getIntent().getStringExtra("rate_of_interest"));

        Bundle bundle = new Bundle();
        bundle.putString("monthly_emi", monthly_emi.toString());
        bundle.putString("total_interest", total_interest.toString());
        bundle.putString("total_payment", total_payment.toString());
        bundle.putString("monthly_interest", monthly_interest.toString());
        bundle.putString("months", months);
        bundle.putString("rate_of_interest", rate_of_interest.toString());

        // The listeners below map tab index straight to page index, so 0 is "Result" and 1 is
        // "Report", and the adapter's pages must come in this same order.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));

        tabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), bundle);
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
        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi_result);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadInterstialAd(iv_more_app, activity);
        GlobalData.loadgiftadd(iv_more_app, activity, iv_blast);
        GlobalData.clickshareicon(activity, ic_share);
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt returns null for an index with no tab, so selecting a third page would throw
        // here.
        tabLayout.getTabAt(position).select();
    }

    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("-=-=-=-==--=-=-=-=-=", "onResume: Tag" );
        // Runs on every return to the screen, not just the first.
        GlobalData.ReplaceGifttoShare(activity, ll_gift, ic_share);
    }

    public void onTabSelected(TabLayout.Tab tab) {
        // Moving the pager fires onPageSelected, which selects this same tab again, and TabLayout
        // then calls the empty onTabReselected.
        viewPager.setCurrentItem(tab.getPosition());
    }

    public void onTabUnselected(TabLayout.Tab tab) {
    }

}
