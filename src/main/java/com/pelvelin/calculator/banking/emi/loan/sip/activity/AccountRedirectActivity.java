/*
 * Opens one link from GlobalData.more_apps_data per call, in whatever app handles ACTION_VIEW for
 * it. A counter saved in SharedPrefs under COUNT picks which entry comes next and moves it forward
 * after each opened link.
 */
package com.pelvelin.calculator.banking.emi.loan.sip.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pelvelin.calculator.banking.emi.loan.sip.common.GlobalData;
import com.pelvelin.calculator.banking.emi.loan.sip.common.SharedPrefs;

public class AccountRedirectActivity {
    private static String[] url_array = new String[0];

    public static void get_url(Context context) {
        int i = SharedPrefs.getInt(context, SharedPrefs.COUNT);
        Log.e("TAG", "flag1 => " + i);
       if (i == 0) {
            if (GlobalData.more_apps_data.size() <= 0) {
                return;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(GlobalData.more_apps_data.get(i).app_link));
                context.startActivity(intent);
                i++;
            }
        } else {
            // When the saved count is at or past the list size, the method returns before saving,
            // so the stored count stays unchanged.
            if (GlobalData.more_apps_data.size() <= i) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(GlobalData.more_apps_data.get(i).app_link));
            context.startActivity(intent);

            i++;
           // Wraps back to the first link after the last. With three links, a stored count of 2
           // opens index 2, becomes 3 and is saved as 0.
           if(i==GlobalData.more_apps_data.size()){
               i=0;
           }
        }
        SharedPrefs.save(context, SharedPrefs.COUNT, i);
    }
}
