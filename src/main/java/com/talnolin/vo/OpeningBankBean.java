/*
 * Wrapper for a list of banks, each with an id, a name, a logo path and a creation time.
 */
package com.talnolin.vo;

import java.util.List;

public class OpeningBankBean {

    public List<BanksEntity> banks;

    public static class BanksEntity {
        /**
         * id : 1
         * name : 中国农业银行
         * logo : /files/111.jpg
         * createdate : 1503620680190
         */

        public int id;
        public String name;
        public String logo;
        /**
         * long because 13-digit values like the sample's exceed int.
         */
        public long createdate;

        @Override
        public String toString() {
            return "BanksEntity{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", logo='" + logo + '\'' +
                    ", createdate=" + createdate +
                    '}';
        }
    }
}
