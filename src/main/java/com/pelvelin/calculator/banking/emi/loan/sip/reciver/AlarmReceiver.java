/*
 * Posts one notification each time this broadcast arrives, taking turns between advertising an app
 * from a stored list and opening this app's splash screen. Its state lives in SharedPreferences: a
 * JSON list parsed with Gson into NotiModel, a running notification count and a round-robin index
 * into the list. All three are reloaded at the start of onReceive and written back with commit.
 * The count's parity picks the kind of notification and also serves as its id. appInstalledOrNot
 * decides whether the advertised app is launched directly or its store page is opened.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.reciver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.pelvelin.calculator.banking.emi.loan.sip.R;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.SplashHomeActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.model.AdModel;
import com.pelvelin.calculator.banking.emi.loan.sip.model.NotiModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * MID is the notification count, stored as "noti_count", and m is the list index, stored as
     * "m". Both are overwritten from preferences on every broadcast, so the stored values decide
     * what happens, not the static ones.
     */
    private static int MID = 0, m = 0;
    /**
     * Kept across broadcasts in the same process and refilled only when the stored JSON holds a
     * non-empty list; otherwise it keeps the entries from an earlier broadcast.
     */
    private static ArrayList<AdModel> datalist = new ArrayList<>();

    /**
     * getPackageInfo throws NameNotFoundException when no package with that name is installed,
     * which is turned into false.
     */
    private boolean appInstalledOrNot(Context context,String packageName)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }

    }
    @Override
    public void onReceive(final Context context, Intent intent) {

        Log.i("receive", "receive" + MID + "mmm" + m + "mmm" + datalist.size());
        SharedPreferences prefs = context.getSharedPreferences("photoeffectsfiltereditor_shared_prefs", Context.MODE_PRIVATE);
        String data = prefs.getString("noti_list", "");
        MID = prefs.getInt("noti_count", 0);
        m = prefs.getInt("m", 0);

        Log.i("json", "json" + data);
        // The empty-string default means nothing was stored, so Gson parsing is skipped.
        if (!data.equalsIgnoreCase("")) {
            NotiModel model = new Gson().fromJson(data, NotiModel.class);
            if (model.getList() != null && model.getList().size() > 0) {
                datalist.clear();
                datalist.addAll(model.getList());
            }

        }

        long time = System.currentTimeMillis();

        NotificationManager nm = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification notification;
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent appIntent = new Intent(context, SplashHomeActivity.class);
        appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Even notifications promote the next app from the list, odd ones open this app
        if (MID % 2 == 0) {
            // If the list is empty or the saved index is past its end, this falls back to the same
            // notification that opens this app.
            if (datalist.size() > m) {


                Intent launchIntent;

                // An installed app is opened through its launcher intent; otherwise the
                // notification leads to the app's store listing.
                if (appInstalledOrNot(context, datalist.get(m).getPackage_name())) {



                    launchIntent = context.getPackageManager().getLaunchIntentForPackage(datalist.get(m).getPackage_name());

                }

                else {
                    try {
                        launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + datalist.get(m).getPackage_name()));

                    } catch (ActivityNotFoundException e) {
                        launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + datalist.get(m).getPackage_name()));
                    }
                }
                PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // This channel id must match the one created for Android O and later below, or the
                // notification has no channel to post to.
                notification = new NotificationCompat.Builder(context, context.getResources().getString(R.string.app_name) + " ChannelId")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(datalist.get(m).getName())
                        .setContentText("Click here to open " + datalist.get(m).getName().toLowerCase())
                        .setSound(alarmSound)
                        .setWhen(time)
                        .setAutoCancel(true)
                        .setContentIntent(pendingNotificationIntent)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000}).build();

                // Round-robin over the list; with 3 entries, m=2 becomes 3 and wraps to 0. The
                // index is saved only in this branch, so it moves only when an app is actually
                // advertised.
                m = m + 1;
                if (m >= datalist.size()) {
                    m = 0;
                }
                SharedPreferences.Editor editor=prefs.edit();
                editor.putInt("m",m);
                editor.commit();
            }
            else {
                PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationCompat.Builder(context, context.getResources().getString(R.string.app_name) + " ChannelId")
                        .setSmallIcon(R.drawable.applogo)
                        .setContentTitle(context.getText(R.string.app_name))
                        .setContentText("Click here to open " + context.getText(R.string.app_name).toString().toLowerCase())
                        .setWhen(time)
                        .setAutoCancel(true)
                        .setContentIntent(pendingNotificationIntent)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000}).build();

            }
        } else {
            PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification = new NotificationCompat.Builder(context, context.getResources().getString(R.string.app_name) + " ChannelId")
                    .setSmallIcon(R.drawable.applogo)
                    .setContentTitle(context.getText(R.string.app_name))
                    .setContentText("Click here to open " + context.getText(R.string.app_name).toString().toLowerCase())
                    .setSound(alarmSound)
                    .setWhen(time)
                    .setAutoCancel(true)
                    .setContentIntent(pendingNotificationIntent)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000}).build();

        }
        // Create notification channel
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(context.getResources().getString(R.string.app_name) + " ChannelId", context.getResources().getString(R.string.app_name) + " Channel", NotificationManager.IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(mChannel);
        }

        // Using the running count as the id gives each notification its own id, so earlier ones
        // are not replaced. For example, MID 4 posts an app advert with id 4 and saves 5, so the
        // next broadcast posts the own-app notification.
        nm.notify(MID, notification);
        MID++;

        SharedPreferences.Editor editor=prefs.edit();
        editor.putInt("noti_count",MID);
        // commit writes synchronously, so the new count is stored before onReceive returns.
        editor.commit();
    }
}
