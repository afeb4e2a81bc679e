/*
 * Two checks on shared helpers. Utils.getHINDIFont returns a typeface loaded from the app's
 * assets, and SquareFrameLayout measures itself square from its width.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.SquareFrameLayout;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Utils;

import org.junit.Test;

/** The helpers that the screens rest on. */
public class HelpersTest extends AppTest {

    @Test
    public void theAppFontLoadsFromItsAsset() {
        assertNotNull(Utils.getHINDIFont(app));
    }

    @Test
    public void squareFrameLayoutTakesItsWidthAsHeight() {
        SquareFrameLayout square = new SquareFrameLayout(app);
        // The height spec of 100 is exact yet ignored; the measured height follows the width of
        // 300.
        square.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(300, square.getMeasuredHeight());
    }
}
