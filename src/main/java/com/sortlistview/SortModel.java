package com.sortlistview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A brand or breed of the pet lists, as the server sends it (id, name, image), plus the sort
 * letter and pinyin initials that the list screens fill in. The list answers of the server come in
 * this class too: petfoodtypes holds the brands, pettypes the breeds.
 */
public class SortModel implements Parcelable {

    private String id;
    private String name;
    private String image;
    /**
     * Upper-case first letter of the name's pinyin, or "#".
     */
    private String sortLetters;
    /**
     * First letter of each character's pinyin, used by the search box: "猫粮" gives "ml".
     */
    public String allFirstLetter = "";
    public List<SortModel> petfoodtypes;
    public List<SortModel> pettypes;

    public SortModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public String toString() {
        return "SortModel{id=" + id + ", name=" + name + ", image=" + image + ", sortLetters=" + sortLetters + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.sortLetters);
        dest.writeString(this.allFirstLetter);
    }

    protected SortModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.sortLetters = in.readString();
        this.allFirstLetter = in.readString();
    }

    public static final Creator<SortModel> CREATOR = new Creator<SortModel>() {
        @Override
        public SortModel createFromParcel(Parcel source) {
            return new SortModel(source);
        }

        @Override
        public SortModel[] newArray(int size) {
            return new SortModel[size];
        }
    };
}
