package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 求助/问答内容. ttype is text ("1" or "2", the question list tab) and is also parsed with
 * Integer.valueOf for the delete request. video and videoalbum are the video url and its cover.
 */
public class Talk implements Parcelable {

    private String tid; // 问题id
    private String ttype; // 问题类型
    private String content; // 内容
    private ArrayList<String> pics; // 图片
    private long timestamp; // 时间 (ms)
    private String video; // 视频
    private String videoalbum; // 视频封面

    @Override
    public String toString() {
        return "Talk{" +
                "tid='" + tid + '\'' +
                ", ttype='" + ttype + '\'' +
                ", content='" + content + '\'' +
                ", pics=" + pics +
                ", timestamp=" + timestamp +
                ", video='" + video + '\'' +
                ", videoalbum='" + videoalbum + '\'' +
                '}';
    }

    public String getTid() {
        return tid;
    }

    public String getTtype() {
        return ttype;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoalbum() {
        return videoalbum;
    }

    public Talk() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tid);
        dest.writeString(this.ttype);
        dest.writeString(this.content);
        dest.writeStringList(this.pics);
        dest.writeLong(this.timestamp);
        dest.writeString(this.video);
        dest.writeString(this.videoalbum);
    }

    protected Talk(Parcel in) {
        this.tid = in.readString();
        this.ttype = in.readString();
        this.content = in.readString();
        // A null list is written as -1 and comes back as null.
        this.pics = in.createStringArrayList();
        this.timestamp = in.readLong();
        this.video = in.readString();
        this.videoalbum = in.readString();
    }

    public static final Creator<Talk> CREATOR = new Creator<Talk>() {
        @Override
        public Talk createFromParcel(Parcel source) {
            return new Talk(source);
        }

        @Override
        public Talk[] newArray(int size) {
            return new Talk[size];
        }
    };
}
