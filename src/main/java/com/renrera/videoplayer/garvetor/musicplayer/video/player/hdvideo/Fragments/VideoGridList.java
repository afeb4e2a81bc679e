/*
 * Lists the videos held in the static Home.VideoList and offers delete and share actions for a
 * path. Each load, on a worker thread, first drops entries under ChangeConstants.Dir_saved_path
 * and entries whose file no longer exists. It then rescans that folder, appending to the list.
 * Entries put into the list from elsewhere survive a load if their files still exist. On the main
 * thread it then builds a new ADPvideo adapter and touch listener. The fields are static and
 * shared by all instances, and the static actions need onCreateView to have run so that context is
 * set.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments;

import android.annotation.SuppressLint;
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
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity.Home;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.ChangeConstants;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Utils;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Same as SavedVideoList, but it fills and shows the shared Home.VideoList.
 */
public class VideoGridList extends BaseFragment {
    /**
     * Stays null until onCreateView runs.
     */
    public static String TAG;
    public static RecyclerView recyclerViewVF;
    static int rvimPositionIVF;
    static ADPvideo AdpvVideo;
    static TouchListener touchListener;
    /**
     * Path of the last tapped row, written by TouchListener.
     */
    static String singleimgpathVF;
    static View ChildView1VF;
    /**
     * Activity of the instance that last ran onCreateView; the static delete and share methods
     * depend on it.
     */
    public static Context context;
    View rootView;

    @SuppressLint("StaticFieldLeak")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.listing, viewGroup, false);
        AdLoadBanner2();
        TAG = this.getClass().getName();
        context = getActivity();
        recyclerViewVF = rootView.findViewById(R.id.recycler_view);
        GetingFile();
        return rootView;
    }

    @SuppressLint("StaticFieldLeak")
    private static void GetingFile() {
        // Must be called on the main thread; a second call while a load is running starts another
        // task over the same shared list.
        new FileLoadTask().execute();
    }

    private static void setRecycleView() {
        // A new layout manager and adapter are made on every load, so scroll position is not kept
        // across reloads.
        recyclerViewVF.setLayoutManager(new LinearLayoutManager(context));
        AdpvVideo = new ADPvideo(context);
        // Reads Home.VideoList, a static list owned by Home, so other screens that change it
        // also change what this adapter is given.
        AdpvVideo.addAll(Home.VideoList);
        recyclerViewVF.setAdapter(AdpvVideo);
        // The listener from an earlier load comes off first, so that a tap is handled once.
        recyclerViewVF.removeOnItemTouchListener(touchListener);
        recyclerViewVF.addOnItemTouchListener(touchListener = new TouchListener());
    }

    // Collects sub-directories and video files below dir into Home.VideoList
    public static ArrayList<String> getfile(File dir) {
        File listFile[] = dir.listFiles();

        // A null result (not a directory, or unreadable) adds nothing.
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    // A directory's own path goes in before its contents, so "S/a" then
                    // "S/a/v.mp4".
                    Home.VideoList.add(listFile[i].getAbsolutePath());
                    getfile(listFile[i]);
                } else {
                    // Six extensions are accepted here, two more than SavedVideoList uses. The
                    // match is case-sensitive.
                    if (listFile[i].getName().endsWith(".mp4")
                            || listFile[i].getName().endsWith(".mkv")
                            || listFile[i].getName().endsWith(".3gp")
                            || listFile[i].getName().endsWith(".avi")
                            || listFile[i].getName().endsWith(".flv")
                            || listFile[i].getName().endsWith(".vob")) {
                        Home.VideoList.add(listFile[i].getAbsolutePath());
                    }
                }
            }
        }
        // Returns the shared list itself, not a copy.
        return Home.VideoList;
    }

    @SuppressLint("WrongConstant")
    public static void DeleteVideo(final String path) {
        File file = new File(path);
        // Returns false rather than throwing on failure; a directory is removed only when empty.
        if (file.delete()) {
            Toast.makeText(context, "Successfully Deleted.", Toast.LENGTH_SHORT).show();
            // The rescan first takes the favourites folder's old entries and the deleted path out
            // of Home.VideoList.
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
            // This overrides "text/plain"; the intent is sent as a video.
            shareIntent.setType("video/*");
            // If no app with that package can take the intent, startActivity throws and the catch
            // below logs it and shows the error toast.
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, path));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(shareIntent);
        } catch (Exception e) {
            Debug.e(TAG, "ErrorMSG" + e.getMessage());
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a chooser over every app that accepts a video send; nothing here catches a failure.
     */
    public static void ShareVideo(String newpath) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, newpath));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("video/*");
        context.startActivity(Intent.createChooser(share, "Share image via..."));
    }

    private void refresh() {
        // Detach then attach rebuilds the fragment's view, so onCreateView runs again and starts a
        // new load.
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
            // Releasing every JCVideoPlayer when the page is hidden stops playback that would
            // otherwise go on off screen.
            JCVideoPlayer.releaseAllVideos();
            Debug.e(TAG, "isVisibleToUser INVISIBLE");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * With no connection, no ad is requested and the btm1 container is hidden instead.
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
     * Unlike SavedVideoList, onPreExecute here does not clear the list; the scan only takes out
     * what the last scan of the favourites folder added, and files that are gone.
     */
    static class FileLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Nothing is cleared before the task starts; all pruning happens on the worker thread.
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Removing through the iterator is what lets entries be dropped during the loop
                // without a ConcurrentModificationException. For [Dir+"/y.mp4", "/m/x.mp4",
                // "/m/gone.mp4"], where gone.mp4 is deleted, only "/m/x.mp4" remains.
                for (Iterator<String> paths = Home.VideoList.iterator(); paths.hasNext(); ) {
                    String path = paths.next();
                    // A plain text prefix test: any path whose text begins with the folder path is
                    // dropped, including one in a sibling folder whose name extends that path.
                    if (path.startsWith(ChangeConstants.Dir_saved_path) || !new File(path).exists()) {
                        paths.remove();
                    }
                }
                // New entries are appended after the surviving ones, so the favourites folder's
                // items end up last.
                getfile(new File(ChangeConstants.Dir_saved_path));
            } catch (Exception e) {
                // A failure partway through leaves the list pruned but only partly rescanned, and
                // onPostExecute still shows it.
                Debug.PrintException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Debug.e(VideoGridList.TAG, "VideoList@@@@" + Home.VideoList);
            setRecycleView();
        }
    }

    /**
     * Records the path of the row under the finger on a completed single tap. It always returns
     * false, so the rows still receive every event.
     */
    static class TouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Created when the listener is, using the static context at that moment.
         */
        GestureDetector gestureDetector = new GestureDetector(context, new TapListener());

        TouchListener() {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            ChildView1VF = rv.findChildViewUnder(e.getX(), e.getY());
            // Fed only while the finger is over a row; the detector returns true only for the up
            // event of a single tap.
            if (ChildView1VF != null && gestureDetector.onTouchEvent(e)) {
                rvimPositionIVF = rv.getChildAdapterPosition(ChildView1VF);
                // A row that is being removed or moved has no position, and is left alone.
                if (rvimPositionIVF == RecyclerView.NO_POSITION) {
                    return false;
                }
                // The position indexes the adapter's own copy of Home.VideoList, which a rescan on
                // another thread does not change.
                singleimgpathVF = AdpvVideo.list.get(rvimPositionIVF);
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
                // The base class's other callbacks return false, so this alone makes the detector
                // report a tap.
                return true;
            }
        }
    }
}
