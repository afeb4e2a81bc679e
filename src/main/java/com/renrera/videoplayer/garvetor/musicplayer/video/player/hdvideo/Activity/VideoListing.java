/*
 * Lists the videos found in one folder and all its subfolders, and offers delete and share actions
 * on a chosen path. onCreate reads the folder from the intent and stores it, the activity and the
 * list view in static fields. GetingFile then clears the shared VfileList, fills it off the main
 * thread through the recursive getfile, and hands it to setRecycleView on the main thread. A tap
 * on a row records its path in singleimgpathVF. The static helpers depend on onCreate having set
 * these fields before they are called.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Debug;
import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Common.Utils;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;

public class VideoListing extends LocalActivity {
    /**
     * Static so the static scan, delete and share helpers can reach them without an instance; each
     * new VideoListing overwrites the values set by the one before.
     */
    public static String TAG;
    public static String folderPath;
    public static Context context;
    /**
     * Result of the current scan: cleared on the main thread, filled by getfile on a background
     * thread, then read on the main thread once the scan ends.
     */
    public static ArrayList<String> VfileList = new ArrayList<>();
    public static RecyclerView recyclerViewVF;
    /**
     * Path of the last tapped row, set by the touch listener; it keeps its old value when a tap
     * lands on a row with no position or outside any row.
     */
    static String singleimgpathVF;
    static View ChildView1VF;
    static int rvimPositionIVF;
    static ADPvideoList AdpvideoList;
    static RecyclerView.OnItemTouchListener touchListener;
    LinearLayout ll_back, ll_next;

    @SuppressLint({"StaticFieldLeak", "WrongConstant"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_listing);
        ll_next = findViewById(R.id.ll_next);
        ll_back = findViewById(R.id.ll_back);
        ll_next.setVisibility(View.INVISIBLE);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TAG = getClass().getName();
        context = getActivity();
        recyclerViewVF = findViewById(R.id.recycler_view);
        // The caller must pass a "folderPath" extra, since new File(null) throws a
        // NullPointerException on the next line.
        folderPath = getIntent().getStringExtra("folderPath");
        TextView header_name = findViewById(R.id.header_name);
        header_name.setText(new File(folderPath).getName());
        GetingFile();
    }

    @SuppressLint("StaticFieldLeak")
    private static void GetingFile() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before the scan starts, so a rescan begins from an empty
                // list instead of appending duplicates.
                VfileList.clear();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // An exception stops the walk where it is, and the paths found up to that
                    // point are still shown.
                    getfile(new File(folderPath));
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Debug.e(TAG, "VfileList@@@@" + VfileList);
                setRecycleView();
            }
        }.execute();
    }

    /**
     * Each call replaces the touch listener of the last call, so after a rescan one listener
     * records a tap.
     */
    private static void setRecycleView() {
        recyclerViewVF.setLayoutManager(new LinearLayoutManager(context));
        AdpvideoList = new ADPvideoList(context);
        AdpvideoList.addAll(VfileList);
        recyclerViewVF.setAdapter(AdpvideoList);

        recyclerViewVF.removeOnItemTouchListener(touchListener);
        recyclerViewVF.addOnItemTouchListener(touchListener = new RecyclerView.OnItemTouchListener() {
            GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                ChildView1VF = rv.findChildViewUnder(e.getX(), e.getY());
                // The detector returns true for the up event of a single tap, because
                // onSingleTapUp returns true, so scrolls and long presses record no row.
                if (ChildView1VF != null && gestureDetector.onTouchEvent(e)) {
                    rvimPositionIVF = rv.getChildAdapterPosition(ChildView1VF);
                    // A row that is being removed or moved has no position, and is left alone.
                    if (rvimPositionIVF == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // The adapter position indexes the adapter's own copy of VfileList, which a
                    // rescan does not change until it is done.
                    singleimgpathVF = AdpvideoList.list.get(rvimPositionIVF);
                }
                // Always false, so the RecyclerView never takes over the gesture and each row's
                // own click handling still gets the events.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * Walks dir depth first and appends to the shared VfileList. It adds each subdirectory's path
     * before the paths inside it, and each file whose name ends in .mp4, .mkv, .3gp or .flv. The
     * match is case-sensitive, so A.MP4 is skipped. If root holds sub (containing x.mp4), y.txt
     * and z.flv, listed in that order, the list gains root/sub, root/sub/x.mp4 and root/z.flv. The
     * method returns the shared list itself.
     */
    public static ArrayList<String> getfile(File dir) {
        File listFile[] = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be read; in that case
        // nothing is added.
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
    public static void DeleteVideo(String imagePath) {
        // Set to 1 before the delete is tried, whether or not the delete succeeds.
        Home.flagdelete = 1;
        File fdelete = new File(imagePath);
        // File.delete fails on a directory that still holds files, so a non-empty folder path from
        // the list takes the error branch.
        if (fdelete.delete()) {
            Toast.makeText(context, "Successfully Deleted.", Toast.LENGTH_SHORT).show();
            // A full rescan rebuilds the list without the deleted path.
            GetingFile();
        } else {
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one video straight to a fixed app package instead of offering a chooser.
     */
    public static void StatusW(String singleimgpath) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The second setType replaces "text/plain", so the intent is sent as a video.
            shareIntent.setType("video/*");
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, singleimgpath));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Fails with ActivityNotFoundException if the target package is not installed. The
            // catch block logs that error and tells the user.
            context.startActivity(shareIntent);
        } catch (Exception e) {
            Debug.e(TAG, "ErrorMSG" + e.getMessage());
            Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    public static void ShareVideo(String singleimgpath) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Utils.getFileUri(context, singleimgpath));
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setType("video/*");
        context.startActivity(Intent.createChooser(sharingIntent, "Share image via..."));
    }

    @Override
    public void onBackPressed() {
        // Releases every JCVideoPlayer before leaving, so playback stops when the list closes.
        JCVideoPlayer.releaseAllVideos();
        super.onBackPressed();
    }
}
