/*
 * The sample game: onCreate initialises SuperHelper with three listeners that show what the SDK
 * sends in tv_userInfo, and the buttons call the handle that init created. Login fills user_id,
 * which the role report and pay use as the role id; logout clears it. A role report goes to both
 * the channel and GmStoreManager, which starts or refreshes the gift reminder. Each lifecycle
 * callback runs the platform's super first and then forwards to the handle. onDestroy is the
 * exception: it runs the handle before super.
 */
package com.zennotro.bw;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.caldavel.gmsupersdk.GmStoreManager;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.presenter.DoHandle;
import com.mellerel.presenter.SuperHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's launcher: its buttons call the SDK and what the SDK hands back shows in
 * tv_userInfo.
 */
public class MainActivity extends Activity {

    private TextView tv_userInfo;
    private EditText edit_pay;
    /**
     * One per activity; it owns the reminder thread and the hint dialog, and onDestroy stops both.
     */
    private GmStoreManager gmStoreManager;
    /** The signed-in account; the game's role on it has the same id. */
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tv_userInfo = findViewById(R.id.tv_userInfo);
        edit_pay = findViewById(R.id.edit_pay);
        // Must run before any handle() call, since the handle exists only once init has built it;
        // a recreated activity gets a fresh handle.
        SuperHelper.geApi().init(this, new LoginListen() {
            @Override
            public void success(String data) {
                try {
                    // Kept as a field so that reportRole can refuse while no one is signed in;
                    // data that is not JSON or has no super_user_id leaves it null.
                    user_id = new JSONObject(data).getString("super_user_id");
                } catch (JSONException e) {
                    user_id = null;
                }
                tv_userInfo.setText("login: " + data);
            }
        }, new PayListen() {
            @Override
            public void success(String data) {
                tv_userInfo.setText("pay success: " + data);
            }

            @Override
            public void defeat(String data) {
                tv_userInfo.setText("pay defeat: " + data);
            }
        }, new LogoutListen() {
            @Override
            public void success(String data) {
                user_id = null;
                tv_userInfo.setText("logout: " + data);
            }
        });
        // Built before any button can be tapped, because the role button uses it.
        gmStoreManager = new GmStoreManager(this);
        // The channel gets the creation call only once the listeners and game id are in place.
        handle().activity_creat(this, savedInstanceState);
        findViewById(R.id.btn_login).setOnClickListener(v -> handle().login());
        findViewById(R.id.btn_uploadUserInfo).setOnClickListener(v -> reportRole());
        findViewById(R.id.btn_pay).setOnClickListener(v -> pay());
        findViewById(R.id.btn_logout).setOnClickListener(v -> handle().logout());
        // The exit listener only finishes this activity; the channel decides what else happens on
        // exit.
        findViewById(R.id.btn_finish).setOnClickListener(v -> handle().logout_game(new LogoutGameListen() {
            @Override
            public void success() {
                finish();
            }
        }));
    }

    /**
     * Read from the singleton on every call, not cached, so it always returns the handle the
     * latest init created.
     */
    private DoHandle handle() {
        return SuperHelper.geApi().getGameHandle();
    }

    private void reportRole() {
        // Without a user id, the role id would be null, so nothing reaches the channel or the
        // reminder.
        if (user_id == null) {
            tv_userInfo.setText("Log in first");
            return;
        }
        GameInfor infor = new GameInfor();
        // The role id equals the account id, so a different account means a different role;
        // GiftReminderTest depends on this.
        infor.setRole_id(user_id);
        infor.setRole_name("Hero " + user_id);
        infor.setRole_level("1");
        infor.setService_id("1");
        infor.setService_name("Server 1");
        infor.setMoney("0");
        handle().game_info(infor);
        // Called after game_info, so the channel has the role before the reminder starts or
        // refreshes.
        gmStoreManager.roleReported();
        tv_userInfo.setText("role reported: " + user_id);
    }

    private void pay() {
        int money;
        try {
            // Empty or non-numeric text, such as "" or "6.5", throws and ends the pay with a
            // prompt; negative whole numbers pass.
            money = Integer.parseInt(edit_pay.getText().toString().trim());
        } catch (NumberFormatException e) {
            tv_userInfo.setText("Enter the amount to pay");
            return;
        }
        MellerelPay pay = new MellerelPay();
        // Taken as it stands; it is null if no one has signed in.
        pay.setRole_id(user_id);
        pay.setRole_name("Hero " + user_id);
        pay.setService_id("1");
        pay.setService_name("Server 1");
        pay.setGood_id("gold_" + money);
        pay.setGood_name(money * 10 + " gold");
        pay.setMoney(money);
        pay.setCount(1);
        handle().pay(pay);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle().activity_newIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        handle().activity_start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handle().activity_restart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        handle().activity_restore_instance_state(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handle().activity_resume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handle().activity_configurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        handle().activity_save_instance_state(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handle().activity_pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handle().activity_RequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handle().activity_stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handle().activity_Result(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the reminder and closes its hint while the activity is still alive, before the
        // channel and the platform tear it down.
        gmStoreManager.destroy();
        handle().activity_destroy();
        super.onDestroy();
    }
}
