/*
 * Displays a fixed HTML page of savings account interest rates, bundled in the app's assets,
 * inside a WebView with JavaScript turned on. onCreate binds the views, loads the page and
 * registers click listeners. The menu icon closes the screen through the normal back path, while
 * clicks on the WebView match no case in onClick and are ignored.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SavingInterestRateActivity extends AppCompatActivity implements View.OnClickListener {
    private SavingInterestRateActivity activity;
    private ImageView img_menu,iv_more_app;
    private WebView webView;
    private ImageView ic_share;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        webView = findViewById(R.id.webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViewAction() {
        // JavaScript is enabled before loadUrl so that scripts in the asset page can run on the
        // first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/saving_account_intrest.html");
    }

    private void initViewListener() {
        webView.setOnClickListener(this);
        img_menu.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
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
        setContentView(R.layout.activity_saving_interest_rate);
        activity = this;
        initView();
        initViewAction();
        initViewListener();
        // The app-center icon is set up once in onCreate, and the swap to the share icon runs on
        // every onResume.
        GlobalData.LoadAppCenter(activity,iv_more_app);
        GlobalData.clickshareicon(activity,ic_share);
    }
    @Override
    public void onResume() {
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity,iv_more_app,ic_share);
    }
}
