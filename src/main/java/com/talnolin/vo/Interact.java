/*
 * Parcelable pair of a comment count and a share flag, with accessors. writeToParcel and the
 * Parcel constructor move the int first and then the flag, and the two must stay in that order.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class Interact implements Parcelable {
    @Override
    public String toString() {
        return "Interact{" +
                "commentnum=" + commentnum +
                ", hasShare=" + hasShare +
                '}';
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild Interact from a Parcel; it
     * only forwards to the Parcel constructor.
     */
    public static final Creator<Interact> CREATOR = new Creator<Interact>() {
        @Override
        public Interact createFromParcel(Parcel source) {
            return new Interact(source);
        }

        @Override
        public Interact[] newArray(int size) {
            return new Interact[size];
        }
    };

    /**
     * 评论数
     */
    private int commentnum;
    /**
     * 是否可分享
     */
    private boolean hasShare;

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public boolean isHasShare() {
        return hasShare;
    }

    public void setHasShare(boolean hasShare) {
        this.hasShare = hasShare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commentnum);
        // The boolean travels as one byte: 1 for true and 0 for false.
        dest.writeByte(this.hasShare ? (byte) 1 : (byte) 0);
    }

    public Interact() {
    }

    protected Interact(Parcel in) {
        this.commentnum = in.readInt();
        // Any non-zero byte reads back as true, matching the 1 written above.
        this.hasShare = in.readByte() != 0;
    }
}
