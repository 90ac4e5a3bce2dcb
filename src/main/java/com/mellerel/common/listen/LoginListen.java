/*
 * Receives the session JSON that DoHandle.login builds from the channel's sign-in.
 */
package com.mellerel.common.listen;

public interface LoginListen {

    void success(String data);
}
