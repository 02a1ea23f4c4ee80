package com.briralia.handshop.utils;

import java.math.BigDecimal;

/**
 * Money and percentage arithmetic. Amounts from the server are in fen (1/100 yuan); results are
 * rounded half up.
 */
public class BigDecimalUtil {

    public static BigDecimal add(BigDecimal a, BigDecimal b) {
        return a.add(b);
    }

    public static BigDecimal subtract(BigDecimal a, BigDecimal b) {
        return a.subtract(b);
    }

    public static BigDecimal multiply(BigDecimal a, BigDecimal b) {
        return a.multiply(b);
    }

    public static BigDecimal multiply(String a, String b) {
        return multiply(toBigDecimal(a), toBigDecimal(b));
    }

    public static BigDecimal divide(BigDecimal a, BigDecimal b, int scale) {
        return a.divide(b, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal divide(String a, String b, int scale) {
        return divide(toBigDecimal(a), toBigDecimal(b), scale);
    }

    /**
     * Fen to yuan, e.g. 1234 gives 12.34.
     */
    public static BigDecimal changeF2Y(int fen) {
        return divide(new BigDecimal(fen), new BigDecimal(100), 2);
    }

    /**
     * part as a percentage of total, e.g. 5 of 20 gives 25.00 at scale 2; 0 when total is 0.
     */
    public static BigDecimal getPercent(BigDecimal part, BigDecimal total, int scale) {
        if (total.signum() == 0) {
            return BigDecimal.ZERO.setScale(scale);
        }
        return part.multiply(new BigDecimal(100)).divide(total, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * percent per cent of value, e.g. 85 of 200.00 gives 170.00.
     */
    public static BigDecimal getPercentValue(BigDecimal value, BigDecimal percent) {
        return value.multiply(percent).divide(new BigDecimal(100));
    }

    public static BigDecimal getPercentValue(BigDecimal value, int percent) {
        return getPercentValue(value, new BigDecimal(percent));
    }

    public static BigDecimal toBigDecimal(String value) {
        return new BigDecimal(value.trim());
    }

    /**
     * The value at the given number of decimals; null counts as 0.
     */
    public static String toString(BigDecimal value, int scale) {
        return (value == null ? BigDecimal.ZERO : value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Drops trailing zeros, e.g. 45.50 gives 45.5 and 10.00 gives 10.
     */
    public static BigDecimal trim(BigDecimal value) {
        return new BigDecimal(value.stripTrailingZeros().toPlainString());
    }
}
