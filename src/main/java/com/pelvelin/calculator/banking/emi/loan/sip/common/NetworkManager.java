/*
 * Answers whether the device has a connected network, or a connected Wi-Fi network, from the
 * ConnectivityManager's active network, and shows a dialog that can send the user to the wireless
 * settings. Both checks go through activeNetwork, so a missing manager and no active network both
 * read as not connected.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.pelvelin.calculator.banking.emi.loan.sip.R;

/**
 * Whether a network is up, and the offer to open the network settings when none is.
 */
public class NetworkManager {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may give null, so the lookup yields null here and both checks then
        // return false instead of throwing.
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    public static boolean isInternetConnected(Context context) {
        NetworkInfo networkInfo = activeNetwork(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isWiFiConnected(Context context) {
        NetworkInfo networkInfo = activeNetwork(context);
        // All three must hold: a network exists, it is connected, and it is of Wi-Fi type; a
        // connected mobile network returns false.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void showInternetSettingsAlert(final Context context) {
        // Only the positive button leaves the app; the negative button has no listener and just
        // closes the dialog.
        new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.no_internet)
                .setMessage(R.string.no_internet_msg)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
