package com.pelvelin.calculator.banking.emi.loan.sip.common;

import com.pelvelin.calculator.banking.emi.loan.sip.util.Share;

import java.math.RoundingMode;

/**
 * The rounding modes the calculators use; round and roundBigDecimal come from Share.
 */
public class MyShare extends Share {
    public static RoundingMode roundingMode = RoundingMode.HALF_UP;
    public static RoundingMode roundingModeb = RoundingMode.HALF_UP;
}
