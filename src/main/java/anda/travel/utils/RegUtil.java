package anda.travel.utils;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public final class RegUtil {

    /**
     * The second digit is 3 to 9, then nine more digits: 11 in all, with no spaces or +86 prefix.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegUtil() {
    }

    /**
     * Whether the text is a mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
