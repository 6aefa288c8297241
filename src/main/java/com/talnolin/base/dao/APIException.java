/*
 * Checked exception for request failures. It carries either a message or cause, or an integer
 * error code from the constants below with an optional field name, so callers can branch on
 * getErrorCode().
 */
package com.talnolin.base.dao;

/**
 * API请求的异常
 */
public class APIException extends Exception {
    /**
     * Empty unless the two-argument constructor supplies a name; passing null there makes it null.
     */
    private String fieldName = "";
    /**
     * Stays 0 when the exception is built from a message or cause, because only the int
     * constructors set it; 0 matches none of the constants below.
     */
    private int errorCode;
    /** 服务器问题 */
    public static final int SERVER_ERROR = 0x100001;
    /** 返回解析错误 */
    public static final int DATA_PARSEERROR = 0x100002;
    /** 返回数据为空 */
    public static final int DATA_EMPTY = 0x100003;
    /** 有字段为空 */
    public static final int REQ_FIELD_EMPTY = 0X100004;
    /** 其他错误 */
    public static final int OTHER = 0X199999;
    public  APIException(int errorCode) {
        this.errorCode = errorCode;
    }

    public  APIException(String detailMessage) {
        super(detailMessage);
    }

    public  APIException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public  APIException(Throwable throwable) {
        super(throwable);
    }

    public APIException(int errorCode,String fieldName) {
        this(errorCode);
        this.fieldName = fieldName;
    }
    public int getErrorCode() {
        return errorCode;
    }

    public String getFieldName() {
        return fieldName;
    }
}
