/*
 * Shows the result of an income tax calculation. Four text views are filled with the strings the
 * launching Intent carries under the keys total_tax, total_deduction, total_exemption and
 * taxable_income. onCreate sets the layout, finds the views, fills them and then hooks up the menu
 * image, which works as a back button.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class IncomeTaxResultActivity extends AppCompatActivity implements View.OnClickListener {
    private IncomeTaxResultActivity activity;
    private ImageView img_menu;
    private TextView txt_tax_to_be_paid, txt_total_income, txt_total_exemptions, txt_total_deduction;

    private FirebaseAnalytics mFirebaseAnalytics;

    private void initView() {
        img_menu = findViewById(R.id.img_menu);

        txt_tax_to_be_paid = findViewById(R.id.txt_tax_to_be_paid);
        txt_total_income = findViewById(R.id.txt_total_income);
        txt_total_exemptions = findViewById(R.id.txt_total_exemptions);
        txt_total_deduction = findViewById(R.id.txt_total_deduction);
    }

    /**
     * Each extra is copied exactly as given, with no formatting or parsing. getStringExtra returns
     * null for any key the caller did not put in the Intent.
     */
    private void initViewAction() {
        txt_tax_to_be_paid.setText(getIntent().getStringExtra("total_tax"));
        txt_total_deduction.setText(getIntent().getStringExtra("total_deduction"));
        txt_total_exemptions.setText(getIntent().getStringExtra("total_exemption"));
        txt_total_income.setText(getIntent().getStringExtra("taxable_income"));

    }


    private void initViewListener() {
        img_menu.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only img_menu is registered with this listener, so a click from any other view falls through
     * the switch and does nothing.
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
        setContentView(R.layout.activity_income_tax_result);

        activity = IncomeTaxResultActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The view lookups must run after setContentView and before the other two steps, because
        // those steps use the fields that initView fills.
        initView();
        initViewAction();
        initViewListener();
    }

}
