/*
 * A RecyclerView adapter that turns a list of video file paths into rows, each holding an inline
 * player, a thumbnail and three buttons. addAll replaces the whole list and redraws.
 * onBindViewHolder sets the player up from the path, has Glide load the thumbnail from that same
 * path, and points the share, favourite and full-screen buttons at static helpers. The favourite
 * and full-screen helpers in HDHome use HDHome's static context, so HDHome must have run its Init
 * before those buttons are pressed.
 */
package com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.VideoListing;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HDADPvideoList extends RecyclerView.Adapter<HDADPvideoList.MyView> {

    private String TAG = "HDADPvideo";
    private Context mContext;
    private List<String> list = new ArrayList<>();

    public HDADPvideoList(Context context) {
        mContext = context;
    }

    /**
     * The int RecyclerView passes here is the view type, not a position; it is ignored because
     * every row uses the same layout. Passing parent with false gives the row its layout params
     * without attaching it, since RecyclerView attaches rows itself.
     */
    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_videoview, parent, false);
        return new MyView(itemView);
    }

    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds: 3725 gives hr 1, rem
     * 125, mn 2, sec 5, so "01:02:05". %02d sets a minimum width, so 100 hours or more prints
     * three digits.
     */
    private String getTime(int seconds) {
        int hr = seconds / 3600;
        int rem = seconds % 3600;
        int mn = rem / 60;
        int sec = rem % 60;
        return String.format("%02d", hr) + ":" + String.format("%02d", mn) + ":"
                + String.format("%02d", sec);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(final MyView holder, int position) {

        // path is final so the click listeners below can capture it. Holders are recycled, so all
        // three listeners are set again on every bind; otherwise a reused row would act on the
        // path it showed before.
        final String path=list.get(position);
        final File file = new File(path);



        // The file name, not the full path, is passed as the player's title.
        holder.jcVideoPlayerStandard.setUp(path,
                JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, file.getName());

        Debug.e(TAG, "-------" + holder.jcVideoPlayerStandard.currentTimeTextView.getText());

        Glide.with(mContext)
                .load(list.get(position))
                .asBitmap()
                .centerCrop()
                .into(holder.jcVideoPlayerStandard.thumbImageView);



        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoListing.ShareVideo(path);
            }
        });

        holder.ll_fave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Debug.e(TAG, "------MAX-" + holder.jcVideoPlayerStandard.totalTimeTextView.getText());
                HDHome.SetFav(path);
            }
        });

        holder.ll_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Debug.e(TAG, "------MAX-" + holder.jcVideoPlayerStandard.totalTimeTextView.getText());
                HDHome.ShowFull(path);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears before adding, so calling this twice with the same paths lists each path once rather
     * than twice.
     */
    public void addAll(ArrayList<String> paths) {
        list.clear();
        list.addAll(paths);
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once, when the holder is made, so binding only sets data and
     * listeners.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public LinearLayout ll_main, ll_share, ll_fave, ll_full;
        public JCVideoPlayerStandard jcVideoPlayerStandard;
        private LinearLayout nativeAdContainer;

        public MyView(View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            ll_share = view.findViewById(R.id.ll_share);
            ll_fave = view.findViewById(R.id.ll_fave);
            ll_full = view.findViewById(R.id.ll_full);

            jcVideoPlayerStandard = view.findViewById(R.id.videoplayer);
            nativeAdContainer = view.findViewById(R.id.native_ad_container);
        }
    }
}
