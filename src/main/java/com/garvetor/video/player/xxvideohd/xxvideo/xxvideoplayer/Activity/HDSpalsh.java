/*
 * A splash screen that shows its layout for 6000 ms, then opens HDHome and finishes itself, so
 * Back from the home screen does not come back here. The Handler is created during construction on
 * the main thread, so the delayed task also runs there. onDestroy removes the pending task.
 */
package com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

public class HDSpalsh extends Activity {

    private static int SPLASH_TIME_OUT = 6000;
    int ad_sr;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalsh);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                Intent i = new Intent(HDSpalsh.this, HDHome.class);
                startActivity(i);

                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // A splash that is left before the delay ends opens no home screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
