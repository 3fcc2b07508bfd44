package zaltevo.v1142api8.shared;

import zaltevo.v1142api8.sam.util.TimeZoneHashMap;
import zaltevo.v1142api8.symbol.DailySchedule;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This class contains methods common to schedule panels.
 */

public class BaseSchedulePanel extends JPanel {
	//
	// Time interval (in Minutes) between time items.
	//
	private static final int TIME_INTERVAL = 30;
	//
	// Number of time items is determined by the time interval.
	//
	private static final int INTERVALS_PER_DAY = (int)( ( (float)24 * (float)60) / (float)TIME_INTERVAL) ;
	
	//
	// Simple date format used to format the start time.
	//
	private static final SimpleDateFormat START_TIME_FORMAT = new SimpleDateFormat("hh:mm a");

	private static final String TIME_ZONE_UNKNOWN = "Etc/GMT";

	private boolean m_LocalTimezoneUnknown;
	
	/**
	 * Combo box of the start times.
	 */
	private JComboBox<CalendarWrapper> m_StartTimeComboBox;
	
	/**
	 * Create start time combo box object. We need this since we need this 
	 * object when populating the dialog with the initialize function.
	 */
	protected void createStartTimeComboBox() {
		// Create the start time combo box and model data.
		final ComboBoxModel<CalendarWrapper> startTimeModel = new DefaultComboBoxModel<CalendarWrapper>(getTimeObjects());
		m_StartTimeComboBox = new JComboBox<CalendarWrapper>(startTimeModel);
		
		// Set the default value to the first item in the combo box.
		m_StartTimeComboBox.setSelectedIndex(0);
	}
	
	/**
	 * Get time objects so start time combo box contains time items.
	 * @return an array of CalendarWrapper objects.
	 */
	protected CalendarWrapper[] getTimeObjects() {
		// Create start time combo box model.
		final CalendarWrapper[] calendarModelData = new CalendarWrapper[INTERVALS_PER_DAY];
		// Calendar array used to hold times for the start time combo box,
		// so we don't have user entering in all the info for the Calendar objects.
		final Calendar calTimes[] = new Calendar[INTERVALS_PER_DAY]; 
		
		// Add first item (midnight) to model.
		
		// Get an instance with current time.
		final Calendar curDate = Calendar.getInstance();
		// Set time to midnight by calling setting hours to 0 and minutes to 0.
		curDate.set(Calendar.HOUR_OF_DAY, 0);
		curDate.set(Calendar.MINUTE, 0);
		// Store object in the calendar array, incrementing in defined intervals.
		calTimes[0] = curDate;
		// Store this calendar to the model holder.
		calendarModelData[0] = new CalendarWrapper(calTimes[0]);
		
		// Add the rest of the times to model.
		for (int i = 1; i < INTERVALS_PER_DAY; i++) {
			// Use more than one Calendar object since modifying one would modify all.
			final Calendar itemDate = Calendar.getInstance();
			// itemDate time to previous calendar time.
			itemDate.setTime(calTimes[i-1].getTime());
			// Add the appropriate number of minutes to the current time.
			itemDate.add(Calendar.MINUTE, TIME_INTERVAL);
			// Store this date in the calTimes holder.
			calTimes[i] = itemDate;
			// Store data in the CalendarWrapper holder.
			calendarModelData[i] = new CalendarWrapper(calTimes[i]);
		}
		return calendarModelData;
	}

