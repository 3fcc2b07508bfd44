/*
 * Wraps a ScheduleInstance together with its own reference and a reference to the object it
 * targets, and turns the schedule's raw numeric fields into display strings. swizzleReferences
 * resolves the target through an ObjectGraph, and when the target is a SnapshotVolumeInfo it links
 * that target back to this instance. Each time getter first sets up the static m_Formatter with a
 * fresh pattern and the schedule's time zone, found by its label. It then formats the value
 * directly or passes it to getDate, which reads that same formatter. m_Date holds the last string
 * produced, and the status, day and time-of-day strings come from resource keys or from arithmetic
 * on the schedule's calendar fields.
 */
package zaltevo.v1080api06.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.util.TimeZoneHashMap;
import zaltevo.v1080api06.symbol.ScheduleInstance;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;

/**
 * Represents a Schedule reference
 */

public class ScheduleInstanceInfo extends ScheduleInstance implements ManagementObjectVersion
{
	private static final int THOUSAND = 1000;
	private static final int SECONDS_PER_MINUTE = 60;
	private static final int SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
	private static final String COLON = ":";
	private static final String COMMA = ";";
	private static final String SPACE = " ";
	private static final String AM = "AM";
	private static final String PM = "PM";
	private ManagementObjectReference m_Ref;
	private ManagementObjectReference m_TargetObjectRef;
	private Object m_TargetObjectInfo = null;
	private String m_Date=null;
	/**
	 * Static, so every instance shares one formatter; each public time getter replaces it before
	 * use, and getDate depends on the caller having already set its pattern and time zone.
	 */
	private static DateFormat m_Formatter = null;
	
	
	public ScheduleInstanceInfo(ScheduleInstance sched)
	{
		super (sched);
		m_Ref = new ManagementObjectReference(sched.getSchedRef().getRefToken());
		m_TargetObjectRef = new ManagementObjectReference(sched.getTargetObject().getRefToken());		
	}

	/**
	 * Returns the STatus of the SCHEDULE.
	 */
	public int getStatus(){
		return getScheduleStatus().getValue();
	}

	/**
	 * Returns the target Object.
	 */
	public Object getTargetObjectInfo(){
		return m_TargetObjectInfo;
	}

    /**
     * Swizzle the associated reference objects.
     * 
     * @param g - an object graph
     */
    public void swizzleReferences(ObjectGraph g) 
    {
        // A non-null target means an earlier call already resolved it, so the lookup runs at most
        // once per successful resolution.
        if (m_TargetObjectInfo != null)
            return;
        
        // With no target reference there is nothing to resolve and the target stays null.
        if (m_TargetObjectRef.isNull())
            return;
        
        m_TargetObjectInfo = g.resolveReference(m_TargetObjectRef);
        // The cast assumes the resolved target implements ManagementObjectVersion, and its own
        // references are then resolved recursively through the same graph.
        if (m_TargetObjectInfo != null) {
            ((ManagementObjectVersion)m_TargetObjectInfo).swizzleReferences(g);
            
            // Gives a snapshot-volume target a back-link so it can reach the schedule that drives
            // it.
            if (m_TargetObjectInfo instanceof SnapshotVolumeInfo) {
                ((SnapshotVolumeInfo)m_TargetObjectInfo).setScheduleInstanceInfo(this);
            }
        } else if (Trace.isTracing(79, Level.SEVERE)){
            // A reference the graph cannot resolve leaves m_TargetObjectInfo null, so a later call
            // tries the lookup again.
            Trace.println(79, Level.SEVERE, "**** ScheduleInstanceInfo: ref " + 
                    Trace.bytesToString(m_Ref.getRawRef()) +
                    " contains bad TargetVolumeRef " + 
                    Trace.bytesToString(m_TargetObjectRef.getRawRef()));
        }
    }
    
    public boolean isRoot () {
        return false;
    }
    
    public ManagementObjectReference getReference() {
        return m_Ref;
    }
    
    public String toString()
    {
        return "ScheduleInstanceInfo | " + m_Ref;
    }
    
