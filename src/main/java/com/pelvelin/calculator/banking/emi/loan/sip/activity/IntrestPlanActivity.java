/*
 * Shows the Banks.html page from the app's assets in a WebView with JavaScript turned on. It
 * follows the same lifecycle as the other asset-page screens: onCreate looks up the views, loads
 * the page, makes the menu image go back, and gives the more-app and share icons to GlobalData.
 * onResume hands those icons to GlobalData again.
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

public class IntrestPlanActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView img_menu;
    private ImageView ic_share;

    private ImageView iv_more_app;
    private WebView webView;
    private IntrestPlanActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        webView = findViewById(R.id.webView);

    }

    /**
     * JavaScript is enabled before loadUrl is called, so any scripts in Banks.html can run while
     * the page loads.
     */
    private void initViewAction() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/Banks.html");

    }

    private void initViewListener() {
        img_menu.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only img_menu is routed to this method. Any other id matches no case and is ignored.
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
        setContentView(R.layout.activity_intrest_plan);

        activity = IntrestPlanActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // initView fills webView, img_menu and the icon fields. The later calls would fail on null
        // fields if this order were changed.
        initView();
        initViewAction();
        initViewListener();
        GlobalData.LoadAppCenter(activity, iv_more_app);
        GlobalData.clickshareicon(activity, ic_share);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is repeated on every resume, so ReplaceAppCenterToShare gets both icons each time
        // the user returns to this screen.
        GlobalData.ReplaceAppCenterToShare(activity, iv_more_app, ic_share);
    }
}
