/*
 * Shows the pension result in two tabs, Result and Report, backed by a ViewPager. onCreate binds
 * the views, copies the extras sent by AtalPensionActivity into a Bundle handed to the pager
 * adapter, then wires the back button. Tab selection and page swipes are kept in step through the
 * two listener callbacks.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.AtalpensionAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class AtalPensionResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private TabLayout tabLayout;
    private ImageView img_menu, iv_more_app,ic_share,iv_blast;
    private ViewPager viewPager;
    private AtalpensionAdpter tabsPagerAdapter;


    private String amount_to_nomine, monthly_contribution, months;
    private String interestType = "SimpleInterest";
    private String contribution;
    int totalAge, age;
    private BigDecimal total_contribution;
    private LinearLayout ll_gift;
    private AtalPensionResultActivity activity;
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
        amount_to_nomine = getIntent().getStringExtra("amount_to_nomine");
        monthly_contribution = getIntent().getStringExtra("monthly_contribution");
        // total_contribution arrives as a Serializable BigDecimal and is cast back. The other
        // values are Strings or ints.
        total_contribution = (BigDecimal) getIntent().getSerializableExtra("total_contribution");
        contribution = getIntent().getStringExtra("contribution");
        // A missing int extra falls back to 0.
        totalAge = getIntent().getIntExtra("totalage", 0);
        age = getIntent().getIntExtra("age", 0);

        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));

        Bundle bundle = new Bundle();
        bundle.putString("amount_to_nomine", amount_to_nomine);
        bundle.putString("monthly_contribution", monthly_contribution);
        bundle.putString("contribution", contribution);
        // Converted to text for the bundle. A missing extra becomes the string "null".
        bundle.putString("total_contribution", String.valueOf(total_contribution));
        bundle.putInt("totalage", totalAge);
        bundle.putInt("age", age);

        // The adapter receives this one bundle. Its keys mirror the intent keys.
        tabsPagerAdapter = new AtalpensionAdpter(getSupportFragmentManager(), bundle);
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
        int id = view.getId();
        switch (id) {
            case R.id.img_menu:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atal_pension_result);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initView();
        initViewAction();
        initViewListener();

        GlobalData.loadInterstialAd(iv_more_app,activity);
        GlobalData.loadgiftadd(iv_more_app,activity,iv_blast);
        GlobalData.clickshareicon(activity,ic_share);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab moves the pager to the same index.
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
        // A swipe selects the matching tab. Selecting the tab that is already current only reaches
        // the empty onTabReselected, so the two listeners don't keep calling each other.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceGifttoShare(activity,ll_gift,ic_share);
    }
}
