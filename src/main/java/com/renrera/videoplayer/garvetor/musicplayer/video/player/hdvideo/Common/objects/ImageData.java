/*
 * Same shape as FrameData. Gson reads JSON "name" into file and the other fields by field name,
 * and isSeleted defaults to false.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.objects;

import com.google.gson.annotations.SerializedName;

public class ImageData {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String file;

    public String sdcardPath;
    public boolean isSeleted = false;
    public long lastModified;


}
