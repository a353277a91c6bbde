/*
 * Mutable schedule row whose number, principal, interest and balance are all strings;
 * ppfReportFragment writes BigDecimal values into it, parses them back, and marks year ends with
 * principal "break".
 */
package com.pelvelin.calculator.banking.emi.loan.sip.model;

public class MonthlyPaymentRecord {
    String balance;
    String interest;
    String num;
    String principal;

    /**
     * Leaves every field null, and ppfReportFragment reads principal with no null check.
     */
    public MonthlyPaymentRecord(){

    }


    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }
}
