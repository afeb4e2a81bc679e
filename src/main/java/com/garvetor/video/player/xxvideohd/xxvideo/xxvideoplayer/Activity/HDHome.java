/*
 * The home screen: once storage permission is granted, it loads every video path from MediaStore
 * in the background, then builds a three-tab pager. Paths go into the static VideoList. The pager
 * is built only in onPostExecute, after that list is filled. SetFav copies a video into the saved
 * folder and ShowFull opens a player screen for one path. Both are static and depend on the static
 * context that Init sets, so they work only after Init has run. UpdateAppData posts to a server
 * and stores the reply in preferences. DisplayMoreAppsData then reads the reply back and takes the
 * repeat count and two preference values from the entry whose applink matches this package.
 */
package com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Activity;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.ChangeConstants;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Constant;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.VideoShow;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Utils;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Common.objects.AddData;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Common.objects.MetaValuesData;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Fragments.HDFolderList;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Fragments.HDSavedVideoList;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.VideoGridList;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HDHome extends HDLocalActivity implements ViewPager.OnPageChangeListener {
    /**
     * Set in Init and read by the static SetFav and ShowFull, which have no activity of their own.
     */
    public static Context context;
    public static String TAG;
    public static int flagdelete;
    public static ArrayList<String> VideoList = new ArrayList<>();

    /**
     * Raised by one on each tab change and kept across instances because it is static.
     */
    public static int adConter = 0;
    public static int adcountRepate = 4;
    ViewPagerAdapter adapter;

    ArrayList<AddData> adData = new ArrayList<>();
    /**
     * Only the file path column is requested; GetList reads it back by the name "_data".
     */
    String proj[] = {MediaStore.Audio.Media.DATA};

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        String[] permission = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Init is reached only through onGranted, so if permission is refused no list is loaded
        // and no pager is built.
        Permissions.check(this, permission, "storage permissions are required because...", new Permissions.Options()
                .setSettingsDialogTitle("Warning!").setRationaleDialogTitle("Info"), new PermissionHandler() {
            @Override
            public void onGranted() {
                Init();
            }
        });
    }

    @SuppressLint({"StaticFieldLeak", "WrongConstant"})
    private void Init() {
        TAG = this.getClass().getName();
        // Must be set before SetFav or ShowFull run, since both use this static field.
        context = getActivity();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Clears the shared list on the main thread before the background fill, so a
                // second Init does not add duplicates.
                VideoList.clear();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Any failure in GetList is caught here, so onPostExecute still builds the pager,
                // with whatever paths were added before the failure.
                try {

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
            // Creates the folder SetFav copies into. SetFav joins Dir_saved_path and the file name
            // with no separator, so the constant has to end with one.
            new File(ChangeConstants.Dir_saved_path).mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.setVisibility(View.GONE);
    }

    private void AddPager() {
        ViewPager viewPager = findViewById(R.id.pager);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Tabs appear in the order added: Video, Folder, favourite. ViewPagerAdapter keeps each
        // title at the same index as its fragment.
        adapter.addFragment(new VideoGridList(), "Video");
        adapter.addFragment(new HDFolderList(), "Folder");
        adapter.addFragment(new HDSavedVideoList(), "favourite");
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * VideoList is static; Init empties it first, so running this again lists every path once.
     */
    private void GetList() {

        // The date_modified ASC sort puts the oldest videos first in VideoList.
        Cursor cursor = HDHome.this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, "date_modified ASC");

        // An empty or null cursor leaves VideoList empty; the cursor is closed whenever it is not
        // null.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            System.out.print("----VideoList" + HDHome.VideoList);
            Log.e("XXXX--VideoList", "VideoList" + HDHome.VideoList);
            return;
        }
        do {
            // getColumnIndexOrThrow throws if the column is absent; Init's try block catches that.
            HDHome.VideoList.add(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
        } while (cursor.moveToNext());
        cursor.close();

        System.out.print("----VideoList" + HDHome.VideoList);
        Log.e("XXXX--VideoList", "VideoList" + HDHome.VideoList);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.e(TAG, "TAB Position Is ----" + position);
        adConter++;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shows a toast, copies the file in the background in 1024-byte chunks, then shows a toast
     * with the result. A file of the same name already in the saved folder is overwritten, because
     * FileOutputStream truncates it. The copy returns true only when the source exists and the
     * copy ends without an exception.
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
                    File from = new File(path);
                    File to = new File(ChangeConstants.Dir_saved_path + from.getName());

                    Debug.e(TAG, "sourceLocation: " + from);
                    Debug.e(TAG, "targetLocation: " + to);

                    try {
                        if (from.exists()) {
                            // Both streams are closed when the copy ends, also when it fails.
                            try (InputStream in = new FileInputStream(from);
                                 FileOutputStream out = new FileOutputStream(to)) {

                                byte[] buf = new byte[1024];
                                int len;
                                // read returns -1 at end of file, and the loop stops there; with a
                                // non-empty buffer it never returns 0 for a file stream.
                                while ((len = in.read(buf)) > 0) {
                                    out.write(buf, 0, len);
                                }
                            }
                            Log.v(TAG, "Copy file successful.");

                            Utils.progressDialogDismiss();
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
                // "Copied.." only after a copy that worked; a missing source or a failure says so.
                Toast.makeText(context, copied ? "Copied.." : "Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        }.execute();


    }

    /**
     * The chosen path reaches VideoShow under the extra key "vpath".
     */
    public static void ShowFull(final String path) {

        Intent intent = new Intent(context, VideoShow.class);
        intent.putExtra("vpath", path);
        context.startActivity(intent);

    }


    /**
     * The fragment list and the title list grow together in addFragment, so a position gives a
     * matching fragment and title. All fragments are added before setAdapter is called.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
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

    /*-------- Make Request on Server to get Update app Data ------------*/
    public void UpdateAppData() {
        // Nothing is sent when offline. The reply goes to MyUpdateAppDataResponseHandler, which
        // stores it and calls DisplayMoreAppsData.
        if (Utils.isInternetConnected(getActivity())) {
            try {
                RequestParams params = new RequestParams();
                params.put("", "");
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(Constant.TIMEOUT);
                client.setEnableRedirects(true);
                // The user agent comes from the "User_Agent" preference and is empty when that
                // preference is not set.
                client.setUserAgent(Utils.getPref(getActivity(), "User_Agent", ""));
                client.post(getActivity(), "http://appdata.example/wallpaper/API/Brightapplist.php", params, new MyUpdateAppDataResponseHandler());
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    public void DisplayMoreAppsData() {
        // Returns early when offline or when no reply has been stored yet, so it never parses an
        // empty string.
        if (!Utils.isInternetConnected(getActivity())) {
            return;
        }
        if (Utils.getPref(getActivity(), "updateappdata", "").length() == 0) {
            return;
        }
        Gson gson = new Gson();
        MetaValuesData metaValuesData = gson.fromJson(Utils.getPref(getActivity(), "updateappdata", ""),new TypeToken<MetaValuesData>() {}.getType());
        if (metaValuesData != null) {
            Debug.e(TAG, "adData SIZE ::::" + (metaValuesData.addDatas == null ? 0 : metaValuesData.addDatas.size()));
            Debug.e(TAG, "adData SIZE ::::" + metaValuesData);

            if (metaValuesData.addDatas != null && !metaValuesData.addDatas.isEmpty()) {
                Debug.e(TAG, "adData::::" + metaValuesData.addDatas.size());
                // adData is appended to and never cleared, so a second call adds the same entries
                // again and the loop handles each of them twice.
                adData.addAll(metaValuesData.addDatas);
                for (int i = 0; i < adData.size(); i++) {
                    Debug.e(TAG, "####-----IIN- LOOP---");
                    // Only entries whose applink equals this package change state. If several
                    // match, the last one wins. For example, counter "3" sets adcountRepate to 3.
                    // A counter that is not a number makes parseInt throw; in the onSuccess path
                    // that exception is caught there.
                    if (adData.get(i).applink.equals("com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer")) {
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


    /*------ Asynch Response Handler for Update App Data ------*/
    private class MyUpdateAppDataResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The date is stored before the body is decoded, so it is updated even when the
                // reply turns out empty.
                Utils.setPref(getApplicationContext(), "LAST_META_DATE", Utils.format(new Date().getTime(), "dd-MM-yyyy"));
                String response = new String(responseBody, "UTF-8");
                // An empty body leaves the previously stored reply as it was.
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
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            Debug.e(TAG, "error:" + e.getMessage());
        }
    }

}
