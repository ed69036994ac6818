/*
 * Calendar helpers that work in the device's default time zone and locale.
 */
package cn.dorridor.engoo.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class DateUtils {

    /**
     * Returns first minus second in calendar days after truncating both to midnight. So first at
     * 23:50 and second at 00:10 of the next day give -1, not 0.
     */
    public static int daysBetween(Date firstDate, Date secondDate) {
        firstDate = (Date) firstDate.clone();
        secondDate = (Date) secondDate.clone();
        Calendar curr = Calendar.getInstance(TimeZone.getDefault(),
                Locale.getDefault());
        curr.setTime(firstDate);
        clearTime(curr);
        Calendar other = Calendar.getInstance(TimeZone.getDefault(),
                Locale.getDefault());
        other.setTime(secondDate);
        clearTime(other);
        long milli = curr.getTimeInMillis() - other.getTimeInMillis();
        // Rounded, since a daylight-saving switch between the two midnights adds or takes an hour.
        return (int) Math.round(milli / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Adds 15 minutes, drops seconds, then rounds the minute up to a multiple of 30. For example,
     * 10:07 becomes 10:22 and then 10:30. 10:20 becomes 10:35, which rounds to minute 60, and the
     * lenient Calendar rolls that over to 11:00.
     */
    public static Date nextHalfHour() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        calendar.add(Calendar.MINUTE, 15);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        int minute = calendar.get(Calendar.MINUTE);
        int halfHour = 30;
        double div = minute / (double) halfHour;
        minute = (int) Math.ceil(div) * halfHour;
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    /**
     * Mutates the given calendar in place to midnight of its current day.
     */
    public static void clearTime(final Calendar calendar) {
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
    }
}
