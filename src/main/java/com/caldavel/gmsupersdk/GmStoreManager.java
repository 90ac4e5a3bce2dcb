package com.caldavel.gmsupersdk;

import android.app.Activity;

import com.caldavel.gmsupersdk.http.HnitThread;
import com.caldavel.gmsupersdk.listener.OnShowDialogListener;
import com.caldavel.gmsupersdk.view.StoreHnitView;

/**
 * Joins the shop add-on to the game: the gift reminder runs from the first role report until the
 * activity is destroyed, and its hint counts down and closes itself.
 */
public class GmStoreManager implements OnShowDialogListener {

    /**
     * Seconds the hint counts down from; it opens showing this number.
     */
    private static final int CLOSE_SECONDS = 5;

    private final Activity activity;
    private HnitThread hnitThread;
    private StoreHnitView storeHnitView;
    private int secondsLeft;

    public GmStoreManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called each time the game reports a role.
     */
    public void roleReported() {
        // The first report starts the reminder thread; later reports only refresh the one already
        // running, so there is never a second thread.
        if (hnitThread == null) {
            hnitThread = new HnitThread(activity, this);
            hnitThread.start();
        } else {
            hnitThread.refresh();
        }
    }

    public void destroy() {
        if (hnitThread != null) {
            hnitThread.setRun(false);
        }
        closeHnit();
    }

    @Override
    public void showHnitDialog() {
        // Calls arrive from HnitThread, so the dialog is touched only on the UI thread.
        activity.runOnUiThread(() -> {
            // A hint already up or a finishing activity gets no second dialog.
            if (isShowing() || activity.isFinishing()) {
                return;
            }
            // The project holds no shop for the icon to open.
            storeHnitView = new StoreHnitView(activity, null, v -> closeHnit());
            storeHnitView.show();
            secondsLeft = CLOSE_SECONDS;
            storeHnitView.updateTime(secondsLeft);
        });
    }

    @Override
    public void TimerMessage() {
        activity.runOnUiThread(() -> {
            if (!isShowing()) {
                return;
            }
            // From 5, four ticks show 4, 3, 2 and 1, and the fifth closes the hint.
            secondsLeft--;
            if (secondsLeft > 0) {
                storeHnitView.updateTime(secondsLeft);
            } else {
                closeHnit();
            }
        });
    }

    private boolean isShowing() {
        return storeHnitView != null && storeHnitView.isShowing();
    }

    private void closeHnit() {
        if (storeHnitView != null) {
            storeHnitView.destory();
            // Clearing the field lets isShowing report false, so a later showHnitDialog builds a
            // new hint.
            storeHnitView = null;
        }
    }
}
