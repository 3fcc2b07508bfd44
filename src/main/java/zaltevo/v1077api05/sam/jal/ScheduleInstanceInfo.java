/*
 * Wraps a schedule instance with references built from its schedule and target tokens, and turns
 * its raw values into display strings. swizzleReferences resolves the target object once through
 * an ObjectGraph, swizzles that object too, and links a SnapshotVolumeInfo target back to this
 * instance. The remaining methods format epoch-second times in the schedule's named time zone, map
 * status and recurrence codes to resource strings, list the daily run times, and decode a
 * day-of-week bitmask. Every formatting method reassigns the shared m_Formatter and m_Date fields,
 * so each call overwrites the value the previous one stored.
 */
package zaltevo.v1077api05.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.util.TimeZoneHashMap;
import zaltevo.v1077api05.symbol.ScheduleInstance;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;

/**
 * Schedule instance extended with its management object references and
 * formatted schedule times.
 */
public class ScheduleInstanceInfo extends ScheduleInstance implements ManagementObjectVersion {

	/**
	 * Built from the schedule's ref token; it identifies this instance in getReference, toString
	 * and the trace message for a bad target.
	 */
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_TargetObjectRef;
	/**
	 * Stays null until swizzleReferences resolves the target, and also serves as the "already
	 * swizzled" marker, so a null target ref or a failed resolution leaves it null and a later
	 * call tries again.
	 */
	private Object m_TargetObjectInfo = null;
	/**
	 * Scratch state shared by all formatting methods; each one overwrites both fields before
	 * returning.
	 */
	private String m_Date = null;
	private DateFormat m_Formatter = null;
	/**
	 * Multiplier from the seconds the schedule fields hold to the milliseconds that Calendar and
	 * SimpleDateFormat expect.
	 */
	private static final int THOUSAND = 1000;
	private static final int SECONDS_PER_MINUTE = 60;
	private static final int SECONDS_PER_HOUR = 3600;
	private static final String COLON = ":";
	/**
	 * The value is a semicolon; getScheduleCreationTimes puts it, followed by SPACE, between
	 * successive times.
	 */
	private static final String COMMA = ";";
	private static final String SPACE = " ";
	private static final String AM = "AM";
	private static final String PM = "PM";

	/**
	 * @param srcInstance
	 *            - reference to source ScheduleInstance
	 */
	public ScheduleInstanceInfo(ScheduleInstance srcInstance) {
		super(srcInstance);
		m_Ref = new ManagementObjectReference(srcInstance.getSchedRef().getRefToken());
		// The target reference is always created, even when its token is null-valued;
		// swizzleReferences checks isNull before resolving it.
		m_TargetObjectRef = new ManagementObjectReference(srcInstance.getTargetObject().getRefToken());
	}
	
	/**
	 * 
	 * @return Status of the schedule instance
	 */
	public int getStatus() {
		// Same raw code that getStatusString maps: 1 active, 2 disabled, 3 completed.
		return getScheduleStatus().getValue();
	}

	
	/**
	 * 
	 * @return the target object info for this schedule	
	 */
	public Object getTargetObjectInfo() {
		return m_TargetObjectInfo;
	}

	
	/**
	 * Swizzles the references in ManagementObject and all the objects identified by its component fields.
	 * @param graph - ObjectGraph for resolving references to Management Objects.
	 */
	public void swizzleReferences(ObjectGraph graph) {
		// Return if we have swizzled the references for this object before.
		if (m_TargetObjectInfo != null) {
			return;
		}

		// A null target ref ends the call with m_TargetObjectInfo still null.
		if ( m_TargetObjectRef.isNull() ) {
			/*
			 * Schedule can have null target object.
			 */
			return;
		}
		
		// The resolved object is cast to ManagementObjectVersion below, so a resolved object of
		// any other type raises ClassCastException.
		m_TargetObjectInfo = graph.resolveReference(m_TargetObjectRef );
		if (m_TargetObjectInfo != null) {
			// process subcomponents of this object.
			((ManagementObjectVersion) m_TargetObjectInfo).swizzleReferences(graph);
			
			// Back-link so a snapshot volume can reach the schedule instance that targets it.
			if ( m_TargetObjectInfo instanceof SnapshotVolumeInfo ) {
				SnapshotVolumeInfo volumeInfo = (SnapshotVolumeInfo) m_TargetObjectInfo;
				volumeInfo.setScheduleInstanceInfo(this);
			}
			
		} else {
			/*
			 * We were unable to resolve the reference to the target object. Log this as a Severe error
			 */
			if (Trace.isTracing(79, Level.SEVERE)) {
				// Both raw references are printed so the bad target can be traced to its schedule;
				// nothing is printed unless trace 79 is enabled at SEVERE.
				Trace.println(79, Level.SEVERE, "**** ScheduleInstanceInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
						+ " contains bad TargetVolumeRef " + Trace.bytesToString(m_TargetObjectRef.getRawRef()));
			}

		}
	}
	
