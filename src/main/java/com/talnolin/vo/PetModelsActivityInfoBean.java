/*
 * Describes one phase of a pet model contest together with an int entry flag, as a Parcelable that
 * nests another Parcelable for the phase. The outer writeToParcel stores the phase through
 * writeParcelable, which records the class name before the phase's own fields. The outer Parcel
 * constructor resolves that name with the nested class's loader and only then reads the flag.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class PetModelsActivityInfoBean implements Parcelable {

    /**
     * isapplupetmodel : 是否参赛
     */

    public PetmodelPhaseVoEntity petmodelPhaseVo;
    public int isapplupetmodel;

    @Override
    public String toString() {
        return "PetModelsActivityInfoBean{" +
                "petmodelPhaseVo=" + petmodelPhaseVo +
                ", isapplupetmodel='" + isapplupetmodel + '\'' +
                '}';
    }

    /**
     * Holds one contest phase: an id, an image string, an award link string and two long values
     * that go through writeLong and readLong with no narrowing.
     */
    public static class PetmodelPhaseVoEntity implements Parcelable {

        public int id;
        public String image;
        public String awardlink;
        public long applydate;
        public long enddate;

        @Override
        public String toString() {
            return "PetmodelPhaseVoEntity{" +
                    "id=" + id +
                    ", image='" + image + '\'' +
                    ", awardlink='" + awardlink + '\'' +
                    ", applydate=" + applydate +
                    ", enddate=" + enddate +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order id, image, awardlink, applydate, enddate is what the protected constructor
         * below expects.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.image);
            dest.writeString(this.awardlink);
            dest.writeLong(this.applydate);
            dest.writeLong(this.enddate);
        }

        public PetmodelPhaseVoEntity() {
        }

        /**
         * Reads back in writeToParcel's order. Any mismatch would, for example, put the image text
         * into awardlink.
         */
        protected PetmodelPhaseVoEntity(Parcel in) {
            this.id = in.readInt();
            this.image = in.readString();
            this.awardlink = in.readString();
            this.applydate = in.readLong();
            this.enddate = in.readLong();
        }

        public static final Creator<PetmodelPhaseVoEntity> CREATOR = new Creator<PetmodelPhaseVoEntity>() {
            @Override
            public PetmodelPhaseVoEntity createFromParcel(Parcel source) {
                return new PetmodelPhaseVoEntity(source);
            }

            @Override
            public PetmodelPhaseVoEntity[] newArray(int size) {
                return new PetmodelPhaseVoEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name and then the phase's own fields. A null phase is
        // written as a null marker and reads back as null.
        dest.writeParcelable(this.petmodelPhaseVo, 0);
        dest.writeInt(this.isapplupetmodel);
    }

    public PetModelsActivityInfoBean() {
    }

    protected PetModelsActivityInfoBean(Parcel in) {
        // The class loader turns the stored class name back into PetmodelPhaseVoEntity. This read
        // must come before readInt because the phase was written first.
        this.petmodelPhaseVo = in.readParcelable(PetmodelPhaseVoEntity.class.getClassLoader());
        this.isapplupetmodel = in.readInt();
    }

    public static final Creator<PetModelsActivityInfoBean> CREATOR = new Creator<PetModelsActivityInfoBean>() {
        @Override
        public PetModelsActivityInfoBean createFromParcel(Parcel source) {
            return new PetModelsActivityInfoBean(source);
        }

        @Override
        public PetModelsActivityInfoBean[] newArray(int size) {
            return new PetModelsActivityInfoBean[size];
        }
    };
}
