/*
 * Subclasses drive the channel and call back into the protected helpers below, which record state
 * and tell the game. The three listeners are package-private so that SuperHelper.init can set them
 * right after building the handle; each must be set before the channel signs in or settles a
 * payment, or the send calls fail on null. pay builds the order JSON before it calls child_pay, so
 * a subclass reads order_id and joPay while billing. Each pay replaces both, so only the newest
 * order is kept.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The SDK's contract with a channel. It keeps the session, the reported role and the pay in
 * progress, and hands the channel's results to the game's listeners.
 */
public abstract class DoHandle {

    /**
     * Protected so a subclass can use the activity it was built with; activity_creat receives
     * another reference, which it may keep apart from this one.
     */
    protected Activity activity;
    protected String super_user_id;
    protected String super_token;
    /**
     * The JSON last sent to LoginListen: super_user_id, super_token and extend.
     */
    protected JSONObject joData;
    /**
     * Stays null until setData runs, which keeps getRemark returning null.
     */
    protected GameInfor gameInfor;
    /**
     * The order last passed to child_pay, with keys order_id, money, count, good_id, good_name,
     * role_id and service_id.
     */
    protected JSONObject joPay;
    protected String order_id;

    LoginListen loginListen;
    PayListen payListen;
    LogoutListen logoutListen;

    public DoHandle(Activity activity) {
        this.activity = activity;
    }

    public abstract void set_game_id(String game_id);

    public abstract void set_package_name(String packageName);

    public abstract void login();

    public abstract void game_info(GameInfor infor);

    protected abstract void child_pay(MellerelPay pay);

    public abstract void logout();

    public abstract void logout_game(LogoutGameListen listen);

    public abstract void activity_creat(Activity activity, Bundle savedInstanceState);

    public abstract void activity_newIntent(Intent intent);

    public abstract void activity_restart();

    public abstract void activity_restore_instance_state(Bundle savedInstanceState);

    public abstract void activity_resume();

    public abstract void activity_configurationChanged(Configuration newConfig);

    public abstract void activity_start();

    public abstract void activity_save_instance_state(Bundle outState);

    public abstract void activity_pause();

    public abstract void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void activity_stop();

    public abstract void activity_Result(int requestCode, int resultCode, Intent data);

    public abstract void activity_destroy();

    /**
     * Keeps the session that the channel signed in and hands its data to the game.
     */
    protected void login(String token, String user_id, String extend) {
        // The session fields are set before the listener runs, so a listener that calls getRemark
        // already sees the new token.
        super_user_id = user_id;
        super_token = token;
        joData = json("super_user_id", user_id, "super_token", token, "extend", extend);
        loginListen.success(joData.toString());
    }

    protected void setData(GameInfor infor) {
        // Only a subclass calls this; game_info is where a role arrives, so it decides when
        // getRemark starts returning JSON.
        gameInfor = infor;
    }

    /**
     * The game's pay: it gets its own order id, and the channel is asked to bill it.
     */
    public void pay(MellerelPay pay) {
        // A random UUID such as 123e4567-e89b-12d3-a456-426614174000 becomes the 32-character
        // 123e4567e89b12d3a456426614174000, so two pays never share an order id; the tests check
        // this.
        order_id = UUID.randomUUID().toString().replace("-", "");
        joPay = json("order_id", order_id, "money", pay.getMoney(), "count", pay.getCount(),
                "good_id", pay.getGood_id(), "good_name", pay.getGood_name(),
                "role_id", pay.getRole_id(), "service_id", pay.getService_id());
        // Runs last, once order_id and joPay describe this pay.
        child_pay(pay);
    }

    /**
     * The reported role as JSON, or null while no role is reported.
     */
    public String getRemark() {
        if (gameInfor == null) {
            return null;
        }
        // The role id fills both role keys, and super_token is the current session token, so the
        // remark can change after a new login even when the role does not.
        return json("cp_role_id", gameInfor.getRole_id(), "super_role_id", gameInfor.getRole_id(),
                "super_token", super_token).toString();
    }

    /**
     * Takes alternating names and values, as in json("a", 1, "b", 2); an odd count throws
     * ArrayIndexOutOfBoundsException on the last name, and a name that is not a String throws
     * ClassCastException.
     */
    private static JSONObject json(Object... namesAndValues) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                jsonObject.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // org.json reports JSONException for an invalid value such as NaN; it is wrapped as
            // unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
        return jsonObject;
    }

    /**
     * These three pass a channel's result straight to the listener the game gave init, on
     * whichever thread the subclass calls them.
     */
    protected void send_logout_listen_success(String data) {
        logoutListen.success(data);
    }

    protected void send_pay_listen_success(String data) {
        payListen.success(data);
    }

    protected void send_pay_listen_defeat(String data) {
        payListen.defeat(data);
    }
}
