package com.pelvelin.calculator.banking.emi.loan.sip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvelin.calculator.banking.emi.loan.sip.billing.InAppBillingHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives screens as a person would: type, click, follow the screen that is started. */
public class Screens {

    public static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Builds the screen that the given one started, from the Intent it started it with. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The figure a text view shows, without its currency sign, unit or label. */
    public static double number(Activity activity, int id) {
        return Double.parseDouble(text(activity, id).replaceAll("[^0-9.E-]", ""));
    }

    /** Taps the bar's share icon, which must show, and checks that it offers the app to other apps. */
    public static void shares(Activity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_share).getVisibility());
        click(activity, R.id.ic_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    public static RecyclerView.Adapter<?> list(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    /** Builds the report tab's view again, as when it comes back from the back stack, and shows it monthly. */
    public static void rebuildMonthlyReport(AppCompatActivity activity) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        for (Fragment tab : fragments.getFragments()) {
            if (tab.getView().findViewById(R.id.radioGroup) != null) {
                fragments.beginTransaction().detach(tab).commitNow();
                fragments.beginTransaction().attach(tab).commitNow();
            }
        }
        click(activity, R.id.rb_monthly);
    }

    /** The text of one cell of a report row, drawn by the report's adapter. */
    @SuppressWarnings("unchecked")
    public static String cell(Activity activity, RecyclerView.Adapter adapter, int position, int id) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Plays the store app: binds the given billing service for the app's bind intent. */
    public static void bindBilling(IBinder billingService) {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                InAppBillingHandler.getBindServiceIntent(), new ComponentName("com.android.vending", "BillingService"), billingService);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
