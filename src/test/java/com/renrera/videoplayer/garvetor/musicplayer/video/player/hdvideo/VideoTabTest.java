/*
 * Robolectric tests for the home screen's video tab. Each test writes video files to disk, starts
 * the home activity and checks the player rows in the tab's list. One test drives a row's share,
 * messenger and favourite actions. Another pages away and back after deleting a file. A third
 * fakes a disconnected mobile network. The tab is reached through the static
 * VideoGridList.recyclerViewVF, so startHome must run before it is read.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.ChangeConstants;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.VideoGridList;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Arrays;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** The Video tab, a player row per video, with share, favourite and full screen. */
public class VideoTabTest extends AppTest {

    @Test
    public void videoRowsShareFavouriteAndOpenFullScreen() throws Exception {
        File video = video("Movies", "party.mp4", "party");
        File kept = write(new File(ChangeConstants.Dir_saved_path, "kept.mp4"), "kept");
        startHome(null);
        // Rows are expected in this order: the Movies video first, then the file already in the
        // saved folder.
        assertEquals(Arrays.asList(video.getPath(), kept.getPath()), playerRows(VideoGridList.recyclerViewVF));
        View row = row(VideoGridList.recyclerViewVF, 0);
        assertEquals(video.getName(), ((JCVideoPlayerStandard) row.findViewById(R.id.videoplayer)).titleTextView.getText());
        // The delete control stays hidden on this row.
        assertEquals(View.GONE, row.findViewById(R.id.ll_delete).getVisibility());

        assertSharesAndOpensFullScreen(row, video);
        VideoGridList.StatusW(video.getPath());
        Intent toMessenger = nextStarted();
        assertEquals("com.whatsapp", toMessenger.getPackage());
        assertSendsVideo(toMessenger, video);
        // Tapping favourite is expected to leave a copy under the video's own name in
        // Dir_saved_path.
        row.findViewById(R.id.ll_fave).performClick();
        idle();
        assertTrue(new File(ChangeConstants.Dir_saved_path, video.getName()).exists());

        View videoTab = (View) VideoGridList.recyclerViewVF.getParent();
        // The banner area must hold no text that contains "AdActivity".
        assertFalse(mentions(videoTab.findViewById(R.id.adView), "AdActivity"));
    }

    @Test
    public void aRebuiltTabListsEachFileOnceAndNoDeletedOne() throws Exception {
        File video = video("Movies", "party.mp4", "party");
        File kept = write(new File(ChangeConstants.Dir_saved_path, "kept.mp4"), "kept");
        File gone = write(new File(ChangeConstants.Dir_saved_path, "gone.mp4"), "gone");
        ViewPager pager = startHome(null).findViewById(R.id.pager);
        // Moving to page 2 and back to page 0 after gone.mp4 is deleted makes the tab list again.
        // The deleted file must be dropped, and each remaining file must appear exactly once.
        pager.setCurrentItem(2, false);
        idle();
        gone.delete();
        pager.setCurrentItem(0, false);
        idle();
        assertEquals(Arrays.asList(video.getPath(), kept.getPath()), playerRows(VideoGridList.recyclerViewVF));
    }

    /**
     * Searches depth-first and returns true as soon as any TextView in the subtree has text
     * containing word. A view that is neither a TextView nor a ViewGroup yields false.
     */
    private static boolean mentions(View view, String word) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(word)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (mentions(((ViewGroup) view).getChildAt(i), word)) return true;
        }
        return false;
    }

    @Test
    public void offlineTheBannerAreaIsHidden() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the mobile network as disconnected before the activity starts.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        startHome(null);
        View videoTab = (View) VideoGridList.recyclerViewVF.getParent();
        assertEquals(View.GONE, videoTab.findViewById(R.id.btm1).getVisibility());
    }
}
