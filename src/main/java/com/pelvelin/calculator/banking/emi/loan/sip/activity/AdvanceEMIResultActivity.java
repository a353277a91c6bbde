/*
 * Shows the advanced EMI figures in two tabs, Result and Report, paged by a ViewPager. onCreate
 * binds the views first, then reads the extras sent by AdvancedEMIActivity and packs them into a
 * Bundle that AdvanceEMIAdpter receives. It then wires the back button and sets up the ads, gift
 * and share icons through GlobalData. Tab selection and page swipes are kept in step by listening
 * to both widgets. onResume lets GlobalData swap the gift view for the share icon each time the
 * screen returns.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.AdvanceEMIAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class AdvanceEMIResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private ImageView img_menu, iv_more_app, iv_blast, ic_share;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AdvanceEMIAdpter tabsPagerAdapter;
    float rateOfInterest;
    private AdvanceEMIResultActivity activity;
    private BigDecimal principal_amount, total_interest, interest, total_payment, fess, rate;
    int term;
    private String interestType = "SimpleInterest";
    private String months;
    private FirebaseAnalytics mFirebaseAnalytics;
    private LinearLayout ll_gift;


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
        // The sender puts BigDecimal values, so these extras are read as Serializable and cast
        // back. A missing extra gives null, which String.valueOf below turns into the text "null"
        // in the bundle.
        total_payment = (BigDecimal) getIntent().getSerializableExtra("total_payment");
        total_interest = (BigDecimal) getIntent().getSerializableExtra("total_interest");
        // Despite its name, the "interest" extra carries the monthly EMI computed by the sender.
        // "total_interest" carries the summed interest.
        interest = (BigDecimal) getIntent().getSerializableExtra("interest");
        fess = (BigDecimal) getIntent().getSerializableExtra("fess");
        principal_amount = (BigDecimal) getIntent().getSerializableExtra("loan_amount");
        rate = (BigDecimal) getIntent().getSerializableExtra("rate");
        // rate_of_interest arrives as the monthly fraction, annual percent divided by 1200, so 12
        // % arrives as 0.01. term arrives in months.
        rateOfInterest = (float) getIntent().getFloatExtra("rate_of_interest", 0);
        term = (int) getIntent().getIntExtra("term", 0);

        // Result is position 0 and Report is position 1. These indexes must match the adapter's
        // pages, because both listeners map tabs and pages by position.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));

        // BigDecimal values travel as their string form, while the float rate and the int term go
        // in as they are.
        Bundle bundle = new Bundle();

        bundle.putString("interest", String.valueOf(interest));
        bundle.putString("total_interest", String.valueOf(total_interest));
        bundle.putString("total_payment", String.valueOf(total_payment));
        bundle.putString("principal_amount", String.valueOf(principal_amount));
        bundle.putFloat("rate_of_interest", rateOfInterest);
        bundle.putString("fess", String.valueOf(fess));
        bundle.putString("rate", String.valueOf(rate));
        bundle.putInt("term", term);

        tabsPagerAdapter = new AdvanceEMIAdpter(getSupportFragmentManager(), bundle);
        viewPager.setAdapter(tabsPagerAdapter);

        // Selecting a tab moves the pager, and a swiped page selects its tab. Selecting a tab that
        // is already selected only reaches onTabReselected, which does nothing, so the two updates
        // do not loop.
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
        setContentView(R.layout.activity_advance_emiresult);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // activity must be set before the GlobalData calls below, which receive it.
        activity = this;
        initView();
        initViewAction();
        initViewListener();
        GlobalData.loadInterstialAd(iv_more_app,activity);
        GlobalData.loadgiftadd(iv_more_app,activity,iv_blast);
        GlobalData.clickshareicon(activity,ic_share);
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
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt returns null for a position with no tab, so the pager must not hold more pages
        // than the two tabs added above.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceGifttoShare(activity,ll_gift,ic_share);
    }
}
