/*
 * Follows one video from the Video tab into favourites and through the favourite tab. The fave
 * button copies the video into Dir_saved_path, and switching to tab 2 lists the copy. The copy's
 * row is then checked for share, full screen and delete. The delete's rescan is held back until
 * after the tap, then run, so the list reloads empty.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.Home;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.ChangeConstants;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.SavedVideoList;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.VideoGridList;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The favourite tab lists the favourites folder, with share, delete and full screen. */
public class FavouriteTest extends AppTest {

    @Test
    public void favouriteTabListsTheCopiesWithShareDeleteAndFullScreen() throws Exception {
        File video = video("Movies", "a.mp4", "a");
        Home home = startHome(null);
        row(VideoGridList.recyclerViewVF, 0).findViewById(R.id.ll_fave).performClick();
        idle();
        // Snapshot of Home's tab-change counter; moving to the favourite tab must raise it by
        // exactly one.
        int tabChanges = Home.adConter;
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        assertEquals(tabChanges + 1, Home.adConter);
        File copy = new File(ChangeConstants.Dir_saved_path, video.getName());
        assertEquals(Arrays.asList(copy.getPath()), playerRows(SavedVideoList.recyclerViewVF));
        View row = row(SavedVideoList.recyclerViewVF, 0);
        // A favourite's own row has no fave button.
        assertEquals(View.GONE, row.findViewById(R.id.ll_fave).getVisibility());

        assertSharesAndOpensFullScreen(row, copy);

        List<Runnable> rescan = new ArrayList<>();
        // Queues AsyncTask work instead of running it, so the delete's rescan runs only after the
        // tap below and not during the click.
        ShadowPausedAsyncTask.overrideExecutor(rescan::add);
        row.findViewById(R.id.ll_delete).performClick();
        tap(SavedVideoList.recyclerViewVF, row);
        rescan.forEach(Runnable::run);
        idle();
        assertFalse(copy.exists());
        assertEquals("Successfully Deleted.", ShadowToast.getTextOfLatestToast());
        // Once the rescan has run, the favourites folder is empty, so the list shows no rows.
        assertEquals(Collections.emptyList(), playerRows(SavedVideoList.recyclerViewVF));
    }
}
