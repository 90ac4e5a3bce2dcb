package com.caldavel.gmsupersdk.listener;

/**
 * Called by HnitThread: to show the gift hint, and once a second.
 */
public interface OnShowDialogListener {

    void showHnitDialog();

    /**
     * Called once a second; GmStoreManager lowers its countdown by one each call.
     */
    void TimerMessage();
}
