/*
 * Describes one video with an id, a title, picture and video URLs, a text length and a play count,
 * and prints them all in toString.
 */
package com.talnolin.vo;

public class VideoObj{

    public int id;
    public String title;
    public String picurl;
    public String videourl;
    /**
     * timelen is text, not a number, so it is kept exactly as given.
     */
    public String timelen;
    public int playnum;

    @Override
    public String toString() {
        return "VideoObj{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", picurl='" + picurl + '\'' +
                ", videourl='" + videourl + '\'' +
                ", timelen='" + timelen + '\'' +
                ", playnum='" + playnum + '\'' +
                '}';
    }
}
