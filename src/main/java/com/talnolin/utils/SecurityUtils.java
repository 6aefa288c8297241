/*
 * Hashes strings to MD5 hex and encrypts strings with DES into Base64 text; each method catches
 * its own exceptions, logs them and returns null. The MD5 bytes go through the local hex encoder
 * and the DES bytes through this package's Base64 wrapper.
 */
package com.talnolin.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密与摘要工具
 */
public class SecurityUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * UTF-8字节的MD5,32位小写十六进制
     */
    public static String getMd5(String str) {
        return getMd5(str, "UTF-8");
    }

    /**
     * 按charset取字节后的MD5,32位小写十六进制;出错时返回null
     */
    public static String getMd5(String str, String charset) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null str or an unknown charset also throws inside the try, so the result is null.
            return toHex(md.digest(str.getBytes(charset)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * DES加密(DES/ECB/PKCS5Padding,密钥取key的UTF-8字节前8位),结果Base64不换行;
     * 同样的明文总得到同样的密文。出错时返回null
     */
    public static String desEncrypt(String data, String key) {
        try {
            // DESKeySpec uses the first 8 key bytes and throws when there are fewer, so a key
            // shorter than 8 UTF-8 bytes yields null.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
            return Base64.encode(encrypted, 0, encrypted.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first, then low; the & 0x0f strips sign extension, so byte 0xAB (-85)
            // gives 'a' then 'b'.
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
