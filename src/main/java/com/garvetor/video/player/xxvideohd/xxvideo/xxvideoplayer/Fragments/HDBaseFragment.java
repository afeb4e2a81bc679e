/*
 * Base fragment that gives subclasses a short toast and a color lookup, both through getActivity,
 * so both need the fragment attached to an activity.
 */
package com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Fragments;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class HDBaseFragment extends Fragment {
    @SuppressLint("WrongConstant")
    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected int getColorWrapper(int id) {
        return ContextCompat.getColor(getActivity(), id);
    }
}
