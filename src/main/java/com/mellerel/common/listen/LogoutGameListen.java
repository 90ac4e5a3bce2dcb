package com.mellerel.common.listen;

/**
 * Handed in by the game when it exits; the channel's exit tells it, then ends the process.
 */
public interface LogoutGameListen {

    /**
     * MainActivity finishes itself here, before the process is ended.
     */
    void success();
}
