/*
 * Result screen of the National Pension System calculator, with a Result tab and a Report tab over
 * a ViewPager. It reads the totals and the original inputs that NationalPesionSystem puts into its
 * intent and copies them unchanged into a Bundle, as Serializable BigDecimals plus one int. It
 * then gives that Bundle to NPSAdpter, which builds the pages. The two listener callbacks keep tab
 * taps and page swipes in step, and the back arrow finishes the activity.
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
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.NPSAdpter;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class NationalPensionsystemresultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener {
    private NationalPensionsystemresultActivity activity;

    private ImageView img_menu;
    private FirebaseAnalytics mFirebaseAnalytics;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private NPSAdpter tabsPagerAdapter;

    /**
     * These field names do not match the extras they hold. totalamt holds "yourcontribution" (the
     * summed contributions), yourcontribution holds "TotalReturn" (the summed interest) and
     * totalcontribution holds "retriement" (contributions plus interest plus the starting
     * balance).
     */
    private BigDecimal totalamt ,yourcontribution,totalcontribution,totalreturns,ledtcurent_nps_balance,ledtyour_cuntribution,ledtexpectedvalue,ledtIncreasevalue;
    /**
     * A count of months, not years: the calculator stores its month counter under "noofyear". It
     * is 0 when the extra is absent.
     */
    private int noofyear;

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

        totalamt = (BigDecimal) getIntent().getSerializableExtra("yourcontribution");

        yourcontribution = (BigDecimal) getIntent().getSerializableExtra("TotalReturn");
        totalcontribution = (BigDecimal) getIntent().getSerializableExtra("retriement");
        totalreturns = (BigDecimal) getIntent().getSerializableExtra("totalreturns");
        noofyear = getIntent().getIntExtra("noofyear",0);
        ledtcurent_nps_balance = (BigDecimal) getIntent().getSerializableExtra("ledtcurent_nps_balance");
        ledtyour_cuntribution = (BigDecimal) getIntent().getSerializableExtra("ledtyour_cuntribution");
        ledtexpectedvalue = (BigDecimal) getIntent().getSerializableExtra("ledtrate");
        ledtIncreasevalue = (BigDecimal) getIntent().getSerializableExtra("ledtIncreasevalue");


        // The Bundle reuses the intent's keys, so the pages read the same names the calculator
        // wrote. Values go in as BigDecimal objects rather than strings, so nothing is formatted
        // here and an absent extra is passed on as null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("yourcontribution", totalamt);
        bundle.putSerializable("TotalReturn", yourcontribution);
        bundle.putSerializable("retriement", totalcontribution);
        bundle.putSerializable("totalreturns", totalreturns);
        bundle.putSerializable("ledtcurent_nps_balance", ledtcurent_nps_balance);
        bundle.putInt("noofyear", noofyear);
        bundle.putSerializable("ledtyour_cuntribution", ledtyour_cuntribution);
        bundle.putSerializable("ledtrate", ledtexpectedvalue);
        bundle.putSerializable("ledtIncreasevalue", ledtIncreasevalue);

        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));

        // The adapter receives the Bundle at construction, so all extras have to be read before
        // this point.
        tabsPagerAdapter = new NPSAdpter(getSupportFragmentManager(), bundle);
        viewPager.setAdapter(tabsPagerAdapter);

        tabLayout.setOnTabSelectedListener(this);
        viewPager.setOnPageChangeListener(this);

    }

    private void initViewListener() {
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow calls finish() directly instead of going through onBackPressed.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_national_pensionsystemresult);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The layout must be set before the lookups, and initViewAction dereferences tabLayout and
        // viewPager, so initView has to come first.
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
        // A swipe selects the matching tab so the bar follows the pager; selecting it triggers
        // onTabSelected, which points the pager at the page it already shows.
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
        // Runs on every resume, so the gift area and share icon are refreshed each time the screen
        // returns to the front.
        GlobalData.ReplaceGifttoShare(activity,ll_gift,ic_share);
    }
}
