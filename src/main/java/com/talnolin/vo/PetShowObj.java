/*
 * Holds one show post, with author details, like and comment counts, text, media strings, a like
 * list, a single like, nested comments and some display flags, and flattens it into a Parcel.
 * writeToParcel and the Parcel constructor follow one field order. Nested LikeObj and
 * PetShowCommentObj values come back through their CREATOR or a class loader.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PetShowObj implements Parcelable {
	public int id;
	public int uid;
	public int uisexpert;
	public String uname;
	public String uicon;
	public int upsum;
	public int isup;
	public int commentssum;
	/**
	 * Objects made with the no-arg constructor start with empty text here rather than null. The
	 * Parcel constructor overwrites it with whatever was written, null included.
	 */
	public String content = "";
	public String images;
	public String video;
	public String videoalbum;
	public long issuedDate;
	public List<LikeObj> showUps;
	public LikeObj showUpVo;
	public List<PetShowCommentObj> showcommentsesVo;
	public int  moreStatu;
	public String context;
	public boolean isMore;
	public int isRecommend; // 是否推荐展示


	@Override
	public String toString() {
		return "PetShowObj{" +
				"id=" + id +
				", uid=" + uid +
				", uname='" + uname + '\'' +
				", uicon='" + uicon + '\'' +
				", upsum=" + upsum +
				", isup=" + isup +
				", commentssum=" + commentssum +
				", content='" + content + '\'' +
				", images='" + images + '\'' +
				", video='" + video + '\'' +
				", videoalbum='" + videoalbum + '\'' +
				", issuedDate=" + issuedDate +
				", showUps=" + showUps +
				", showUpVo=" + showUpVo +
				", showcommentsesVo=" + showcommentsesVo +
				", moreStatu=" + moreStatu +
				", context='" + context + '\'' +
				", isMore=" + isMore +
				'}';
	}

	public PetShowObj() {
	}



	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is the wire format for the protected constructor below.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.uid);
		dest.writeString(this.uname);
		dest.writeString(this.uicon);
		dest.writeInt(this.upsum);
		dest.writeInt(this.isup);
		dest.writeInt(this.commentssum);
		dest.writeString(this.content);
		dest.writeString(this.images);
		dest.writeString(this.video);
		dest.writeString(this.videoalbum);
		dest.writeLong(this.issuedDate);
		// showUps and showcommentsesVo go as typed lists, a count plus bare entries. showUpVo goes
		// through writeParcelable with its class name, so the reader needs a class loader only for
		// that one.
		dest.writeTypedList(this.showUps);
		dest.writeParcelable(this.showUpVo, 0);
		dest.writeTypedList(this.showcommentsesVo);
		dest.writeInt(this.moreStatu);
		dest.writeString(this.context);
		// isMore is written as one byte, 1 or 0.
		dest.writeByte(this.isMore ? (byte) 1 : (byte) 0);
	}

	protected PetShowObj(Parcel in) {
		this.id = in.readInt();
		this.uid = in.readInt();
		this.uname = in.readString();
		this.uicon = in.readString();
		this.upsum = in.readInt();
		this.isup = in.readInt();
		this.commentssum = in.readInt();
		this.content = in.readString();
		this.images = in.readString();
		this.video = in.readString();
		this.videoalbum = in.readString();
		this.issuedDate = in.readLong();
		this.showUps = in.createTypedArrayList(LikeObj.CREATOR);
		// The LikeObj loader resolves the class name that writeParcelable stored at this position.
		this.showUpVo = in.readParcelable(LikeObj.class.getClassLoader());
		this.showcommentsesVo = in.createTypedArrayList(PetShowCommentObj.CREATOR);
		this.moreStatu = in.readInt();
		this.context = in.readString();
		// Any nonzero byte reads back as true.
		this.isMore = in.readByte() != 0;
	}

	public static final Creator<PetShowObj> CREATOR = new Creator<PetShowObj>() {
		@Override
		public PetShowObj createFromParcel(Parcel source) {
			return new PetShowObj(source);
		}

		@Override
		public PetShowObj[] newArray(int size) {
			return new PetShowObj[size];
		}
	};
}
