/*
 * Passes URLs and byte responses through unchanged and turns string responses into their UTF-8
 * bytes. It also builds a header map for each request. The signature is the MD5 of the Base64 form
 * of the current millisecond timestamp joined with a fixed suffix. It is sent with that timestamp,
 * the device IMEI and a version of 1.
 */
package com.talnolin.base.dao.security;

import android.content.Context;

import com.talnolin.utils.Base64;
import com.talnolin.utils.MobileUtils;
import com.talnolin.utils.SecurityUtils;

import java.util.HashMap;

/**
 * 常规的API安全相关类
 */
public class APISecurityProtecter implements SecurityProtecter {
    private Context mContext;

    public APISecurityProtecter(Context context) {
        this.mContext = context;
    }

    @Override
    public byte[] parseResponse(byte[] data) {

        return data;
    }

    @Override
    public byte[] parseResponse(String jsonstring) {
        byte[] data = null;

        try {
            data = jsonstring.getBytes("UTF-8");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return data;
    }

    @Override
    public String protectRequest(String url) {

        return url;
    }

    @Override
    public HashMap<String, String> protectHeader() {
        HashMap<String, String> header = null;

        try {
            long timestamp = System.currentTimeMillis();

            // The same timestamp goes into the header, so a receiver can rebuild the signature
            // from it.
            String key = timestamp + "_SIGN_SALT_PLACEHOLDER";
            byte[] keydata = key.getBytes("UTF-8");

            String signkey = Base64.encode(keydata, 0, keydata.length);
            String sign = SecurityUtils.getMd5(signkey);

            header = new HashMap<String, String>();

            header.put("timestamp", "" + timestamp);
            header.put("signature", sign);
            header.put("deviceid", MobileUtils.getIMEI());
            header.put("version", String.valueOf(1));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This is null if a step fails before the map exists; a later failure returns the entries
        // put so far.
        return header;
    }
}
