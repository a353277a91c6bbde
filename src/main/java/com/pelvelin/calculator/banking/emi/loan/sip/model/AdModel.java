package com.pelvelin.calculator.banking.emi.loan.sip.model;

/**
 * One app of the more-apps list, as the ad service sends it (read with Gson).
 */
public class AdModel {
    public String name;
    public String package_name;
    public String app_link;

    public String getName() {
        return name;
    }

    public String getPackage_name() {
        return package_name;
    }
}
