/*
 * Main screen. Once both storage permissions are granted, it reads every external video path from
 * MediaStore on a background thread into the static VideoList, then builds a three-tab pager. The
 * static members context, TAG, SetFav and ShowFull let list adapters act on a path, and they
 * depend on Init having run. Alongside the scan, Init either applies the stored app-list reply or
 * posts for a fresh one when none was fetched today; the reply handler stores the new reply and
 * applies it. Applying it reads the entry for this package to set adcountRepate and the
 * DEFAULT_Loader and DEFAULT_ADS preferences.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.ChangeConstants;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Constant;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.ExitStrategy;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Utils;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.objects.AddData;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.objects.MetaValuesData;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.FolderList;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.SavedVideoList;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.VideoGridList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import cz.msebera.android.httpclient.Header;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Home extends LocalActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static so the static SetFav can log with it. It stays null until Init sets it to the class
     * name, and it hides the instance TAG inherited from LocalActivity.
     */
    public static String TAG;
    ViewPagerAdapter adapter;
    /**
     * Projection with the DATA column alone, which holds each video's file path; GetList reads
     * that column by name.
     */
    String[] proj = new String[]{MediaStore.Files.FileColumns.DATA};
    /**
     * Set by Init to this activity. SetFav and ShowFull use it for toasts and to start VideoShow,
     * so calling them before Init fails on a null context.
     */
    public static Context context;
    /**
     * Static; Init empties it before GetList fills it, so a new Home in the same process lists
     * every path once.
     */
    public static ArrayList<String> VideoList = new ArrayList<>();
    /**
     * Counts tab selections: onPageSelected adds one each time a page is selected.
     */
    public static int adConter = 0;
    /**
     * Starts at 4 and is replaced by the counter of this package's entry when DisplayMoreAppsData
     * finds one.
     */
    public static int adcountRepate = 4;
    public static int flagdelete = 0;
    /**
     * Entries from the parsed app list; each call of DisplayMoreAppsData appends to it.
     */
    ArrayList<AddData> adData = new ArrayList<>();
    /**
     * One icon per tab, in the order AddPager adds the fragments: videos, folders, favourites.
     */
    public int[] tabIcons = {
            R.drawable.ic_video,
            R.drawable.ic_folder_white,
            R.drawable.ic_favourite
    };

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Init runs only from onGranted. Without both permissions nothing is listed, no pager is
        // built and context stays unset.
        Permissions.check(this, PERMISSIONS, "storage permissions are required because...", new Permissions.Options()
                .setSettingsDialogTitle("Warning!").setRationaleDialogTitle("Info"), new PermissionHandler() {
            @Override
            public void onGranted() {
                Init();
            }
        });

    }

    @SuppressLint({"StaticFieldLeak", "WrongConstant"})
    private void Init() {
        TAG = getClass().getName();
        context = getActivity();

        // onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker.
        // So the list is emptied, then filled off the UI thread, and the pager is built only after
        // VideoList holds every path.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                VideoList.clear();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Any exception from the query is logged and swallowed, so the pager is still
                    // built, possibly over a partly filled list.
                    GetList();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                AddPager();
            }
        }.execute();
        try {
            // mkdirs also creates missing parent folders. It returns false rather than throwing
            // when the folder already exists, so every start can call it.
            new File(ChangeConstants.Dir_saved_path).mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout bannerLayout = findViewById(R.id.banner_container);
        bannerLayout.setVisibility(View.GONE);
        // The app list is fetched once a day; the rest of the day the stored reply is applied.
        if (Utils.getPref(getActivity(), "LAST_META_DATE", "").equals(Utils.format(new Date().getTime(), "dd-MM-yyyy"))) {
            DisplayMoreAppsData();
        } else {
            UpdateAppData();
        }
    }

    private void AddPager() {
        ViewPager viewPager = findViewById(R.id.pager);
        // Fragments are added before setAdapter so that getCount already reports three when the
        // pager first asks.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new VideoGridList(), "Video");
        adapter.addFragment(new FolderList(), "Folder");
        adapter.addFragment(new SavedVideoList(), "favourite");
        viewPager.setAdapter(adapter);
        // Set an on page change listener for the ViewPager
        viewPager.setOnPageChangeListener(this);
        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per page, titled by getPageTitle. The icon lines
        // below assume exactly three pages, since getTabAt returns null past the last tab.
        tabs.setupWithViewPager(viewPager);
        tabs.getTabAt(0).setIcon(tabIcons[0]);
        tabs.getTabAt(1).setIcon(tabIcons[1]);
        tabs.getTabAt(2).setIcon(tabIcons[2]);

    }

    private void GetList() {
        // Reads the external video table's file paths, oldest modification first, so VideoList
        // runs from oldest to newest. A null cursor adds nothing.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, "date_modified ASC");
        if (cursor != null) {
            // moveToFirst returns false on an empty result, so the do-while body never reads from
            // an empty cursor.
            if (cursor.moveToFirst()) {
                do {
                    VideoList.add(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        System.out.print("----VideoList" + VideoList);
        Log.e("XXXX--VideoList", "VideoList" + VideoList);
    }




    /**
     * Serves pages from two parallel lists: index i of mFragmentList is a page and index i of
     * mFragmentTitleList is its title. addFragment is the one place both grow, so they stay in
     * step.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.e(TAG, "TAB Position Is ----" + position);
        adConter = adConter + 1;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // backPress returns true when the player takes the back press itself; the activity then
        // stays as it is.
        if (JCVideoPlayer.backPress()) {
            return;
        } else {
            // Finishes only when ExitStrategy.canExit reports true. Otherwise it starts a 3000 ms
            // delay and shows the exit message, so a further press is needed to leave.
            if (ExitStrategy.canExit()) {
                finish();
            } else {
                ExitStrategy.startExitDelay(3000);
                Toast.makeText(getActivity(), getString(R.string.exit_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the file at path into the saved folder under the same name on a worker thread, then
     * reports the outcome by toast on the UI thread. Uses Home.context, so Init must have run.
     */
    public static void SetFav(final String path) {
        new AsyncTask<Void, Void, Boolean>() {
            @SuppressLint("WrongConstant")
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Toast.makeText(context, "Coping..", Toast.LENGTH_SHORT).show();

            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    File sourceLocation = new File(path);
                    // Built by plain concatenation: a folder path ending in "/saved/" and a source
                    // "/b/clip.mp4" give "/saved/clip.mp4". Dir_saved_path must therefore end with
                    // a separator for the copy to land inside the folder.
                    File targetLocation = new File(ChangeConstants.Dir_saved_path + sourceLocation.getName());
                    Debug.e(TAG, "sourceLocation: " + sourceLocation);
                    Debug.e(TAG, "targetLocation: " + targetLocation);
                    try {
                        if (sourceLocation.exists()) {
                            // Both streams are closed when the copy ends, also when it fails.
                            try (InputStream in = new FileInputStream(sourceLocation);
                                 FileOutputStream out = new FileOutputStream(targetLocation)) {
                                byte[] buf = new byte[1024];
                                int len;
                                // read returns -1 at end of file. For example, a 2500-byte file is
                                // written in blocks of 1024, 1024 and 452 bytes.
                                while ((len = in.read(buf)) > 0) {
                                    out.write(buf, 0, len);
                                }
                            }
                            Log.v(TAG, "Copy file successful.");
                            Utils.progressDialogDismiss();
                            // True only after the last block is written; a missing source or any
                            // exception falls through to false.
                            return true;
                        } else {
                            Log.v(TAG, "Copy file failed. Source file missing.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return false;
            }

            @SuppressLint("WrongConstant")
            @Override
            protected void onPostExecute(Boolean copied) {
                super.onPostExecute(copied);
                // A missing source or a failed copy is logged and told as such.
                Toast.makeText(context, copied ? "Copied.." : "Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    public static void ShowFull(String Path) {
        // Opens VideoShow with the path under the "vpath" extra, started from the static context.
        Intent intent = new Intent(context, VideoShow.class);
        intent.putExtra("vpath", Path);
        context.startActivity(intent);
    }

    // Metadata Add Section


    public void UpdateAppData() {
        // Sends nothing when offline. LAST_META_DATE then keeps its old value, so the next Init
        // tries again.
        if (Utils.isInternetConnected(getActivity())) {
            try {
                RequestParams params = new RequestParams();
                params.put("", "");
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(Constant.TIMEOUT);
                client.setEnableRedirects(true);
                // User agent and URL come from preferences, and the URL falls back to the built-in
                // default when none is stored.
                client.setUserAgent(Utils.getPref(getActivity(), "User_Agent", ""));
                client.post(getActivity(), Utils.getPref(getActivity(), "App_List_Url", "http://appcatalog.example/wallpaper/API/applist.php"), params, new MyUpdateAppDataResponseHandler());
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    /**
     * Handles the app-list reply. A success records today's date and stores and applies a
     * non-empty body; a failure only logs.
     */
    private class MyUpdateAppDataResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // Today's date is stored before the body is read, so even an empty reply counts as
                // today's fetch and Init skips the request until the date changes.
                Utils.setPref(getApplicationContext(), "LAST_META_DATE", Utils.format(new Date().getTime(), "dd-MM-yyyy"));
                String response = new String(responseBody, "UTF-8");
                // An empty body leaves the previously stored reply untouched.
                if (response.length() > 0) {
                    Debug.e(TAG, "UpdateAppData response:" + response);
                    Utils.setPref(getActivity(), "updateappdata", response);
                    DisplayMoreAppsData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
            // LAST_META_DATE is not written on failure, so the next Init posts again.
            Debug.e(TAG, "error:" + throwable.getMessage());
        }
    }




    /**
     * Applies the stored app-list JSON, but only while online and only when a reply is stored.
     */
    public void DisplayMoreAppsData() {
        if (Utils.isInternetConnected(getActivity())) {
            if (Utils.getPref(getActivity(), "updateappdata", "").length() != 0) {
                Gson gson = new Gson();
                // The TypeToken tells Gson to build a MetaValuesData from the stored text.
                MetaValuesData data = gson.fromJson(Utils.getPref(getActivity(), "updateappdata", ""), new TypeToken<MetaValuesData>() {
                }.getType());

                if (data != null) {
                    Debug.e(TAG, "adData SIZE ::::" + (data.addDatas == null ? 0 : data.addDatas.size()));
                    Debug.e(TAG, "adData SIZE ::::" + data);
                    // A reply without entries changes nothing.
                    if (data.addDatas == null || data.addDatas.isEmpty()) {
                    } else {
                        Debug.e(TAG, "adData::::" + data.addDatas.size());
                        adData.addAll(data.addDatas);
                        for (int i = 0; i < adData.size(); i++) {
                            Debug.e(TAG, "####-----IIN- LOOP---");
                            // Every entry is checked, so when several match this package id the
                            // last one's values win.
                            if (adData.get(i).applink.equals("com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer")) {
                                // counter must hold a decimal integer; for example, "6" sets
                                // adcountRepate to 6. Other text makes Integer.parseInt throw
                                // NumberFormatException.
                                adcountRepate = Integer.parseInt(adData.get(i).counter.toString());
                                Utils.setPref(getActivity(), "DEFAULT_Loader", adData.get(i).loader);
                                Utils.setPref(getActivity(), "DEFAULT_ADS", adData.get(i).ads);
                                Debug.e(TAG, "####-----IIN----");
                                Debug.e(TAG, "####-----IN data.get(position).loader----" + adData.get(i).loader);
                                Debug.e(TAG, "####-----data.get(position).ads----" + adData.get(i).ads);

                            } else {
                                Debug.e(TAG, "####-----OUT----");
                            }

                        }

                    }
                }
            }
        }
    }

}
