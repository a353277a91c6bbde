/*
 * Shows a gratuity total passed in as a string intent extra. onCreate looks up its views directly,
 * connects ad, gift and share icons through GlobalData, and makes the menu icon go back. The text
 * is parsed into a BigDecimal and written to the amount view, and each resume swaps the gift area
 * for the share icon.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

public class GratuityschemeResultActivity extends AppCompatActivity {

    TextView gsAmountView;
    ImageView menuButton;
    private ImageView ic_share,iv_more_app,iv_blast;
    private LinearLayout ll_gift;
    private FirebaseAnalytics mFirebaseAnalytics;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gratuityschemresult);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        gsAmountView = findViewById(R.id.GsAmount);

        menuButton = findViewById(R.id.img_menu);
        iv_more_app = findViewById(R.id.iv_more_app);
        ic_share = findViewById(R.id.ic_share);
        iv_blast = findViewById(R.id.iv_blast);
        ll_gift = findViewById(R.id.ll_gift);
        GlobalData.loadInterstialAd(iv_more_app, this);
        GlobalData.loadgiftadd(iv_more_app, this, iv_blast);
        GlobalData.clickshareicon(this,ic_share);

        // The menu icon works as a back button.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        //get total gratuity extra and display in text box
        Intent i = getIntent();
        // The extra must be numeric text: a missing value throws NullPointerException and
        // non-numeric text throws NumberFormatException. Input such as "1E3" is shown as "1E+3",
        // because BigDecimal.toString keeps exponent form.
        BigDecimal GSAmount = new BigDecimal(i.getStringExtra("Total_gratuity"));
        gsAmountView.setText(String.valueOf(GSAmount));


    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the swap is reapplied each time.
        GlobalData.ReplaceGifttoShare(this, ll_gift, ic_share);
    }
}
