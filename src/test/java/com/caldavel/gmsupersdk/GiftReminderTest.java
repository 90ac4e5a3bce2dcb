/*
 * Runs the gift reminder through MainActivity under Robolectric, with real time passing. A
 * background thread drives it, so awaitHint sleeps and then drains the main looper to run the
 * calls the manager posts with runOnUiThread. The first test checks the once-per-role-per-day
 * rule, the flag it stores and that the thread stops on destroy. The second calls the manager by
 * hand to check the hint's window, its countdown text and the three ways it closes.
 */
package com.caldavel.gmsupersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldavel.gmsupersdk.http.HnitThread;
import com.caldavel.gmsupersdk.view.StoreHnitView;
import com.mellerel.presenter.SuperHelper;
import com.zennotro.bw.MainActivity;
import com.zennotro.bw.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The gift reminder and its hint, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class GiftReminderTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, already
     * through create, start and resume.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @After
    public void destroy() {
        // Skipped when a test has already destroyed the activity itself, since destroying it twice
        // is not allowed.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Lets the reminder run for up to the given time; the hint that is showing then, or null. */
    private static Dialog awaitHint(long millis) throws InterruptedException {
        // Polls every 50 ms, so 3000 ms allows up to 60 checks; only a StoreHnitView that is
        // showing counts, because other dialogs can be the latest one.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof StoreHnitView && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private String reportRole() throws Exception {
        activity.findViewById(R.id.btn_uploadUserInfo).performClick();
        // MainActivity uses the user id as the role id, so this reads back the role the reminder
        // keys on.
        return new JSONObject(SuperHelper.geApi().getGameHandle().getRemark()).getString("super_role_id");
    }

    private static void close(Dialog hint) {
        // The close button's listener dismisses the hint at once, so the check needs no looper
        // pass.
        hint.findViewById(R.id.gm_store_hnit_close).performClick();
        assertFalse(hint.isShowing());
    }

    @Test
    public void theHintComesOncePerRolePerDayUntilTheActivityIsDestroyed() throws Exception {
        activity.findViewById(R.id.btn_login).performClick();
        String role = reportRole();
        close(awaitHint(3000));
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: role abc on March 7 gives the key abc.3.7.
        String dayKey = role + "." + (today.get(Calendar.MONTH) + 1) + "." + today.get(Calendar.DAY_OF_MONTH);
        assertTrue(activity.getSharedPreferences("gm_store", 0).getBoolean(dayKey, false));

        reportRole();
        // 1.5 s is half the wait that was enough for the first hint.
        assertNull("the same role is reminded once a day", awaitHint(1500));

        activity.findViewById(R.id.btn_logout).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        // A new login yields a new user id and so a new role, which has no flag for today yet.
        assertNotEquals(role, reportRole());
        close(awaitHint(3000));

        // Taken before destroy, because the thread is expected to be gone afterwards.
        Thread reminder = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof HnitThread).findFirst().get();
        controller.pause().stop().destroy();
        // The thread is given 3 s to see its run flag cleared and end.
        reminder.join(3000);
        assertFalse(reminder.isAlive());
    }

    @Test
    public void theHintShowsItsGifAtTheTopUndimmedCountsDownAndCloses() {
        // A manager with no reminder thread; the test stands in for the thread by calling
        // showHnitDialog and TimerMessage.
        GmStoreManager store = new GmStoreManager(activity);
        store.showHnitDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog hint = ShadowDialog.getLatestDialog();
        WindowManager.LayoutParams window = hint.getWindow().getAttributes();
        // Zero dim leaves the game visible behind the hint, and TOP gravity pins it to the top of
        // the window.
        assertEquals(0f, window.dimAmount, 0f);
        assertEquals(Gravity.TOP, window.gravity);
        Drawable gif = ((ImageView) hint.findViewById(R.id.gm_store_hnit_iv)).getDrawable();
        // A positive width shows that the image view got a loaded drawable.
        assertTrue(gif.getIntrinsicWidth() > 0);
        TextView countdown = hint.findViewById(R.id.gm_store_hnit_textview);
        assertEquals("5秒后关闭", countdown.getText().toString());
        // One tick takes the countdown from 5 to 4.
        store.TimerMessage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4秒后关闭", countdown.getText().toString());
        close(hint);

        store.showHnitDialog();
        shadowOf(Looper.getMainLooper()).idle();
        hint = ShadowDialog.getLatestDialog();
        ((View) hint.findViewById(R.id.gm_store_hnit_iv).getParent()).performClick();
        assertFalse("a tap on the hint closes it", hint.isShowing());

        store.showHnitDialog();
        shadowOf(Looper.getMainLooper()).idle();
        hint = ShadowDialog.getLatestDialog();
        // The ticks are queued and then run in order: 5 goes to 4, 3, 2 and 1, and the fifth tick
        // reaches 0 and closes the hint.
        for (int second = 0; second < 5; second++) {
            store.TimerMessage();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the countdown closes the hint at 0", hint.isShowing());
    }
}
