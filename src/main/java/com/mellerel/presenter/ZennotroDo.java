/*
 * Adapts the inherited DoHandle hooks to the ZCProxy SDK. The constructor reads app id, key and
 * screen type from manifest meta-data and starts the SDK with an event receiver that turns its
 * login, logout, pay and exit events into calls on the inherited login and listener-sending
 * methods. Account, role and order state lives in inherited fields (super_user_id, super_token,
 * joData, gameInfor, joPay, order_id) that the receiver reads and clears. Login, logout, role
 * reporting, payment and some activity lifecycle events are forwarded to ZCProxy.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;
import com.mellerel.superutil.ManifestManage;
import com.zhengchong.zcgamesdk.ZCProxy;
import com.zhengchong.zcgamesdk.minterface.ZCSDKEventReceiver;
import com.zhengchong.zcgamesdk.model.GameRoleInfo;
import com.zhengchong.zcgamesdk.model.PayInfo;
import com.zhengchong.zcgamesdk.model.SubAccount;

public class ZennotroDo extends DoHandle{

    /**
     * Set by logout_game and invoked when the SDK reports its exit, so it stays null unless
     * logout_game ran first.
     */
    private LogoutGameListen logoutGameListen;
    /**
     * Application label, sent as the game name in every role report.
     */
    private CharSequence appName;

    public ZennotroDo(Activity activity) {
        super(activity);
        appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        ManifestManage manifestManage = ManifestManage.init(activity);
        String appid = manifestManage.meta_data("APP_ID");
        String appkey = manifestManage.meta_data("APP_KEY");
        String screen_type = manifestManage.meta_data("SCREEN_TYPE");
        // Falls back to 0 when SCREEN_TYPE is missing or not a number, since the parse exception
        // is swallowed.
        int screen = 0;
        try {
            screen = Integer.parseInt(screen_type);
        }catch(Exception e){

        }
        ZCProxy.setEnforceAuth(false);
        ZCProxy.init(activity, appid, appkey, screen, new ZCSDKEventReceiver() {
            @Override
            public void onZCInitSuccess() {
                LogUtil.w(Constant.tagWarn,"初始化成功");

            }

            @Override
            public void onZCInitFailed(String result) {
                LogUtil.w(Constant.tagWarn,"初始化失败:" + result);

            }

            @Override
            public void onZCLoginSuccess(SubAccount subAccount) {
                LogUtil.w(Constant.tagWarn,"登陆成功:" + subAccount.getName());
                // Passes the SDK sub-account id as the middle argument of the inherited
                // three-argument login, with empty strings for the other two.
                login("",subAccount.getId(),"");
            }

            @Override
            public void onZCLoginFailed(String result) {
                LogUtil.w(Constant.tagWarn,"登录失败:" + result);
            }

            @Override
            public void onZCLoginCancel(String result) {
                LogUtil.w(Constant.tagWarn,"取消登录");
            }

            @Override
            public void onZCLogoutSuccess() {
                LogUtil.w(Constant.tagWarn,"退出登录");

                // Clears the session, but turns joData into a string before nulling it so the
                // logout listener still gets the last data; if joData was never set, the string
                // "null" is sent.
                super_user_id = null;
                super_token = null;
                send_logout_listen_success(joData+"");
                joData = null;
                gameInfor = null;

            }

            @Override
            public void onZCPaySuccess() {
                LogUtil.w(Constant.tagWarn,"支付成功");
                // Every pay outcome reports the same joPay string; failure and cancel both go to
                // the defeat listener, so that call alone does not tell them apart.
                send_pay_listen_success(joPay+"");
            }

            @Override
            public void onZCPayFailed(String msg) {
                LogUtil.w(Constant.tagWarn,"支付失败:"+msg);
                send_pay_listen_defeat(joPay+"");
            }

            @Override
            public void onZCPayCancel() {
                LogUtil.w(Constant.tagWarn,"支付取消");
                send_pay_listen_defeat(joPay+"");
            }

            @Override
            public void onZCSDKExit() {

                // The game's exit handling runs first, then the process ends.
                if (logoutGameListen != null) {
                    logoutGameListen.success();
                }
                System.exit(0);
            }
        });

    }

    @Override
    public void set_game_id(String game_id) {
        LogUtil.w(Constant.tagWarn,"set_game_id:" + game_id);
    }

    @Override
    public void set_package_name(String packageName) {
        LogUtil.w(Constant.tagWarn,"set_package_name:" + packageName);
    }

    @Override
    public void login() {
        LogUtil.w(Constant.tagWarn,"login");
        ZCProxy.startLogin(activity);
    }

    /**
     * Reads the inherited gameInfor, so it needs setData to have stored role data first, as
     * game_info does; service name and id become the SDK zone fields.
     */
    private GameRoleInfo createRoleInfo(){
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setRole(gameInfor.getRole_name());

        gameRoleInfo.setRole_id(gameInfor.getRole_id());
        gameRoleInfo.setGame_name(appName.toString());
        gameRoleInfo.setZone(gameInfor.getService_name());
        gameRoleInfo.setZone_id(gameInfor.getService_id());
        gameRoleInfo.setRole_level(gameInfor.getRole_level());
        gameRoleInfo.setBalance(gameInfor.getMoney());
        return gameRoleInfo;
    }

    @Override
    public void game_info(GameInfor infor) {
        LogUtil.w(Constant.tagWarn,"game_info");
        setData(infor);
        ZCProxy.reportRoleInfo(activity, createRoleInfo());
    }

    @Override
    protected void child_pay(MellerelPay pay) {
        LogUtil.w(Constant.tagWarn,"child_pay");
        PayInfo payInfo = new PayInfo();
        payInfo.setZone(pay.getService_name());
        payInfo.setZone_id(pay.getService_id());
        payInfo.setRole(pay.getRole_name());
        payInfo.setRole_id(pay.getRole_id());
        payInfo.setOrder(order_id);
        payInfo.setOrder_amount(String.valueOf(pay.getMoney()));
        payInfo.setProduct_id(pay.getGood_id());
        payInfo.setProduct_name(pay.getGood_name());
        payInfo.setProduct_quantity(String.valueOf(pay.getCount()));
        // The callback path ends in the channel id and the game id, e.g. channel 7 and game 12
        // give .../callback/7/12.
        payInfo.setCallback("https://pay.example/callback/"+SuperHelper.getqudaoID(activity)+"/" + SuperHelper.geApi().getGame_id());
        ZCProxy.startPay(activity, payInfo);
    }

    @Override
    public void logout() {
        LogUtil.w(Constant.tagWarn,"logout");
        // Only asks the SDK to log out; the session fields are cleared later, when
        // onZCLogoutSuccess arrives.
        ZCProxy.exitLogin(activity);
    }

    @Override
    public void logout_game(LogoutGameListen listen) {
        LogUtil.w(Constant.tagWarn,"logout_game");
        // The listener is stored before exitApp so onZCSDKExit can call it before ending the
        // process.
        logoutGameListen = listen;
        ZCProxy.exitApp(activity);
    }

    @Override
    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        LogUtil.w(Constant.tagWarn,"activity_creat");
    }

    @Override
    public void activity_newIntent(Intent intent) {
        LogUtil.w(Constant.tagWarn,"activity_newIntent");
    }

    @Override
    public void activity_restart() {
        LogUtil.w(Constant.tagWarn,"activity_restart");
        ZCProxy.onZCRestart();
    }

    @Override
    public void activity_restore_instance_state(Bundle savedInstanceState) {
        LogUtil.w(Constant.tagWarn,"activity_restore_instance_state");
    }

    @Override
    public void activity_resume() {
        LogUtil.w(Constant.tagWarn,"activity_resume");
        ZCProxy.onZCResume();
    }

    @Override
    public void activity_configurationChanged(Configuration newConfig) {
        LogUtil.w(Constant.tagWarn,"activity_configurationChanged");
    }

    @Override
    public void activity_start() {
        LogUtil.w(Constant.tagWarn,"activity_start");
    }

    @Override
    public void activity_save_instance_state(Bundle outState) {
        LogUtil.w(Constant.tagWarn,"activity_save_instance_state");
    }

    @Override
    public void activity_pause() {
        LogUtil.w(Constant.tagWarn,"activity_pause");
        ZCProxy.onZCPause();
    }

    @Override
    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.w(Constant.tagWarn,"activity_RequestPermissionsResult");
        ZCProxy.onZCRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void activity_stop() {

        LogUtil.w(Constant.tagWarn,"activity_stop");
        ZCProxy.onZCStop();

    }

    @Override
    public void activity_Result(int requestCode, int resultCode, Intent data) {
        LogUtil.w(Constant.tagWarn,"activity_Result");
    }

    @Override
    public void activity_destroy() {
        LogUtil.w(Constant.tagWarn,"activity_destroy");
        ZCProxy.onZCDestroy();
    }
}
