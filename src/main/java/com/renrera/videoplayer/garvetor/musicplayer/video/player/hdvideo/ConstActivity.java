/*
 * Holds one global flag, isActive_adMob, which starts as true.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo;

public class ConstActivity {
    public static boolean isActive_adMob = true;
}
