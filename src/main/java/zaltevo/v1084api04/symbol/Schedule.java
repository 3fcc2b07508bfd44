package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The data of the xdr-struct Schedule.
 *
 * XDR definition:
 *      
 *      
 *      struct Schedule
 *      {
 *          ScheduleCalendar calendar;
 *          
 *          /// In number of seconds since 12:00 midnight January, 1 1970
 *          uint64 startDate;
 *          
 *          Recurrence recurrence;
 *          
 *          /// Time zone description
 *          TimeZoneDescription timezone;
 *      };
 *  
 *
 */
public class Schedule implements XDRType, SYMbolAPIConstants{
    
    private static final long serialVersionUID = 1; 

    /**
     * Default constructor.
     */
    public Schedule() { /* nothing */ }

    /**
     * Copy constructor.
     */
    public Schedule(Schedule other)
    {
        this.calendar = other.calendar;
        this.startDate = other.startDate;
        this.recurrence = other.recurrence;
        this.timezone = other.timezone;
    }

    /** Member <code>calendar</code>. */
    private ScheduleCalendar calendar = new ScheduleCalendar();

    /**
     * Getter for member <code>calendar</code>.
     * @return Value of member <code>calendar</code> 
     */
    public ScheduleCalendar getCalendar() {
        return calendar;
    }

    /**
     * Setter for member <code>calendar</code>.
     * @param calendar New value for member <code>calendar</code> 
     */
    public void setCalendar(ScheduleCalendar calendar) {
         this.calendar = calendar;
    }

    /** Member <code>startDate</code>. */
    private long startDate;

    /**
     * Getter for member <code>startDate</code>.
     * @return Value of member <code>startDate</code> 
     */
    public long getStartDate() {
        return startDate;
    }

    /**
     * Setter for member <code>startDate</code>.
     * @param startDate New value for member <code>startDate</code> 
     */
    public void setStartDate(long startDate) {
         this.startDate = startDate;
    }

    /** Member <code>recurrence</code>. */
    private Recurrence recurrence = new Recurrence();

    /**
     * Getter for member <code>recurrence</code>.
     * @return Value of member <code>recurrence</code> 
     */
    public Recurrence getRecurrence() {
        return recurrence;
    }

    /**
     * Setter for member <code>recurrence</code>.
     * @param recurrence New value for member <code>recurrence</code> 
     */
    public void setRecurrence(Recurrence recurrence) {
         this.recurrence = recurrence;
    }

    /** Member <code>timezone</code>. */
    private TimeZoneDescription timezone = new TimeZoneDescription();

    /**
     * Getter for member <code>timezone</code>.
     * @return Value of member <code>timezone</code> 
     */
    public TimeZoneDescription getTimezone() {
        return timezone;
    }

    /**
     * Setter for member <code>timezone</code>.
     * @param timezone New value for member <code>timezone</code> 
     */
    public void setTimezone(TimeZoneDescription timezone) {
         this.timezone = timezone;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrEncode(XDROutputStream xdros) throws RPCError {
        int prevLength = xdros.prepareLength();
        this.calendar.xdrEncode(xdros);
        xdros.putLong(this.startDate);
        this.recurrence.xdrEncode(xdros);
        this.timezone.xdrEncode(xdros);
        xdros.setLength(prevLength);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrDecode(XDRInputStream xdris) throws RPCError {
        int length = xdris.getInt() + xdris.getPosition();
        if ( xdris.getPosition() < length )
        {
            this.calendar.xdrDecode(xdris);
        }
        if ( xdris.getPosition() < length )
        {
            this.startDate = xdris.getLong();
        }
        if ( xdris.getPosition() < length )
        {
            this.recurrence.xdrDecode(xdris);
        }
        if ( xdris.getPosition() < length )
        {
            this.timezone.xdrDecode(xdris);
        }
        xdris.skip(length - xdris.getPosition());
    }

    
}
