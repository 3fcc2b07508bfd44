package zaltevo.shared;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Provides helper methods for the ASUP schedule.
 */

public class ASUPScheduleUtilities
  {
    private static final DateFormat DAILY_SCHEDULE_FORMAT = new SimpleDateFormat("hh:mm a");

    private static final DateFormat WEEKLY_SCHEDULE_FORMAT = new SimpleDateFormat("hh:mm a 'on' EEEE's'", Locale.ENGLISH);

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(127);

    private ASUPScheduleUtilities()
      {
      }

    /**
     * Returns the daily schedule time in the local time zone.
     */
    public static String getDailyScheduleTime(ASUPScheduleData asupScheduleData)
      {
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(getDailyEpochSchedule(asupScheduleData.getDailySchedule()));
        TRACE_COMPONENT.println(Level.INFO, calendar.toString());

        return DAILY_SCHEDULE_FORMAT.format(calendar.getTime());
      }

    /**
     * Returns the weekly schedule time in the local time zone.
     */
    public static String getWeeklyScheduleTime(ASUPScheduleData asupScheduleData)
      {
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(getWeeklyEpochSchedule(asupScheduleData.getWeeklySchedule()));
        TRACE_COMPONENT.println(Level.INFO, calendar.toString());
        return WEEKLY_SCHEDULE_FORMAT.format(calendar.getTime());
      }

    /**
     * Returns the daily epoch schedule.
     */
    public static long getDailyEpochSchedule(long millisSinceStartOfDay)
      {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, -1 * calendar.get(Calendar.HOUR_OF_DAY));
        calendar.add(Calendar.MINUTE, -1 * calendar.get(Calendar.MINUTE));
        calendar.add(Calendar.SECOND, -1 * calendar.get(Calendar.SECOND));
        calendar.add(Calendar.MILLISECOND, -1 * calendar.get(Calendar.MILLISECOND));
        TRACE_COMPONENT.println(Level.INFO, "Millis since start of the day : {0}. Epoch: {1}.", millisSinceStartOfDay, calendar.toString());
        return calendar.getTimeInMillis() + millisSinceStartOfDay;
      }

    /**
     * Returns the weekly epoch schedule.
     */
    public static long getWeeklyEpochSchedule(long millisSinceStartOfWeek)
      {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, -1 * calendar.get(Calendar.HOUR_OF_DAY));
        calendar.add(Calendar.MINUTE, -1 * calendar.get(Calendar.MINUTE));
        calendar.add(Calendar.SECOND, -1 * calendar.get(Calendar.SECOND));
        calendar.add(Calendar.MILLISECOND, -1 * calendar.get(Calendar.MILLISECOND));
        calendar.add(Calendar.DAY_OF_WEEK, -1 * (calendar.get(Calendar.DAY_OF_WEEK) - 1));
        TRACE_COMPONENT.println(Level.INFO, "Millis since start of the week : {0}. Epoch: {1}.", millisSinceStartOfWeek, calendar.toString());
        return calendar.getTimeInMillis() + millisSinceStartOfWeek;
      }

    /**
     * Returns the ASUP schedule data for the specified device <code>wwid</code>, else <code>null</code> if unable to retrieve the ASUP schedule data.
     */
    public static ASUPScheduleData getASUPSchedule(byte[] wwid)
      {
        TRACE_COMPONENT.println(Level.INFO, "Request to get ASUP schedule data for {0}.", BytesToHexString.getHexString(wwid));
        return ASUPConfigData.getAsupSchedule(BytesToHexString.getHexString(wwid));
      }

    /**
     * Returns ASUP schedule data for the specified <code>deviceNode</code>, else <code>null</code> if unable to retrieve the ASUP schedule data.
     */
    public static ASUPScheduleData getASUPSchedule(SADeviceNode deviceNode)
      {
        TRACE_COMPONENT.println(Level.INFO, "Request to get ASUP schedule data for {0}.", deviceNode.getName());
        return ASUPConfigData.getAsupSchedule(deviceNode.getWorldWideName());
      }

    /**
     * Saves the specified ASUP schedule data <code>asupScheduleData</code> for the specified <code>deviceNode</code>.
     */
    public static void saveASUPSchedule(ASUPScheduleData asupScheduleData, SADeviceNode deviceNode)
      {
        TRACE_COMPONENT.println(Level.INFO, "Request to save ASUP schedule data (daily : {0}, weekly {1}) for {2}.", asupScheduleData.getDailySchedule(),
            asupScheduleData.getWeeklySchedule(), deviceNode.getName());
        ASUPConfigData.saveAsupSchedule(deviceNode.getWorldWideName(), asupScheduleData);
      }

    /**
     * Removes the saved ASUP schedule data for the specified <code>deviceNode</code>.
     */
    public static void removeASUPSchedule(SADeviceNode deviceNode)
      {
        TRACE_COMPONENT.println(Level.INFO, "Request to remove ASUP schedule data for {0}.", deviceNode.getName());
        ASUPConfigData.removeAsupSchedule(deviceNode.getWorldWideName());
      }
  }
