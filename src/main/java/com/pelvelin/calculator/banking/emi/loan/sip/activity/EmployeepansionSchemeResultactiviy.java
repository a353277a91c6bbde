/*
 * Shows the results of an employee pension scheme calculation in two tabs, Result and Report.
 * onCreate inflates the layout and then calls initView, initViewAction and initViewListener in
 * that order, because the later two use the views that initView binds. initViewAction copies
 * figures from the launching intent into a Bundle and hands it to an EPSAdpter on the ViewPager.
 * The tab strip and the pager follow each other through the listener callbacks, and the ad, gift
 * and share icons go to GlobalData helpers on create and on resume.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.EPSAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class EmployeepansionSchemeResultactiviy extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    private EmployeepansionSchemeResultactiviy activity;
    private TabLayout tabLayout;
    private EPSAdpter tabsPagerAdapter;
    private ViewPager viewPager;
    /**
     * Money figures arrive as Serializable BigDecimal extras and are passed on unchanged; any
     * extra the sender did not set stays null here.
     */
    private BigDecimal mamount, finalNet_Intrest1, ttlamount, ttlintrst, Net_Intrest, lepsIR, lepsEPF;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ImageView img_menu, iv_more_app, iv_blast, ic_share;
    private LinearLayout ll_gift;
    /**
     * Whole-number inputs are read with getIntExtra, so a missing extra becomes 0 rather than
     * null.
     */
    int employeeContribution, employerContribution, totalEps, numberOfYears, ageCounter;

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
        // Each key must match the sending screen's spelling and case exactly; a mismatch gives
        // null for objects and the default 0 for ints.
        ttlamount = (BigDecimal) getIntent().getSerializableExtra("ttlamount");
        ttlintrst = (BigDecimal) getIntent().getSerializableExtra("ttlintrst");
        Net_Intrest = (BigDecimal) getIntent().getSerializableExtra("Net_Intrest");
        lepsIR = (BigDecimal) getIntent().getSerializableExtra("lepsIR");
        ageCounter = getIntent().getIntExtra("Agecounter", 0);
        numberOfYears = getIntent().getIntExtra("noofyear", 0);
        employerContribution = getIntent().getIntExtra("emprcontribution", 0);
        totalEps = getIntent().getIntExtra("totaleps", 0);
        finalNet_Intrest1 = (BigDecimal) getIntent().getSerializableExtra("finalNet_Intrest1");


        mamount = (BigDecimal) getIntent().getSerializableExtra("mamount");
        lepsEPF = (BigDecimal) getIntent().getSerializableExtra("lepsEPF");
        employeeContribution = getIntent().getIntExtra("empcontribution", 0);


        // This bundle is the only data handed to EPSAdpter, so a figure that is not copied into it
        // does not reach the tabs.
        Bundle bundle = new Bundle();

        bundle.putSerializable("ttlamount",ttlamount);
        bundle.putSerializable("ttlintrst",ttlintrst);
        bundle.putSerializable("Net_Intrest", Net_Intrest);
        bundle.putSerializable("lepsIR", lepsIR);
        // ageCounter is an int, so putSerializable boxes it as an Integer rather than storing a
        // primitive int.
        bundle.putSerializable("Agecounter",ageCounter);

        bundle.putSerializable("mamount",mamount);
        bundle.putSerializable("lepsEPF",lepsEPF);
        bundle.putSerializable("lepsEPF",lepsEPF);
        bundle.putInt("empcontribution",employeeContribution);
        bundle.putInt("totaleps",totalEps);
        bundle.putInt("emprcontribution",employerContribution);
        // The value is stored under finalNet_Intrest, without the trailing 1 of the intent key, so
        // any code reading the bundle must use this name.
        bundle.putSerializable("finalNet_Intrest",finalNet_Intrest1);


        // Tabs are added in order, putting Result at position 0 and Report at 1. onTabSelected and
        // onPageSelected exchange these positions.
        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));

        tabsPagerAdapter = new EPSAdpter(getSupportFragmentManager(), bundle);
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
                // The menu icon goes through onBackPressed, so it behaves the same as the system
                // back button.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employeepansion_scheme_resultactiviy);
        activity = this;
        initView();
        initViewAction();
        initViewListener();
        // The helpers receive views bound in initView, so they must run after it.
        GlobalData.loadInterstialAd(iv_more_app, activity);
        GlobalData.loadgiftadd(iv_more_app, activity, iv_blast);
        GlobalData.clickshareicon(activity, ic_share);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt returns null for a position without a tab. The pager's pages line up with the
        // two tabs added in initViewAction.
        tabLayout.getTabAt((position)).select();
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the gift-to-share swap is applied again when the user
        // returns from another screen.
        GlobalData.ReplaceGifttoShare(activity, ll_gift, ic_share);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the page index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
