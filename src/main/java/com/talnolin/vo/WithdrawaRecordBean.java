/*
 * Lists records, each holding ids, a name, an account, a BigDecimal amount, two long dates and an
 * int status. The entries are Serializable, but the list holder is not.
 */
package com.talnolin.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WithdrawaRecordBean {

    public List<WithdrawalsRecordsBean> withdrawalsRecords;

    public static class WithdrawalsRecordsBean implements Serializable {

        public int id;
        public int uid;
        public String name;
        public String account;
        public BigDecimal money;
        public long createdate;
        /**
         * sucessdate is a long that stays 0 if never assigned, so an unset value cannot be told
         * apart from an explicit 0.
         */
        public long sucessdate;
        public int status;

        @Override
        public String toString() {
            return "WithdrawalsRecordsBean{" +
                    "id=" + id +
                    ", uid=" + uid +
                    ", name='" + name + '\'' +
                    ", account='" + account + '\'' +
                    ", money=" + money +
                    ", createdate=" + createdate +
                    ", sucessdate=" + sucessdate +
                    ", status=" + status +
                    '}';
        }
    }
}
