/*
 * Wraps a ScheduleInstance record with its own reference and a reference to the object it
 * schedules, and turns the raw schedule fields into display strings. swizzleReferences resolves
 * the target through an ObjectGraph, swizzles it in turn, and gives each of the three known target
 * info types a back pointer to this instance. Each date getter puts a new formatter in the
 * class-wide m_Formatter, sets it to the time zone found from the schedule's zone label, and
 * stores its result in m_Date. getDate reads that same formatter, so it must run only after a
 * getter has set it up. Instances sort by schedule start date.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.TimeZoneHashMap;
import zaltevo.v1084api04.symbol.DailySchedule;
import zaltevo.v1084api04.symbol.ScheduleInstance;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;

/**
 * A description of the scheduled instance
 */
public class ScheduleInstanceInfo extends ScheduleInstance implements ManagementObjectVersion, Comparable<ScheduleInstanceInfo>
{
    // CONSTANTS
    private static final int THOUSAND = 1000;                            // number of milliseconds in a second
    /**
     * Also used as the number of minutes per hour when getScheduleCreationTimes carries minutes
     * over into hours.
     */
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int SECONDS_PER_HOUR = 3600;

    private static final String COLON = ":";
    /**
     * Holds a semicolon; getScheduleCreationTimes puts it and SPACE between run times.
     */
    private static final String COMMA = ";";
    private static final String SPACE = " ";

    private static final String AM = "AM";
    private static final String PM = "PM";

    private ManagementObjectReference m_Ref;             
    private ManagementObjectReference m_TargetObjectRef; // CG, PITG, SnapshotVolume
    /**
     * Stays null until swizzleReferences resolves the target, and its being non-null is what marks
     * the instance as already swizzled.
     */
    private Object m_TargetObjectInfo = null;					// CGInfo, PITGInfo, SnapshotVolumeInfo
    /**
     * Holds the last string built by any getter; getScheduleEndDate returns it unchanged when the
     * recurrence type is neither 1 nor 3.
     */
    private String m_Date = null; 

    /**
     * Static, so every instance shares it; each getter replaces it and sets its time zone before
     * getDate uses it.
     */
    private static DateFormat m_Formatter = null;

    // METHODS

    public ScheduleInstanceInfo( ScheduleInstance scheduleinstance )
    {
        super( scheduleinstance );

        // Both references are built from the ref tokens of the wrapped record, so they identify
        // the same objects the record points to.
        m_Ref = new ManagementObjectReference( scheduleinstance.getSchedRef().getRefToken() );
        m_TargetObjectRef = new ManagementObjectReference( scheduleinstance.getTargetObject().getRefToken() );
    }

    public int getStatus()
    {
        return getScheduleStatus().getValue();
    }

   /**
     * Returns the info object
     *
     * @return the info object of type Object
     */
    public Object getTargetObjectInfo()
    {
        return m_TargetObjectInfo;
    }

    public void swizzleReferences(ObjectGraph graph)
    {
        // Makes repeated calls cheap: once the target is resolved, later calls do nothing.
        if ( m_TargetObjectInfo != null )
        {
            //already swizzled
            return;
        }

        if ( m_TargetObjectRef.isNull() ) 	
        {//no target object
            return;        	
        }     
        
        // If the graph cannot resolve the reference, the field stays null, the failure is logged
        // below, and a later call will try again.
        m_TargetObjectInfo = graph.resolveReference(m_TargetObjectRef);

        if (m_TargetObjectInfo != null)
        {
            ((ManagementObjectVersion) m_TargetObjectInfo).swizzleReferences( graph ) ;
            // Only these three target types get a back pointer; any other resolved type is
            // swizzled but not linked back.
            if (m_TargetObjectInfo instanceof PITGroupInfo)
            {
                //Set back pointer
                ((PITGroupInfo)m_TargetObjectInfo).setScheduleInstanceInfo(this);
            }
            else if (m_TargetObjectInfo instanceof PITConsistencyGroupInfo)
            {
                //Set back pointer
                ((PITConsistencyGroupInfo)m_TargetObjectInfo).setScheduleInstanceInfo(this);
            }
            else if (m_TargetObjectInfo instanceof SnapshotVolumeInfo)
            {
                //Set back pointer
                ((SnapshotVolumeInfo)m_TargetObjectInfo).setScheduleInstanceInfo(this);
            }
        }        
        else
        {
            Trace.getComponent(0).println(Level.SEVERE,
                    "**** ScheduleInstanceInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                            " contains bad TargetVolumeRef " +
                            Trace.bytesToString(m_TargetObjectRef.getRawRef()),
                    new Object[0]);
        }
    }

