/*
 * Runs a background loop that polls the game handle's remark JSON and, once it holds role ids,
 * ticks about once a second to drive reminder dialogs through the OnShowDialogListener. A counter
 * compared with the configured shop time shows the dialog once per role per day, a flag shows it
 * once at each top of the hour, and TimerMessage is called on every pass that reaches it.
 * refresh() restarts the counter and setRun(false) ends the loop, both from other threads.
 */
package com.caldavel.gmsupersdk.http;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.caldavel.gmsupersdk.constant.Config;
import com.caldavel.gmsupersdk.listener.OnShowDialogListener;
import com.caldavel.gmsupersdk.util.GmStoreSpUtil;
import com.mellerel.presenter.SuperHelper;
import com.mellerel.superutil.XHLog;

import org.json.JSONObject;

public class HnitThread extends Thread {

    private Activity activity;

    private static final String TAG = HnitThread.class.getSimpleName();

    private OnShowDialogListener openStoreListener;
    /**
     * Counts passes that reach the sleep, so it is roughly seconds since start or the last
     * refresh(); volatile because refresh() writes it from another thread.
     */
    private volatile int timeIndex = 0;

    private boolean hourShown = false;
    private String remark;
    /**
     * Read at the top of every pass, so setRun(false) stops the loop only after the current pass
     * and its sleep end.
     */
    private volatile boolean isRun = true;

    public HnitThread(Activity activity, OnShowDialogListener openStoreListener) {
        this.openStoreListener = openStoreListener;
        this.activity = activity;
    }

    @Override
    public void run() {
        XHLog.e(TAG, "限时礼包弹窗提醒线程启动");
        while (isRun) {
            try {
                remark = SuperHelper.geApi().getGameHandle().getRemark();
                if (remark == null || TextUtils.isEmpty(remark)) continue;
                JSONObject jsonObject = new JSONObject(remark);
                if (TextUtils.isEmpty(jsonObject.optString("cp_role_id"))
                        || TextUtils.isEmpty("super_token")
                        || TextUtils.isEmpty(jsonObject.optString("super_role_id"))) {
                    continue;
                }
                // Worked example: at 14:00 on 5 March the strings are "05", "03" and "00", parsed
                // to dd = 5, MM = 3 and min = 0.
                long sysTime = System.currentTimeMillis();//获取系统的日期
                String ddTime = (String) DateFormat.format("dd", sysTime);// 日
                String MMTime = (String) DateFormat.format("MM", sysTime);// 月
                String mmtime = (String) DateFormat.format("mm", sysTime);// 分钟
                int min = Integer.parseInt(mmtime);
                int dd = Integer.parseInt(ddTime);
                int MM = Integer.parseInt(MMTime);
                //计时达到设定时长且该角色当天未提醒过时弹窗
                if (timeIndex == Config.getInstance().getShop_time() && !hourShown) {
                    // The flag key is role id, month and day, e.g. "r1.3.5", and it is written
                    // before the dialog shows so later passes that day skip it. The test needs
                    // timeIndex to equal the shop time exactly, so a counter already past it waits
                    // for refresh().
                    if (!((boolean) GmStoreSpUtil.get(activity, jsonObject
                            .optString("super_role_id") + "." + MM + "." + dd, false))) {
                        GmStoreSpUtil.put(activity, jsonObject.optString("super_role_id") + "." + MM + "." + dd, true);
                        openStoreListener.showHnitDialog();
                    }
                }
                openStoreListener.TimerMessage();
                // On the hour the dialog shows once. hourShown blocks repeats until the minute
                // leaves 0. This branch skips both the sleep and the timeIndex increment.
                if (min == 0 && !hourShown) {
                    hourShown = true;
                    //弹窗
                    openStoreListener.showHnitDialog();
                    continue;
                }
                if (min > 0) {
                    hourShown = false;
                }
                // Counted before the sleep, so that a refresh() made during the sleep is compared
                // with the shop time on the next pass.
                timeIndex++;
                sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!isRun) {
            interrupt();
        }
    }

    /**
     * 刷新线程时间
     */
    public void refresh() {
        timeIndex = 0;
    }

    /**
     * 关闭线程
     */
    public void setRun(boolean run) {
        isRun = run;
    }
}
