/*
 * Gson reads the field file from the JSON key name; the other fields keep their Java names, and
 * isSeleted starts false.
 */
package com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Common.objects;

import com.google.gson.annotations.SerializedName;

public class ImageData {
    public boolean isSeleted = false;

    @SerializedName("name")
    public String file;
    @SerializedName("id")
    public String id;
    public String sdcardPath;
    public long lastModified;
}