    /**
	 * Returns the schedule Creation Time.
	 */
	public String getScheduleCreationTime()
	{
		Calendar calendar = Calendar.getInstance();
		// Creation time is in seconds, and it is widened to long before the multiply so the
		// milliseconds cannot overflow int; for example, 1,700,000,000 s becomes 1,700,000,000,000
		// ms.
		calendar.setTimeInMillis(THOUSAND * (long)getCreationTime());
		m_Formatter  = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
		TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
		m_Formatter.setTimeZone(tz);
		m_Date=m_Formatter.format(calendar.getTime());

		return m_Date;
	}

	/**
	 * Returns the schedule last run Time.
	 */
	public String getScheduleLastRunTime()
	{
		m_Formatter  = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
		// A last-run time of zero is shown as the not-applicable text instead of a date.
		if(0==getLastRunTime())
		{
			m_Date=Resource.getString("SNAPSHOT_SCHEDULE_NOT_APPLICABLE");
		}
		else
		{
		
			TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
			m_Formatter.setTimeZone(tz);
			m_Date=getDate( getLastRunTime(),tz);
		}
		return m_Date;
	}

	/**
	 * Returns the next schedule run Time.
	 */
	public String getScheduleNextRunTime(){
		m_Formatter  = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
		// Status 3 is the completed state in getStatusString, so a completed schedule reports no
		// next run.
		if(getScheduleStatus().getValue() ==3)
		{
			m_Date=Resource.getString("SNAPSHOT_SCHEDULE_NOT_APPLICABLE");
		}
		else
		{
			TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
			m_Formatter.setTimeZone(tz);
			m_Date=getDate(getNextRunTime(),tz);
		}
		
		return m_Date;
	}


	/**
	 * Returns the schedule Stop Time.
	 */
	public String getScheduleStopTime()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(THOUSAND * (long) getStopTime());
		m_Formatter  = new SimpleDateFormat("MM'/'dd'/'yyyy h:mm a");
		TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
		m_Formatter.setTimeZone(tz);
		m_Date=m_Formatter.format(calendar.getTime());