	/*
	 * @see zaltevo.v1077api05.sam.jal.ManagementObjectVersion#isRoot()
	 */
	public boolean isRoot() {
		return false;
	}

	/**
	 * @return Reference to this schedule instance
	 */
	public ManagementObjectReference getReference() {
		return m_Ref;
	}

	/**
	 * @return String representation of this schedule instance
	 */
	public String toString() {
		return "ScheduleInstanceInfo | " + m_Ref;

	}

	/**
	 * @return Schedule Create Time
	 */
	public String getScheduleCreationTime() {
		// The Calendar only carries the instant (e.g. 1,000 s becomes 1,000,000 ms); the
		// formatter's zone decides the wall-clock text. Unlike the last and next run times, no
		// schedule offset is subtracted here.
		Calendar calendar = Calendar.getInstance();
		long creationTime = getCreationTime();
		long timeInMS = creationTime * THOUSAND;
		calendar.setTimeInMillis(timeInMS);

		m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
		// The zone is looked up from the schedule's timezone label, so the output follows that
		// zone's rules, including daylight saving.
		TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
		m_Formatter.setTimeZone(tz);

		m_Date = m_Formatter.format(calendar.getTime());
		return m_Date;
	}

	/**
	 * @return Schedule Last Run Time
	 */
	public String getScheduleLastRunTime() {
		m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");

		// A last run time of 0 means the schedule has not run, so the not-applicable resource
		// string is returned.
		if (getLastRunTime() == 0) {
			m_Date = Resource.getString("SNAPSHOT_SCHEDULE_NOT_APPLICABLE");

		} else {
			TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
			m_Formatter.setTimeZone(tz);

			// setting the timezone will calculate the offset from gmt
			// we should subtract this from the date that SYMbol gives us back.

			long timeInMS = getLastRunTime() * THOUSAND - (getSchedule().getTimezone().getTzOffset() * THOUSAND);
			// The instant is last run seconds minus the schedule's offset seconds, both scaled to
			// ms; e.g. 7,200 s and an offset of 3,600 s give 3,600,000 ms, which is then shown in
			// zone tz.
			m_Date = m_Formatter.format(timeInMS);
		}
		return m_Date;
	}

	/**
	 * @return Schedule Next Run Time
	 */
	public String getScheduleNextRunTime() {
		m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
		// Status 3, which getStatusString reports as completed, has no next run.
		if (getScheduleStatus().getValue() == 3) {
			m_Date = Resource.getString("SNAPSHOT_SCHEDULE_NOT_APPLICABLE");

		} else {
			TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
			m_Formatter.setTimeZone(tz);
			// subtract the schedule's timezone offset from the time SYMbol gives us back
			long timeInMS = (getNextRunTime() * 1000L) - (getSchedule().getTimezone().getTzOffset() * THOUSAND);
			m_Date = m_Formatter.format(timeInMS);

		}

		return m_Date;
	}

