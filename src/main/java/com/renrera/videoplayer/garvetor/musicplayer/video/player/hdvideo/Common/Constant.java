/*
 * Holds fixed key strings and numbers shared across the app, and the path of the public Pictures
 * folder.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common;

import android.os.Environment;

public class Constant {

    public static final int TIMEOUT = 60000;
    public static final String USER_AGENT = "User_Agent";
    public static final String UPDATEAPPDATA = "updateappdata";
    public static final String LAST_META_DATE = "LAST_META_DATE";
    public static final String VIDEO_CAEGOURY_NAME = "VIDEO_CAEGOURY_NAME";
    public static final int DEFAULT_INTENT = 108;
    public static final String FLAG_REFRESH_PAGER = "FLAG_REFRESH_PAGER";
    public static final String FLAG_REFRESH_SAVE = "FLAG_REFRESH_SAVE";


    /**
     * Worked out once, when the class is first loaded, from the public Pictures directory on
     * external storage.
     */
    public static final String storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    public static int Repeat_Notification_Call = 72000000;
}
