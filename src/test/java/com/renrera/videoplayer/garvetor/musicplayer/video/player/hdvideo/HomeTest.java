/*
 * Checks Home's start-up and SetFav. With storage granted, Home fills the static VideoList from
 * MediaStore, makes the favourites folder and builds three tabs. Without the grant it builds no
 * tabs and starts a permission request, and it builds them only after the grant arrives. SetFav
 * copies a file into Dir_saved_path and reports the start and the end of the copy by toast.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;
import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.Home;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.ChangeConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Home's start, with and without storage granted, and adding a favourite. */
public class HomeTest extends AppTest {

    @Test
    public void grantedHomeLoadsMediaStoreAndMakesTheFavouritesFolder() throws Exception {
        File older = video("Movies", "a.mp4", "a");
        File newer = video("Movies", "b.mkv", "b");
        ActivityController<Home> controller = homeController(null);
        Home home = controller.get();
        // Expects the two rows in the order they were inserted, older first.
        assertEquals(Arrays.asList(older.getPath(), newer.getPath()), Home.VideoList);
        assertTrue(new File(ChangeConstants.Dir_saved_path).isDirectory());
        assertEquals(View.GONE, home.findViewById(R.id.banner_container).getVisibility());
        assertEquals(3, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());

        // Recreating runs Home's start again on the same static VideoList. The list still holds
        // two entries, so a second load adds no duplicates.
        controller.recreate();
        idle();
        assertEquals(Arrays.asList(older.getPath(), newer.getPath()), Home.VideoList);
    }

    @Test
    public void homeAsksForStorageAndBuildsTheTabsOnceGranted() throws Exception {
        video("Movies", "a.mp4", "a");
        // Built without grantStorage, so Home starts with no storage permission.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(0, tabs.getTabCount());
        Intent ask = nextStarted();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        // The permissions PermissionsActivity really requested, passed back as they are with the
        // result.
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;

        grantStorage();
        // Request code 1, with two zeros meaning PERMISSION_GRANTED for both. The shadow grant
        // above comes first, so any later permission check agrees with this result.
        permissions.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        idle();
        assertEquals(3, tabs.getTabCount());
        // The one inserted video is loaded only after the grant.
        assertEquals(1, Home.VideoList.size());
    }

    @Test
    public void setFavCopiesTheFileIntoTheFavouritesFolder() throws Exception {
        // Written outside MediaStore, since SetFav takes a plain path.
        File source = file("Download/trip.mp4", "bytes of the trip");
        startHome(null);
        Home.SetFav(source.getPath());
        // Coping.. shows as the copy starts; Copied.. becomes the latest toast only after idle has
        // run the remaining main-looper work.
        assertTrue(ShadowToast.showedToast("Coping.."));
        idle();
        assertEquals("Copied..", ShadowToast.getTextOfLatestToast());
        File copy = new File(ChangeConstants.Dir_saved_path + "trip.mp4");
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void setFavWithAMissingSourceCopiesNothing() {
        startHome(null);
        // The path points to a file that does not exist. Dir_saved_path ends with a separator, so
        // the ".." resolves to a spot beside the favourites folder.
        Home.SetFav(new File(ChangeConstants.Dir_saved_path, "../gone.mp4").getPath());
        idle();
        assertFalse(new File(ChangeConstants.Dir_saved_path + "gone.mp4").exists());
    }
}
