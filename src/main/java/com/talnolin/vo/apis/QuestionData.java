/*
 * Question bundle of a user, pet, talk and interact record plus a credit count and a real flag. It
 * can be sent as a Parcelable. writeToParcel and the Parcel constructor must move the six values
 * in the same order: four parcelables, one byte, one int.
 */
package com.talnolin.vo.apis;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnolin.vo.Interact;
import com.talnolin.vo.Pet;
import com.talnolin.vo.Talk;
import com.talnolin.vo.User;

public class QuestionData implements Parcelable {

    private User user;
    private Pet pet;
    private Talk talk;
    private Interact interact;
    public int addcredit;
    /**
     * A new instance starts as true; the Parcel constructor overwrites it with the value that was
     * written.
     */
    private boolean real = true;


    /**
     * Each readParcelable uses the class loader of its target type so the nested object can be
     * rebuilt; a null written by writeParcelable comes back as null.
     */
    protected QuestionData(Parcel in) {
        user = (User) in.readParcelable(User.class.getClassLoader());
        pet = (Pet) in.readParcelable(Pet.class.getClassLoader());
        talk = (Talk) in.readParcelable(Talk.class.getClassLoader());
        interact = (Interact) in.readParcelable(Interact.class.getClassLoader());
        // A Parcel has no boolean primitive here, so the flag travels as a byte: 1 reads back as
        // true, 0 as false.
        real = in.readByte() != 0;
        addcredit = in.readInt();
    }

    /**
     * Leaves every object null, real true and addcredit 0.
     */
    public QuestionData() {
    }

    public static final Creator<QuestionData> CREATOR = new Creator<QuestionData>() {
        @Override
        public QuestionData createFromParcel(Parcel in) {
            return new QuestionData(in);
        }

        @Override
        public QuestionData[] newArray(int size) {
            return new QuestionData[size];
        }
    };

    @Override
    public String toString() {
        return "QuestionData{" +
                "user=" + user +
                ", pet=" + pet +
                ", talk=" + talk +
                ", interact=" + interact +
                ", real=" + real +
                ", addcredit=" + addcredit +
                '}';
    }

    public boolean isReal() {
        return real;
    }

    public void setReal(boolean real) {
        this.real = real;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Pet getPet() {
        return pet;
    }

    public void setPet(Pet pet) {
        this.pet = pet;
    }

    public Talk getTalk() {
        return talk;
    }

    public void setTalk(Talk talk) {
        this.talk = talk;
    }

    public Interact getInteract() {
        return interact;
    }

    public void setInteract(Interact interact) {
        this.interact = interact;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is user, pet, talk, interact, real, addcredit; it must match the
        // constructor above, or values are read into the wrong fields.
        dest.writeParcelable(user, flags);
        dest.writeParcelable(pet, flags);
        dest.writeParcelable(talk, flags);
        dest.writeParcelable(interact, flags);
        // Encodes true as 1 and false as 0 for the readByte check on the other side.
        dest.writeByte((byte) (real ? 1 : 0));
        dest.writeInt(addcredit);
    }
}
