/*
 * Plays one video file, named by the "vpath" extra, in landscape with the JCVideoPlayer standard
 * view. Glide draws a frame from the file as the thumbnail shown before playback starts. The
 * fullscreen button and back both release all players and finish the activity.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.bumptech.glide.Glide;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

public class VideoShow extends LocalActivity {
  JCVideoPlayerStandard jcVideoPlayerStandard;
  String vpath;

  @SuppressLint("WrongConstant")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.video_show);
    // getExtras is null when the intent carries no extras, so the caller must always pass "vpath".
    vpath = getIntent().getExtras().getString("vpath");
    Debug.e(TAG, "vpath---->" + vpath);
    jcVideoPlayerStandard = findViewById(R.id.full_videoplayer);
    File file = new File(vpath);
    jcVideoPlayerStandard.setUp(vpath, JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, file.getName());
    Glide.with(getActivity()).
        load(vpath).
        asBitmap().
        centerCrop()
        .into(jcVideoPlayerStandard.thumbImageView);

    jcVideoPlayerStandard.fullscreenButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

  }

  @Override
  public void onBackPressed() {
    JCVideoPlayer.releaseAllVideos();
    // Calls finish directly instead of super.onBackPressed, after the players have been released.
    finish();
  }
}
