package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.BaseResource;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A class containing utilities regarding Date formats in the Storage Manager.
 */
public class DateTimeUtils {

  // Number of minutes in a day
  private static final long MINUTES_IN_A_DAY = 1440;
  // Number of minutes in an hour
  private static final long MINUTES_IN_A_HOUR = 60;
  // Value of 24
  private static final long HOURS_IN_A_DAY = 24;
  // Value of 1
  private static final int ONE = 1;
  // Value of 0
  private static final int ZERO = 0;

  /**
   * Not instantiable.
   */
  private DateTimeUtils() {}

  /**
   * Returns a String representation of the date corresponding to the given timestamp.
   *
   * @param timestamp The timestamp representation for a given date/time.
   * @return A String representation of given timestamp.
   */
  public static String getDateTimeString(long timestamp) {
    return getDateTimeString(new Date(timestamp));
  }

  // General Utility methods

  /**
   * Returns a String representation of the date.
   *
   * @param date A Date object.
   * @return Returns a String representation of the given Date object using the Short Date/Long Time format.
   */
  public static String getDateTimeString(Date date) {
    return getDateTimeFormat().format(date);
  }

  /**
   * Returns a String representation of the given date object in the timezone specified.
   *
   * @param date     A Date object.
   * @param timeZone The time zone to format the date time string.
   * @return Returns a String representation of the given Date object using the Short Date/Long Time format in the
   * given timezone.
   */
  public static String getDateTimeString(Date date, TimeZone timeZone) {

    DateFormat format = getDateTimeFormat();
    format.setTimeZone(timeZone);
    return format.format(date);
  }

  /**
   * Returns a String representation of the date.
   *
   * @param date A Date object.
   * @return Returns a String representation of the given Date object using the Short Date format.
   */
  public static String getDateString(Date date) {
    return getDateFormat().format(date);
  }

  /**
   * Returns a String representation of the given date object in the timezone specified.
   *
   * @param date     A Date object.
   * @param timeZone The time zone to format the date string.
   * @return Returns a String representation of the given Date object using the Short Date format in the given
   * timezone.
   */
  public static String getDateString(Date date, TimeZone timeZone) {

    DateFormat format = getDateFormat();
    format.setTimeZone(timeZone);
    return format.format(date);
  }

  /**
   * Returns the time formatted in days, hours or minutes. Whole days are shown as days, whole hours as hours,
   * anything else as minutes; each metric has singular and plural forms: Min, Minutes, Hour, Hours, Day, Days
   *
   * @param minutes The time value that will be converted to the specified metric format
   */
  public static String getTime(long minutes) {
    String minutesMetric = Resource.getString("METRIC_MINUTES");
    String minuteMetric = Resource.getString("METRIC_MINUTE");
    String hoursAndMinuteMetric = Resource.getString("METRIC_HOURS_MINUTES");
    String hourAndMinutesMetric = Resource.getString("METRIC_HOUR_MINUTES");
    String daysMetric = Resource.getString("METRIC_DAYS");
    String dayMetric = Resource.getString("METRIC_DAY");

    Object twoArgs[] = new Object[2];
    Object args[] = new Object[1];
    Long mins = new Long(minutes);

    if (minutes <= 0) {
      return Resource.getString("NOT_AVAILABLE");
    }

    // Days metric
    if ((minutes >= MINUTES_IN_A_DAY) && (((mins.doubleValue() / 60) % HOURS_IN_A_DAY) == 0)) {
      args[0] = mins.doubleValue() / MINUTES_IN_A_DAY;
      if (minutes == MINUTES_IN_A_DAY) // day (singular)
      {
        return MessageFormat.format(dayMetric, args);
      } else // days (plural)
      {
        return MessageFormat.format(daysMetric, args);
      }
    }

    // Hours metric
    if ((minutes >= MINUTES_IN_A_HOUR) && ((mins.doubleValue()
        % (MINUTES_IN_A_HOUR))
        == 0)) {
      twoArgs[0] = mins.doubleValue() / 60;
      twoArgs[1] = minutes;
      if (minutes == MINUTES_IN_A_HOUR) // hour and minutes (singular)
      {
        return MessageFormat.format(hourAndMinutesMetric, twoArgs);
      } else // hours and minutes (plural)
      {
        return MessageFormat.format(hoursAndMinuteMetric, twoArgs);
      }
    }

    // Minutes metric
    if (minutes == 1) // min (singular)
    {
      return MessageFormat.format(minuteMetric, minutes);
    } else // minutes (plural)
    {
      return MessageFormat.format(minutesMetric, minutes);
    }
  }

  /**
   * Get the format used to format our Dates
   *
   * @return A DateFormat
   */
  private static DateFormat getDateFormat() {
    return DateFormat.getDateInstance(DateFormat.SHORT, BaseResource.getLocale());
  }

  /**
   * Get the format used to format our DateTimes
   *
   * @return A DateFormat
   */
  private static DateFormat getDateTimeFormat() {
    return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, BaseResource.getLocale());
  }

} // End of class: DateTimeUtils
