/*
 * Runs the app as a command-line program: main hands the tap words to a JUnit run of this class,
 * prints any failure traces and exits 0 only on success. run launches whatever activity the
 * manifest names as launcher. After every tap it drains the main looper and then prints
 * tv_userInfo and any hint that is showing. Logs go to standard output. At the end the activity is
 * taken through pause, stop and destroy, which stops the reminder thread.
 */
package com.zennotro.bw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/**
 * The app's host here: it starts the manifest's launcher activity under Robolectric as Android
 * does, taps the buttons named on the command line in order and prints what the screen shows
 * after each tap.
 * Taps: login, role, pay=AMOUNT, logout, exit, wait=SECONDS (lets the gift reminder run), close
 * (the gift hint's close button).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * Button words for the tap list; pay=6 types 6 into the pay field and taps Pay, and a value
     * after = goes into that field for any button word.
     */
    private static final Map<String, Integer> BUTTONS = Map.of("login", R.id.btn_login,
            "role", R.id.btn_uploadUserInfo, "pay", R.id.btn_pay, "logout", R.id.btn_logout,
            "exit", R.id.btn_finish);

    public static void main(String[] args) {
        // The test class runs in Robolectric's own class loader, so the taps go by a system property.
        System.setProperty("bw.taps", String.join(" ", args));
        // JUnit's runner, not main, builds the Robolectric environment that run needs.
        Result result = new JUnitCore().run(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Any failure gives exit status 1, so a script can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Android's Log output goes to the console, so the SDK's warnings show up among the taps.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is taken from the manifest rather than named here, so changing the launcher
        // needs no change to this class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();
        System.out.println("started " + activity.getClass().getName());
        // With no arguments the property is empty and the split yields one empty tap, which prints
        // the starting screen as "[]".
        for (String tap : System.getProperty("bw.taps", "").split(" ")) {
            // The limit of 2 splits only at the first =, so pay=6 becomes pay and 6.
            String[] word = tap.split("=", 2);
            if (word[0].equals("wait")) {
                // wait=2 gives 20 steps of 100 ms, each one running what the reminder thread
                // posted to the main thread.
                for (int i = 0; i < Integer.parseInt(word[1]) * 10; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            } else if (word[0].equals("close")) {
                // Assumes the latest dialog is the gift hint; tap close only while the hint shows.
                ShadowDialog.getLatestDialog().findViewById(R.id.gm_store_hnit_close).performClick();
            } else if (BUTTONS.containsKey(word[0])) {
                if (word.length > 1) {
                    ((EditText) activity.findViewById(R.id.edit_pay)).setText(word[1]);
                }
                activity.findViewById(BUTTONS.get(word[0])).performClick();
            } else if (!tap.isEmpty()) {
                System.out.println("no such tap: " + tap);
                // An unknown word prints nothing more and moves on to the next tap.
                continue;
            }
            // Runs posted work first, so the lines printed below show the screen as it is after
            // the tap.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("[" + tap + "] tv_userInfo: "
                    + ((TextView) activity.findViewById(R.id.tv_userInfo)).getText());
            Dialog hint = ShadowDialog.getLatestDialog();
            if (hint != null && hint.isShowing()) {
                System.out.println("[" + tap + "] gift hint: "
                        + ((TextView) hint.findViewById(R.id.gm_store_hnit_textview)).getText());
            }
        }
        // Destroying the activity stops the gift reminder's thread before the JUnit run ends.
        controller.pause().stop().destroy();
    }
}
