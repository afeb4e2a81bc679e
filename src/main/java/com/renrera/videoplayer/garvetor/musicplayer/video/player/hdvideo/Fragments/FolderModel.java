package com.renrera.videoplayer.garvetor.musicplayer.video.player.hdvideo.Fragments;

/**
 * One folder row: its path and the number of listed videos in it.
 */
public class FolderModel {

    private String name;
    /**
     * Kept as a String, so callers pass it ready to show, such as "2".
     */
    private String count;

    public FolderModel(String name, String count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }
}
