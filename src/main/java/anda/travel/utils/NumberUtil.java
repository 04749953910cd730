package anda.travel.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting: rounds half up and drops trailing zeros, e.g. 2.50 gives "2.5" and 200.0
 * gives "200".
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * @param twoDecimals true keeps up to two decimals, false up to one
     */
    public static String formatNumber(double value, boolean twoDecimals) {
        // BigDecimal.valueOf takes the double's shortest decimal text, so 2.675 rounds to 2.68.
        // new BigDecimal(2.675) would give 2.67.
        BigDecimal number = BigDecimal.valueOf(value).setScale(twoDecimals ? 2 : 1, RoundingMode.HALF_UP);
        number = number.stripTrailingZeros();
        // stripTrailingZeros turns 200.0 into 2E+2, which has scale -2. Setting scale 0 makes
        // toPlainString give "200".
        if (number.scale() < 0) {
            number = number.setScale(0);
        }
        return number.toPlainString();
    }

    /**
     * A null or non-numeric text counts as 0.
     */
    public static String formatNumber(String value, boolean twoDecimals) {
        return formatNumber(parse(value), twoDecimals);
    }

    public static String formatPrice(double value, boolean twoDecimals) {
        return formatNumber(value, twoDecimals);
    }

    public static String formatPrice(String value, boolean twoDecimals) {
        return formatNumber(value, twoDecimals);
    }

    /**
     * A null or unparsable text reads as 0, so the formatters return "0".
     */
    private static double parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
