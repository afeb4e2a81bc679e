/*
 * Lists every sub-directory and video file under ChangeConstants.Dir_saved_path and offers delete
 * and share actions for a path. onCreateView stores the activity in static fields and starts
 * FileLoadTask. That task clears VfileList on the main thread, scans on a worker thread, then
 * builds a new ADPvideoFav adapter and touch listener on the main thread. All state is static, so
 * every instance shares it. The static actions need onCreateView to have run at least once so that
 * context is set.
 */
package com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Utils;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.ChangeConstants;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;

public class HDSavedVideoList extends HDBaseFragment {
    /**
     * Stays null until onCreateView runs, so log calls made before that pass a null tag.
     */
    public static String TAG;
    public static RecyclerView recyclerViewVF;
    /**
     * Holds both directory paths and video file paths, in scan order; it is written by the worker
     * and read on the main thread only after onPostExecute.
     */
    public static ArrayList<String> VfileList = new ArrayList<>();
    static int rvimPositionIVF;
    static ADPvideoFav aDPvideoFav;
    static TouchListener touchListener;
    /**
     * Path of the last tapped row, written by TouchListener.
     */
    static String singleimgpathVF;
    static View ChildView1VF;
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static Activity activity;
    View rootView;

    @SuppressLint("StaticFieldLeak")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.listing, viewGroup, false);
        // The banner lookup uses rootView, so it must run after the inflate above.
        AdLoadBanner2();
        TAG = this.getClass().getName();
        context = getActivity();
        activity = getActivity();
        recyclerViewVF = rootView.findViewById(R.id.recycler_view);
        GetingFile();
        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    private static void GetingFile() {
        // AsyncTask.execute must be called on the main thread; onPreExecute runs before execute
        // returns.
        new FileLoadTask().execute();
    }

    /**
     * Each call builds a new adapter and replaces the TouchListener of the last call, so one
     * listener handles a tap.
     */
    private static void setRecycleView() {
        recyclerViewVF.setLayoutManager(new LinearLayoutManager(context));
        aDPvideoFav = new ADPvideoFav(context);
        aDPvideoFav.addAll(VfileList);
        recyclerViewVF.setAdapter(aDPvideoFav);
        // The listener from an earlier load comes off first, so that a tap is handled once.
        recyclerViewVF.removeOnItemTouchListener(touchListener);
        recyclerViewVF.addOnItemTouchListener(touchListener = new TouchListener());
    }

    // Collects sub-directories and video files below dir into VfileList
    public static ArrayList<String> getfile(File dir) {
        File listFile[] = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be read; both cases add
        // nothing.
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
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
    public static void DeleteVideo(final String path) {
        File file = new File(path);
        // File.delete reports failure by returning false rather than throwing; a directory is only
        // deleted when it is empty.
        if (file.delete()) {
            Toast.makeText(context, "Successfully Deleted.", Toast.LENGTH_SHORT).show();
            // On success, the rescan rebuilds the list and replaces the adapter.
            GetingFile();
        } else {
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }

    }

    public static void StatusW(String path) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The second setType replaces "text/plain"; the file is sent as a video.
            shareIntent.setType("video/*");
            // If that package is not installed, startActivity throws; the catch logs it and says so.
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, path));
            // This flag lets the receiving app read the content URI for this one share.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(shareIntent);
        } catch (Exception e) {
            Debug.e(TAG, "ErrorMSG" + e.getMessage());
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No package is set, so the chooser offers every app that accepts a video send. Unlike
     * StatusW, nothing here catches a failure.
     */
    public static void ShareVideo(String newpath) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, newpath));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("video/*");
        context.startActivity(Intent.createChooser(share, "Share image via..."));
    }

    private void refresh() {
        // Detaching and then re-attaching recreates the fragment's view, which runs onCreateView
        // again and so starts a new scan.
        getFragmentManager()
                .beginTransaction()
                .detach(this)
                .attach(this)
                .commit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Debug.e(TAG, "isVisibleToUser VISIBLE");
        } else {
            // When the page is hidden, every JCVideoPlayer instance is released, so playback does
            // not go on off screen.
            JCVideoPlayer.releaseAllVideos();
            Debug.e(TAG, "isVisibleToUser INVISIBLE");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Requests a banner when online; otherwise it hides the btm1 container so the empty ad space
     * takes no room.
     */
    private void AdLoadBanner2() {
        if (Utils.isInternetConnected(getActivity())) {
            final AdView mAdView = rootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            RelativeLayout ll_main1 = rootView.findViewById(R.id.btm1);
            ll_main1.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so the task keeps no reference to the fragment; it works only through the static
     * fields.
     */
    static class FileLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing here, on the main thread, empties the list before the worker starts adding
            // to it.
            VfileList.clear();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                getfile(new File(ChangeConstants.Dir_saved_path));
            } catch (Exception e) {
                // A failure partway through leaves whatever was already collected, and
                // onPostExecute still shows it.
                Debug.PrintException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Debug.e(HDSavedVideoList.TAG, "VfileList@@@@" + VfileList);
            setRecycleView();
        }
    }

    /**
     * Records the path of the row under the finger when a single tap completes. It never claims
     * the event, so the rows still get every touch.
     */
    static class TouchListener implements RecyclerView.OnItemTouchListener {
        GestureDetector gestureDetector = new GestureDetector(context, new TapListener());

        TouchListener() {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            ChildView1VF = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector is fed only while the finger is over a row; it returns true only for
            // the up event of a single tap.
            if (ChildView1VF != null && gestureDetector.onTouchEvent(e)) {
                rvimPositionIVF = rv.getChildAdapterPosition(ChildView1VF);
                // A row that is being removed or moved has no position, and is left alone.
                if (rvimPositionIVF == RecyclerView.NO_POSITION) {
                    return false;
                }
                // The adapter position indexes the adapter's own copy of VfileList, which the
                // worker thread does not change.
                singleimgpathVF = aDPvideoFav.list.get(rvimPositionIVF);
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        class TapListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // SimpleOnGestureListener's other callbacks return false, so this is the only case
                // that makes the detector report true.
                return true;
            }
        }
    }
}
