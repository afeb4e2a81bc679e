package com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Activity;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

/**
 * A base activity whose TAG is the runtime subclass name, and whose getActivity returns itself for
 * fragment-style calls.
 */
public class HDLocalActivity extends AppCompatActivity {

    public String TAG = this.getClass().getName();

    public FragmentActivity getActivity() {
        return this;
    }
}
