/*
 * Checks the two-press exit on Home. A first back press shows the exit toast and opens
 * ExitStrategy's window. A second press finishes Home only while the main looper's clock is still
 * inside that window.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.Home;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.ExitStrategy;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Leaving Home takes a second back press within three seconds. */
public class ExitTest extends AppTest {

    /**
     * With exitUntil at 0, canExit is false for any uptime, since uptimeMillis is never negative.
     */
    @Before
    public void closeTheExitWindow() {
        // Robolectric restarts the clock for each test, but keeps a window an earlier test opened.
        ReflectionHelpers.setStaticField(ExitStrategy.class, "exitUntil", 0L);
    }

    private Home pressBackOnce() {
        Home home = startHome(null);
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        return home;
    }

    @Test
    public void aSecondPressWithinThreeSecondsFinishesHome() {
        Home home = pressBackOnce();
        // Two seconds of looper time keep the clock inside the three-second window opened by the
        // first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aPressAfterTheWindowHasClosedToastsAgain() {
        Home home = pressBackOnce();
        // canExit needs uptime strictly below exitUntil, so any delay of 3000 ms or more closes
        // the window; 3001 is past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3001));
        // Clears the first press's toast, so the assertion below can only see a toast shown by
        // this press.
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }
}
