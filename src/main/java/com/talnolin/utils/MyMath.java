/*
 * Does money arithmetic on doubles by converting each to BigDecimal and back, and formats amounts
 * to two decimals, either trimmed or fixed.
 */
package com.talnolin.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额运算与显示。运算经BigDecimal进行,避免double的误差(如0.1+0.2)
 */
public class MyMath {

    public static double add(double v1, double v2) {
        // valueOf goes through Double.toString, so 0.1 and 0.2 enter as exactly 0.1 and 0.2 and
        // the sum returns 0.3.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 最多两位小数,去掉末尾的0:12.0 -> "12", 12.50 -> "12.5", 0 -> "0"
     */
    public static String doubleTrans(double d) {
        return doubleTrans(BigDecimal.valueOf(d));
    }

    public static String doubleTrans(BigDecimal b) {
        // HALF_UP rounds 2.345 to 2.35 and 2.344 to 2.34.
        BigDecimal scaled = b.setScale(2, RoundingMode.HALF_UP);
        // Anything that rounds to zero, such as 0.004 or -0.001, returns "0" directly without
        // going through stripTrailingZeros.
        if (scaled.signum() == 0) {
            return "0";
        }
        // toPlainString keeps the result out of exponent form: 1200 stripped becomes 1.2E+3, which
        // prints as "1200".
        return scaled.stripTrailingZeros().toPlainString();
    }

    /**
     * 固定两位小数:12 -> "12.00", 12.5 -> "12.50"
     */
    public static String double00(double d) {
        return double00(BigDecimal.valueOf(d));
    }

    public static String double00(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
