/*
 * Static checks on an EditText's current text that input screens run before parsing numbers. Run
 * validate and validatedot before validateAboveZero, because that method parses the text and
 * throws on input that is not a number.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.util;

import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;

public class util {
    public static boolean validate(EditText editText) {
        // All three conditions test the same thing, so this returns true only for text of length
        // above zero.
        if (!TextUtils.isEmpty(editText.getText().toString()) && !editText.getText().toString().equalsIgnoreCase("") && editText.getText().toString().length() != 0) {
            return true;
        }
        return false;
    }

    public static boolean validateNotZero(EditText editText) {
        // Only the exact text "0" fails; "0.0" or "00" pass.
        if (!editText.getText().toString().equalsIgnoreCase("0")) {
            return true;
        }
        return false;
    }
    public static boolean validateAboveZero(EditText editText) {
        // new BigDecimal throws NumberFormatException for empty text or a lone ".".
        BigDecimal f = new BigDecimal(editText.getText().toString());
        if(f.compareTo(Share.checkzero)>0)
        {
            return true;
        }
        else
            return false;
    }
    public static boolean validatedot(EditText editText) {
        if (!editText.getText().toString().equalsIgnoreCase(".")) {
            return true;
        }
        return false;
    }

}