	/**
	 * @return Schedule Stop time
	 */
	public String getScheduleStopTime() {
		// Same path as getScheduleCreationTime: seconds scaled to ms and shown in the schedule's
		// zone with no offset subtracted.
		Calendar calendar = Calendar.getInstance();
		long stopTime = getStopTime();
		long timeInMS = stopTime * THOUSAND;
		calendar.setTimeInMillis(timeInMS);

		m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
		TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
		m_Formatter.setTimeZone(tz);
		m_Date = m_Formatter.format(calendar.getTime());
		return m_Date;

	}

	/**
	 * @return Schedule status description
	 */
	public String getStatusString() {
		String statusDescription = null;
		// Any code other than 1, 2 or 3 yields the unknown resource string.
		switch (getScheduleStatus().getValue()) {
		case 1:
			statusDescription = Resource.getString("SNAPSHOT_SCHEDULE_ACTIVE");
			break;
		case 2:
			statusDescription = Resource.getString("SNAPSHOT_SCHEDULE_DISABLED");
			break;
		case 3:
			statusDescription = Resource.getString("SNAPSHOT_SCHEDULE_COMPLETED");
			break;
		default:
			statusDescription = Resource.getString("SNAPSHOT_SCHEDULE_UNKNOWN");
		}

		return statusDescription;
	}

	/**
	 * Returns only the date part of the start date, shifted by the schedule offset and, on
	 * daylight-saving dates, by the zone's DST savings as well.
	 */
	public String getScheduleStartDate() {

		m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy");
		TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
		m_Formatter.setTimeZone(tz);
		Date convertedDate = null;

		try {
			// Formatting and parsing back yields midnight in tz of the shifted date; that Date is
			// used only to ask whether daylight time applies on that day.
			convertedDate = m_Formatter.parse(m_Formatter.format(getSchedule().getStartDate() * 1000L
					- (getSchedule().getTimezone().getTzOffset() * 1000)));
		} catch (ParseException e) {
			// On a parse failure convertedDate stays null and the method goes on to the daylight
			// check.
			Trace.println(79, Level.SEVERE,"Exception while parsing the start date for the schdeule");
		}

		// getDSTSavings is in milliseconds (3,600,000 for a one-hour shift), so on daylight days
		// the instant moves back a further hour before being formatted.
		if (tz.inDaylightTime(convertedDate)) {
			m_Date = m_Formatter.format(getSchedule().getStartDate() * 1000L - (getSchedule().getTimezone().getTzOffset() * 1000)
					- tz.getDSTSavings());
		} else {
			m_Date = m_Formatter.format(getSchedule().getStartDate() * 1000L - (getSchedule().getTimezone().getTzOffset() * 1000));

		}
		return m_Date;

	}

	public String getScheduleEndDate() {
		Date convertedDate = null;
		// The not-applicable string is the default for every recurrence type other than 1 and 3.
		m_Date = Resource.getString("SNAPSHOT_SCHEDULE_NOT_APPLICABLE");
		if (getSchedule().getRecurrence().getRecurrenceType().getValue() == 1) {
			// Type 1 returns a fixed literal, not a resource string.
			m_Date = "NO END DATE";
		} else if (getSchedule().getRecurrence().getRecurrenceType().getValue() == 3) {
			// Type 3 formats the recurrence end date the same way getScheduleStartDate formats the
			// start date, including the daylight-saving adjustment.
			m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy");
			TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
			m_Formatter.setTimeZone(tz);

			try {
				convertedDate = m_Formatter
						.parse(m_Formatter.format(getSchedule().getRecurrence().getRecurrenceEndDate() * 1000L
								- (getSchedule().getTimezone().getTzOffset() * 1000)));
			} catch (ParseException e) {
				Trace.println(79, Level.SEVERE,"Exception while parsing the start date for the schdeule");
			}
			if (tz.inDaylightTime(convertedDate)) {
				m_Date = m_Formatter.format(getSchedule().getRecurrence().getRecurrenceEndDate() * 1000L
						- (getSchedule().getTimezone().getTzOffset() * 1000) - tz.getDSTSavings());
			} else {
				m_Date = m_Formatter.format(getSchedule().getRecurrence().getRecurrenceEndDate() * 1000L
						- (getSchedule().getTimezone().getTzOffset() * 1000));

			}

		}
		return m_Date;

	}

