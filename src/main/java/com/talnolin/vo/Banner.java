/*
 * Serializable banner record holding bid, scheme, imageurl and modelnumber as public fields, with
 * accessors for the first three. Being Serializable is what lets HomeMode put a list of these into
 * a Parcel through writeList.
 */
package com.talnolin.vo;

public class Banner implements java.io.Serializable {

  /*  scheme传值规：
    1、当isexternal为1时，传值为h5外链地址；
    2、当isexternal为0时，
    1)如果modelnumber为0，表示为宠物秀详情，需要传两个参数，参数内比如23，12；逗号分隔，第一个参数为宠物秀动态ID，第二个参数为宠物秀动态类型
    ，
    2）如果modelnumber为其他值，调用对应页面services，参数为scheme。*/
    public Banner() {
    }

    @Override
    public String toString() {
        return "Banner{" +
                "bid='" + bid + '\'' +
                ", scheme='" + scheme + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", modelnumber=" + modelnumber +
                '}';
    }

    public String bid;
    public String scheme;
    public String imageurl;
    /**
     * modelnumber is a primitive int, so it reads as 0 whenever no value has been set.
     */
    public int modelnumber;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
