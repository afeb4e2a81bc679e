/*
 * Adapter that shows each video path in list as a row with an embedded list-mode player, a
 * thumbnail, and share, delete and full-screen buttons. addAll replaces the whole list and redraws
 * it. onBindViewHolder sets up the player for the path at a position and wires the buttons: share
 * and delete pass the path to HDSavedVideoList, and full screen passes it to HDHome.ShowFull.
 * Click handlers also write ad_str, data and data1, which are fields shared by every row, so they
 * hold whatever the latest tap on any row left there.
 */
package com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Activity.HDHome;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ADPvideoFav extends RecyclerView.Adapter<ADPvideoFav.MyView> {

    private String TAG = "HDADPvideo";
    /**
     * Path strings in display order; position p in the RecyclerView shows list.get(p).
     */
    List<String> list = new ArrayList<>();
    String data;
    /**
     * Set to 1 by a delete tap and 0 by a full-screen tap, so it holds the kind of the latest such
     * tap from any row.
     */
    private int ad_str;
    String str, data1;
    private Context mContext;


    public ADPvideoFav(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Holds the views found once per inflated item_videoview_one row, so binding does not search
     * the layout again.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public LinearLayout ll_main;
        public LinearLayout ll_share, ll_delete, ll_full;
        public JCVideoPlayerStandard jcVideoPlayerStandard;
        private LinearLayout nativeAdContainer;


        public MyView(View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            ll_share = view.findViewById(R.id.ll_share);
            ll_delete = view.findViewById(R.id.ll_delete);
            ll_full = view.findViewById(R.id.ll_full);
            jcVideoPlayerStandard = view.findViewById(R.id.videoplayer);
            nativeAdContainer = view.findViewById(R.id.native_ad_container);


        }
    }


    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_videoview_one, parent, false);

        return new MyView(itemView);
    }

    /**
     * Turns a count of seconds into zero-padded hours, minutes and seconds: for 3725, hr is 1, rem
     * is 125, mn is 2 and sec is 5, giving "01:02:05". Hours do not wrap, so 90000 gives
     * "25:00:00".
     */
    private String getTime(int seconds) {
        int hr = seconds / 3600;
        int rem = seconds % 3600;
        int mn = rem / 60;
        int sec = rem % 60;
        return String.format("%02d", hr) + ":" + String.format("%02d", mn) + ":" + String.format("%02d", sec);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        // str is a field and is overwritten at every bind, so the path is copied into the final
        // local path that each listener captures; a click then acts on its own row's video.
        str = list.get(position);
        final String path = str;

        final File videoFile = new File(str);
        // The player gets the file path as its source and the bare file name as its title.
        holder.jcVideoPlayerStandard.setUp(str, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, videoFile.getName());

        Debug.e(TAG, "-------" + holder.jcVideoPlayerStandard.currentTimeTextView.getText());
        // Glide decodes a frame from the local video file and center-crops it into the player's
        // thumbnail view.
        Glide.with(mContext)
                .load(list.get(position))
                .asBitmap()
                .centerCrop()
                .into(holder.jcVideoPlayerStandard.thumbImageView);

        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HDSavedVideoList.ShareVideo(path);
            }
        });
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ad_str = 1;
                // Reads the duration text this row's player shows before asking HDSavedVideoList
                // to delete the file.
                data1 = (String) holder.jcVideoPlayerStandard.totalTimeTextView.getText();
                Debug.e(TAG, "------MAX-" + holder.jcVideoPlayerStandard.totalTimeTextView.getText());
                HDSavedVideoList.DeleteVideo(path);
            }
        });
        holder.ll_full.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ad_str = 0;
                data = (String) holder.jcVideoPlayerStandard.totalTimeTextView.getText();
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
     * Replaces the contents instead of adding to them; passing an empty list clears every row.
     */
    public void addAll(ArrayList<String> paths) {
        list.clear();
        list.addAll(paths);
        notifyDataSetChanged();
    }


}