		return m_Date;
	}

	/**
	 * Gets the status of the Schdeduler.
	 */
	public String getStatusString()
	{
		String Status = null;
		switch( getScheduleStatus().getValue() )
		{
		case 1:
			Status=Resource.getString("SNAPSHOT_SCHEDULE_ACTIVE");
			break;
		case 2:
			Status=Resource.getString("SNAPSHOT_SCHEDULE_DISABLED");
			break;
		case 3:
			Status=Resource.getString("SNAPSHOT_SCHEDULE_COMPLETED");
			break;
			// Any status other than 1, 2 or 3 falls back to the unknown label.
			default:
			Status=Resource.getString("SNAPSHOT_SCHEDULE_UNKNOWN");
		}
		return Status;
	}

	/**
	 * Returns the schedule Start Date.
	 */
	public String getScheduleStartDate()
	{
		m_Formatter  = new SimpleDateFormat("MM'/'dd'/'yyyy");
		TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
		m_Formatter.setTimeZone(tz);
		m_Date=getDate( getSchedule().getStartDate(),tz);
		return m_Date;
	}

	/**
	 * Returns the schedule End Date.
	 */
	public String getScheduleEndDate()
	{
		Object tz = null;
		// Recurrence type 1 yields the literal "NO END DATE", type 3 formats the recurrence end
		// date, and every other type gets the not-applicable text.
		if( (getSchedule().getRecurrence().getRecurrenceType().getValue()) == 1)
		{
			m_Date="NO END DATE";
		}
		else if( (getSchedule().getRecurrence().getRecurrenceType().getValue()) == 3)
		{
			m_Formatter = new SimpleDateFormat("MM'/'dd'/'yyyy");
			TimeZone  tz1 = TimeZoneHashMap.getSelectedTimeZone(getSchedule().getTimezone().getTzLabel());
			m_Formatter.setTimeZone(tz1);
			m_Date=getDate( getSchedule().getRecurrence().getRecurrenceEndDate(),tz1);
		}
		else
		{
			m_Date=Resource.getString("SNAPSHOT_SCHEDULE_NOT_APPLICABLE");
		}
		return m_Date;
	}

	/**
	 * Returns the times at which the schedule was created.
	 */
    
	public String getScheduleCreationTimes()
	{
		int hours = 0, minutes = 0;
		// timeOfDay is seconds since midnight, as the divisions below show; for example, 30600
		// gives 8:30, and with everyNMinutes 90 and timesPerDay 3 the result is "8:30 AM; 10:00
		// AM; 11:30 AM".
		int startTime = getSchedule().getCalendar().getWeekly().getDailySchedule().getTimeOfDay();
		int everyNMinute = getSchedule().getCalendar().getWeekly().getDailySchedule().getEveryNMinutes();
		int timesPerDay = getSchedule().getCalendar().getWeekly().getDailySchedule().getTimesPerDay();
		StringBuffer times = new StringBuffer();
		String amPM = null;
		
		hours = startTime / SECONDS_PER_HOUR;
		minutes = (startTime % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE;
		// A timesPerDay of zero or less skips the loop and returns an empty string.
		for(int i=0; i<timesPerDay; i++)
		{
			// Maps the 24-hour value to 12-hour form: 0 shows as 12 AM, 12 as 12 PM, 13 to 23 as
			// hours%12 PM, and 1 to 11 unchanged with AM.
			if(hours == 0) 
			{
				amPM = AM;
				times.append(12);
			}
			else if (hours == 12)
			{
				amPM = PM;
				times.append(12);
			}
			else if(hours > 12)
			{
				amPM = PM;
				times.append(hours % 12);
			}
			else 
			{
				amPM = AM;
				times.append(hours);	
			}
			times.append(COLON);
			if(minutes < 10)
				times.append("0");
			times.append(minutes);
			times.append(SPACE);
			times.append(amPM);
			if(i!=timesPerDay -1)
			{
				times.append(COMMA);
				times.append(SPACE);
				
			}
			// The whole hours carried out of the minute sum are added to hours, and hours wrap at
			// 24 so runs past midnight start again at 12 AM.
			int increase = (minutes + everyNMinute) / SECONDS_PER_MINUTE;
			hours += increase;
			hours %= 24;
			minutes += everyNMinute;
			minutes %= SECONDS_PER_MINUTE;
		}
		return times.toString();
	}
	
	/**
	 * Returns the days of the week for which the schedule has been created. 
	 */
	public String getDays()
	{
		String days = "";
		int dayOfWeekBit;
		// convert bitstring of days to real days
		int daysOfWeekBS = getSchedule().getCalendar().getWeekly().getDaysOfWeek();
		

		// j walks 1, 2, 4 up to 64 in step with i, testing bit 0 (Sunday) through bit 6
		// (Saturday); for example, a mask of 0x22 gives "MONDAY FRIDAY ", with a trailing space.
		// Bits above 64 are ignored, and a mask of 0 gives "".
		for(int i = 1, j = 1; i <= 7; i++, j = j << 1)  // convert days of week bitstring to actual days
		{
			dayOfWeekBit = daysOfWeekBS & j;

			if(dayOfWeekBit == j)
			{
				switch(j)
				{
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
		}

		return days;
	}
	
	/**
	 * Converts seconds to milliseconds and subtracts the schedule's own offset, also given in
	 * seconds. It formats and re-parses the value to get a Date at the formatter's resolution,
	 * then subtracts the zone's DST savings when that date falls in daylight time before the final
	 * format.
	 */
	String getDate(long seconds,TimeZone tz){
		Date d = null;
		String result = null;
		try{
			d =  m_Formatter.parse (m_Formatter.format(new Long(1000*seconds- 1000*getSchedule().getTimezone().getTzOffset())));
		}
		catch (ParseException e){
			Trace.println(79, Level.SEVERE, "Exception while parsing the start date for the schdeule");
		}
		if(tz.inDaylightTime(d))
		{
			result = m_Formatter.format(new Long(1000*seconds- 1000*getSchedule().getTimezone().getTzOffset()-tz.getDSTSavings())); 
		}
		else
		{
			result = m_Formatter.format(new Long(1000*seconds- 1000*getSchedule().getTimezone().getTzOffset()));
		}
		return(result);
		
	}

	}
