/*
 * Binds a list of video file paths to RecyclerView rows. Each row has a JCVideoPlayerStandard set
 * up for list playback, a Glide thumbnail, and share, favourite and full-screen buttons. Those
 * buttons hand the row's path to static methods on VideoGridList and Home. The owner replaces the
 * data with addAll, which redraws every row. A StartApp ad is shown as soon as the adapter is
 * constructed, and requestNewInterstitial shows another. AdCloseListener reacts to a closed ad by
 * checking ad_str and, for 0, calling Home.ShowFull.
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

public class ADPvideo extends RecyclerView.Adapter<ADPvideo.MyView>{


    private Context mContext;
    private String TAG = "HDADPvideo";
    List<String> list = new ArrayList<>();
    /**
     * ad_str selects the action onAdClosed runs. In this adapter only 0, full screen, is ever set.
     */
    private int ad_str;

    /**
     * Constructing the adapter immediately calls StartAppAd.showAd with the given context.
     */
    public ADPvideo(Context mContext) {
        this.mContext = mContext;
        StartAppAd.showAd(mContext);

    }
    /**
     * Shows another StartApp ad through the same static call the constructor uses.
     */
    private void requestNewInterstitial() {
        StartAppAd.showAd(mContext);
    }



    
    
    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videoview, parent, false));
    }


    /**
     * Splits a second count into zero-padded hours, minutes and seconds. For example, 3725 gives 1
     * hour with remainder 125, which is 2 minutes and 5 seconds, so "01:02:05". Hours above 99
     * print with more digits, and negative input yields negative parts.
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
     * data holds the total-time text from the most recent full-screen tap and is read by
     * AdCloseListener for logging.
     */
    String str,data;
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(MyView holder, int position) {
        // This final local shadows the field str, so each row's click listeners capture that row's
        // own path.
        final String str = list.get(position);
        final File file=new File(str);
        // The file name without its directories becomes the player's title, e.g.
        // /sdcard/Movies/a.mp4 gives a.mp4.
        holder.jcVideoPlayerStandard.setUp(str,JCVideoPlayerStandard.SCREEN_LAYOUT_LIST,file.getName());
        Debug.e(TAG,"-------"+holder.jcVideoPlayerStandard.currentTimeTextView.getText());
        // Glide loads the same path as a bitmap, center-cropped into the player's thumbnail view.
        Glide.with(mContext).load(list.get(position)).asBitmap().centerCrop().into(holder.jcVideoPlayerStandard.thumbImageView);
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VideoGridList.ShareVideo(str);
            }
        });

        // This list offers no deletion, so the delete button is hidden on each bind.
        holder.ll_delete.setVisibility(View.GONE);

        // Favouriting passes the row's path to Home.SetFav. The total-time text is only logged.
        holder.ll_fave.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                Debug.e(TAG,"------MAX-"+holder.jcVideoPlayerStandard.totalTimeTextView.getText());
                Home.SetFav(str);


            }
        });

        holder.ll_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks full screen as the pending action that AdCloseListener.onAdClosed checks.
                ad_str=0;
                // Keeps the row's displayed total time so onAdClosed can log it later.
                data=(String) holder.jcVideoPlayerStandard.totalTimeTextView.getText();
                Debug.e(TAG,"------MAX-"+holder.jcVideoPlayerStandard.totalTimeTextView.getText());



                    Home.ShowFull(str);


            }
        });



    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Facebook AdListener whose onAdClosed opens full screen when ad_str is 0 and then asks
     * StartApp for another ad. The remaining callbacks do nothing.
     */
    class AdCloseListener implements AdListener {


        @SuppressLint("WrongConstant")
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void onAdClosed() {
            if (ad_str==0){
                Debug.e(TAG, "------MAX-" + data);
                Home.ShowFull(str);
            }

                    // Runs whatever ad_str holds, so every closed ad is followed by another
                    // StartAppAd.showAd call.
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
     * Replaces the whole list and redraws all rows. Passing this adapter's own list would empty
     * it, because clear runs first.
     */
    public void addAll(ArrayList<String> newlist) {
        list.clear();
        list.addAll(newlist);
        notifyDataSetChanged();
    }


    /**
     * Caches the row's views when its layout is inflated, so binds skip repeated findViewById
     * lookups.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public LinearLayout ll_main;
        public JCVideoPlayerStandard jcVideoPlayerStandard;
        public LinearLayout ll_share,ll_delete,ll_fave,ll_full;
        private LinearLayout nativeAdContainer;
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
