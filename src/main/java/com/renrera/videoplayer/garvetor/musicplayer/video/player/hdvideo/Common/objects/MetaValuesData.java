/*
 * Gson fills addDatas from the JSON array "idioms". Without that key the list stays empty.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MetaValuesData {

    @SerializedName("idioms")
    public ArrayList<AddData> addDatas = new ArrayList<>();


}
