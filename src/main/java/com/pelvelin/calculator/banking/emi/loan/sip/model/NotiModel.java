package com.pelvelin.calculator.banking.emi.loan.sip.model;

import java.util.List;

/**
 * The apps to promote in notifications, stored as JSON under "noti_list".
 */
public class NotiModel {
    List<AdModel> list;

    public List<AdModel> getList() {
        return list;
    }
}
