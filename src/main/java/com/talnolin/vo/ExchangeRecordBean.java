/*
 * Wrapper for a list of credit change records. Each record carries an id, a user id, a type, a
 * credit amount, a text note and a creation time.
 */
package com.talnolin.vo;

import java.io.Serializable;
import java.util.List;

public class ExchangeRecordBean {

    public List<CreditRecordVosEntity> creditRecordVos;

    /**
     * Serializable, so a single record can be placed in a Bundle or an Intent extra.
     */
    public static class CreditRecordVosEntity implements Serializable{
        /**
         * id : 1
         * uid : 47
         * type : 1
         * credit : 500
         * content : 交易成功获取积分！
         * createtime : 1503565375162
         */

        public int id;
        public int uid;
        public int type;
        public int credit;
        public String content;
        /**
         * long because 13-digit values like the sample's exceed int.
         */
        public long createtime;

        @Override
        public String toString() {
            return "CreditRecordVosEntity{" +
                    "id=" + id +
                    ", uid=" + uid +
                    ", type=" + type +
                    ", credit=" + credit +
                    ", content='" + content + '\'' +
                    ", createtime=" + createtime +
                    '}';
        }
    }
}
