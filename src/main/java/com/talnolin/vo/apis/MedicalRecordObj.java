/*
 * Record of fourteen String fields that can be passed as a Parcelable between Android components
 * or serialized with Java serialization. The Parcel writer and the Parcel constructor must handle
 * the fields in exactly the same order, because a Parcel stores values by position, not by name.
 */
package com.talnolin.vo.apis;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MedicalRecordObj implements Parcelable, Serializable {

    public String id;
    public String petid;
    public String uid;
    public String disease;
    public String attackdate;
    public String seedoctor;
    public String hospital;
    public String medicine;
    public String doctor;
    public String conclusion;
    public String mark;
    public String images;
    public String createdate;
    public String existmedicalrecordpet;

    @Override
    public String toString() {
        return "MedicalRecordObj{" +
                "id='" + id + '\'' +
                ", petid='" + petid + '\'' +
                ", uid='" + uid + '\'' +
                ", disease='" + disease + '\'' +
                ", attackdate='" + attackdate + '\'' +
                ", seedoctor='" + seedoctor + '\'' +
                ", hospital='" + hospital + '\'' +
                ", medicine='" + medicine + '\'' +
                ", doctor='" + doctor + '\'' +
                ", conclusion='" + conclusion + '\'' +
                ", mark='" + mark + '\'' +
                ", images='" + images + '\'' +
                ", createdate='" + createdate + '\'' +
                ", existmedicalrecordpet='" + existmedicalrecordpet + '\'' +
                '}';
    }

    /**
     * Leaves every field null so that callers or a deserializer can fill the public fields
     * afterwards.
     */
    public MedicalRecordObj() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the record holds only Strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, petid, uid and so on must match the read order in the Parcel
        // constructor; swapping two lines here without swapping them there would put each value
        // into the wrong field. writeString accepts null, and readString returns it as null.
        dest.writeString(this.id);
        dest.writeString(this.petid);
        dest.writeString(this.uid);
        dest.writeString(this.disease);
        dest.writeString(this.attackdate);
        dest.writeString(this.seedoctor);
        dest.writeString(this.hospital);
        dest.writeString(this.medicine);
        dest.writeString(this.doctor);
        dest.writeString(this.conclusion);
        dest.writeString(this.mark);
        dest.writeString(this.images);
        dest.writeString(this.createdate);
        dest.writeString(this.existmedicalrecordpet);
    }

    /**
     * Android looks up this public static field, named exactly CREATOR, to rebuild instances from
     * a Parcel.
     */
    public static final Creator<MedicalRecordObj> CREATOR = new Creator<MedicalRecordObj>() {
        public MedicalRecordObj createFromParcel(Parcel source) {
            return new MedicalRecordObj(source);
        }

        // Returns an array of the requested size with every slot null.
        public MedicalRecordObj[] newArray(int size) {
            return new MedicalRecordObj[size];
        }
    };

    /**
     * Reads the fourteen Strings in the same order writeToParcel wrote them.
     */
    protected MedicalRecordObj(Parcel in) {
        this.id = in.readString();
        this.petid = in.readString();
        this.uid = in.readString();
        this.disease = in.readString();
        this.attackdate = in.readString();
        this.seedoctor = in.readString();
        this.hospital = in.readString();
        this.medicine = in.readString();
        this.doctor = in.readString();
        this.conclusion = in.readString();
        this.mark = in.readString();
        this.images = in.readString();
        this.createdate = in.readString();
        this.existmedicalrecordpet = in.readString();
    }
}
