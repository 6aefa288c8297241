/*
 * Holds a type name, an int imgId and a release count, all set together by the constructor.
 */
package com.talnolin.vo;

public class MyTypeBean {

    public String typeName;
    public int imgId;
    public int releaseCount;

    public MyTypeBean(String typeName, int imgId, int releaseCount) {
        this.typeName = typeName;
        this.imgId = imgId;
        this.releaseCount = releaseCount;
    }
}
