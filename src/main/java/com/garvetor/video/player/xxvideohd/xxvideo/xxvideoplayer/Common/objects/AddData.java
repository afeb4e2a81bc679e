/*
 * Holds one JSON entry read by Gson, each field taken from the key of the same name; every value,
 * counter included, stays a String.
 */
package com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Common.objects;

import com.google.gson.annotations.SerializedName;

public class AddData {
    @SerializedName("appicon")
    public String appicon;
    @SerializedName("appname")
    public String appname;
    @SerializedName("applink")
    public String applink;
    @SerializedName("banner")
    public String banner;
    @SerializedName("loader")
    public String loader;
    @SerializedName("ads")
    public String ads;
    @SerializedName("counter")
    public String counter;
}
