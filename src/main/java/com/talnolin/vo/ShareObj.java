/*
 * Holds a list of share sign entries, each with an id, an int type, a name and a sign string.
 * Neither class is Parcelable, and the entry adds only a toString.
 */
package com.talnolin.vo;

import java.util.List;

public class ShareObj {

    public List<ShareSignsEntity> shareSigns;

    public static class ShareSignsEntity {

        public int id;
        public int type;
        public String name;
        public String sign;

        @Override
        public String toString() {
            return "ShareObj{" +
                    "id=" + id +
                    ", type=" + type +
                    ", name='" + name + '\'' +
                    ", sign='" + sign + '\'' +
                    '}';
        }
    }
}
