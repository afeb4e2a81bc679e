/*
 * Gives subclass fragments a short-toast helper and a colour lookup. Both go through
 * getActivity(), so they need the fragment to be attached to an activity when called.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class BaseFragment extends Fragment {

    @SuppressLint("WrongConstant")
    protected void showToast(final String message){
        Toast.makeText(getActivity(),message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Resolves a colour resource id through ContextCompat, which handles the theme-aware lookup
     * across API levels.
     */
    protected int getColorWrapper(int id) {
        return ContextCompat.getColor(getActivity(), id);
    }
}
