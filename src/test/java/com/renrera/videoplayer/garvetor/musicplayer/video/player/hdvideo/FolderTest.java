/*
 * Checks the Folder tab that FolderList builds from Home.VideoList. The tab has one row per parent
 * folder of an existing file with a listed extension, showing name, path and count, and a tap on a
 * row opens VideoListing for that folder. Setting Home.flagdelete to 1 and cycling pause and
 * resume makes Home rebuild the tab. Each test uses this to refresh the tab after adding videos or
 * entries.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.Home;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.VideoListing;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.FolderList;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The Folder tab, a row per folder holding videos, and its rules. */
public class FolderTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void folderRowsShowNamePathCountAndOpenTheListing() throws Exception {
        File movies = video("Movies", "a.mp4", "a").getParentFile();
        video("Movies", "b.mp4", "b");
        video("DCIM/Camera", "c.3gp", "c");
        ActivityController<Home> home = homeController(null);
        Home.flagdelete = 1;
        home.pause().resume();
        idle();
        RecyclerView folders = FolderList.recyclerViewVF;
        assertEquals(2, folders.getAdapter().getItemCount());
        // Row order is not fixed, so the Movies row is found through FolderList.path1, which holds
        // each row's folder path by position.
        int index = FolderList.path1.indexOf(movies.getPath());
        View row = row(folders, index);
        assertEquals("Movies", text(row, R.id.tv_folder_name));
        assertEquals(movies.getPath(), text(row, R.id.tv_folder_path));
        // Both Movies videos count here; the DCIM/Camera video makes the second row.
        assertEquals("2", text(row, R.id.tv_folder_count));

        tap(folders, row);
        Intent listing = nextStarted();
        assertEquals(VideoListing.class.getName(), listing.getComponent().getClassName());
        assertEquals(movies.getPath(), listing.getStringExtra("folderPath"));
        // The tap must start exactly one activity.
        assertNull(nextStarted());
    }

    @Test
    public void foldersGroupOnlyExistingListedVideosAndRowsCountWhatLiesBelow() throws Exception {
        // No video rows are inserted in this test, so VideoList holds only the entries added
        // below.
        ActivityController<Home> home = homeController(null);
        File kept = file("Clips/a.mp4", "a");
        file("Clips/b.avi", "b");
        file("Clips/deeper/c.vob", "c");
        file("Clips/G.MP4", "g");
        // These names contain a listed extension without ending in one: a folder name and a file
        // name.
        file("Clips/x.mp4dir/notes.txt", "x");
        file("Clips/y.avi.txt", "y");
        File upper = file("Upper/d.MP4", "d");
        File text = file("Notes/e.txt", "e");
        File gone = new File(kept.getParentFile().getParentFile(), "Gone/f.mp4");
        // Of these five entries, only a.mp4 and b.avi exist and end in a lowercase listed
        // extension. d.MP4 is uppercase, e.txt is not a video, and f.mp4 was never written.
        Home.VideoList.addAll(Arrays.asList(kept.getPath(), kept.getParentFile() + "/b.avi",
                upper.getPath(), text.getPath(), gone.getPath()));
        Home.flagdelete = 1;
        home.pause().resume();
        idle();

        Map<String, String> counts = new HashMap<>();
        for (int i = 0; i < FolderList.path1.size(); i++) {
            counts.put(FolderList.path1.get(i), FolderList.path1key.get(i));
        }
        // path1key holds each folder's count of VideoList entries, two here, and Clips is the only
        // folder.
        assertEquals(java.util.Collections.singletonMap(kept.getParent(), "2"), counts);
        // The row shows 4 rather than path1key's 2, so the count on screen comes from what lies on
        // disk below Clips, not from VideoList.
        assertEquals("4", text(row(FolderList.recyclerViewVF, 0), R.id.tv_folder_count));
    }
}
