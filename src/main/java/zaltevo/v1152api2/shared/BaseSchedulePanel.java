package zaltevo.v1152api2.shared;

import zaltevo.v1152api2.sam.util.TimeZoneHashMap;
import zaltevo.v1152api2.symbol.DailySchedule;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This class constitutes common properties of schedule panels.
 */
public class BaseSchedulePanel extends JPanel
{
  private static final int TIME_INTERVAL = 30;
  private static final int INTERVALS_PER_DAY = 24 * 60 / TIME_INTERVAL;
  private static final SimpleDateFormat START_TIME_FORMAT = new SimpleDateFormat("hh:mm a");
  private static final String TIME_ZONE_UNKNOWN = "Etc/GMT";

  /**
   * True if the local timezone was not found in the symbol TimeZone list.
   */
  private boolean m_LocalTimezoneUnknown;

  /**
   * Start time combo box.
   */
  private JComboBox<CalendarWrapper> m_StartTimeComboBox;

  protected void createStartTimeComboBox()
  {
    // Set the model to the start time combo box.
    ComboBoxModel<CalendarWrapper> startTimeModel;
    startTimeModel = new DefaultComboBoxModel<CalendarWrapper>(getTimeObjects());
    m_StartTimeComboBox = new JComboBox<CalendarWrapper>(startTimeModel);
    m_StartTimeComboBox.setSelectedIndex(0);
  }

  /**
   * Returns the model to use for the start time combo box.
   *
   * @return The time objects as an array of CalendarWrapper objects.
   */
  protected CalendarWrapper[] getTimeObjects()
  {
    // Get Time intervals.
    CalendarWrapper[] calendarModelData = new CalendarWrapper[INTERVALS_PER_DAY];
    Calendar[] calTimes = new Calendar[INTERVALS_PER_DAY];

    // Create a base date.
    Calendar curDate = Calendar.getInstance();
    curDate.set(Calendar.HOUR_OF_DAY, 0);
    curDate.set(Calendar.MINUTE, 0);
    calTimes[0] = curDate;
    calendarModelData[0] = new CalendarWrapper(calTimes[0]);

    // Increment the time by the given interval, add elements to the array.
    for (int i = 1; i < INTERVALS_PER_DAY; ++i)
    {
      Calendar itemDate = Calendar.getInstance();
      itemDate.setTime(calTimes[i - 1].getTime());
      itemDate.add(Calendar.MINUTE, TIME_INTERVAL);
      calTimes[i] = itemDate;
      calendarModelData[i] = new CalendarWrapper(calTimes[i]);
    }

    return calendarModelData;
  }

  /**
   * Returns the default time zone based on the local default time zone.
   *
   * @return Default time zone.
   */
  protected String getDefaultTimeZone()
  {
    TimeZoneHashMap timeZoneHashMap = new TimeZoneHashMap();
    String[] timeZoneString =  timeZoneHashMap.getTimeZoneString();
    Map<String,String[]> timeZoneMap = timeZoneHashMap.getTimeZoneMap();

    String timeZone = null;
    String defaultTimeZone = Calendar.getInstance().getTimeZone().getID();
    String[] timeZoneMapValue =  timeZoneMap.get(defaultTimeZone);

    if (timeZoneMapValue == null)
    {
      // If the local time zone was not found in the symbol TimeZone list
      // then set the default to "Etc/GMT".
      String unknownTimeZoneDefault = TIME_ZONE_UNKNOWN;
      timeZone = timeZoneString[timeZoneHashMap.getSelectedTimeZoneIndex(unknownTimeZoneDefault)];
      m_LocalTimezoneUnknown = true;
    }
    else
    {
      for (String zone : timeZoneString)
      {
        if (zone.trim().indexOf(timeZoneMapValue[0]) != -1)
        {
          timeZone = zone;
        }
      }
      m_LocalTimezoneUnknown = false;
    }

    return timeZone;
  }

  /**
   * Sets the start time combo box according to the DailySchedule object.
   *
   * @param dailySchedule Daily schedule object.
   */
  protected void setStartTimeComboBox(DailySchedule dailySchedule)
  {
    int totalNumberOfMins = dailySchedule.getTimeOfDay() / 60;
    int startHours = totalNumberOfMins / 60;
    int startMins = totalNumberOfMins - (startHours * 60);

    Calendar startTime = Calendar.getInstance();
    startTime.set(Calendar.HOUR_OF_DAY, startHours);
    startTime.set(Calendar.MINUTE, startMins);
    String startTimeString = (new CalendarWrapper(startTime)).toString();

    for (int i = 0; i < m_StartTimeComboBox.getItemCount(); ++i)
    {
      String item = (new CalendarWrapper(m_StartTimeComboBox.getItemAt(i).getCalendarTime())).toString();

      if (item.equals(startTimeString))
      {
        m_StartTimeComboBox.setSelectedIndex(i);
        break;
      }
    }
  }

  /**
   * Returns the start time combo box.
   *
   * @return JComboBox
   */
  protected JComboBox<CalendarWrapper> getStartTimeComboBox()
  {
    return m_StartTimeComboBox;
  }

  /**
   * Returns true if the local timezone was not found in the symbol
   * TimeZone list.
   *
   * @return True if the local timezone is not found.
   */
  protected boolean isLocalTimezoneUnknown()
  {
    return m_LocalTimezoneUnknown;
  }

  /**
   * This inner class is a wrapper class around the Calendar class.
   * This is necessary because the JComboBox uses the toString() method
   * to display items. This class allows the textual string to represent
   * one thing and a calendar object to represent another without
   * losing the true nature of the item.
   */
  protected class CalendarWrapper
  {
    private Calendar mi_CalendarTime;

    /**
     * Constructor for turning a calendar object into a combo box item.
     *
     * @param calendarTime Calendar time of day represents the wrapped object.
     */
    CalendarWrapper(Calendar calendarTime)
    {
      mi_CalendarTime = calendarTime;
    }

    /**
     * Returns the calendar time carried by this object.
     *
     * @return The calendar object.
     */
    Calendar getCalendarTime()
    {
      return mi_CalendarTime;
    }

    /**
     * Returns whether this and another object are the same.
     *
     * @param calendar A calendar object sent in for comparison with this object.
     * @return Whether this is equal to the object passed in.
     */
    public boolean equals(Object calendar)
    {
      if (!(calendar instanceof CalendarWrapper))
      {
        return false;
      }

      return mi_CalendarTime.equals(((CalendarWrapper)calendar).getCalendarTime());
    }

    /**
     * Returns the string result of the interface object.
     *
     * @return The string representation of the wrapped calendar time.
     */
    @Override
    public String toString()
    {
      return START_TIME_FORMAT.format(mi_CalendarTime.getTime());
    }

    /*
     * Returns the hash code of the wrapped Calendar object
     */
    @Override
    public int hashCode() {
    return mi_CalendarTime.hashCode();
    }
  }

}
