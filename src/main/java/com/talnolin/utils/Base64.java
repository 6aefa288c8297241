/*
 * Single static wrapper that passes a byte range to the platform Base64 encoder with line wrapping
 * off.
 */
package com.talnolin.utils;

/**
 * Base64编码,交给android.util.Base64完成
 */
public class Base64 {

    /**
     * 编码data中从offset起的len个字节,结果不换行
     */
    public static String encode(byte[] data, int offset, int len) {
        return android.util.Base64.encodeToString(data, offset, len, android.util.Base64.NO_WRAP);
    }
}
