/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

public class IntrestResultReportActivity {
}
