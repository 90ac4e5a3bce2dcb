// Stand-in for the channel SDK's result receiver, which can't be had: the callbacks that ZennotroDo implements.
package com.zhengchong.zcgamesdk.minterface;

import com.zhengchong.zcgamesdk.model.SubAccount;

public interface ZCSDKEventReceiver {

    void onZCInitSuccess();

    void onZCInitFailed(String result);

    void onZCLoginSuccess(SubAccount subAccount);

    void onZCLoginFailed(String result);

    void onZCLoginCancel(String result);

    void onZCLogoutSuccess();

    void onZCPaySuccess();

    void onZCPayFailed(String msg);

    void onZCPayCancel();

    void onZCSDKExit();
}
