package app.feeds.core.util;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Locale;

public final class TimeUtils {

    /**
     * "2020-01-02T03:04:05Z" (any offset) to epoch ms; a time without offset counts as UTC when
     * utc is set, else as local time. Unparsable text throws.
     */
    public static long parseMillis(String iso8601, boolean utc) {
        try {
            return OffsetDateTime.parse(iso8601).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(iso8601).atZone(utc ? ZoneOffset.UTC : ZoneId.systemDefault())
                    .toInstant().toEpochMilli();
        }
    }

    /** "PT5M30S" → "05:30", "PT1H2M3S" → "01:02:03". */
    public static String formatDuration(String isoDuration) {
        long seconds = Duration.parse(isoDuration).getSeconds();
        return seconds >= 3600
                ? String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
