package com.pelvelin.calculator.banking.emi.loan.sip;

import static com.pelvelin.calculator.banking.emi.loan.sip.Screens.bindBilling;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.StoreBillingService;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.MainActivity;
import com.pelvelin.calculator.banking.emi.loan.sip.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): plays the host's part and no more. It binds the store's billing
 * stand-in, starts SplashScreenActivity, lets the clock run through the splash, follows each screen
 * that is started until MainActivity shows, and saves a PNG of each under target/screens.
 * Its name does not end in Test, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        bindBilling(new StoreBillingService());
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        int shown = 1;
        save(screen, shown);
        for (int second = 0; second < 60 && !(screen instanceof MainActivity); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                save(screen, ++shown);
            }
        }
        assertTrue("MainActivity did not show", screen instanceof MainActivity);
    }

    private static void save(Activity screen, int shown) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View view = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + shown + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + screen.getClass().getSimpleName() + ": " + file);
    }
}
