package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelvelin.calculator.banking.emi.loan.sip.R;

/**
 * The home that the splash opens while ads show, and that the notification opens. It opens
 * MainActivity and stays beneath it; MainActivity's exit dialog finishes it through activity.
 */
public class SplashHomeActivity extends AppCompatActivity {

    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_home);
        activity = this;
        startActivity(new Intent(this, MainActivity.class));
    }
}
