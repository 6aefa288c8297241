/*
 * Thin wrappers: emptiness goes to the platform TextUtils, and phone checks go to
 * GeneralUtils.checkPhone, whose rules decide what passes.
 */
package com.talnolin.utils;

import android.text.TextUtils;

import com.talnolin.GeneralUtils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null或""都算空
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 手机号格式校验,规则同GeneralUtils.checkPhone
     */
    public static boolean isPhoneNumberValid(String phone) {
        return GeneralUtils.checkPhone(phone);
    }
}
