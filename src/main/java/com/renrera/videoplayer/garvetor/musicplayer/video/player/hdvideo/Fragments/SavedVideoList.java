/*
 * Lists the video files and subfolders found under ChangeConstants.Dir_saved_path in a
 * RecyclerView. onCreateView stores the context, activity and RecyclerView in static fields and
 * starts a SavedLoadTask. That task clears VfileList on the main thread, walks the folder tree in
 * the background with getfile, and then has setRecycleView build a new adapter and touch listener.
 * A tap only records the path and position. The delete and share helpers use the static context,
 * so onCreateView must run before any of them.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments;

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
import android.widget.Toast;

import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.ChangeConstants;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Utils;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoList extends BaseFragment {
    public static String TAG;
    public static Context context;
    public static Activity activity;
    /**
     * getfile fills this depth-first, so each folder's path comes just before the entries inside
     * it.
     */
    public static ArrayList<String> VfileList = new ArrayList<>();
    public static RecyclerView recyclerViewVF;
    static View ChildView1VF;
    static int rvimPositionIVF;
    static String singleimgpathVF;
    static ADPvideoFav aDPvideoFav;
    static SavedTouchListener savedTouchListener;

    @SuppressLint("StaticFieldLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listing, container, false);

        TAG = this.getClass().getName();
        // Both the helpers and the listener's GestureDetector read this context, so they cannot
        // run before this line.
        context = getActivity();
        activity = getActivity();

        recyclerViewVF = view.findViewById(R.id.recycler_view);

        // Every reload replaces the SavedTouchListener of the last one.
        GetingFile();
        return view;
    }

    @SuppressLint("StaticFieldLeak")
    private static void GetingFile() {
        // DeleteVideo also calls this, so a successful delete rescans the whole folder and puts up
        // a new list.
        new SavedLoadTask().execute();
    }

    /**************** Video List Show ****************/
    private static void setRecycleView() {
        recyclerViewVF.setLayoutManager(new LinearLayoutManager(context));
        aDPvideoFav = new ADPvideoFav(context);
        // The adapter is filled from VfileList when the load finishes, and the touch listener
        // later reads paths from it.
        aDPvideoFav.addAll(VfileList);
        recyclerViewVF.setAdapter(aDPvideoFav);
        // The listener from an earlier load comes off first, so that a tap is handled once.
        recyclerViewVF.removeOnItemTouchListener(savedTouchListener);
        recyclerViewVF.addOnItemTouchListener(savedTouchListener = new SavedTouchListener());
    }

    public static ArrayList<String> getfile(File dir) {
        // listFiles returns null for a missing or unreadable folder, and then the list stays
        // empty.
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    // For a tree dir/a/x.mp4 the list gets "dir/a" and then "dir/a/x.mp4", so
                    // folder rows appear in the list too.
                    VfileList.add(listFile[i].getAbsolutePath());
                    getfile(listFile[i]);
                } else {
                    // The match is case-sensitive, and ".avi" is not among the extensions.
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
        // On failure there is no rescan, so the list on screen stays as it was.
        if (file.delete()) {
            Toast.makeText(context, "Successfully Deleted.", Toast.LENGTH_SHORT).show();
            GetingFile();
        } else {
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the file to a single fixed package. The second setType wins, so the intent is sent as
     * video. Any exception, such as the package not being installed, is logged and shown as a
     * toast.
     */
    public static void StatusW(String extralink) {
        try {
            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.setType("text/plain");
            whatsappIntent.setType("video/*");
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, extralink));
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(whatsappIntent);
        } catch (Exception ex) {
            Debug.e(TAG, "ErrorMSG" + ex.getMessage());
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The chooser lets the user pick any app that accepts video. There is no catch, so an error
     * from startActivity reaches the caller.
     */
    public static void ShareVideo(String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, url));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("video/*");
        context.startActivity(Intent.createChooser(shareIntent, "Share image via..."));
    }

    /**
     * Detaching and then reattaching rebuilds the view, so onCreateView runs again and starts a
     * new scan.
     */
    private void refresh() {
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
            // Stops all playback in the player library whenever this page stops being visible to
            // the user.
            JCVideoPlayer.releaseAllVideos();
            Debug.e(TAG, "isVisibleToUser INVISIBLE");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * The static nested task holds no fragment reference and reaches its state only through the
     * static fields.
     */
    static class SavedLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing happens on the main thread before the background walk, so a rescan does not
            // add the same paths a second time.
            VfileList.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // An exception is logged and swallowed, so onPostExecute still shows whatever
                // paths were collected up to that point.
                getfile(new File(ChangeConstants.Dir_saved_path));
            } catch (Exception e) {
                Debug.PrintException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Debug.e(TAG, "VfileList@@@@" + VfileList);
            // Runs on the main thread after the walk, which is required because it touches the
            // RecyclerView.
            setRecycleView();
        }
    }

    static class SavedTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * The detector takes the static context when the listener is created, which is after
         * onCreateView.
         */
        GestureDetector gestureDetector = new GestureDetector(context, new SavedTapListener());

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            ChildView1VF = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // The detector returns true only when a single tap ends, so scrolls do not update the
            // recorded path.
            if (ChildView1VF != null && gestureDetector.onTouchEvent(motionEvent)) {
                rvimPositionIVF = recyclerView.getChildAdapterPosition(ChildView1VF);
                // A row that is being removed or moved has no position, and is left alone.
                if (rvimPositionIVF == RecyclerView.NO_POSITION) {
                    return false;
                }
                // Records only the tapped path and position; this listener does not open anything.
                // The path comes from the adapter's own copy, which a rescan does not change.
                singleimgpathVF = aDPvideoFav.list.get(rvimPositionIVF);
            }
            // Returning false lets the rows and scrolling get every touch as usual.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {

        }

        static class SavedTapListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true is what makes the detector report the tap to
                // onInterceptTouchEvent.
                return true;
            }
        }
    }
}
