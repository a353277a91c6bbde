/*
 * Displays the bundled asset page link1.html in a WebView with JavaScript turned on. The back
 * arrow closes the screen through onBackPressed, and GlobalData sets up the more-apps and share
 * icons when the screen is created and again on every resume.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MutualFundInfoActivity extends AppCompatActivity implements View.OnClickListener {


    private MutualFundInfoActivity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ImageView img_menu;
    private WebView webView;
    private ImageView iv_more_app,ic_share;

    private void initView() {
        img_menu = findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        webView = findViewById(R.id.webView);

    }

    private void initViewAction() {

        // JavaScript is enabled before loadUrl so that scripts in the asset page can run from its
        // first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/link1.html");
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

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutual_fund_info);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;


        // The views are looked up first because initViewAction and initViewListener both
        // dereference them.
        initView();
        initViewAction();
        initViewListener();
        GlobalData.LoadAppCenter(activity,iv_more_app);
        GlobalData.clickshareicon(activity,ic_share);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the two header icons are reset whenever the user comes back to
        // this screen.
        GlobalData.ReplaceAppCenterToShare(activity,iv_more_app,ic_share);
    }
}
