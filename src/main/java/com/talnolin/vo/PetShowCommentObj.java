/*
 * Holds one comment with its author ids, name, icon, an expert flag, text, a long time and an isme
 * flag, and carries it across Parcel. writeToParcel and the Parcel constructor move all ten fields
 * in one shared order. PetShowObj rebuilds lists of these through CREATOR.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class PetShowCommentObj implements Parcelable {

	public int id;
	public int uid;
	public int uisexpert;
	public String uname;
	public String uicon;
	public int udid;
	public String upUname;
	public String content;
	public long commenttime;
	public int isme; // 是否是自己评论

	public int getIsme() {
		return isme;
	}

	public void setIsme(int isme) {
		this.isme = isme;
	}

	@Override
	public String toString() {
		return "PetShowCommentObj{" +
				"id=" + id +
				", uid=" + uid +
				", uisexpert=" + uisexpert +
				", uname='" + uname + '\'' +
				", uicon='" + uicon + '\'' +
				", udid=" + udid +
				", upUname='" + upUname + '\'' +
				", content='" + content + '\'' +
				", commenttime=" + commenttime +
				", isme=" + isme +
				'}';
	}

	public PetShowCommentObj() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here is the wire format that the protected constructor reads back. Ints, strings
	 * and the long are interleaved, so the kinds must line up as well as the fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.uid);
		dest.writeInt(this.uisexpert);
		dest.writeString(this.uname);
		dest.writeString(this.uicon);
		dest.writeInt(this.udid);
		dest.writeString(this.upUname);
		dest.writeString(this.content);
		// commenttime goes through writeLong so its full 64-bit value is kept.
		dest.writeLong(this.commenttime);
		dest.writeInt(this.isme);
	}

	/**
	 * Mirrors writeToParcel read for read, ending with isme.
	 */
	protected PetShowCommentObj(Parcel in) {
		this.id = in.readInt();
		this.uid = in.readInt();
		this.uisexpert = in.readInt();
		this.uname = in.readString();
		this.uicon = in.readString();
		this.udid = in.readInt();
		this.upUname = in.readString();
		this.content = in.readString();
		this.commenttime = in.readLong();
		this.isme = in.readInt();
	}

	/**
	 * Used by PetShowObj's createTypedArrayList to build each comment in its list.
	 */
	public static final Creator<PetShowCommentObj> CREATOR = new Creator<PetShowCommentObj>() {
		@Override
		public PetShowCommentObj createFromParcel(Parcel source) {
			return new PetShowCommentObj(source);
		}

		@Override
		public PetShowCommentObj[] newArray(int size) {
			return new PetShowCommentObj[size];
		}
	};
}
