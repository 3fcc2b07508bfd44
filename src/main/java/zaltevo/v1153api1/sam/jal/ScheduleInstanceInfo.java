/*
 * Wraps a ScheduleInstance as a node in a managed-object graph and turns its schedule into display
 * strings. The constructor stores references to the instance and its target object.
 * swizzleReferences later resolves the target through an ObjectGraph and links it back to this
 * instance. Each formatting getter builds a SimpleDateFormat in the static m_Formatter and sets it
 * to the schedule's time zone. It then formats directly or calls getDate, which reads that same
 * formatter, so a getter must set it first. All instances share the one formatter and overwrite it
 * on every call.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.TimeZoneHashMap;
import zaltevo.v1153api1.symbol.DailySchedule;
import zaltevo.v1153api1.symbol.RecurrenceType;
import zaltevo.v1153api1.symbol.ScheduleInstance;
import zaltevo.v1153api1.symbol.ScheduleMethod;
import zaltevo.v1153api1.symbol.ScheduleStatus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;

public class ScheduleInstanceInfo extends ScheduleInstance implements
		ManagementObjectVersion, Comparable<ScheduleInstanceInfo> {
	
	
	/**
	 * Schedule times are held in seconds, so each conversion to java.util millisecond values
	 * multiplies by this.
	 */
	private static final int THOUSAND = 1000;
	private static final int SECONDS_PER_MINUTE = 60;
	private static final int SECONDS_PER_HOUR = 60 * 60;
	private static final String COLON = ":";
	/**
	 * Holds a semicolon, which separates consecutive run times (followed by SPACE) in
	 * getScheduleCreationTimes.
	 */
	private static final String COMMA = ";";
	private static final String SPACE = " ";
	private static final String AM = "AM";
	private static final String PM = "PM";

	/**
	 * The base copy comes from super. Only the reference tokens are wrapped here;
	 * m_TargetObjectInfo stays null until swizzleReferences runs.
	 */
	public ScheduleInstanceInfo( ScheduleInstance scheduleInstance ) {
		super( scheduleInstance );

		m_Ref = new ManagementObjectReference( scheduleInstance.getSchedRef()
				.getRefToken() );
		m_TargetObjectRef = new ManagementObjectReference( scheduleInstance
				.getTargetObject().getRefToken() );
	}

	public int getStatus() {
		return getScheduleStatus().getValue();
	}
	
	public Object getTargetObjectInfo() {
		return m_TargetObjectInfo;
	}

	// from ManagementObjectVersion
	public void swizzleReferences(ObjectGraph objectGraph) {
		// ref may have already been swizzled
		if (m_TargetObjectInfo != null)
			return;

		// nothing to resolve without a target object
		if (m_TargetObjectRef.isNull())
			return;
		
		// The two early returns make repeated calls cheap. After resolving, the target is swizzled
		// too, which requires it to implement ManagementObjectVersion. The target is then given a
		// back-link if it is a PIT group, a PIT consistency group or a snapshot volume.
		m_TargetObjectInfo = objectGraph.resolveReference(m_TargetObjectRef);
		if (m_TargetObjectInfo != null) {
			((ManagementObjectVersion) m_TargetObjectInfo)
					.swizzleReferences(objectGraph);
			
			if (m_TargetObjectInfo instanceof PITGroupInfo) {
				((PITGroupInfo) m_TargetObjectInfo).setScheduleInstanceInfo(this);
			} else if (m_TargetObjectInfo instanceof PITConsistencyGroupInfo) {
				((PITConsistencyGroupInfo) m_TargetObjectInfo).setScheduleInstanceInfo(this);
			} else if (m_TargetObjectInfo instanceof SnapshotVolumeInfo) {
				((SnapshotVolumeInfo) m_TargetObjectInfo).setScheduleInstanceInfo(this);
			}
			
		} else {
			// An unresolved target leaves m_TargetObjectInfo null, so a later swizzleReferences
			// call will try to resolve it again. Both raw refs are logged to identify the broken
			// link.
			Trace
					.getComponent(0)
					.println(
							Level.SEVERE,
							"**** ScheduleInstanceInfo: ref "
									+ Trace.bytesToString(m_Ref.getRawRef())
									+ " contains bad TargetVolumeRef "
									+ Trace.bytesToString(m_TargetObjectRef
											.getRawRef()));
		}
	}

	
	// from ManagementObjectVersion
	public boolean isRoot() {
		return false;
	}

	
	// from ManagementObjectVersion
	public ManagementObjectReference getReference() {
		return m_Ref;
	}

	public String toString() {
		return "ScheduleInstanceInfo | " + m_Ref;
	}
	
	public String getScheduleCreationTime() {
		Calendar cal = Calendar.getInstance();
		// Creation time is formatted directly in the schedule's zone, without the offset and DST
		// correction that getDate applies. For example, 90 seconds becomes 90000 ms.
		cal.setTimeInMillis(getCreationTime()* THOUSAND);
		m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
		TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
		m_Formatter.setTimeZone(timeZone);
		m_Date = m_Formatter.format(cal.getTime());
		return m_Date;
	}
	
	public String getScheduleLastRunTime() {
		m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
		// A last run time of 0 means the schedule has never run, so the not-applicable text is
		// shown.
		if (getLastRunTime() == 0)
			m_Date = Resource.getString("SCHEDULE_STATUS_NOT_APPLICABLE");
		else {
			TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
			m_Formatter.setTimeZone(timeZone);
			m_Date = getDate(getLastRunTime(),timeZone);
		}
		return m_Date;
	}
	
	public String getScheduleNextRunTime() {
		m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
		// 3: schedule completed
		if (getScheduleStatus().getValue() == ScheduleStatus.SCHEDULE_STATUS_COMPLETED)
			m_Date = Resource.getString("SCHEDULE_STATUS_NOT_APPLICABLE");
		else {
			TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
			m_Formatter.setTimeZone(timeZone);
			m_Date = getDate(getNextRunTime(),timeZone);
		}
		return m_Date;
	}
	
	
	public String getScheduleStopTime() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(getStopTime()* THOUSAND);
		m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
		TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
		m_Formatter.setTimeZone(timeZone);
		m_Date = m_Formatter.format(cal.getTime());
		return m_Date;
	}
	
	public String getStatusString() {
		String status = null;
		// Any status value other than active, disabled or completed maps to the unknown text.
		switch(getScheduleStatus().getValue()) {
		case ScheduleStatus.SCHEDULE_STATUS_ACTIVE:
			status = Resource.getString("SCHEDULE_STATUS_ACTIVE");
			break;
		case ScheduleStatus.SCHEDULE_STATUS_DISABLED:
			status = Resource.getString("SCHEDULE_STATUS_DISABLED");
			break;
		case ScheduleStatus.SCHEDULE_STATUS_COMPLETED:
			status = Resource.getString("SCHEDULE_STATUS_COMPLETED");
			break;
		default:
			status = Resource.getString("SCHEDULE_STATUS_UNKNOWN");
			break;
		}
		return status;
	}
	
	public String getScheduleStartDate() {
		m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy");
		TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
		m_Formatter.setTimeZone(timeZone);
		m_Date = getDate(getSchedule().getStartDate(),timeZone);
		return m_Date;
	}
	
	/**
	 * Recurrence types other than unlimited and end-date yield the not-applicable text.
	 */
	public String getScheduleEndDate() {
		// recurrence type 1: no end date, 3: ends on a date
		if(getSchedule().getRecurrence().getRecurrenceType().getValue() ==
			RecurrenceType.RECURRENCE_UNLIMITED)
			m_Date = "NO END DATE";
		else if (getSchedule().getRecurrence().getRecurrenceType().getValue() ==
			RecurrenceType.RECURRENCE_END_DATE){
			m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy");
			TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
			m_Formatter.setTimeZone(timeZone);
			m_Date = getDate(getSchedule().getRecurrence().getRecurrenceEndDate(),timeZone);
		} else
			m_Date = Resource.getString("SCHEDULE_STATUS_NOT_APPLICABLE");
		return m_Date;
	}
	
	/**
	 * Lists timesPerDay run times starting at timeOfDay (seconds since midnight) and stepping by
	 * everyNMinutes. For example, time 30600, step 90 and count 3 gives "8:30 AM; 10:00 AM; 11:30
	 * AM".
	 */
	public String getScheduleCreationTimes() {
		int hours = 0;
		int minutes = 0;
		int time = 0;
		int everyNMinutes = 0;
		int timesPerDay = 0;
		StringBuffer creationTimes = new StringBuffer();
		String timeType = null;
		DailySchedule dailySchedule = null;
		// schedule method 2: weekly, 3: monthly by date
		if (getSchedule().getCalendar().getScheduleMethod().getValue() == ScheduleMethod.SCHEDULE_METHOD_WEEKLY)
			dailySchedule = getSchedule().getCalendar().getWeekly().getDailySchedule();
		else if (getSchedule().getCalendar().getScheduleMethod().getValue() == ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DATE)
			dailySchedule = getSchedule().getCalendar().getMonthlyByDate().getDailySchedule();
		// Only weekly and monthly-by-date schedules carry a DailySchedule; every other method
		// returns an empty string.
		if (dailySchedule == null)
			return creationTimes.toString();
		time = dailySchedule.getTimeOfDay();
		everyNMinutes = dailySchedule.getEveryNMinutes();
		timesPerDay = dailySchedule.getTimesPerDay();
		hours = time / SECONDS_PER_HOUR ;
		minutes = (time % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE;
		for(int occurance = 0; occurance < timesPerDay ; occurance++) {
			// Converts 24-hour to 12-hour form: 0 becomes 12 AM, 12 becomes 12 PM, and 13 to 23
			// become hours%12 PM.
			if (hours == 0) {
				creationTimes.append("12");
				timeType = AM;
			} else if (hours == 12) {
				creationTimes.append("12");
				timeType = PM;
			} else if (hours > 12) {
				creationTimes.append(hours % 12);
				timeType = PM;
			} else {
				creationTimes.append(hours);
				timeType = AM;
			}
				
			creationTimes.append(COLON);
			
			if (minutes == 0 ) 
				creationTimes.append("00");
			else
				creationTimes.append(minutes);
			
			creationTimes.append(SPACE);
			creationTimes.append(timeType);
			
			// The separator is skipped after the last entry, so the string has no trailing "; ".
			if ( occurance != (timesPerDay - 1)) {
				creationTimes.append(COMMA);
				creationTimes.append(SPACE);
			}
			
			// Hours must be advanced before minutes because this line reads the old minutes value
			// to carry whole hours. From 8:30 with a step of 90, (30+90)/60 = 2 gives hour 10,
			// then minutes become 120%60 = 0.
			hours = (hours + ((minutes + everyNMinutes)/SECONDS_PER_MINUTE)) % 24;
			minutes = (minutes + everyNMinutes) % SECONDS_PER_MINUTE;
		}
		return creationTimes.toString();
	}
	
	/**
	 * Reads the weekly day bitmask, with bit 0 for Sunday through bit 6 for Saturday. For example,
	 * days=5 gives "SUNDAY TUESDAY ", with a trailing space after each name.
	 */
	public String getDays() {
		String daysOfWeekStr = "";
		int days = getSchedule().getCalendar().getWeekly().getDaysOfWeek();
		for(int i=1, j=1;i<=7;i++, j=j<<1) {
			if((days & j)==j) {
				switch (j) {
					case 1: daysOfWeekStr = daysOfWeekStr+"SUNDAY ";
					break;
					case 2: daysOfWeekStr = daysOfWeekStr+"MONDAY ";
					break;
					case 4: daysOfWeekStr = daysOfWeekStr+"TUESDAY ";
					break;
					case 8: daysOfWeekStr = daysOfWeekStr+"WEDNESDAY ";
					break;
					case 16: daysOfWeekStr = daysOfWeekStr+"THURSDAY ";
					break;
					case 32: daysOfWeekStr = daysOfWeekStr+"FRIDAY ";
					break;
					case 64: daysOfWeekStr = daysOfWeekStr+"SATURDAY ";
					break;
				}
			}
		}
		return daysOfWeekStr;
	}
	
	/**
	 * Takes seconds, subtracts the schedule's offset in seconds, and formats with the
	 * caller-prepared m_Formatter. It parses that text back to test DST in the given zone and
	 * subtracts the zone's DST savings when it applies. For example, seconds 1000 with offset 3600
	 * formats -2600000 ms.
	 */
	String getDate(long seconds, TimeZone timeZone) {
		Date date = null;
		String convertedDate = null;
		try {
			date = m_Formatter.parse( m_Formatter.format(seconds*THOUSAND - getSchedule().getTimezone().getTzOffset()*THOUSAND));
		} catch( ParseException exp ) {
			Trace.getComponent( 0 ).println( Level.SEVERE, "Exception while parsing the start date for the schdeule" );	
		}
		if (timeZone.inDaylightTime(date))
			convertedDate = m_Formatter.format(seconds*THOUSAND - 
					getSchedule().getTimezone().getTzOffset()*THOUSAND 
					- timeZone.getDSTSavings() );
		else {
			convertedDate = m_Formatter.format(seconds*THOUSAND - 
					getSchedule().getTimezone().getTzOffset()*THOUSAND);
		}
		return convertedDate;
	}

	/**
	 * Equal objects compare as 0; otherwise the result is the difference between start dates in
	 * seconds, narrowed to int. For example, starts of 200 and 100 give 100, ordering this
	 * instance after the other.
	 */
	public int compareTo( ScheduleInstanceInfo otherScheduleObject ) {
		if (this.equals(otherScheduleObject))
			return 0;
		
		long currentObjectStartDate = getSchedule().getStartDate();
		long otherObjectStartDate = otherScheduleObject.getSchedule().getStartDate();
		return (int) (currentObjectStartDate - otherObjectStartDate );
	}

	/**
	 * Stays null until swizzleReferences resolves the target; only then is it one of the linked
	 * info objects.
	 */
	private Object m_TargetObjectInfo = null;

	private ManagementObjectReference m_Ref;

	private ManagementObjectReference m_TargetObjectRef;
	
	/**
	 * Holds the last formatted string; each display getter overwrites it before returning it.
	 */
	private String m_Date = null;
	
	/**
	 * Static, so one formatter is shared by all instances. Each formatting getter replaces it, and
	 * getDate uses whichever one was set last.
	 */
	private static DateFormat m_Formatter = null;

}
