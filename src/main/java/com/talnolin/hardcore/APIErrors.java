package com.talnolin.hardcore;

/**
 * 错误码
 */
public class APIErrors {


    /**
     * Response codes that are related to user operation & account.
     */
    public static final class UserErrors {

        /**
         * 图案密码不正确
         */
        public static final int PATTERN_INCORRECT    = 0x02000001;

    }
}
