package zaltevo.v1153api1.sam.performancemonitor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Date formats and tick intervals shared by the performance monitor's time axes.
 */
public interface DateTimeConstants
{
    /** Tick label format used when the visible range spans more than one day. */
    DateFormat LONG_FORMAT = new SimpleDateFormat("MM/dd/yy hh:mm a");

    /** Tick label format used when the visible range lies within one day. */
    DateFormat SHORT_FORMAT = new SimpleDateFormat("hh:mm a");

    /** Hour multiples tried, smallest first, for hour tick units. */
    int[] HOUR_INTERVALS = { 1, 2, 4, 6, 12, 24 };

    /** Minute multiples tried, smallest first, for minute tick units. */
    int[] MINUTES_INTERVALS = { 1, 2, 5, 10, 15, 20, 30, 60 };
}
