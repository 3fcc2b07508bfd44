/*
 * Builds a start-time combo box of 48 half-hour slots for the current day, selects the slot
 * matching a DailySchedule's time of day, and picks a display name for the JVM's default time
 * zone. createStartTimeComboBox must run before setStartTimeComboBox or getStartTimeComboBox,
 * which use the box it creates. Slots are matched by their formatted "hh:mm a" text, not by
 * Calendar equality.
 */
package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.sam.util.TimeZoneHashMap;
import zaltevo.v1153api1.symbol.DailySchedule;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class BaseSchedulePanel extends JPanel
{
	private static final int TIME_INTERVAL = 30;
	/**
	 * 24 * 60 / 30 = 48 slots.
	 */
	private static final int INTERVALS_PER_DAY = ((24 * 60) / TIME_INTERVAL);
	private static final SimpleDateFormat START_TIME_FORMAT = new SimpleDateFormat("hh:mm a"); //$NON-NLS-1$
	private static final String TIME_ZONE_UNKNOWN = "Etc/GMT"; //$NON-NLS-1$
	private boolean m_LocalTimezoneUnknown;
	private JComboBox<CalendarWrapper> m_StartTimeComboBox;

	protected void createStartTimeComboBox()
	{
		ComboBoxModel<CalendarWrapper> startTimeModel = new DefaultComboBoxModel<CalendarWrapper>(
				getTimeObjects());

		m_StartTimeComboBox = new JComboBox<CalendarWrapper>(startTimeModel);
		m_StartTimeComboBox.setSelectedIndex(0);
	}

	protected CalendarWrapper[] getTimeObjects()
	{
		CalendarWrapper[] calendarModelData = new CalendarWrapper[INTERVALS_PER_DAY];
		Calendar[] calTimes = new Calendar[INTERVALS_PER_DAY];

		// Initialize to midnight on the current day
		Calendar curDate = Calendar.getInstance();
		curDate.set(Calendar.HOUR_OF_DAY, 0);
		curDate.set(Calendar.MINUTE, 0);

		calTimes[0] = curDate;
		calendarModelData[0] = new CalendarWrapper(calTimes[0]);

		// Each slot copies the previous slot's time and adds 30 minutes, so slot 3 is 01:30 AM and
		// slot 47 is 11:30 PM. Only hour and minute were reset, so the current seconds and
		// milliseconds carry into every slot.
		for (int i = 1; i < INTERVALS_PER_DAY; i++)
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
	 * If the default zone ID is not in the map, this uses the entry for "Etc/GMT" and sets the
	 * flag read by isLocalTimezoneUnknown. Otherwise it scans all display strings for the map
	 * value's first element. The last match wins, and null is returned when none matches.
	 */
	protected String getDefaultTimeZone()
	{
		TimeZoneHashMap timeZoneHashMap = new TimeZoneHashMap();
		String[] timeZoneString = timeZoneHashMap.getTimeZoneString();
		Map<String, String[]> timeZoneMap = timeZoneHashMap.getTimeZoneMap();

		String timeZone = null;

		String defaultTimeZone = Calendar.getInstance().getTimeZone().getID();
		String[] timeZoneMapValue = timeZoneMap.get(defaultTimeZone);

		if (timeZoneMapValue == null)
		{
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

	protected void setStartTimeComboBox(DailySchedule dailySchedule)
	{
		// getTimeOfDay is read as seconds. For example, 34200 gives 570 minutes, which is 9 hours
		// 30 minutes, shown as "09:30 AM" in slot 19.
		int totalNumberOfMins = dailySchedule.getTimeOfDay() / 60;
		int startHours = totalNumberOfMins / 60;
		int startMins = totalNumberOfMins - (startHours * 60);
		Calendar startTime = Calendar.getInstance();
		startTime.set(Calendar.HOUR_OF_DAY, startHours);
		startTime.set(Calendar.MINUTE, startMins);

		String startTimeString = (new CalendarWrapper(startTime)).toString();
		// Comparing text ignores date, seconds and milliseconds. A time between slots, such as
		// 09:15, matches nothing and leaves the selection unchanged.
		for (int i = 0; i < m_StartTimeComboBox.getItemCount(); i++)
		{
			String item = (new CalendarWrapper(m_StartTimeComboBox.getItemAt(i).getCalendarTime())).toString();
			if (item.equals(startTimeString))
			{
				m_StartTimeComboBox.setSelectedIndex(i);
				break;
			}
		}
	}

	protected JComboBox<CalendarWrapper> getStartTimeComboBox()
	{
		return m_StartTimeComboBox;
	}

	protected boolean isLocalTimezoneUnknown()
	{
		return m_LocalTimezoneUnknown;
	}

	protected class CalendarWrapper
	{
		private Calendar mi_CalendarTime;

		CalendarWrapper(Calendar calendarTime)
		{
			mi_CalendarTime = calendarTime;
		}

		Calendar getCalendarTime()
		{
			return (mi_CalendarTime);
		}

		@Override
		public boolean equals(Object calendar)
		{
			if (!(calendar instanceof CalendarWrapper))
			{
				return false;
			}
			return (mi_CalendarTime.equals(((CalendarWrapper) calendar).getCalendarTime()));
		}

		@Override
		public String toString()
		{
			// This text is both what the combo box shows and what slots are matched on.
			return START_TIME_FORMAT.format(mi_CalendarTime.getTime());
		}

		@Override
		public int hashCode()
		{
			return (mi_CalendarTime.hashCode());
		}
	} // class CalendarWrapper
}
