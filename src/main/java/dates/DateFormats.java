/*
 * Formats an epoch time as a calendar-day string and defines a settings key named "count".
 */
package dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import settings.SettingKey;

public class DateFormats {
    public static final SettingKey COUNT_KEY = new SettingKey("count");

    // The calendar day of the instant, e.g. "2024-05-31".
    public static String format(long epochMillis) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the default time zone, so the same instant can give a different day on different
        // devices.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(epochMillis));
    }
}
