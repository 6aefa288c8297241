/*
 * Holds one pet's profile, care flags, medical records and a list of type choices, and moves them
 * between Android components through Parcel. writeToParcel and the Parcel constructor handle the
 * same twenty-four fields in the same order. CREATOR is how the platform reaches that constructor.
 * The two lists are rebuilt through the CREATOR of MedicalRecordObj and of SortModel. Identity
 * rests on pid alone, so sets, maps and lookups treat two objects with the same pid as one pet,
 * whatever else differs.
 */
package com.talnolin.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnolin.vo.apis.MedicalRecordObj;
import com.sortlistview.SortModel;

import java.util.List;

/**
 * Pet details moved between screens as a Parcelable. Equality and hashing look only at pid, the pet's
 * id.
 */
public class Pet implements Parcelable {
    private String uid;// 用户id
    private String pid; //pid宠物id
    private String peticon; // 宠物图像
    private String petname; // 宠物名
    private int pettype;  // 宠物类型
    private int petsex; // 宠物性别
    private String petvariety; // 宠物品种
    private String petbirthday; // 生日
    private int petvaccine; // 疫苗
    private String petvaccinetime; // 疫苗时间
    private int petprophylactic; // 体外驱虫
    private int petrepellent; // 体内驱虫
    private int petmedical;// 是否就医
    /**
     * age has no accessor. It is public, and in the parcel it sits right after petmedical and
     * before petmedicalname, so its position among the int flags matters on both sides.
     */
    public int age;
    private String petmedicalname;// 就医名称
    private String petweight; // 宠物体重
    private String petdesc; // 宠物描述
    private String commonfood; // 宠物食物,常用食物
    private String food; // 宠物食物
    private String variety; // 品种
    public boolean isChecked; // 是否选中
    // 病历列表
    public List<MedicalRecordObj> medicalrecords; // 所携带宠物的病历列表
    public int isexistmedicalrecord; // 是否有病历
    /**
     * Rebuilt on read with SortModel.CREATOR, so its elements must be SortModel parcelables.
     */
    public List<SortModel> pettypes; // 宠物类型

    public List<MedicalRecordObj> getMedicalrecords() {
        return medicalrecords;
    }

