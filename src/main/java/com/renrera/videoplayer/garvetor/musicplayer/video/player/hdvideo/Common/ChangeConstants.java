package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common;

/**
 * Holds the folder path that favourite copies are written to and read from.
 */
public class ChangeConstants {

    /**
     * The favourites folder; it ends with a separator, since SetFav appends the file name to it.
     */
    public static final String Dir_saved_path = Constant.storagePath + "/Favourite Videos/";
}
