/*
 * Response envelope with a numeric code, a message and a data payload kept as a JSON string, which
 * getData turns into a typed object.
 */
package com.talnolin.vo;

import com.google.gson.Gson;
import com.talnolin.utils.Lg;

public class BaseMode {

    /**
     * code : 0
     * msg : 请求成功
     * data : {"isBroadcast":"0","newnotification":false}
     */

    public int code;
    public String msg;
    public String data;


    @Override
    public String toString() {
        return "BaseMode{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Parses data with Gson into clazz. On any failure, including a null data string, it returns a
     * fresh no-arg instance instead, and it returns null only if that instance cannot be created
     * either.
     */
    public <T> T getData(Class<T> clazz) {
        T mData = null;
        try {
            Lg.e("----data-----" + data.toString());
            Gson gson = new Gson();
            mData = gson.fromJson(data.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                mData = clazz.newInstance();
            } catch (Exception ie) {
                e.printStackTrace();
            }
        }

        return mData;
    }
}
