package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common;

import android.os.SystemClock;

/**
 * Leaving takes two presses: the first opens a window in which the second one may exit.
 */
public class ExitStrategy {

    /**
     * Uptime in ms until which a press may exit; 0 means no window is open.
     */
    private static long exitUntil = 0;

    public static boolean canExit() {
        return SystemClock.uptimeMillis() < exitUntil;
    }

    public static void startExitDelay(long ms) {
        // A later call replaces the window rather than extending it.
        exitUntil = SystemClock.uptimeMillis() + ms;
    }
}
