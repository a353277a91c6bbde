package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.adapter.NationalSavingAdpter;

/**
 * Shows the national savings certificate's figures on two tabs, Result and Report. The sender
 * puts them as BigDecimal extras, and both pages read them as strings under the same keys.
 */
public class NationalSavingSchemeResultActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private ImageView img_menu;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    private void initViewAction() {
        Bundle bundle = new Bundle();
        for (String key : new String[]{"total_payment", "total_deposite", "total_interest", "et_rateOfInterest1"}) {
            bundle.putString(key, String.valueOf(getIntent().getSerializableExtra(key)));
        }

        tabLayout.addTab(tabLayout.newTab().setText("Result"));
        tabLayout.addTab(tabLayout.newTab().setText("Report"));
        viewPager.setAdapter(new NationalSavingAdpter(getSupportFragmentManager(), bundle));

        tabLayout.setOnTabSelectedListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_national_saving_scheme_result);
        initView();
        initViewAction();
        img_menu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_menu) {
            onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
