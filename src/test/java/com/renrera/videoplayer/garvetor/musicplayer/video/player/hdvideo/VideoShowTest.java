/*
 * Checks VideoShow, the full-screen player started with a vpath extra. It locks landscape, passes
 * the path to its JCVideoPlayerStandard with the file name as title, and finishes when the
 * player's fullscreen button is pressed.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.VideoShow;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** The full-screen player. */
public class VideoShowTest extends AppTest {

    private VideoShow show(File video) {
        Intent intent = new Intent(app, VideoShow.class).putExtra("vpath", video.getPath());
        return Robolectric.buildActivity(VideoShow.class, intent).setup().get();
    }

    @Test
    public void playsTheFileInLandscapeAndItsButtonCloses() throws Exception {
        // A plain file is enough here; VideoShow takes the path from the extra, with no MediaStore
        // row behind it.
        File video = file("Movies/a.mp4", "a");
        VideoShow show = show(video);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, show.getRequestedOrientation());
        JCVideoPlayerStandard player = show.findViewById(R.id.full_videoplayer);
        assertEquals(video.getPath(), player.url);
        assertEquals("a.mp4", player.titleTextView.getText());

        // On this screen the fullscreen button closes the activity.
        player.fullscreenButton.performClick();
        assertTrue(show.isFinishing());
    }
}
