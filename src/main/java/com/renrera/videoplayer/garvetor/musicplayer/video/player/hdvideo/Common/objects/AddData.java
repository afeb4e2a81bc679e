/*
 * Holds one entry of a JSON payload. Gson maps each key named in @SerializedName onto the matching
 * public field, and every value is kept as a String.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.objects;

import com.google.gson.annotations.SerializedName;

public class AddData {

    @SerializedName("appname")
    public String appname;
    @SerializedName("appicon")
    public String appicon;
    @SerializedName("applink")
    public String applink;
    @SerializedName("ads")
    public String ads;
    @SerializedName("banner")
    public String banner;
    @SerializedName("loader")
    public String loader;
    @SerializedName("counter")
    public String counter;

}
