/*
 * Fragment that lists the folders holding videos, with a count for each. onCreateView adds two
 * banner ads, stores the activity in the static context and starts GetingFile. That task runs
 * GetFolder on a worker thread, which groups HDHome.VideoList paths by parent folder into path1
 * and path1key; then, on the main thread, data_load turns those lists into user_list and
 * setRecycleView shows it. Tapping a row opens VideoListing for that folder. Nearly all state is
 * static, so DeleteVideo, and onResume when HDHome.flagdelete is 1, rerun the same load.
 */
package com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Activity.HDHome;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.VideoListing;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Utils;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.FolderModel;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class HDFolderList extends HDBaseFragment {

    /**
     * Static so the static loaders, share methods and touch listener can reach it; onCreateView
     * sets it before loading, and every intent and toast here goes through it.
     */
    public static Context context;
    public static String TAG;
    View rootView;
    static int rvimPositionIVF;
    public static RecyclerView recyclerViewVF;
    static String singleimgpathVF;
    /**
     * Filled only by getfile, which appends to it and never clears it.
     */
    public static ArrayList<String> VfileList = new ArrayList<>();
    /**
     * Gets one parent folder per existing video file, repeats included; path1 and path1key then
     * hold the distinct folders and their counts at matching indexes.
     */
    public static ArrayList<String> path1 = new ArrayList<>();
    public static ArrayList<String> path1ext = new ArrayList<>();
    public static ArrayList<String> path1key = new ArrayList<>();
    /**
     * Rows for the adapter, rebuilt by data_load; tap positions are used as indexes into this
     * list.
     */
    public static ArrayList<FolderModel> user_list = new ArrayList<>();
    static HDPfolder aDPvideoF;
    /**
     * Kept so setRecycleView can remove the previous listener before it adds a new one.
     */
    static FolderTouchListener folderTouchListener;
    static View ChildView1VF;

    public HDFolderList() {
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listing, container, false);

        // Both banner methods look up views in rootView, so they run only after the layout is
        // inflated.
        AdLoadBanner1();
        AdLoadBanner2();
        TAG = getClass().getName();
        // context has to be set before GetingFile, since setRecycleView and FolderTouchListener
        // use it once the load finishes.
        context = getActivity();
        recyclerViewVF = rootView.findViewById(R.id.recycler_view);
        GetingFile();
        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    private static void GetingFile() {

        // The file scan runs on a worker thread; onPostExecute runs on the main thread, where
        // user_list and the RecyclerView are updated.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    GetFolder();
                } catch (Exception e) {
                    // Any exception from the scan is logged and swallowed, so onPostExecute still
                    // shows whatever the lists hold.
                    Debug.PrintException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                data_load();
                setRecycleView();
            }
        }.execute();
    }


    /**
     * Relies on path1 and path1key being filled in step by GetFolder, so index j pairs a folder
     * with its count. Both are synchronized, so a load that starts meanwhile waits for this one.
     */
    public static synchronized void data_load() {
        user_list.clear();
        for (int j = 0; j < path1.size(); j++) {
            user_list.add(new FolderModel(path1.get(j), path1key.get(j)));
        }
    }


    private static synchronized void GetFolder() {
        // Cleared first, so each load counts from scratch instead of adding to the last run.
        path1ext.clear();
        for (int j = 0; j < HDHome.VideoList.size(); j++) {
            File f = new File(HDHome.VideoList.get(j));
            // Paths whose file no longer exists are skipped, and the extension check is
            // case-sensitive, so a name ending in ".MP4" is left out.
            if (f.exists()) {
                String file = f.getAbsolutePath();
                if (file.endsWith(".mp4") || file.endsWith(".avi") || file.endsWith(".mkv") || file.endsWith(".3gp") || file.endsWith(".flv")) {
                    // Cuts the parent folder from the absolute path: for /storage/Movies/a.mp4,
                    // the last slash gives newString "a.mp4" and path2 "/storage/Movies".
                    int index = file.lastIndexOf("/");
                    String newString = file.substring(index + 1);
                    String path2 = file.substring(0, file.length() - newString.length() - 1);
                    path1ext.add(path2);
                }
            }
        }

        path1key.clear();
        path1.clear();

        // one entry per folder, keyed by the number of videos it holds
        for (String name : new HashSet<>(path1ext)) {
            // HashSet order is unspecified, so folders come out in no fixed order; path1ext [/A,
            // /A, /B] gives /A with "2" and /B with "1", in either order.
            Log.e("===", name + ": " + Collections.frequency(path1ext, name));
            path1key.add(Collections.frequency(path1ext, name) + "");
            path1.add(name);
        }

        Log.e("XXXX--path1ext", "path1ext" + path1ext);
    }

    /**
     * Builds a new adapter each time; each call also replaces the touch listener of the last one.
     */
    private static void setRecycleView() {
        // A new layout manager is set on every load, along with the new adapter.
        recyclerViewVF.setLayoutManager(new LinearLayoutManager(context));
        aDPvideoF = new HDPfolder(context);
        aDPvideoF.addAll(user_list);
        recyclerViewVF.setAdapter(aDPvideoF);
        // The listener from an earlier load comes off first, so that a tap is handled once.
        recyclerViewVF.removeOnItemTouchListener(folderTouchListener);
        recyclerViewVF.addOnItemTouchListener(folderTouchListener = new FolderTouchListener());
    }


    static class FolderTouchListener implements RecyclerView.OnItemTouchListener {
        GestureDetector gestureDetector;

        public FolderTouchListener() {
            gestureDetector = new GestureDetector(context, new TapGestureListener());
        }

        class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            ChildView1VF = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // The detector returns true only when a touch ends a single tap, so scrolls and long
            // presses open nothing.
            if (ChildView1VF != null && gestureDetector.onTouchEvent(e)) {
                rvimPositionIVF = recyclerView.getChildAdapterPosition(ChildView1VF);
                // A row that is being removed or moved has no position, and is left alone.
                if (rvimPositionIVF == RecyclerView.NO_POSITION) {
                    return false;
                }
                // The adapter position indexes user_list, the list handed to the adapter in
                // setRecycleView; the folder path goes to VideoListing under the key folderPath.
                singleimgpathVF = user_list.get(rvimPositionIVF).getName();
                Intent i = new Intent(context, VideoListing.class);
                i.putExtra("folderPath", singleimgpathVF);
                context.startActivity(i);
            }
            // Returns false for every event, so the RecyclerView still gets touches and scrolls
            // normally.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {

        }

    }


    /**
     * Walks dir depth first, appending every subfolder path and every file ending in .mp4, .mkv,
     * .3gp or .flv to the shared VfileList, and returns that same list. listFiles gives null for
     * an unreadable folder or a plain file, and then that entry adds nothing.
     */
    public static ArrayList<String> getfile(File dir) {
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    VfileList.add(listFile[i].getAbsolutePath());
                    getfile(listFile[i]);
                } else if (listFile[i].getName().endsWith(".mp4") || listFile[i].getName().endsWith(".mkv") || listFile[i].getName().endsWith(".3gp") || listFile[i].getName().endsWith(".flv")) {
                    VfileList.add(listFile[i].getAbsolutePath());
                }
            }
        }
        return VfileList;
    }


    @SuppressLint("WrongConstant")
    public static void DeleteVideo(String getpath) {

        File file = new File(getpath);
        // delete reports failure, such as a missing file or no permission, by returning false
        // rather than throwing; only a success reloads the folders so the counts drop.
        if (file.delete()) {
            Toast.makeText(context, "Successfully Deleted.", Toast.LENGTH_SHORT).show();
            GetingFile();
        } else {
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }


    public static void StatusW(String spath) {

        try {
            Intent waIntent = new Intent();
            waIntent.setAction(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            waIntent.setType("video/*");
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, spath));
            waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(waIntent);
        } catch (Exception e) {
            Debug.e(TAG, "ErrorMSG" + e.getMessage());
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    public static void ShareVideo(String path) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        // The path goes out as a FileProvider content Uri, so the receiving app can open it.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, path));
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setType("video/*");
        context.startActivity(Intent.createChooser(sharingIntent, "Share image via..."));
    }


    private void refresh() {
        android.support.v4.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Detaching and reattaching rebuilds the fragment's view, so onCreateView runs again and
        // reloads the folders.
        ft.detach(this).attach(this).commit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Debug.e(TAG, "isVisibleToUser VISIBLE");

        } else {

            // Leaving the page stops and releases any playing video players.
            JCVideoPlayer.releaseAllVideos();
            Debug.e(TAG, "isVisibleToUser INVISIBLE");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {

        if (HDHome.flagdelete == 1) {
            // The flag is reset before reloading, so one delete elsewhere triggers exactly one
            // reload here.
            HDHome.flagdelete = 0;
            GetingFile();
            Debug.e(TAG, "Delete isVisibleToUser VISIBLE");
        }else {
            Debug.e(TAG, "ELSE Delete isVisibleToUser VISIBLE");
        }
        super.onResume();
    }

    private void AdLoadBanner1() {
        // Online, a banner view is added to ads1 at its bottom edge; offline, the whole top1
        // container is hidden so it leaves no empty space.
        if (Utils.isInternetConnected(getActivity())) {
            RelativeLayout relativeLayout = rootView.findViewById(R.id.ads1);
            Banner bannerView = new Banner(getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.addView(bannerView, layoutParams);
        } else {
            RelativeLayout relativeLayout = rootView.findViewById(R.id.top1);
            relativeLayout.setVisibility(View.GONE);
        }
    }


    private void AdLoadBanner2() {
        // Online, the layout's AdView loads a default request; offline, the btm1 container is
        // hidden.
        if (Utils.isInternetConnected(getActivity())) {
            AdView mAdView = rootView.findViewById(R.id.adView);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest1);
        } else {
            RelativeLayout relativeLayoutContainer = rootView.findViewById(R.id.btm1);
            relativeLayoutContainer.setVisibility(View.GONE);
        }
    }
}