    public boolean isRoot()
    {
        return false;
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /*
   * Returns a string representation of the object
   */
    public String toString()
    {
        return "ScheduleInstanceInfo | " + m_Ref;
    }

    /*
   * returns the string representation for a value for the "creation time" variable for Schedule
   */
    public String getScheduleCreationTime(){

        TimeZone tzVal = null;
        long seconds = getCreationTime();
        // Converts seconds to milliseconds and formats them directly in the schedule's zone, with
        // none of the offset or daylight adjustment that getDate applies.
        long millis = seconds * THOUSAND ;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        m_Formatter = new SimpleDateFormat ("MM'/'dd'/'yyyy h:mm a");
        tzVal = TimeZoneHashMap.getSelectedTimeZone( getSchedule().getTimezone().getTzLabel() );
        m_Formatter.setTimeZone(tzVal);
        m_Date = m_Formatter.format( cal.getTime() );
        return m_Date;

    }

    /*
   * returns the string representation for a value for the "last run time" variable for Schedule
   */
    public String getScheduleLastRunTime(){

        TimeZone tzVal = null;
        m_Formatter = new SimpleDateFormat ("MM'/'dd'/'yyyy h:mm a");

        // A last run time of zero means the schedule has not run, so the not-applicable text is
        // returned instead of a date.
        if( getLastRunTime() == 0 )
        {//no need to adjust for time zones & DST
            m_Date = Resource.getString("SCHEDULE_STATUS_NOT_APPLICABLE");
        }
        else
        {
            tzVal = TimeZoneHashMap.getSelectedTimeZone( getSchedule().getTimezone().getTzLabel() );
            m_Formatter.setTimeZone(tzVal);
            m_Date = getDate( getLastRunTime() , tzVal );
        }
        return m_Date;

    }

    /*
   * returns the string representation for a value for the "next run time" variable for Schedule
   */
    public String getScheduleNextRunTime(){

        TimeZone tzVal = null;
        m_Formatter = new SimpleDateFormat ("MM'/'dd'/'yyyy h:mm a");

        // Status 3 is the value getStatusString reports as completed, so there is no next run to
        // show.
        if( getScheduleStatus().getValue() == 3 )
        {//completed, no need to adjust for time zones & DST
            m_Date = Resource.getString("SCHEDULE_STATUS_NOT_APPLICABLE");
        }
        else
        {
            tzVal = TimeZoneHashMap.getSelectedTimeZone( getSchedule().getTimezone().getTzLabel() );
            m_Formatter.setTimeZone(tzVal);
            m_Date = getDate( getNextRunTime() , tzVal );
        }

        return m_Date;

    }

    /*
   * returns the string representation for a value for the "stop time" variable for Schedule
   */
    public String getScheduleStopTime(){

        TimeZone tzVal = null;
        long seconds = getStopTime();
        long millis = seconds * THOUSAND ;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        m_Formatter = new SimpleDateFormat ("MM'/'dd'/'yyyy h:mm a");
        tzVal = TimeZoneHashMap.getSelectedTimeZone( getSchedule().getTimezone().getTzLabel() );
        m_Formatter.setTimeZone(tzVal);
        m_Date = m_Formatter.format( cal.getTime() );
        return m_Date;

    }

    /*
   * returns the string representation for a value for the "schedule status" variable for Schedule
   */
    public String getStatusString()
    {
        String status =  null;
        switch( getScheduleStatus().getValue() )
        {
        case( 1 ):
            status = Resource.getString("SCHEDULE_STATUS_ACTIVE");
            break;
        case( 2 ):
            status = Resource.getString("SCHEDULE_STATUS_DISABLED");
            break;
        case( 3 ):
            status = Resource.getString("SCHEDULE_STATUS_COMPLETED");
            break;
        default:
            status = Resource.getString("SCHEDULE_STATUS_UNKNOWN");
        }

        return status;
    }

    /*
   * returns the string representation for a value for the "start date" variable for Schedule
   */
    public String getScheduleStartDate(){

        TimeZone tzVal = null;
        m_Formatter = new SimpleDateFormat ("MM'/'dd'/'yyyy");
        tzVal = TimeZoneHashMap.getSelectedTimeZone( getSchedule().getTimezone().getTzLabel() );
        m_Formatter.setTimeZone(tzVal);
        m_Date = getDate( getSchedule().getStartDate() , tzVal );

        return m_Date;

    }

    /*
   * returns the string representation for a value for the "end date" variable for Schedule
   */
    public String getScheduleEndDate(){

        // Recurrence type 1 gets a fixed no-end-date text and type 3 gets the recurrence end date,
        // formatted through getDate as a date only.
        if( getSchedule().getRecurrence().getRecurrenceType().getValue() == 1 )
            m_Date = "NO END DATE";

        else if( getSchedule().getRecurrence().getRecurrenceType().getValue() == 3 )
        {
            TimeZone tzVal = null;
            m_Formatter = new SimpleDateFormat ("MM'/'dd'/'yyyy");
            tzVal = TimeZoneHashMap.getSelectedTimeZone( getSchedule().getTimezone().getTzLabel() );
            m_Formatter.setTimeZone(tzVal);
            m_Date = getDate( getSchedule().getRecurrence().getRecurrenceEndDate() , tzVal );
        }

        return m_Date;

    }

    /*
   * returns the string representation of the daily run times for Schedule
   */
    public String getScheduleCreationTimes(){
        int seconds =0; 
    	int minutes =0; 
    	int hours = 0;
    	int intervals = 0;
        int schedTimes = 0;
        StringBuffer creationTimes = new StringBuffer();
        String am_pm = null;

        DailySchedule sched = null;

        // Only schedule method 2 (weekly) and method 3 (monthly by date) carry a daily schedule;
        // any other method leaves sched null and returns an empty string.
        if( getSchedule().getCalendar().getScheduleMethod().getValue() == 2 )
        	sched = getSchedule().getCalendar().getWeekly().getDailySchedule();
        else if( getSchedule().getCalendar().getScheduleMethod().getValue() == 3 )
        	sched = getSchedule().getCalendar().getMonthlyByDate().getDailySchedule();

        if( sched == null )
            return creationTimes.toString();

        seconds = sched.getTimeOfDay();
        intervals = sched.getEveryNMinutes();
        schedTimes = sched.getTimesPerDay();

        // Splits the time of day given in seconds into hours and minutes and drops any leftover
        // seconds; for example, 48600 gives 13 hours and 30 minutes.
        hours = seconds / SECONDS_PER_HOUR;
        seconds -= hours * SECONDS_PER_HOUR;
        minutes = seconds / SECONDS_PER_MINUTE;
        seconds -= minutes * SECONDS_PER_MINUTE;

        // Emits one time per run on a 12-hour clock. For example, starting at 13:30 with an
        // interval of 45 and 3 times per day gives "1:30 PM; 2:15 PM; 3:00 PM".
        for( int i=0; i<schedTimes; i++)
        {
            if( hours == 0)
            {//12:00 am
                creationTimes.append("12");
                am_pm = AM;
            }
            else if( hours == 12)
            {//12:00 pm
                creationTimes.append("12");
                am_pm = PM;
            }
            else if( hours > 12)
            {//pm
                creationTimes.append( hours % 12 );
                am_pm = PM;
            }
            else
            {//am
                creationTimes.append(hours);
                am_pm = AM;
            }

            creationTimes.append(COLON);
            if( minutes == 0 )
                creationTimes.append("00");
            else
                creationTimes.append(minutes);

            creationTimes.append(SPACE);
            creationTimes.append(am_pm);

            if( i != schedTimes -1 )
            {
                creationTimes.append(COMMA);
                creationTimes.append(SPACE);
            }

            //update hours & min
            minutes += intervals;
            // Carries whole hours out of the minutes and wraps past midnight, so 23:45 plus 30
            // minutes becomes 0:15, which is shown as 12:15 AM.
            hours += minutes /SECONDS_PER_MINUTE;
            hours = hours %24;
            minutes = minutes % SECONDS_PER_MINUTE;
        }

        return creationTimes.toString();
    }

    /*
   * returns the string representation of the days of the week for Schedule
   */
    public String getDays(){
        String content = "";
        int day = 1;
        // Days of the week are a bit mask with Sunday in bit 0 through Saturday in bit 6; for
        // example, 34 gives "MONDAY FRIDAY " with a trailing space, and 0 gives an empty string.
        int days = getSchedule().getCalendar().getWeekly().getDaysOfWeek();

        for( int i=1; i<=7; i++)
        {
            if( ( days & day ) == day )            
            {
                switch(day)
                {
                case(1):
                    content += "SUNDAY ";
                    break;
                case(2):
                    content += "MONDAY ";
                    break;
                case(4):
                    content += "TUESDAY ";
                    break;
                case(8):
                    content += "WEDNESDAY ";
                    break;
                case(16):
                    content += "THURSDAY ";
                    break;
                case(32):
                    content += "FRIDAY ";
                    break;
                case(64):
                    content += "SATURDAY ";
                    break;

                }
            }
            // Moves the test bit to the next day; after seven steps, any bits above Saturday are
            // never looked at.
            day = day<<1;
            
        }
        return content;
    }

    /*
   * formats a time in seconds, adjusting for the schedule's time zone offset and daylight savings
   */

    String getDate( long val , TimeZone tzVal )
    {
        String sVal = "";
        Date date = null;
        TimeZone inputTZ = null;
        try 
        {
            inputTZ = tzVal;
            // Subtracts the schedule's zone offset from the time in milliseconds, then formats and
            // parses the result to get a Date in the formatter's zone that can be checked for
            // daylight time.
            date = m_Formatter.parse(m_Formatter.format(new Long(((val*THOUSAND)-(getSchedule().getTimezone().getTzOffset()*THOUSAND)))));
        } catch (ParseException e)
        {
            Trace.getComponent(0).println(Level.SEVERE, "Exception while parsing the start date for the schdeule", new Object[0]);
        }

        // If that moment falls in daylight time, the zone's DST savings are also subtracted before
        // the final format, so the shown time is shifted back by that amount.
        if (inputTZ.inDaylightTime(date))
        {
            sVal = m_Formatter.format(new Long((val*THOUSAND)-(getSchedule().getTimezone().getTzOffset()*THOUSAND)-inputTZ.getDSTSavings()));
        }        
        else
        {
            sVal = m_Formatter.format(new Long((val*THOUSAND)-(getSchedule().getTimezone().getTzOffset()*THOUSAND)));
        }

        return sVal;
    }
    public int compareTo(ScheduleInstanceInfo rhs)
    {
    	if(this.equals(rhs))
    		return 0;
    	else{
    		 // Schedules that are not equal are ordered by the difference of their start dates,
    		 // cast to int.
    		 return (int)(this.getSchedule().getStartDate()-rhs.getSchedule().getStartDate());    	
    	}
    }

}