	/**
	 * Function to get the creation times
	 * 
	 * @return schedule creation Times
	 */
	public String getScheduleCreationTimes() {
		// Lists the run times of the daily schedule from its start time of day, in 12-hour form;
		// e.g. 49,500 s with interval 30 and 3 times gives "1:45 PM; 2:15 PM; 2:45 PM".
		int hour = 0, minute = 0;

		int seconds = getSchedule().getCalendar().getWeekly().getDailySchedule().getTimeOfDay();
		int interval = getSchedule().getCalendar().getWeekly().getDailySchedule().getEveryNMinutes();
		int times = getSchedule().getCalendar().getWeekly().getDailySchedule().getTimesPerDay();

		StringBuffer creationTimes = new StringBuffer();
		String timeApm = null;

		// The time of day is seconds since midnight: 49,500 / 3,600 = 13 hours and (49,500 %
		// 3,600) / 60 = 45 minutes.
		hour = seconds / SECONDS_PER_HOUR;
		minute = (seconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE;

		// A times value of 0 or less skips the loop and returns an empty string.
		for (int i = 0; i < times; i++) {
			// 12-hour conversion: hour 0 shows as 12 AM, 12 as 12 PM, 13 to 23 as 1 to 11 PM, and
			// 1 to 11 as AM.
			if (hour == 0) {
				creationTimes.append("12");
				timeApm = AM;
			} else if (hour == 12) {
				creationTimes.append("12");
				timeApm = PM;
			} else if (hour > 12) {
				creationTimes.append(hour % 12);
				timeApm = PM;
			} else {
				creationTimes.append(hour);
				timeApm = AM;
			}

			creationTimes.append(COLON);
			// Pads single-digit minutes, so 5 shows as "05".
			if (minute < 10) {
				creationTimes.append("0");
			}
			creationTimes.append(minute);
			creationTimes.append(SPACE + timeApm);
			// The separator goes only between entries, never after the last one.
			if (i != times - 1) {
				creationTimes.append(COMMA);
				creationTimes.append(SPACE);
			}

			// advance by the interval, wrapping minutes into hours and hours into a day
			int mTemp = minute + interval;
			// Here SECONDS_PER_MINUTE's value of 60 carries minutes into hours: 45 + 30 = 75
			// becomes one more hour and 15 minutes.
			int hTemp = hour + (mTemp / SECONDS_PER_MINUTE);
			mTemp = mTemp % SECONDS_PER_MINUTE;

			// Hours wrap past midnight, so 23:30 plus 30 minutes gives hour 0, shown as 12:00 AM.
			hour = hTemp % 24;
			minute = mTemp;

		}
		return creationTimes.toString();
	}

	/**
	 * Bit 0 of the mask is Sunday through bit 6 for Saturday; each set day is appended with a
	 * trailing space, e.g. mask 0x22 gives "MONDAY FRIDAY ", bits above 6 are ignored and mask 0
	 * gives "".
	 */
	public String getDays() {
		int temp = 0x01;
		String days = "";
		int dayInEpoch = getSchedule().getCalendar().getWeekly().getDaysOfWeek();

		for (int i = 1; i <= 7; i++) {

			if ((dayInEpoch & temp) == temp) {

				switch (temp) {
				case 1:
					days += "SUNDAY ";
					break;

				case 2:
					days += "MONDAY ";
					break;

				case 4:
					days += "TUESDAY ";
					break;

				case 8:
					days += "WEDNESDAY ";
					break;

				case 16:
					days += "THURSDAY ";
					break;

				case 32:
					days += "FRIDAY ";
					break;
				case 64:
					days += "SATURDAY ";
					break;

				}

			}

			// Moves to the next day's bit: 1, 2, 4 and so on up to 64.
			temp <<= 1;

		}

		return days;
	}
	
}
