/*
 * Shows the saving_account.html page from the app's assets in a WebView with JavaScript turned on,
 * under a toolbar whose menu image goes back. onCreate sets the layout, finds the views, loads the
 * page, registers the back click and then passes the more-app and share icons to GlobalData
 * helpers. Each onResume passes both icons to GlobalData again.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

public class InterestRatesActivity extends AppCompatActivity implements View.OnClickListener {
    private InterestRatesActivity activity;
    private ImageView img_menu;
    private WebView webView;
    private ImageView ic_share;
    private ImageView iv_more_app;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        webView = findViewById(R.id.webView);

    }

    /**
     * The settings are changed before loadUrl, so the page loads with JavaScript already enabled.
     */
    private void initViewAction() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/saving_account.html");

    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only img_menu is registered here. ic_share and iv_more_app are handed to GlobalData instead
     * of this switch.
     */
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
        setContentView(R.layout.activity_interest_rates);

        activity = InterestRatesActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initView();
        initViewAction();
        initViewListener();
        // Both GlobalData calls take view fields as arguments, so they must come after initView
        // has looked those views up.
        GlobalData.LoadAppCenter(activity, iv_more_app);
        GlobalData.clickshareicon(activity, ic_share);
    }

    @Override
    public void onResume() {
        // This runs on every return to the screen, not only after onCreate, so
        // ReplaceAppCenterToShare receives both icons each time the activity comes back to the
        // front.
        super.onResume();
        GlobalData.ReplaceAppCenterToShare(activity, iv_more_app, ic_share);
    }
}