    public void setMedicalrecords(List<MedicalRecordObj> medicalrecords) {
        this.medicalrecords = medicalrecords;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getCommonfood() {
        return commonfood;
    }

    public void setCommonfood(String commonfood) {
        this.commonfood = commonfood;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPeticon() {
        return peticon;
    }

    public void setPeticon(String peticon) {
        this.peticon = peticon;
    }

    public String getPetname() {
        return petname;
    }

    public void setPetname(String petname) {
        this.petname = petname;
    }

    public int getPettype() {
        return pettype;
    }

    public void setPettype(int pettype) {
        this.pettype = pettype;
    }

    public int getPetsex() {
        return petsex;
    }

    public void setPetsex(int petsex) {
        this.petsex = petsex;
    }

    public String getPetvariety() {
        return petvariety;
    }

    public void setPetvariety(String petvariety) {
        this.petvariety = petvariety;
    }

    public String getPetbirthday() {
        return petbirthday;
    }

    public void setPetbirthday(String petbirthday) {
        this.petbirthday = petbirthday;
    }

    public int getPetvaccine() {
        return petvaccine;
    }

    public void setPetvaccine(int petvaccine) {
        this.petvaccine = petvaccine;
    }

    public String getPetvaccinetime() {
        return petvaccinetime;
    }

    public void setPetvaccinetime(String petvaccinetime) {
        this.petvaccinetime = petvaccinetime;
    }

    public int getPetprophylactic() {
        return petprophylactic;
    }

    public void setPetprophylactic(int petprophylactic) {
        this.petprophylactic = petprophylactic;
    }

    public int getPetrepellent() {
        return petrepellent;
    }

    public void setPetrepellent(int petrepellent) {
        this.petrepellent = petrepellent;
    }

    public int getPetmedical() {
        return petmedical;
    }

    public void setPetmedical(int petmedical) {
        this.petmedical = petmedical;
    }

    public String getPetmedicalname() {
        return petmedicalname;
    }

    public void setPetmedicalname(String petmedicalname) {
        this.petmedicalname = petmedicalname;
    }

    public String getPetweight() {
        return petweight;
    }

    public void setPetweight(String petweight) {
        this.petweight = petweight;
    }

    public String getPetdesc() {
        return petdesc;
    }

    public void setPetdesc(String petdesc) {
        this.petdesc = petdesc;
    }

    /**
     * Only pid decides equality. Two pets with pid "7" are equal even if their names or records
     * differ, and two pets whose pid are both null are equal too. The getClass() check means a
     * subclass instance never equals a plain Pet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Pet pet = (Pet) o;

        return pid != null ? pid.equals(pet.pid) : pet.pid == null;

    }

    /**
     * Hashes pid alone to stay consistent with equals. A null pid gives 0, which matches the rule
     * that all null-pid pets are equal.
     */
    @Override
    public int hashCode() {
        return pid != null ? pid.hashCode() : 0;
    }

    public Pet() {
    }

    @Override
    public String toString() {
        return "Pet{" +
                "uid='" + uid + '\'' +
                ", pid='" + pid + '\'' +
                ", peticon='" + peticon + '\'' +
                ", petname='" + petname + '\'' +
                ", pettype=" + pettype +
                ", petsex=" + petsex +
                ", petvariety='" + petvariety + '\'' +
                ", petbirthday='" + petbirthday + '\'' +
                ", petvaccine=" + petvaccine +
                ", petvaccinetime='" + petvaccinetime + '\'' +
                ", petprophylactic=" + petprophylactic +
                ", petrepellent=" + petrepellent +
                ", petmedical=" + petmedical +
                ", age=" + age +
                ", petmedicalname='" + petmedicalname + '\'' +
                ", petweight='" + petweight + '\'' +
                ", petdesc='" + petdesc + '\'' +
                ", commonfood='" + commonfood + '\'' +
                ", food='" + food + '\'' +
                ", variety='" + variety + '\'' +
                ", isChecked=" + isChecked +
                ", medicalrecords=" + medicalrecords +
                ", isexistmedicalrecord=" + isexistmedicalrecord +
                ", pettypes=" + pettypes +
                '}';
    }

    /**
     * 0 means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. The Parcel constructor reads back in exactly this
     * sequence, so adding, removing or moving one write without the same change there shifts every
     * later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.pid);
        dest.writeString(this.peticon);
        dest.writeString(this.petname);
        dest.writeInt(this.pettype);
        dest.writeInt(this.petsex);
        dest.writeString(this.petvariety);
        dest.writeString(this.petbirthday);
        dest.writeInt(this.petvaccine);
        dest.writeString(this.petvaccinetime);
        dest.writeInt(this.petprophylactic);
        dest.writeInt(this.petrepellent);
        dest.writeInt(this.petmedical);
        dest.writeInt(this.age);
        dest.writeString(this.petmedicalname);
        dest.writeString(this.petweight);
        dest.writeString(this.petdesc);
        dest.writeString(this.commonfood);
        dest.writeString(this.food);
        dest.writeString(this.variety);
        // A boolean is written as a single byte; the reader treats any nonzero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        // writeTypedList writes a count and then each record's fields without a class name. A null
        // list is written as a marker that reads back as null, not as an empty list.
        dest.writeTypedList(this.medicalrecords);
        dest.writeInt(this.isexistmedicalrecord);
        dest.writeTypedList(this.pettypes);
    }

    /**
     * Rebuilds a Pet from a parcel made by writeToParcel. Each read consumes the next value, so
     * this sequence must mirror the writes one for one, ints and strings alike.
     */
    protected Pet(Parcel in) {
        this.uid = in.readString();
        this.pid = in.readString();
        this.peticon = in.readString();
        this.petname = in.readString();
        this.pettype = in.readInt();
        this.petsex = in.readInt();
        this.petvariety = in.readString();
        this.petbirthday = in.readString();
        this.petvaccine = in.readInt();
        this.petvaccinetime = in.readString();
        this.petprophylactic = in.readInt();
        this.petrepellent = in.readInt();
        this.petmedical = in.readInt();
        this.age = in.readInt();
        this.petmedicalname = in.readString();
        this.petweight = in.readString();
        this.petdesc = in.readString();
        this.commonfood = in.readString();
        this.food = in.readString();
        this.variety = in.readString();
        this.isChecked = in.readByte() != 0;
        // The creator must match the type that was written, or each record is misread and the
        // reads after it drift.
        this.medicalrecords = in.createTypedArrayList(MedicalRecordObj.CREATOR);
        this.isexistmedicalrecord = in.readInt();
        this.pettypes = in.createTypedArrayList(SortModel.CREATOR);
    }

    /**
     * The platform looks up this static field by name to unparcel Pet values. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<Pet> CREATOR = new Creator<Pet>() {
        @Override
        public Pet createFromParcel(Parcel source) {
            return new Pet(source);
        }

        @Override
        public Pet[] newArray(int size) {
            return new Pet[size];
        }
    };
}
