/*
 * Shows one row per folder model, using the model's getName() value as a folder path: the full
 * path, its last segment, and how many video files lie anywhere below it. The count comes from a
 * fresh recursive scan each time a row binds. Rows whose scan finds nothing are collapsed rather
 * than removed. addAll swaps in a new set of folders and redraws. All binds share one scratch
 * list, so binding must stay on a single thread.
 */
package com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments.FolderModel;
import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import java.io.File;
import java.util.ArrayList;

public class HDPfolder extends RecyclerView.Adapter<HDPfolder.MyView> {

    /**
     * Backs getItemCount and onBindViewHolder; addAll replaces its contents.
     */
    public ArrayList<FolderModel> list = new ArrayList<>();
    private Context mContext;
    /**
     * Scratch buffer for the scan in onBindViewHolder; it is reused by every bind rather than kept
     * per row.
     */
    private ArrayList<String> fileListmp4 = new ArrayList<>();
    private String TAG = HDPfolder.class.getSimpleName();


    public HDPfolder(Context context) {
        mContext = context;
    }

    @Override
    public HDPfolder.MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed
        // only so the layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_list, parent, false);
        return new MyView(itemView);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(HDPfolder.MyView holder, final int position) {
        FolderModel hdFolderModel = list.get(position);
        holder.tv_folder_path.setText(hdFolderModel.getName());
        // File.getName keeps only the last path segment, so "/sdcard/Movies" shows "Movies".
        holder.tv_folder_name.setText(new File(hdFolderModel.getName()).getName());

        // Without this clear, each bind would add to the count left by the row bound before it.
        fileListmp4.clear();
        File file = new File(hdFolderModel.getName());

        // The whole subtree is walked on the binding thread every time the row is bound, including
        // when it scrolls back into view.
        findVideos(file, fileListmp4);

        // The empty-string concatenation turns the count into text; setText(int) would treat the
        // number as a resource id.
        holder.tv_folder_count.setText(fileListmp4.size() + "");


        // Folders without any video are hidden
        if (fileListmp4.size() == 0) {
            // A collapsed row still counts in getItemCount, so positions keep matching list
            // indexes.
            holder.ll_mian.setVisibility(View.GONE);
        } else {
            holder.ll_mian.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks root recursively and adds the absolute path of each file whose name ends in one of
     * six extensions. A null listing (not a directory, or unreadable) adds nothing.
     */
    void findVideos(File root, ArrayList<String> videos) {
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File singleFile : files) {
            if (singleFile.isDirectory()) {
                findVideos(singleFile, videos);
            } else {
                // Only the file name's ending counts, in any case, so "/a.mp4dir/notes.txt" does not.
                if (singleFile.getName().matches("(?i).*\\.(mp4|mkv|avi|3gp|flv|vob)")) {
                    videos.add(singleFile.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void addAll(ArrayList<FolderModel> newlist) {
        list.clear();
        // ArrayList.addAll copies the element references, so later changes to newlist do not reach
        // the adapter.
        list.addAll(newlist);
        notifyDataSetChanged();
    }


    public class MyView extends RecyclerView.ViewHolder {
        public TextView tv_folder_name, tv_folder_count, tv_folder_path;
        public LinearLayout ll_mian;
        private LinearLayout nativeBannerAdContainerl;

        public MyView(View view) {
            super(view);
            // itemView is the view passed to super, so this lookup searches the same tree as the
            // ones below.
            ll_mian = itemView.findViewById(R.id.ll_mian);
            tv_folder_name = view.findViewById(R.id.tv_folder_name);
            tv_folder_path = view.findViewById(R.id.tv_folder_path);
            tv_folder_count = view.findViewById(R.id.tv_folder_count);
            nativeBannerAdContainerl = view.findViewById(R.id.native_banner_ad_containerl);
        }
    }
}
