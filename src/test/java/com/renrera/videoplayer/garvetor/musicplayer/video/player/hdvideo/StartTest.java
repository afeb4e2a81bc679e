/*
 * Runs the start path end to end. Spalsh starts Home after six seconds of looper time and
 * finishes; Home, started with that intent, shows three tabs with their titles and icons. Two
 * MediaStore videos in different folders give the Video and Folder tabs their rows. These rows are
 * printed, together with the tab titles, to standard output.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.Home;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.Spalsh;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.FolderList;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.VideoGridList;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

/**
 * The README's start command: Spalsh opens Home after 6 s, and Home shows its tabs;
 * what the screen holds is printed.
 */
public class StartTest extends AppTest {

    @Test
    public void spalshOpensHomeWithItsThreeTabs() throws Exception {
        video("Movies", "holiday.mp4", "first video");
        video("DCIM/Camera", "clip.3gp", "second video");
        Spalsh spalsh = Robolectric.buildActivity(Spalsh.class).setup().get();
        // Moves the main looper's clock on by six seconds, so Spalsh's delayed start of Home runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent intent = shadowOf(spalsh).getNextStartedActivity();
        assertEquals(Home.class.getName(), intent.getComponent().getClassName());
        assertTrue(spalsh.isFinishing());

        // Robolectric only records the intent Spalsh sent, so it is used here to build Home.
        Home home = startHome(intent);
        TabLayout tabs = home.findViewById(R.id.tabs);
        String[] titles = {"Video", "Folder", "favourite"};
        int[] icons = {R.drawable.ic_video, R.drawable.ic_folder_white, R.drawable.ic_favourite};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            // getCreatedFromResId shows which drawable resource each icon was loaded from.
            assertEquals(icons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
            System.out.println("Home tab " + i + ": " + titles[i]);
        }
        for (String path : playerRows(VideoGridList.recyclerViewVF)) {
            System.out.println("  Video row: " + new File(path).getName());
        }
        // path1 and path1key run side by side, holding the folder path and its count at the same
        // index.
        for (int i = 0; i < FolderList.path1.size(); i++) {
            System.out.println("  Folder row: " + FolderList.path1.get(i) + " (" + FolderList.path1key.get(i) + ")");
        }
    }
}
