/*
 * Gson record in which the JSON key "name" fills file. The other fields map by their own names,
 * and isSeleted starts false.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.objects;

import com.google.gson.annotations.SerializedName;

public class FrameData {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String file;

    public String sdcardPath;
    public boolean isSeleted = false;
    public long lastModified;


}