	/**
	 * This method returns the timezone matching the local computer's time zone.
	 * <P>
	 * The time zone Etc/GMT is the default time zone if the local computer's
	 * time zone can not be found in the TimeZoneHashMap's time zone map.
	 *
	 * @return the default time zone matching the local computer's time zone.
	 */
	protected String getDefaultTimeZone() {
		final TimeZoneHashMap timeZoneHashMap = new TimeZoneHashMap();
		final String[] timeZoneString = timeZoneHashMap.getTimeZoneString();
		final Map<String, String[]> timeZoneMap = timeZoneHashMap.getTimeZoneMap();
		
		String timeZone = null;
		
		// Get the default timezone for the pc.
		final String defaultTimeZone = Calendar.getInstance().getTimeZone().getID();
		//
		//  Use the map object to get the array portion of the map object 
		//	based on the value of the object key.
		//
		final String[] timeZoneMapValue = timeZoneMap.get(defaultTimeZone);
		// Get the appropriate timezone key that matches the TimeZoneHashMap array.
		if (timeZoneMapValue == null) {
			// Not found in the list, so fall back to the unknown time zone default.
			final String unknownTimeZoneDefault = TIME_ZONE_UNKNOWN;
			timeZone = timeZoneString[timeZoneHashMap.getSelectedTimeZoneIndex(unknownTimeZoneDefault)];
			m_LocalTimezoneUnknown = true;
		} else {
			for (String zone : timeZoneString) {
                if (zone.trim().indexOf(timeZoneMapValue[0]) != -1) {
                    timeZone = zone;
                }
			}
			m_LocalTimezoneUnknown = false;
		}
		return timeZone;
	}
	
	/**
	 * Set the start time combo box.
	 *
	 * @param dailySchedule is a daily schedule object containing
	 * the start time to set the combobox with.
	 */
	protected void setStartTimeComboBox(final DailySchedule dailySchedule) {
		// Convert the time of day from seconds to minutes.
		final int totalNumberOfMins = (dailySchedule.getTimeOfDay() / 60);
		// Set number of hours from total minutes.
		final int startHours = totalNumberOfMins / 60;
		// Set number of minutes from startHours and total minutes.
		final int startMins = (totalNumberOfMins - (startHours*60));
		
		final Calendar startTime = Calendar.getInstance();
		startTime.set(Calendar.HOUR_OF_DAY,startHours);
		startTime.set(Calendar.MINUTE, startMins);
		// Create instance of calendar with the above calendar time object.
		// This should be in the startTimeCombobox.
		final String startTimeString = new CalendarWrapper(startTime).toString();
		
		// Loop through combo box items to see if object is in list.
		for (int i = 0; i < m_StartTimeComboBox.getItemCount(); i++) {
			// Create calendar wrapper object from calendar in calendar wrapper
			// object within the combobox list.
			final String item = new CalendarWrapper(m_StartTimeComboBox.getItemAt(i).getCalendarTime()).toString();
			if (item.equals(startTimeString)) {
				// Select the matching item.
				m_StartTimeComboBox.setSelectedIndex(i);
				break;
			}
		}
	}
	
	/**
	 * This method returns the start time combo box object.
	 * @return m_StartTimeComboBox combo box start time object.
	 */
	protected JComboBox<CalendarWrapper> getStartTimeComboBox() {
		return m_StartTimeComboBox;
	}

	/**
	 * Whether or not the local timezone is unknown.
	 *
	 * @return <code>true</code> if the local timezone cannot be found.
	 */
	protected boolean isLocalTimezoneUnknown() {
		return m_LocalTimezoneUnknown;
	}

	/**
	 * Inner class to hold the start time combo box values.
	 */
	protected class CalendarWrapper {
		private Calendar mi_CalendarTime;
	
		CalendarWrapper(final Calendar calendarTime) {
			mi_CalendarTime = calendarTime;
		}
		
		Calendar getCalendarTime() { return mi_CalendarTime; }
		
		public boolean equals(final Object calendar) {
			if (!(calendar instanceof CalendarWrapper)) {
				return false;
			}
			return mi_CalendarTime.equals(((CalendarWrapper)calendar).getCalendarTime());
		}
		
		public String toString() {
			return START_TIME_FORMAT.format(mi_CalendarTime.getTime());
		}
		
		/**
		 * @see java.lang.Object#hashCode()
		 */
		public int hashCode() {
			return mi_CalendarTime.hashCode();
		}
	}
}
