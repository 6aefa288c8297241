/*
 * Carries a contest ranking list, one entry for the user's own application and a vote count
 * string, all flattened into a Parcel. The list and the single entry both use
 * PetmodelapplyVosEntity. The list goes through writeTypedList and createTypedArrayList, which
 * store bare entries. The single entry goes through writeParcelable and readParcelable, which also
 * store its class name. The outer constructor therefore reads the list, then the entry, then
 * myvotenum, exactly as writeToParcel wrote them.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PetModelsListBean implements Parcelable {

    public List<PetmodelapplyVosEntity> petmodelapplyVos; // 排名列表
    public PetmodelapplyVosEntity petmodelapplyVo; //  自己的参赛信息
    /**
     * Kept as text rather than a number, so it is parceled with writeString and can come back
     * null.
     */
    public String myvotenum; // 我的投票数量

    @Override
    public String toString() {
        return "PetModelsListBean{" +
                "petmodelapplyVos=" + petmodelapplyVos +
                ", petmodelapplyVo=" + petmodelapplyVo +
                ", myvotenum='" + myvotenum + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a count and then each entry's fields with no class name; a null list reads back
        // as null.
        dest.writeTypedList(this.petmodelapplyVos);
        dest.writeParcelable(this.petmodelapplyVo, 0);
        dest.writeString(this.myvotenum);
    }

    public PetModelsListBean() {
    }

    protected PetModelsListBean(Parcel in) {
        // The element CREATOR is required here because no class name was stored for list entries.
        // The result is a new ArrayList.
        this.petmodelapplyVos = in.createTypedArrayList(PetmodelapplyVosEntity.CREATOR);
        // The class loader resolves the class name that writeParcelable stored for the single
        // entry.
        this.petmodelapplyVo = in.readParcelable(PetmodelapplyVosEntity.class.getClassLoader());
        this.myvotenum = in.readString();
    }

    public static final Creator<PetModelsListBean> CREATOR = new Creator<PetModelsListBean>() {
        @Override
        public PetModelsListBean createFromParcel(Parcel source) {
            return new PetModelsListBean(source);
        }

        @Override
        public PetModelsListBean[] newArray(int size) {
            return new PetModelsListBean[size];
        }
    };

    /**
     * Holds one contest entry. Its ten fields, five ints and five strings, are parceled in
     * declaration order. number is a string, not an int, so leading zeros or letters survive as
     * given.
     */
    public static class PetmodelapplyVosEntity implements Parcelable {

        public int id;
        public String image;
        public String manifesto;
        public String name;
        public String number; // 编号
        public int votenum; // 票数
        public int sex; // 性别
        public String variety; // 品种
        public int age; // 年龄
        /**
         * An int flag rather than a boolean, carried through writeInt unchanged.
         */
        public int isvote;

        @Override
        public String toString() {
            return "PetmodelapplyVosEntity{" +
                    "id=" + id +
                    ", image='" + image + '\'' +
                    ", manifesto='" + manifesto + '\'' +
                    ", name='" + name + '\'' +
                    ", number='" + number + '\'' +
                    ", votenum=" + votenum +
                    ", sex=" + sex +
                    ", variety='" + variety + '\'' +
                    ", age=" + age +
                    ", isvote=" + isvote +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The sequence follows declaration order, and the constructor below depends on it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.image);
            dest.writeString(this.manifesto);
            dest.writeString(this.name);
            dest.writeString(this.number);
            dest.writeInt(this.votenum);
            dest.writeInt(this.sex);
            dest.writeString(this.variety);
            dest.writeInt(this.age);
            dest.writeInt(this.isvote);
        }

        public PetmodelapplyVosEntity() {
        }

        /**
         * Mirrors writeToParcel read for read. Because ints and strings alternate irregularly,
         * swapping two reads of different kinds misreads every later field.
         */
        protected PetmodelapplyVosEntity(Parcel in) {
            this.id = in.readInt();
            this.image = in.readString();
            this.manifesto = in.readString();
            this.name = in.readString();
            this.number = in.readString();
            this.votenum = in.readInt();
            this.sex = in.readInt();
            this.variety = in.readString();
            this.age = in.readInt();
            this.isvote = in.readInt();
        }

        public static final Creator<PetmodelapplyVosEntity> CREATOR = new Creator<PetmodelapplyVosEntity>() {
            @Override
            public PetmodelapplyVosEntity createFromParcel(Parcel source) {
                return new PetmodelapplyVosEntity(source);
            }

            @Override
            public PetmodelapplyVosEntity[] newArray(int size) {
                return new PetmodelapplyVosEntity[size];
            }
        };
    }
}
