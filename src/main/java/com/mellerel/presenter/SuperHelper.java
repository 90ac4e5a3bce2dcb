package com.mellerel.presenter;

import android.app.Activity;

import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.superutil.ManifestManage;

/**
 * The game's way into the SDK: init creates the channel's handle and hands it the game id and
 * the package name.
 */
public class SuperHelper {

    private static SuperHelper superHelper;

    private DoHandle gameHandle;
    private String game_id;

    /**
     * Created once on first use; synchronized so that concurrent callers share one instance.
     */
    public static synchronized SuperHelper geApi() {
        if (superHelper == null) {
            superHelper = new SuperHelper();
        }
        return superHelper;
    }

    /**
     * Must run before getGameHandle, which returns null until then. A second call replaces the
     * handle.
     */
    public void init(Activity activity, LoginListen loginListen, PayListen payListen, LogoutListen logoutListen) {
        // null when the manifest has no GAME_ID.
        game_id = ManifestManage.init(activity).meta_data("GAME_ID");
        gameHandle = new ZennotroDo(activity);
        gameHandle.loginListen = loginListen;
        gameHandle.payListen = payListen;
        gameHandle.logoutListen = logoutListen;
        // The listeners are set before the channel is handed the game id and package name.
        gameHandle.set_game_id(game_id);
        gameHandle.set_package_name(activity.getPackageName());
    }

    public DoHandle getGameHandle() {
        return gameHandle;
    }

    public String getGame_id() {
        return game_id;
    }

    /**
     * The channel id from the manifest's meta-data.
     */
    public static String getqudaoID(Activity activity) {
        return ManifestManage.init(activity).meta_data("QUDAO_ID");
    }
}
