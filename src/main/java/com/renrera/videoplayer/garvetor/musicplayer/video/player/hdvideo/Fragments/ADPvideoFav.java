/*
 * Binds a list of video file paths to RecyclerView rows with the same layout and player setup as
 * ADPvideo. Here the favourite button is hidden, and share, delete and full-screen buttons are
 * active. Share and delete pass the row's path to SavedVideoList, and full screen passes it to
 * Home.ShowFull. Taps record the chosen action in ad_str and the row's total-time text in data or
 * data1. AdCloseListener reads these on ad close to repeat that action on the str path. A StartApp
 * ad is shown when the adapter is built and again after each handled ad close.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.Home;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ADPvideoFav extends RecyclerView.Adapter<ADPvideoFav.MyView>{


    private Context mContext;
    private String TAG = "HDADPvideo";
    List<String> list = new ArrayList<>();
    /**
     * ad_str records the last tapped action: 0 for full screen, 1 for delete.
     * AdCloseListener.onAdClosed repeats that action.
     */
    private int ad_str;
    /**
     * str is rewritten on every bind, so it holds the most recently bound row's path.
     * AdCloseListener acts on that path.
     */
    String str;
    public ADPvideoFav(Context mContext) {
        this.mContext = mContext;
        // Constructing the adapter immediately calls StartAppAd.showAd with the given context.
        StartAppAd.showAd(mContext);

    }
    private void requestNewInterstitial() {
        StartAppAd.showAd(mContext);
    }



    
    
    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videoview, parent, false));
    }


    /**
     * Formats seconds as HH:MM:SS with zero padding. For example, 59 gives 0 hours, remainder 59,
     * 0 minutes and 59 seconds, so "00:00:59". Values of 360000 or more print hours with three or
     * more digits.
     */
    private String getTime(int sec) {
        int hours, mainTime, minute, seconds;
        hours = (sec / 3600);
        mainTime = (sec % 3600);
        minute = (mainTime / 60);
        seconds = (mainTime % 60);
        return String.format("%02d", hours) + ":"
                + String.format("%02d", minute) + ":"
                + String.format("%02d", seconds);
    }

    /**
     * data and data1 keep the total-time text from the last full-screen and delete taps
     * respectively, for logging in onAdClosed.
     */
    String data,data1;
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(MyView holder, int position) {

       str = list.get(position);
        // each row's listeners keep their own path rather than the last bound one
        final String path = str;
        final File file=new File(str);
        // The player is given the full path as its source and the bare file name as its title.
        holder.jcVideoPlayerStandard.setUp(str,JCVideoPlayerStandard.SCREEN_LAYOUT_LIST,file.getName());
        Debug.e(TAG,"-------"+holder.jcVideoPlayerStandard.currentTimeTextView.getText());
        // Glide loads the path as a bitmap and center-crops it into the player's thumbnail view.
        Glide.with(mContext).load(list.get(position)).asBitmap().centerCrop().into(holder.jcVideoPlayerStandard.thumbImageView);
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SavedVideoList.ShareVideo(path);
            }
        });

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks delete as the action onAdClosed would repeat.
                ad_str=1;
                data1=(String) holder.jcVideoPlayerStandard.totalTimeTextView.getText();
                Debug.e(TAG,"------MAX-"+holder.jcVideoPlayerStandard.totalTimeTextView.getText());



                    // Deletion itself is delegated to SavedVideoList. This adapter's list is not
                    // changed here, so the row stays until addAll supplies new data.
                    SavedVideoList.DeleteVideo(path);




            }
        });

        // Favouriting is not offered in this list, so that button is hidden on each bind.
        holder.ll_fave.setVisibility(View.GONE);

        holder.ll_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks full screen as the action onAdClosed would repeat, replacing a previous
                // delete mark.
                ad_str=0;
                data=(String) holder.jcVideoPlayerStandard.totalTimeTextView.getText();
                Debug.e(TAG,"------MAX-"+holder.jcVideoPlayerStandard.totalTimeTextView.getText());



                    Home.ShowFull(path);


            }
        });



    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Facebook AdListener whose onAdClosed replays the tapped action on str and then shows another
     * StartApp ad. The other callbacks are empty.
     */
    class AdCloseListener implements AdListener {


        @SuppressLint("WrongConstant")
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void onAdClosed() {
            // The two checks are exclusive because ad_str holds a single value. Any value other
            // than 0 or 1 skips both.
            if (ad_str==0){
                Debug.e(TAG, "------MAX-" + data);
                Home.ShowFull(str);
            }
            if (ad_str==1){
                Debug.e(TAG, "------MAX-" + data1);
                SavedVideoList.DeleteVideo(str);
            }
            // Runs in every case, so each closed ad leads to another StartAppAd.showAd call.
            requestNewInterstitial();
        }

        @Override
        public void onError(Ad ad, AdError adError) {


        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }

    /**
     * Swaps in the new paths and redraws every row. Because clear runs first, passing the
     * adapter's own list would leave it empty.
     */
    public void addAll(ArrayList<String> newlist) {
        list.clear();
        list.addAll(newlist);
        notifyDataSetChanged();
    }

    /**
     * Holds each row's button containers and player, found once per inflated layout and reused
     * across binds.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public JCVideoPlayerStandard jcVideoPlayerStandard;
        public LinearLayout ll_share,ll_delete,ll_fave,ll_full;
        private LinearLayout nativeAdContainer;
        public LinearLayout ll_main;
        public MyView(View view) {
            super(view);
            ll_main=view.findViewById(R.id.ll_main);
            ll_share=view.findViewById(R.id.ll_share);
            ll_delete=view.findViewById(R.id.ll_delete);
            ll_fave=view.findViewById(R.id.ll_fave);
            ll_full=view.findViewById(R.id.ll_full);
            jcVideoPlayerStandard = view
                    .findViewById(R.id.videoplayer);nativeAdContainer=view.findViewById(R.id.native_ad_container);
        }
    }
}
