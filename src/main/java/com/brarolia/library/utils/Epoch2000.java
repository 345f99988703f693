package com.brarolia.library.utils;

import java.util.Calendar;

/**
 * The epoch the locks count time from: midnight 1st January 2000 in the default time zone.
 */
public class Epoch2000 {

    /**
     * The epoch is fixed once, when the class loads, using the default time zone at that moment; a
     * later change of time zone is not picked up.
     */
    private static Calendar calendar = Calendar.getInstance();
    /**
     * Whole seconds from the Java epoch to the 2000 epoch in the default time zone.
     * secondsSince2000 subtracts this.
     */
    private static long epochSeconds;

    static {
        calendar.set(Calendar.YEAR, 2000);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // MILLISECOND keeps its value from load time, but dividing by 1000 drops it. For example,
        // in UTC 946684800123 ms gives 946684800 s.
        epochSeconds = calendar.getTimeInMillis() / 1000L;
    }

    /**
     * Converts millis to seconds since midnight 1st January 2000 in the default time zone.
     * @return seconds since midnight 1st January 2000 in the default time zone.
     * @throws IllegalArgumentException if millis is before midnight 1st January 2000 in the default time zone.
     */
    public static int secondsSince2000(long millis) {
        // Integer division drops the milliseconds, so values within the same second give the same
        // result.
        long seconds = millis / 1000L;
        // Exactly the epoch gives 0; any second before it throws.
        if (seconds < epochSeconds) {
            throw new IllegalArgumentException();
        }
        // The int cast wraps once the difference exceeds Integer.MAX_VALUE, about 68 years after
        // 2000.
        return (int)(seconds - epochSeconds);
    }
}
