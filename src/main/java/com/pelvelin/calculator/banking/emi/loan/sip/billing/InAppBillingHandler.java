/*
 * Builds the intent used to bind to the billing service.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.billing;

import android.content.Intent;

/**
 * Reaches the store app's in-app billing service.
 */
public class InAppBillingHandler {

    public static Intent getBindServiceIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Naming the package makes the intent explicit, so only the store's own service can answer
        // the bind.
        intent.setPackage("com.android.vending");
        return intent;
    }
}
