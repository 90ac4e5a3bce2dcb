/*
 * Drives ZennotroDo through MainActivity's buttons and reads the result from tv_userInfo. ZCProxy
 * stands for the channel here: it records the role, the pay, the lifecycle calls and the screen
 * type, and setPaid decides how a pay ends. Its paid flag is static, so destroy resets it after
 * each test. The JSON checks strip the fixed prefix that MainActivity puts before each payload.
 */
package com.mellerel.presenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zennotro.bw.MainActivity;
import com.zennotro.bw.R;
import com.zhengchong.zcgamesdk.ZCProxy;
import com.zhengchong.zcgamesdk.model.PayInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.util.Arrays;

/**
 * Start, login, role, pay, logout, exit and lifecycle through the app's buttons, SuperHelper
 * and ZennotroDo.
 */
@RunWith(RobolectricTestRunner.class)
public class ZennotroDoTest {

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    /**
     * Read after setup, because init, which builds the handle, runs inside onCreate.
     */
    private final DoHandle handle = SuperHelper.geApi().getGameHandle();

    @After
    public void destroy() {
        ZCProxy.setPaid(false);
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The click runs synchronously, so tv_userInfo already shows the answer when the text is read.
     */
    private String tap(int button) {
        activity.findViewById(button).performClick();
        return ((TextView) activity.findViewById(R.id.tv_userInfo)).getText().toString();
    }

    private String pay(String amount) {
        ((EditText) activity.findViewById(R.id.edit_pay)).setText(amount);
        return tap(R.id.btn_pay);
    }

    @Test
    public void loginKeepsTheSessionAndTellsTheGame() throws Exception {
        String shown = tap(R.id.btn_login);
        assertTrue(shown.startsWith("login: "));
        // substring(7) drops "login: ", leaving the JSON the game was handed.
        assertEquals(handle.super_user_id, new JSONObject(shown.substring(7)).getString("super_user_id"));
        assertFalse(handle.super_user_id.isEmpty());
    }

    @Test
    public void roleReportReachesTheChannelWithTheAppNameAndFillsTheRemark() throws Exception {
        tap(R.id.btn_login);
        // A login alone reports no role, so the remark is still null.
        assertNull(handle.getRemark());
        tap(R.id.btn_uploadUserInfo);
        assertEquals(handle.super_user_id, ZCProxy.getRoleInfo().getRole_id());
        // The game name comes from the app, not from GameInfor, which has no such field.
        assertEquals("BW Game", ZCProxy.getRoleInfo().getGame_name());
        JSONObject remark = new JSONObject(handle.getRemark());
        assertEquals(handle.super_user_id, remark.getString("cp_role_id"));
        assertEquals(handle.super_user_id, remark.getString("super_role_id"));
        // With this channel, the session token in the remark is empty.
        assertEquals("", remark.getString("super_token"));
    }

    @Test
    public void payAnswersDefeatUnpaidAndSuccessPaidWithItsOwnOrder() throws Exception {
        tap(R.id.btn_login);
        tap(R.id.btn_uploadUserInfo);
        String defeat = pay("6");
        assertTrue(defeat, defeat.startsWith("pay defeat: "));
        // substring(12) drops "pay defeat: ".
        String firstOrder = new JSONObject(defeat.substring(12)).getString("order_id");
        ZCProxy.setPaid(true);
        String success = pay("6");
        assertTrue(success, success.startsWith("pay success: "));
        // substring(13) drops "pay success: ".
        JSONObject joPay = new JSONObject(success.substring(13));
        PayInfo payInfo = ZCProxy.getPayInfo();
        assertNotEquals(firstOrder, joPay.getString("order_id"));
        assertEquals(joPay.getString("order_id"), payInfo.getOrder());
        // The channel receives amount and quantity as text: pay("6") and MainActivity's count of 1
        // give "6" and "1".
        assertEquals("6", payInfo.getOrder_amount());
        assertEquals("1", payInfo.getProduct_quantity());
        assertEquals(handle.super_user_id, payInfo.getRole_id());
        // The channel's callback address must end with this path.
        assertTrue(payInfo.getCallback(), payInfo.getCallback().endsWith("/callback/7/100"));
    }

    @Test
    public void logoutHandsTheLoginDataToTheGameThenClearsTheSession() {
        String login = tap(R.id.btn_login);
        tap(R.id.btn_uploadUserInfo);
        // The logout text is the same JSON that login handed to the game.
        assertEquals("logout: " + login.substring(7), tap(R.id.btn_logout));
        assertNull(handle.super_user_id);
        assertNull(handle.joData);
        assertNull(handle.getRemark());
    }

    @Test
    public void exitGameRunsTheGamesExitThenEndsTheProcess() {
        SecurityManager previous = System.getSecurityManager();
        // This manager allows everything except exit, which becomes a SecurityException carrying
        // the status, so the test process itself keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            tap(R.id.btn_finish);
            fail("the process was not ended");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
            // MainActivity's exit listener calls finish, so a finishing activity shows that the
            // listener ran before the exit.
            assertTrue("the game's exit listener was told", activity.isFinishing());
        } finally {
            // Restored even when the test fails, so later tests run under the normal manager.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void lifecycleCallsReachTheChannelThatForwardsThem() {
        // setup has already resumed once, so the expected list starts with that resume; create and
        // start are not among the recorded names.
        controller.pause().stop().restart().start().resume();
        activity.onRequestPermissionsResult(3, new String[0], new int[0]);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("resume", "pause", "stop", "restart", "resume", "permissions 3",
                "pause", "stop", "destroy"), ZCProxy.getLifecycle());
    }

    @Test
    public void aMissingOrNonNumericScreenTypeLeavesTheScreenZero() {
        Bundle metaData = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        // The handle reads SCREEN_TYPE from meta-data when it is built, so each new ZennotroDo
        // picks up the edit.
        metaData.remove("SCREEN_TYPE");
        new ZennotroDo(activity);
        assertEquals(0, ZCProxy.getScreenType());
        metaData.putString("SCREEN_TYPE", "landscape");
        new ZennotroDo(activity);
        assertEquals(0, ZCProxy.getScreenType());
        // Leaves a numeric SCREEN_TYPE in place afterwards.
        metaData.putInt("SCREEN_TYPE", 1);
    }
}
