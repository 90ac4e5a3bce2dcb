/*
 * Receives a payment's outcome, success or defeat, each as the channel's text.
 */
package com.mellerel.common.listen;

public interface PayListen {

    void success(String data);

    void defeat(String data);
}
