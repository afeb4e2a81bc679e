/*
 * Binds a list of video file paths to rows. Each row holds a list-style JCVideoPlayerStandard, a
 * Glide thumbnail from the same path and four buttons. Each button hands that row's path to a
 * static method: share and delete go to VideoListing, and copy-to-favourites and full screen go to
 * Home, so Home must have run Init first. addAll replaces the whole list and rebinds every row.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.bumptech.glide.Glide;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ADPvideoList extends RecyclerView.Adapter<ADPvideoList.MyView> {
    private String TAG="HDADPvideo";
    private Context mContext;
    /**
     * Paths in display order: row n shows list.get(n), and getItemCount reports its size.
     */
    List<String> list = new ArrayList<>();

    /**
     * Caches the row's views once per inflated layout, so binding the holder to another position
     * reuses them without calling findViewById again.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public LinearLayout ll_share,ll_delete,ll_fave,ll_full;
        public JCVideoPlayerStandard jcVideoPlayerStandard;
        public LinearLayout ll_main;
        private LinearLayout nativeAdContainer;
        public MyView(View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            ll_share=view.findViewById(R.id.ll_share);
            ll_delete=view.findViewById(R.id.ll_delete);
            ll_fave=view.findViewById(R.id.ll_fave);
            ll_full=view.findViewById(R.id.ll_full);
            jcVideoPlayerStandard = view.findViewById(R.id.videoplayer);
            nativeAdContainer = view.findViewById(R.id.native_ad_container);
        }
    }

    public ADPvideoList(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds item views itself. The parent is
        // still passed so that the layout params of item_videoview apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videoview, parent, false);
        return new MyView(itemView);
    }
    private String getTime(int seconds) {
        int hr = seconds/3600;
        int rem = seconds%3600;
        int mn = rem/60;
        int sec = rem%60;
        String hrStr = String.format("%02d", hr);
        String mnStr = String.format("%02d", mn);
        String secStr = String.format("%02d", sec);
        return hrStr+":"+mnStr+":"+secStr;
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(MyView holder, final int position) {
        // Final so the listeners below capture this bind's path. A reused holder gets all four
        // listeners replaced on its next bind, so a click acts on the path the row currently
        // shows.
        final String str = list.get(position);
        File file = new File(str);
        // Prepares the player in list layout with the file's name, without its folder, as the
        // title.
        holder.jcVideoPlayerStandard.setUp(str, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, file.getName());
        Debug.e(TAG, "-------" + holder.jcVideoPlayerStandard.currentTimeTextView.getText());
        // Glide loads the file at this path as a bitmap, center-cropped into the player's
        // thumbnail view.
        Glide.with(mContext).load(list.get(position)).asBitmap().centerCrop().into(holder.jcVideoPlayerStandard.thumbImageView);
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoListing.ShareVideo(str);
            }
        });
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Debug.e(TAG, "------MAX-" + holder.jcVideoPlayerStandard.totalTimeTextView.getText());
                VideoListing.DeleteVideo(str);
            }
        });
        holder.ll_fave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Debug.e(TAG, "------MAX-" + holder.jcVideoPlayerStandard.totalTimeTextView.getText());
                Home.SetFav(str);
            }
        });
        holder.ll_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Debug.e(TAG, "------MAX-" + holder.jcVideoPlayerStandard.totalTimeTextView.getText());
                Home.ShowFull(str);
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addAll(ArrayList<String> paths) {
        // Clearing first makes the list match paths exactly: repeated calls never duplicate
        // entries, and an empty input empties the adapter. notifyDataSetChanged then rebinds every
        // visible row.
        list.clear();
        list.addAll(paths);
        notifyDataSetChanged();
    }



}
