package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.Home;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.VideoShow;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.ChangeConstants;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What every test needs: the app's static state cleared, AsyncTask work run on the calling
 * thread, and video files of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // AsyncTasks run at once on the calling thread, so a load has finished by the time execute
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Home's statics outlive each test's activity, so they are set back to their starting
        // values.
        Home.VideoList.clear();
        Home.flagdelete = 0;
        Home.adcountRepate = 4;
        // Today's app list counts as fetched, so no test but the app-data one posts for it.
        Utils.setPref(app, "LAST_META_DATE", Utils.format(new Date().getTime(), "dd-MM-yyyy"));
        // Favourite copies from earlier tests are removed; only files are handled, since delete
        // fails on a non-empty directory.
        File[] favourites = new File(ChangeConstants.Dir_saved_path).listFiles();
        for (int i = 0; favourites != null && i < favourites.length; i++) {
            favourites[i].delete();
        }
    }

    protected void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A file under external storage that MediaStore does not list. */
    protected static File file(String relativePath, String content) throws IOException {
        // Without a MediaStore row, only a folder scan or a direct VideoList entry will see this
        // file.
        return write(new File(Environment.getExternalStorageDirectory(), relativePath), content);
    }

    /** A video as the device has it: a MediaStore row, and the file at the row's _data path. */
    protected File video(String relativeDir, String name, String content) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.RELATIVE_PATH, relativeDir + "/");
        Uri row = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // The row's _data path is where the file has to be written for loaders that read
        // MediaStore to find it.
        try (Cursor cursor = app.getContentResolver().query(row, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return write(new File(cursor.getString(0)), content);
        }
    }

    protected static File write(File file, String content) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // UTF-8, so the file length equals the content's byte count, such as 1 for "a", which
            // assertSendsVideo checks as SIZE.
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /** Home as the app starts it, with storage granted and its tabs built. */
    protected Home startHome(Intent intent) {
        return homeController(intent).get();
    }

    protected ActivityController<Home> homeController(Intent intent) {
        // Storage is granted before setup, so Home builds its tabs at once instead of asking.
        grantStorage();
        ActivityController<Home> home = Robolectric.buildActivity(Home.class, intent).setup();
        // Runs the work that setup posted, including finished loads.
        idle();
        return home;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStarted() {
        // Returns null once nothing more was started, which FolderTest relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The row at position, laid out as the screen shows it. */
    protected static View row(RecyclerView list, int position) {
        // 4000 px is tall enough for every test row to be laid out; a row outside the layout has
        // no view holder, and the call fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The file paths a list of player rows shows, from each row's player. */
    protected static List<String> playerRows(RecyclerView list) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            paths.add(((JCVideoPlayerStandard) row(list, i).findViewById(R.id.videoplayer)).url);
        }
        return paths;
    }

    /** A finger's tap on a row, as a list's touch listener sees it. */
    protected static void tap(RecyclerView list, View row) {
        // The +1 keeps the point inside the row's bounds.
        float x = row.getX() + 1, y = row.getY() + 1;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms, well under the long-press timeout, so the detector sees a
        // single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A player row's Share opens a chooser for its file, and Full screen opens VideoShow on it. */
    protected void assertSharesAndOpensFullScreen(View row, File video) {
        row.findViewById(R.id.ll_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // EXTRA_INTENT holds the send intent that the chooser wraps.
        assertSendsVideo(chooser.getParcelableExtra(Intent.EXTRA_INTENT), video);

        row.findViewById(R.id.ll_full).performClick();
        Intent full = nextStarted();
        assertEquals(VideoShow.class.getName(), full.getComponent().getClassName());
        assertEquals(video.getPath(), full.getStringExtra("vpath"));
    }

    /** A share sends the file as a video, through a content Uri that the app's provider serves. */
    protected void assertSendsVideo(Intent send, File video) {
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Querying through the provider checks that it serves the file's name and size.
        try (Cursor served = app.getContentResolver().query(stream, null, null, null, null)) {
            served.moveToFirst();
            assertEquals(video.getName(), served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(video.length(), served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
