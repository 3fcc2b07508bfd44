package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The data of the xdr-struct ScheduleMonthlyByDay.
 *
 * XDR definition:
 *      
 *      
 *      struct ScheduleMonthlyByDay
 *      {
 *          /// Day of week to start schedule
 *          DayOfWeek dayOfWeek;
 *          
 *          /// Daily schedule information
 *          DailySchedule dailySchedule;
 *          
 *          /// Week number to start schedule (1st, 2nd, 3rd, 4th, etc..)
 *          uint32 weekNumber;
 *          
 *          /// One bit per month of year (bit0 = January / bit1 = February / ...)
 *          uint32 monthsOfYear;
 *      };
 *  
 *
 */
public class ScheduleMonthlyByDay implements XDRType, SYMbolAPIConstants{
    
    private static final long serialVersionUID = 1; 

    /**
     * Default constructor.
     */
    public ScheduleMonthlyByDay() { /* nothing */ }

    /**
     * Copy constructor.
     */
    public ScheduleMonthlyByDay(ScheduleMonthlyByDay other)
    {
        this.dayOfWeek = other.dayOfWeek;
        this.dailySchedule = other.dailySchedule;
        this.weekNumber = other.weekNumber;
        this.monthsOfYear = other.monthsOfYear;
    }

    /** Member <code>dayOfWeek</code>. */
    private DayOfWeek dayOfWeek = new DayOfWeek();

    /**
     * Getter for member <code>dayOfWeek</code>.
     * @return Value of member <code>dayOfWeek</code> 
     */
    public DayOfWeek getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * Setter for member <code>dayOfWeek</code>.
     * @param dayOfWeek New value for member <code>dayOfWeek</code> 
     */
    public void setDayOfWeek(DayOfWeek dayOfWeek) {
         this.dayOfWeek = dayOfWeek;
    }

    /** Member <code>dailySchedule</code>. */
    private DailySchedule dailySchedule = new DailySchedule();

    /**
     * Getter for member <code>dailySchedule</code>.
     * @return Value of member <code>dailySchedule</code> 
     */
    public DailySchedule getDailySchedule() {
        return dailySchedule;
    }

    /**
     * Setter for member <code>dailySchedule</code>.
     * @param dailySchedule New value for member <code>dailySchedule</code> 
     */
    public void setDailySchedule(DailySchedule dailySchedule) {
         this.dailySchedule = dailySchedule;
    }

    /** Member <code>weekNumber</code>. */
    private int weekNumber;

    /**
     * Getter for member <code>weekNumber</code>.
     * @return Value of member <code>weekNumber</code> 
     */
    public int getWeekNumber() {
        return weekNumber;
    }

    /**
     * Setter for member <code>weekNumber</code>.
     * @param weekNumber New value for member <code>weekNumber</code> 
     */
    public void setWeekNumber(int weekNumber) {
         this.weekNumber = weekNumber;
    }

    /** Member <code>monthsOfYear</code>. */
    private int monthsOfYear;

    /**
     * Getter for member <code>monthsOfYear</code>.
     * @return Value of member <code>monthsOfYear</code> 
     */
    public int getMonthsOfYear() {
        return monthsOfYear;
    }

    /**
     * Setter for member <code>monthsOfYear</code>.
     * @param monthsOfYear New value for member <code>monthsOfYear</code> 
     */
    public void setMonthsOfYear(int monthsOfYear) {
         this.monthsOfYear = monthsOfYear;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrEncode(XDROutputStream xdros) throws RPCError {
        int prevLength = xdros.prepareLength();
        this.dayOfWeek.xdrEncode(xdros);
        this.dailySchedule.xdrEncode(xdros);
        xdros.putInt(this.weekNumber);
        xdros.putInt(this.monthsOfYear);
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
            this.dayOfWeek.xdrDecode(xdris);
        }
        if ( xdris.getPosition() < length )
        {
            this.dailySchedule.xdrDecode(xdris);
        }
        if ( xdris.getPosition() < length )
        {
            this.weekNumber = xdris.getInt();
        }
        if ( xdris.getPosition() < length )
        {
            this.monthsOfYear = xdris.getInt();
        }
        xdris.skip(length - xdris.getPosition());
    }

    
}
