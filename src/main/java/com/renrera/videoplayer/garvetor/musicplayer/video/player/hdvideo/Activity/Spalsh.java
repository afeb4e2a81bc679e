/*
 * Splash screen that shows a StartApp ad on creation, then after six seconds opens Home and
 * finishes itself; leaving earlier cancels that.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

public class Spalsh extends Activity {

    int ad_sr;
    /**
     * Delay in milliseconds before Home opens: 6000 ms is six seconds.
     */
    private static int SPLASH_TIME_OUT = 6000;
    /**
     * Created with the activity on the main thread, so the delayed Runnable runs on the main
     * looper, where starting an activity is allowed.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalsh);

        // The ad is requested before the timer is posted; the timer opens Home whether or not the
        // ad shows.
        StartAppAd.showAd(this);


        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(Spalsh.this, Home.class);

                startActivity(i);
                // finish removes the splash from the back stack, so pressing back in Home does not
                // return here.
                Spalsh.this.finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // A splash that is left before the delay ends opens no Home.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void requestNewInterstitial() {
        StartAppAd.showAd(this);
    }

    class SplashAdListener implements AdListener {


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

        public void onAdClosed() {
            Intent intent = new Intent(Spalsh.this, Home.class);
            startActivity(intent);
            requestNewInterstitial();
        }
    }

}
