/*
 * Gson fills addDatas from the JSON array idioms; the constructor starts it empty, so it stays
 * non-null when that key is absent.
 */
package com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Common.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MetaValuesData {
    @SerializedName("idioms")
    public ArrayList<AddData> addDatas;
    public MetaValuesData(){
        addDatas = new ArrayList<>();
    }
}
