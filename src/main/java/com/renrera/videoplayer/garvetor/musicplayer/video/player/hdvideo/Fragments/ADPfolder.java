/*
 * Shows a list of folders in a RecyclerView, where each row gives a folder's full path, its last
 * path segment and the number of video files anywhere beneath it. The owner supplies rows through
 * addAll, which redraws everything. Each bind rescans that folder's tree with the recursive
 * findVideos, writing into the shared fileListmp4 buffer. Rows whose folder holds no matching
 * files are collapsed with GONE, but they still count in getItemCount.
 */
package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvetor.video.player.xxvideohd.xxvideo.xxvideoplayer.R;

import java.io.File;
import java.util.ArrayList;

public class ADPfolder extends RecyclerView.Adapter<ADPfolder.MyView>{


    private Context mContext;
    private String TAG = "HDPfolder";
    /**
     * Scratch buffer reused by every bind. Only its size after a scan is read.
     */
    private ArrayList<String> fileListmp4 = new ArrayList<>();
    public ArrayList<FolderModel> list = new ArrayList<>();

    public ADPfolder(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_list, parent, false));
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(MyView holder, int position) {

        // model.getName() is treated as a folder path throughout the bind.
        final FolderModel model = list.get(position);
        holder.tv_folder_path.setText(model.getName());
        // Only the last path segment is shown as the name, e.g. /storage/emulated/0/Movies gives
        // Movies.
        holder.tv_folder_name.setText(new File(model.getName()).getName());

        // Clearing first keeps earlier rows' files out of this row's count.
        fileListmp4.clear();
        File root = new File(model.getName());
        findVideos(root, fileListmp4);
        holder.tv_folder_count.setText("" + fileListmp4.size());

        // A folder with zero videos hides its whole row content instead of showing a count of 0.
        if (fileListmp4.size() == 0) {
            holder.ll_mian.setVisibility(View.GONE);
        } else {
            holder.ll_mian.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Walks the tree depth-first and appends the absolute path of every file whose name ends in a
     * listed video extension.
     */
    void findVideos(File file, ArrayList<String> fileListmp4) {
        File[] list = file.listFiles();
        // listFiles returns null for a non-directory or an unreadable folder, so that branch adds
        // nothing and the recursion stops there.
        if (list != null)
            for (File fil : list) {
                if (fil.isDirectory()) {
                    findVideos(fil, fileListmp4);
                } else if (fil.getName().matches("(?i).*\\.(mp4|mkv|avi|3gp|flv|vob)")) {
                    fileListmp4.add(fil.getAbsolutePath());
                }
            }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Replaces all rows and redraws them. Passing this adapter's own list would empty it, because
     * clear runs before addAll.
     */
    public void addAll(ArrayList<FolderModel> newlist) {
        list.clear();
        list.addAll(newlist);
        notifyDataSetChanged();
    }


    /**
     * Looks up the row's views once per inflated layout, so binding only sets text and visibility.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public LinearLayout ll_mian;
        public TextView tv_folder_name,tv_folder_path,tv_folder_count;

        private LinearLayout nativeBannerAdContainerl;

        public MyView(View view) {
            super(view);
            ll_mian=view.findViewById(R.id.ll_mian);
            tv_folder_name=view.findViewById(R.id.tv_folder_name);
            tv_folder_path=view.findViewById(R.id.tv_folder_path);
            tv_folder_count=view.findViewById(R.id.tv_folder_count);
            nativeBannerAdContainerl=view.findViewById(R.id.native_banner_ad_containerl);
        }

    }
}
