package com.mellerel.common.listen;

/**
 * Handed in by the game when it exits; the channel's exit ends the process.
 */
public interface LogoutGameListen {
}
