/*
 * Turns feed date text into relative time by trying a fixed list of date patterns in order.
 */
package app.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FormatUtils {
    /**
     * Order matters because the first pattern that parses wins. Locale.US lets English day and
     * month names parse on any device.
     */
    private static final String[] PATTERNS = {"EEE, dd MMM yyyy HH:mm:ss Z", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /** Feed date text as relative time ("5 minutes ago"); "" when no known pattern reads it. */
    public static String formatRelativeDate(String dateText) {
        for (String pattern : PATTERNS) {
            try {
                // Null or unreadable text throws here, and the loop moves on to the next pattern.
                final long millis = new SimpleDateFormat(pattern, Locale.US).parse(dateText).getTime();
                return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                        DateUtils.SECOND_IN_MILLIS).toString();
            } catch (Exception ignored) {
            }
        }
        return "";
    }
}
