// Stand-in for the channel's sign-in and billing SDK, which can't be had: it signs in a guest
// sub-account, keeps what it is given, and bills nothing (every pay answers failed, unpaid,
// unless a test's own call to setPaid says otherwise). Results go to the receiver at once.
package com.zhengchong.zcgamesdk;

import android.app.Activity;
import android.text.TextUtils;

import com.zhengchong.zcgamesdk.minterface.ZCSDKEventReceiver;
import com.zhengchong.zcgamesdk.model.GameRoleInfo;
import com.zhengchong.zcgamesdk.model.PayInfo;
import com.zhengchong.zcgamesdk.model.SubAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ZCProxy {

    private static final Random random = new Random();
    private static final List<String> lifecycle = new ArrayList<>();

    private static ZCSDKEventReceiver receiver;
    private static boolean initialised;
    private static boolean paid;
    private static String appId;
    private static String appKey;
    private static int screenType;
    private static GameRoleInfo roleInfo;
    private static PayInfo payInfo;

    public static void setEnforceAuth(boolean enforceAuth) {
    }

    public static void init(Activity activity, String appId, String appKey, int screenType, ZCSDKEventReceiver receiver) {
        ZCProxy.appId = appId;
        ZCProxy.appKey = appKey;
        ZCProxy.screenType = screenType;
        ZCProxy.receiver = receiver;
        lifecycle.clear();
        initialised = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        if (initialised) {
            receiver.onZCInitSuccess();
        } else {
            receiver.onZCInitFailed("APP_ID or APP_KEY is empty");
        }
    }

    public static void startLogin(Activity activity) {
        if (!initialised) {
            receiver.onZCLoginFailed("not initialised");
            return;
        }
        String id = String.valueOf(100000 + random.nextInt(900000));
        receiver.onZCLoginSuccess(new SubAccount(id, "guest" + id));
    }

    public static void reportRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        roleInfo = gameRoleInfo;
    }

    public static void startPay(Activity activity, PayInfo info) {
        payInfo = info;
        if (paid) {
            receiver.onZCPaySuccess();
        } else {
            receiver.onZCPayFailed("unpaid");
        }
    }

    public static void exitLogin(Activity activity) {
        receiver.onZCLogoutSuccess();
    }

    public static void exitApp(Activity activity) {
        receiver.onZCSDKExit();
    }

    public static void onZCRestart() {
        lifecycle.add("restart");
    }

    public static void onZCResume() {
        lifecycle.add("resume");
    }

    public static void onZCPause() {
        lifecycle.add("pause");
    }

    public static void onZCStop() {
        lifecycle.add("stop");
    }

    public static void onZCDestroy() {
        lifecycle.add("destroy");
    }

    public static void onZCRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        lifecycle.add("permissions " + requestCode);
    }

    /** For tests: whether the billing answers paid. */
    public static void setPaid(boolean paid) {
        ZCProxy.paid = paid;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static int getScreenType() {
        return screenType;
    }

    public static GameRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public static PayInfo getPayInfo() {
        return payInfo;
    }

    public static List<String> getLifecycle() {
        return lifecycle;
    }
}
