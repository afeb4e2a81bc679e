/*
 * Base activity that gives subclasses a TAG holding the runtime class name, and a getActivity that
 * returns this activity.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

public class LocalActivity extends AppCompatActivity {
    public String TAG = this.getClass().getName();

    public FragmentActivity getActivity(){
        return this;
    }

}
