/*
 * Holds process-wide mutable public static values that screens share by reading and writing them
 * directly, plus fixed BigDecimal constants used for comparisons and arithmetic. It also offers
 * small static helpers: a location-permission check that relaunches the app when neither
 * permission is held, an input watcher that turns a leading dot into "0.", an ad-removal flag
 * lookup, half-up rounding, and two OK-only alert dialogs. None of the state is synchronized or
 * persisted, so it lasts only as long as the process.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.util;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.common.SharedPrefs;
import com.pelvelin.calculator.banking.emi.loan.sip.model.AdModel;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Share {

    public static String selected_tab;
    public static long Age;
    public static long standarddedution = 40000L;
    public static long Salary = 0L;
    public static long Business = 0L;
    public static long HRA = 0L;
    public static long LTA = 0L;
    public static long Medicallallownace = 0L;
    public static long section80c = 0L;
    public static long NPS = 0L;
    public static long eduction = 0L;
    public static long capitalgain = 0L;
    public static long lottery_race = 0L;
    public static long lottery_race30 = 0L;
    public static long otherdd = 0L;
    public static double property = 0L;
    public static long othersource = 0L;
    public static long profesionaltax = 0L;
    public static long child_education_bills = 0L;
    public static long surcharge = 0L;
    public static long totalTax = 0L;
    public static long below5 = 0L;
    public static long below10 = 0L;
    public static long below2 = 0L;
    public static long above10 = 0L;
    public static MotionEvent event;
    public static int TermValidation = 600;
    public static boolean APD_FLAG;
    public static int position;
    /**
     * Shared BigDecimal constants; BigDecimal is immutable, so sharing them is fine as long as the
     * fields are not reassigned.
     */
    public static BigDecimal hundred=new BigDecimal(100);
    public static BigDecimal fifty=new BigDecimal(50);
    public static BigDecimal checkzero=new BigDecimal(0);
    public static BigDecimal twalhundred=new BigDecimal(1200);
    public static BigDecimal tillvalue=new BigDecimal(999999999);
    public static BigDecimal fiveyear=new BigDecimal(5);
    public static Boolean is_start=false;
    public static ArrayList<AdModel> full_ad=new ArrayList<>();

    /**
     * When neither location permission is held, the app's launcher intent is started with
     * CLEAR_TOP and false is returned, so the caller should stop its own work. Otherwise it
     * returns true and nothing is launched.
     */
    public static Boolean RestartAppBothMainActivity(Activity mainActivity){
        if (!checkPermissionsBothMainActivity(mainActivity, 2)) {
            Intent mStartActivity = mainActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(mainActivity.getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainActivity.startActivity(mStartActivity);
            return false;
        }
        return true;
    }

    /**
     * Returns false only when both coarse and fine location are denied, so either grant is enough.
     */
    public static boolean checkPermissionsBothMainActivity(Activity mainActivity, int permission_location) {
        if (
                ContextCompat.checkSelfPermission(mainActivity, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(mainActivity,  permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return false;
        }
        else
            return true;
    }

    public static void dotvalidation(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Typing "." as the first character gives "0." with the cursor at the end. setText
            // fires this watcher again, but "0." does not start with a dot, so the rewrite does
            // not repeat.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.toString().startsWith(".")) {
                    editText.setText("0.");
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }

    /**
     * Ads are shown unless "IS_ADS_REMOVED" is stored as true; a missing key counts as not
     * removed.
     */
    public static boolean isNeedToAdShow(Context context){
        if (!SharedPrefs.contain(context,"IS_ADS_REMOVED"))
            return true;
        else
            return !SharedPrefs.getBoolean(context,"IS_ADS_REMOVED");
    }

    /**
     * Rounding goes through Double.toString, so the short decimal form is rounded rather than the
     * exact binary value. For example, 2.675 to 2 places gives 2.68, where new BigDecimal(2.675)
     * would give 2.67. The result is then narrowed to float, and a null d throws
     * NullPointerException on unboxing.
     */
    public static float round(Double d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Double.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * HALF_UP rounds ties away from zero: 12.345 becomes 12.35 and -12.345 becomes -12.35 at 2
     * places.
     */
    public static BigDecimal roundBigDecimal(BigDecimal Amount, int decimalPlace) {
        return Amount.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * The dialog is not cancelable, so back and outside taps do nothing; only OK, whose null
     * listener still closes the dialog, dismisses it.
     */
    public static void showAlert(final Activity Activity, String title, String message) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Activity, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.setCancelable(false);
        builder.show();



    }

    /**
     * Framework dialog with no title and the default cancelable setting, so back also closes it,
     * unlike the overload above.
     */
    public static void showAlert(Context mContex, String msg) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContex)
                .setMessage(msg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        alertDialog.show();
    }

}
