package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 用户. uid is compared with Global.getUID(); did is the doctor id when the user is a doctor and 0
 * otherwise; isexpert 1 shows the expert badge. token is the access token that login and register
 * hand to Global.onUserLogin. storedvalue and giveBanlance (sic, the server's key) are the balance
 * and the withdrawable part of it.
 */
public class User implements Parcelable {

    private int uid; // 用户id
    private String nickname; // 昵称
    private String icon; // 头像
    private String mobile; // 手机号
    private String token; // 登录令牌
    private int did; // 医生id
    public int isexpert; // 是否达人
    public BigDecimal storedvalue; // 余额
    public BigDecimal giveBanlance; // 可提现金额

    @Override
    public String toString() {
        return "User{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", icon='" + icon + '\'' +
                ", mobile='" + mobile + '\'' +
                ", did=" + did +
                ", isexpert=" + isexpert +
                ", storedvalue=" + storedvalue +
                ", giveBanlance=" + giveBanlance +
                '}';
    }

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public int getDid() {
        return did;
    }

    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.icon);
        dest.writeString(this.mobile);
        dest.writeString(this.token);
        dest.writeInt(this.did);
        dest.writeInt(this.isexpert);
        // BigDecimal is Serializable; null is written and read back as null.
        dest.writeSerializable(this.storedvalue);
        dest.writeSerializable(this.giveBanlance);
    }

    protected User(Parcel in) {
        this.uid = in.readInt();
        this.nickname = in.readString();
        this.icon = in.readString();
        this.mobile = in.readString();
        this.token = in.readString();
        this.did = in.readInt();
        this.isexpert = in.readInt();
        this.storedvalue = (BigDecimal) in.readSerializable();
        this.giveBanlance = (BigDecimal) in.readSerializable();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
