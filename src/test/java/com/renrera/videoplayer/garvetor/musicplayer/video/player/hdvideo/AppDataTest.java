/*
 * Checks Home's once-a-day app-list fetch. Each test sets preferences, starts Home through
 * AppTest, and then reads back the preferences and Home.adcountRepate that Home leaves behind.
 * fetchFrom backdates LAST_META_DATE so Home posts to a local AppListServer, then waits until the
 * date turns to today. The last test keeps setUp's date of today, so Home has to apply the reply
 * already stored in updateappdata.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo;

import static org.junit.Assert.assertEquals;

import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.Home;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Utils;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import applist.AppListServer;

/** Home fetches the app list once a day, through the stand-in server, and applies this app's entry. */
public class AppDataTest extends AppTest {
    /**
     * Uses the same dd-MM-yyyy form that setUpApp stores, so a plain string compare shows when the
     * fetch has finished.
     */
    private static final String TODAY = Utils.format(new Date().getTime(), "dd-MM-yyyy");
    private AppListServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts Home with yesterday's fetch behind it and the setting pointing at the stand-in. */
    private void fetchFrom(File list) throws Exception {
        server = new AppListServer(0, list);
        Utils.setPref(app, "App_List_Url", server.url());
        // A date long past overrides today's date from setUpApp, so Home treats today's fetch as
        // not yet done.
        Utils.setPref(app, "LAST_META_DATE", "01-01-2000");
        startHome(null);
        // Polls up to 200 times, 25 ms apart, about five seconds in all, and runs queued
        // main-looper work each round so the reply can be handled. It stops early once Home has
        // stored today's date.
        for (int i = 0; i < 200 && !TODAY.equals(Utils.getPref(app, "LAST_META_DATE", "")); i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(TODAY, Utils.getPref(app, "LAST_META_DATE", ""));
    }

    @Test
    public void homeFetchesTheListAndAppliesThisAppsEntry() throws Exception {
        File list = new File("stubs/applist/applist.json");
        fetchFrom(list);
        // These are the counter, loader and ads values from this app's entry in the list file. The
        // raw reply is also kept under updateappdata for later days.
        assertEquals(3, Home.adcountRepate);
        assertEquals("startapp", Utils.getPref(app, "DEFAULT_Loader", ""));
        assertEquals("admob", Utils.getPref(app, "DEFAULT_ADS", ""));
        assertEquals(new String(Files.readAllBytes(list.toPath()), "UTF-8"), Utils.getPref(app, "updateappdata", ""));
    }

    @Test
    public void aListWithoutThisAppChangesNothing() throws Exception {
        File list = File.createTempFile("applist", ".json");
        list.deleteOnExit();
        // The single entry belongs to another package, so nothing in the list matches this app.
        Files.write(list.toPath(), "{\"idioms\":[{\"applink\":\"com.example.other\",\"counter\":\"9\",\"ads\":\"x\",\"loader\":\"y\"}]}".getBytes("UTF-8"));
        fetchFrom(list);
        // The count stays at 4, setUpApp's default, and DEFAULT_ADS stays unset, because no entry
        // matched.
        assertEquals(4, Home.adcountRepate);
        assertEquals("", Utils.getPref(app, "DEFAULT_ADS", ""));
    }

    @Test
    public void todaysFetchAppliesTheStoredReplyWithoutARequest() {
        // setUpApp already stored today's date, so Home reads updateappdata instead of posting to
        // this URL.
        Utils.setPref(app, "App_List_Url", "http://127.0.0.1:9/");
        Utils.setPref(app, "updateappdata", "{\"idioms\":[{\"applink\":\"com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer\",\"counter\":\"7\",\"ads\":\"fb\",\"loader\":\"none\"}]}");
        startHome(null);
        assertEquals(7, Home.adcountRepate);
        assertEquals("fb", Utils.getPref(app, "DEFAULT_ADS", ""));
    }
}
