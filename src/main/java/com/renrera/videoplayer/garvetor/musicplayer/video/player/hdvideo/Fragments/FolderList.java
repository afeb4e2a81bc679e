/*
 * Shows one row per folder that holds video files from Home.VideoList, with the number of such
 * files in that folder, and opens VideoListing for the folder that is tapped. onCreateView stores
 * the context and RecyclerView in static fields and starts a FolderLoadTask. Its background step,
 * GetFolder, rebuilds path1ext, path1 and path1key. Back on the main thread, data_load turns these
 * into user_list, and setRecycleView puts up a new adapter and touch listener. All state is static
 * and shared, so DeleteVideo, StatusW, ShareVideo and the listeners only work after onCreateView
 * has set context.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments;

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
import android.widget.Toast;

import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.Home;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.VideoListing;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Utils;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class FolderList extends BaseFragment {
    public static String TAG;
    public static Context context;
    /**
     * getfile appends to this list without clearing it, so results from earlier calls stay unless
     * a caller clears it first.
     */
    public static ArrayList<String> VfileList = new ArrayList<>();
    /**
     * path1 holds each folder once, and path1key holds that folder's video count as a string at
     * the same index.
     */
    public static ArrayList<String> path1 = new ArrayList<>();
    /**
     * Holds one folder path per video file, so a folder repeats once for each video it contains.
     */
    public static ArrayList<String> path1ext = new ArrayList<>();
    public static ArrayList<String> path1key = new ArrayList<>();
    public static RecyclerView recyclerViewVF;
    /**
     * Row models, in the same order as the adapter, so the touch listener can look up a tapped
     * adapter position here.
     */
    public static ArrayList<FolderModel> user_list = new ArrayList<>();
    static View ChildView1VF;
    static int rvimPositionIVF;
    static String singleimgpathVF;
    static ADPfolder aDPvideoF;
    static FolderTouchListener folderTouchListener;

    @SuppressLint("StaticFieldLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listing, container, false);

        TAG = this.getClass().getName();
        // The static helpers and the touch listeners all read this context, so none of them can
        // run before this line.
        context = getActivity();

        recyclerViewVF = view.findViewById(R.id.recycler_view);

        // Each call starts a new load, and each finished load replaces the touch listener of the
        // last one.
        GetingFile();
        return view;
    }

    @SuppressLint("StaticFieldLeak")
    private static void GetingFile() {
        new FolderLoadTask().execute();
    }

    /**
     * Relies on path1 and path1key having equal length; it must run after GetFolder has refilled
     * both. Both are synchronized, so a load that starts meanwhile waits until this one is read.
     */
    public static synchronized void data_load() {
        user_list.clear();
        for (int i = 0; i < path1.size(); i++) {
            user_list.add(new FolderModel(path1.get(i), path1key.get(i)));
        }
    }

    private static synchronized void GetFolder() {

        // Clearing first means each scan counts only the current Home.VideoList, not the results
        // of earlier scans.
        path1ext.clear();

        for (int i = 0; i < Home.VideoList.size(); i++) {
            File file = new File(Home.VideoList.get(i));
            // Paths whose files no longer exist are skipped, so deleted videos drop out of the
            // counts on the next load.
            if (file.exists()) {
                String AbsolutePath = file.getAbsolutePath();
                // endsWith is case-sensitive, so a file ending in ".MP4" is not counted.
                if (AbsolutePath.endsWith(".mp4") || AbsolutePath.endsWith(".avi") || AbsolutePath.endsWith(".mkv") || AbsolutePath.endsWith(".3gp") || AbsolutePath.endsWith(".flv")) {
                    String fileName = AbsolutePath.substring(AbsolutePath.lastIndexOf("/") + 1);
                    // Cuts "/" + fileName off the end only; for "/a/x.mp4" the folder is "/a".
                    String directory = AbsolutePath.substring(0, AbsolutePath.length() - fileName.length() - 1);
                    path1ext.add(directory);
                }
            }
        }

        // one entry per folder, keyed by the number of videos it holds
        HashSet<String> path1extNew = new HashSet<>(path1ext);
        path1key.clear();
        path1.clear();
        for (String str : path1extNew) {
            Log.e("===", str + ": " + Collections.frequency(path1ext, str));

            // frequency rescans all of path1ext for each folder, so the cost grows with folders
            // times videos.
            path1key.add("" + Collections.frequency(path1ext, str));
            path1.add(str);
        }

        Log.e("XXXX--path1ext", "path1ext" + path1ext);
    }

    /**************** Video List Show ****************/
    private static void setRecycleView() {
        // A fresh layout manager and adapter are built on every load, so nothing from the last
        // adapter carries over.
        recyclerViewVF.setLayoutManager(new LinearLayoutManager(context));
        aDPvideoF = new ADPfolder(context);
        aDPvideoF.addAll(user_list);
        recyclerViewVF.setAdapter(aDPvideoF);
        // The listener from an earlier load comes off first, so that a tap is handled once.
        recyclerViewVF.removeOnItemTouchListener(folderTouchListener);
        recyclerViewVF.addOnItemTouchListener(folderTouchListener = new FolderTouchListener());
    }

    public static ArrayList<String> getfile(File dir) {
        // listFiles returns null when dir is not a readable directory, and then nothing is added.
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    // A folder's own path goes in just before its contents. Unlike GetFolder, this
                    // check does not match ".avi".
                    VfileList.add(listFile[i].getAbsolutePath());
                    getfile(listFile[i]);
                } else {
                    if (listFile[i].getName().endsWith(".mp4") || listFile[i].getName().endsWith(".mkv") || listFile[i].getName().endsWith(".3gp") || listFile[i].getName().endsWith(".flv")) {
                        VfileList.add(listFile[i].getAbsolutePath());
                    }
                }
            }
        }
        return VfileList;
    }

    @SuppressLint("WrongConstant")
    public static void DeleteVideo(final String filepath) {
        File file = new File(filepath);
        // delete returns false when the file cannot be removed, and then there is no reload. On
        // success, a new load rebuilds the folder counts.
        if (file.delete()) {
            Toast.makeText(context, "Successfully Deleted.", Toast.LENGTH_SHORT).show();
            GetingFile();
        } else {
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    public static void StatusW(String extralink) {
        try {
            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.setType("text/plain");
            // The second setType replaces "text/plain", so the intent is sent as a video.
            whatsappIntent.setType("video/*");
            // If no app for this package is installed, startActivity throws, and the error is logged
            // and shown.
            whatsappIntent.setPackage("com.whatsapp");
            // The file's URI goes in as the stream extra, and the read-grant flag lets the
            // receiving app open it.
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, extralink));
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(whatsappIntent);
        } catch (Exception ex) {
            Debug.e(TAG, "ErrorMSG" + ex.getMessage());
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This is not tied to one package; the user picks the target from a chooser. There is no catch
     * here, so an error from startActivity reaches the caller.
     */
    public static void ShareVideo(String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, url));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("video/*");
        context.startActivity(Intent.createChooser(shareIntent, "Share image via..."));
    }

    private void refresh() {
        // Detaching and then reattaching rebuilds the view, so onCreateView runs again and starts
        // a new load.
        this.getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    /*
     * Pause Video when another fragment is open
     * */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Debug.e(TAG, "isVisibleToUser VISIBLE");
        } else {
            JCVideoPlayer.releaseAllVideos();
            Debug.e(TAG, "isVisibleToUser INVISIBLE");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        // The flag is reset before the reload, so each time it is set to 1 there is one reload.
        if (Home.flagdelete == 1) {
            Home.flagdelete = 0;
            GetingFile();
            Debug.e(TAG, "Delete isVisibleToUser VISIBLE");
        } else {
            Debug.e(TAG, "ELSE Delete isVisibleToUser VISIBLE");
        }
        super.onResume();
    }

    /**
     * The nested class is static and holds no fragment reference; it works only through the static
     * fields.
     */
    static class FolderLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // An exception is logged and swallowed, so onPostExecute still runs and shows
                // whatever the lists hold at that point.
                GetFolder();
            } catch (Exception e) {
                Debug.PrintException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // data_load must run first, because setRecycleView hands user_list to the new adapter.
            data_load();
            setRecycleView();
        }
    }

    static class FolderTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * The detector is built with the static context at construction time, so context must
         * already be set.
         */
        GestureDetector gestureDetector = new GestureDetector(context, new FolderTapListener());

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            ChildView1VF = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // Through FolderTapListener, the detector returns true only when a single tap ends, so
            // scrolls and long presses open nothing.
            if (ChildView1VF != null && gestureDetector.onTouchEvent(motionEvent)) {
                rvimPositionIVF = recyclerView.getChildAdapterPosition(ChildView1VF);
                // A row that is being removed or moved has no position, and is left alone.
                if (rvimPositionIVF == RecyclerView.NO_POSITION) {
                    return false;
                }
                // The folder path is read from user_list at the adapter position, so the two must
                // be in the same order.
                singleimgpathVF = user_list.get(rvimPositionIVF).getName();

                Intent intent1 = new Intent(context, VideoListing.class);
                intent1.putExtra("folderPath", singleimgpathVF);
                context.startActivity(intent1);

            }
            // Always returning false lets the RecyclerView and its rows keep getting every event,
            // including scrolls.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {

        }

        static class FolderTapListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what makes gestureDetector.onTouchEvent report a tap to
                // onInterceptTouchEvent.
                return true;
            }
        }
    }
}
