/*
 * Reads the app's own signing certificate from the package manager and hashes it, giving MD5 as
 * plain lowercase hex and SHA1 as colon-separated uppercase hex. Both public methods share the
 * certificate lookup and the hex formatter, and either returns null when the lookup or the digest
 * fails.
 */
package com.talnolin.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 应用签名信息(第三方平台登记应用时要用)
 */
public class AppUtils {

    /**
     * 签名证书的MD5,32位小写十六进制,不带冒号;取不到时返回null
     */
    public static String getAppSignature(Context context) {
        byte[] cert = getSignatureBytes(context);
        return cert == null ? null : digest(cert, "MD5", false);
    }

    /**
     * 签名证书的SHA1,大写十六进制,以冒号分隔;取不到时返回null
     */
    public static String sHA1(Context context) {
        byte[] cert = getSignatureBytes(context);
        return cert == null ? null : digest(cert, "SHA1", true);
    }

    private static byte[] getSignatureBytes(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only the first certificate is hashed when the package reports several.
            return signatures[0].toByteArray();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * sha1Style switches on both upper case and the colon separators, so MD5 output has neither.
     */
    private static String digest(byte[] data, String algorithm, boolean sha1Style) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(data);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // The & 0xff turns a negative byte into 0..255 before formatting, so byte -1
                // becomes "ff" rather than a sign-extended int.
                String hex = Integer.toHexString(bytes[i] & 0xff);
                // toHexString drops the leading zero, so byte 0x0A gives "a" and is padded to "0a"
                // (SHA1 style "0A") to keep two characters per byte.
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(sha1Style ? hex.toUpperCase() : hex);
                if (sha1Style && i < bytes.length - 1) {
                    sb.append(':');
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
