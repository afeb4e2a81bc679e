/*
 * Checks VideoListing, the per-folder screen started with a folderPath extra; open builds it for a
 * given folder. The tests cover delete with its rescan and Home's reload, and each row's share,
 * favourite and full screen. They also cover back, the static getfile scan, and a delete whose
 * file is already gone.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.Home;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.VideoListing;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.ChangeConstants;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.FolderList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A folder's listing, with delete, share, favourite, full screen and back. */
public class ListingTest extends AppTest {

    private VideoListing open(File folder) {
        Intent intent = new Intent(app, VideoListing.class).putExtra("folderPath", folder.getPath());
        VideoListing listing = Robolectric.buildActivity(VideoListing.class, intent).setup().get();
        idle();
        return listing;
    }

    @Test
    public void deleteRemovesTheFileRescansAndTheFolderTabReloads() throws Exception {
        File first = video("Movies", "a.mp4", "a");
        File second = video("Movies", "b.mp4", "b");
        ActivityController<Home> home = homeController(null);
        // Opened directly with the extra that FolderList's tap sends, while Home is already
        // running, so Home's resume can be checked afterwards.
        VideoListing listing = open(first.getParentFile());
        // The header shows the folder's last name.
        assertEquals("Movies", ((TextView) listing.findViewById(R.id.header_name)).getText());
        RecyclerView rows = listing.findViewById(R.id.recycler_view);
        // Row order is not assumed; the index is looked up from each row's player path.
        int index = playerRows(rows).indexOf(first.getPath());

        List<Runnable> rescan = new ArrayList<>();
        // Holds the delete's rescan so it runs after the tap. Running tasks at once is restored
        // before the queued work is run.
        ShadowPausedAsyncTask.overrideExecutor(rescan::add);
        row(rows, index).findViewById(R.id.ll_delete).performClick();
        // With two rows, 1 - index is 0 or 1 and picks the row that is not being deleted.
        tap(rows, row(rows, 1 - index));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        rescan.forEach(Runnable::run);
        idle();
        assertFalse(first.exists());
        assertEquals("Successfully Deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(second.getPath()), playerRows(rows));
        // The delete sets Home.flagdelete to 1, which makes Home rebuild its folder tab on the
        // next resume.
        assertEquals(1, Home.flagdelete);

        home.pause().resume();
        idle();
        // Resume puts the flag back to 0 and reloads FolderList, where Movies now counts one
        // video.
        assertEquals(0, Home.flagdelete);
        assertEquals(Arrays.asList("1"), FolderList.path1key);
    }

    @Test
    public void rowsShareFavouriteOpenFullScreenAndBackCloses() throws Exception {
        File video = video("Movies", "a.mp4", "a");
        startHome(null);
        VideoListing listing = open(video.getParentFile());
        View row = row((RecyclerView) listing.findViewById(R.id.recycler_view), 0);

        assertSharesAndOpensFullScreen(row, video);
        row.findViewById(R.id.ll_fave).performClick();
        idle();
        // The fave button copies the video into the favourites folder under the same file name.
        assertTrue(new File(ChangeConstants.Dir_saved_path, video.getName()).exists());

        listing.onBackPressed();
        assertTrue(listing.isFinishing());
    }

    @Test
    public void getfileListsSubfoldersAndLowercaseListedExtensions() throws Exception {
        File mp4 = file("Mixed/a.mp4", "a");
        File mkv = file("Mixed/b.mkv", "b");
        file("Mixed/c.MP4", "c");
        file("Mixed/d.avi", "d");
        file("Mixed/e.txt", "e");
        File flv = file("Mixed/inner/f.flv", "f");
        // The static VfileList is cleared first, so entries from earlier scans cannot show up in
        // the result.
        VideoListing.VfileList.clear();
        java.util.List<String> found = VideoListing.getfile(mp4.getParentFile());
        java.util.Collections.sort(found);
        // After sorting, the result holds the two lowercase video files, the subfolder inner
        // itself and f.flv inside it. c.MP4, d.avi and e.txt are not returned.
        assertEquals(Arrays.asList(mp4.getPath(), mkv.getPath(), flv.getParent(), flv.getPath()), found);
    }

    @Test
    public void aDeleteThatFailsToastsAndKeepsTheRows() throws Exception {
        File video = video("Movies", "a.mp4", "a");
        startHome(null);
        VideoListing listing = open(video.getParentFile());
        // Removing the file after the listing is built makes the delete fail while its row is
        // still shown.
        video.delete();
        row((RecyclerView) listing.findViewById(R.id.recycler_view), 0).findViewById(R.id.ll_delete).performClick();
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        // The failed delete leaves the single row in place.
        assertEquals(1, ((RecyclerView) listing.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
