/*
 * Holds one API reply: a result code, a message and a typed payload, with code 0 counted as
 * success.
 */
package com.talnolin.base.dao;

/**
 * 接口返回的数据
 * {"code":0,"msg":"请求成功","data":{...}}
 * @param <T> data的类型
 */
public class APIData<T> {
    /** 0 表示成功 */
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Any non-zero code, positive or negative, counts as a failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "APIData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
