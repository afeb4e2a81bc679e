/*
 * Adapter that shows each video path in list as a row with an embedded list-mode player, a
 * thumbnail, and share, favourite and full-screen buttons. addAll replaces the whole list and
 * redraws it. onBindViewHolder sets up the player for the path at a position, and its click
 * handlers pass that path to VideoGridList.ShareVideo, HDHome.SetFav or HDHome.ShowFull. A
 * full-screen tap also stores ad_str and the duration text in fields shared by every row.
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
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.VideoGridList;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HDADPvideo extends RecyclerView.Adapter<HDADPvideo.MyView> {

    private String TAG = "HDADPvideo";
    /**
     * Path strings in display order; position p shows list.get(p).
     */
    private List<String> list = new ArrayList<>();
    String data;
    /**
     * Set to 0 by a full-screen tap from any row.
     */
    private int ad_str;
    String str;
    private Context mContext;


    public HDADPvideo(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Holds the views found once per inflated item_videoview row, so binding does not search the
     * layout again.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public LinearLayout ll_main;
        public LinearLayout ll_share,ll_fave, ll_full;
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


    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_videoview, parent, false);

        return new MyView(itemView);
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds: for 59 it gives "00:00:59", and
     * for 3600 it gives "01:00:00".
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
        // This local str hides the field of the same name, and being final it is what each
        // listener captures, so every row's buttons act on that row's own path.
        final String str = list.get(position);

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
                VideoGridList.ShareVideo(str);
            }
        });
        holder.ll_fave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Debug.e(TAG, "------MAX-" + holder.jcVideoPlayerStandard.totalTimeTextView.getText());
                // Hands the path to HDHome to be marked as a favourite; the adapter's own list is
                // left unchanged.
                HDHome.SetFav(str);
            }
        });
        holder.ll_full.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ad_str = 0;
                // Copies the player's shown duration text before opening the video full screen.
                data = (String) holder.jcVideoPlayerStandard.totalTimeTextView.getText();
                Debug.e(TAG, "------MAX-" + holder.jcVideoPlayerStandard.totalTimeTextView.getText());
                HDHome.ShowFull(str);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the contents instead of adding to them; an empty list clears every row.
     */
    public void addAll(ArrayList<String> paths) {
        list.clear();
        list.addAll(paths);
        notifyDataSetChanged();
    }

}
