package com.dorrivik.yinyuehezou.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    /**
     * a / b with two decimals, rounded half up: divide("7200", "3600") is 2.00.
     */
    public static BigDecimal divide(String a, String b) {
        return new BigDecimal(a.trim()).divide(new BigDecimal(b.trim()), 2, RoundingMode.HALF_UP);
    }
}
