/*
 * Holds a list of videos plus one separately picked video, both of type VideoObj, and prints both
 * through their toString.
 */
package com.talnolin.vo;

import java.util.ArrayList;

public class VideoAllObj {

    public ArrayList<VideoObj> videos;
    public VideoObj selectionVideo; //精选视屏
    @Override
    public String toString() {
        return "VideoAllObj{" +
                "videos=" + videos +
                ", selectionVideo=" + selectionVideo +
                '}';
    }
}
