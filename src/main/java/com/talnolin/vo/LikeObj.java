/*
 * Parcelable user entry with an int uid, an icon path and a name. writeToParcel and the Parcel
 * constructor must move uid, uicon and name in that same order.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeObj implements Parcelable {

    /**
     * uid : 46
     * uicon : /talnolin/image/63693edd015f80b1a139104d4daea61e.jpg
     */

    public int uid;
    public String uicon;
    public String name;

    @Override
    public String toString() {
        return "LikeObj{" +
                "uid=" + uid +
                ", uicon='" + uicon + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public LikeObj() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        // Strings may be null here, because Parcel writes a marker that readString turns back into
        // null.
        dest.writeString(this.uicon);
        dest.writeString(this.name);
    }

    protected LikeObj(Parcel in) {
        this.uid = in.readInt();
        this.uicon = in.readString();
        this.name = in.readString();
    }

    /**
     * Android looks this up through reflection under the exact name CREATOR, so it must stay
     * public static final.
     */
    public static final Parcelable.Creator<LikeObj> CREATOR = new Parcelable.Creator<LikeObj>() {
        @Override
        public LikeObj createFromParcel(Parcel source) {
            return new LikeObj(source);
        }

        @Override
        public LikeObj[] newArray(int size) {
            return new LikeObj[size];
        }
    };
}
