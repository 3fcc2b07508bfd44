package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The data of the xdr-struct ScheduleMonthlyByDate.
 *
 * XDR definition:
 *      
 *      
 *      struct ScheduleMonthlyByDate
 *      {
 *          /// One bit per day of month (bit0 = date1 / bit1 = date2 / ...)
 *          uint32 daysOfMonth;
 *          
 *          /// One bit per month of year (bit0 = January / bit1 = February / ...)
 *          uint32 monthsOfYear;
 *          
 *          /// Daily schedule information
 *          DailySchedule dailySchedule;
 *      };
 *  
 *
 */
public class ScheduleMonthlyByDate implements XDRType, SYMbolAPIConstants{
    
    private static final long serialVersionUID = 1; 

    /**
     * Default constructor.
     */
    public ScheduleMonthlyByDate() { /* nothing */ }

    /**
     * Copy constructor.
     */
    public ScheduleMonthlyByDate(ScheduleMonthlyByDate other)
    {
        this.daysOfMonth = other.daysOfMonth;
        this.monthsOfYear = other.monthsOfYear;
        this.dailySchedule = other.dailySchedule;
    }

    /** Member <code>daysOfMonth</code>. */
    private int daysOfMonth;

    /**
     * Getter for member <code>daysOfMonth</code>.
     * @return Value of member <code>daysOfMonth</code> 
     */
    public int getDaysOfMonth() {
        return daysOfMonth;
    }

    /**
     * Setter for member <code>daysOfMonth</code>.
     * @param daysOfMonth New value for member <code>daysOfMonth</code> 
     */
    public void setDaysOfMonth(int daysOfMonth) {
         this.daysOfMonth = daysOfMonth;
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

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrEncode(XDROutputStream xdros) throws RPCError {
        int prevLength = xdros.prepareLength();
        xdros.putInt(this.daysOfMonth);
        xdros.putInt(this.monthsOfYear);
        this.dailySchedule.xdrEncode(xdros);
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
            this.daysOfMonth = xdris.getInt();
        }
        if ( xdris.getPosition() < length )
        {
            this.monthsOfYear = xdris.getInt();
        }
        if ( xdris.getPosition() < length )
        {
            this.dailySchedule.xdrDecode(xdris);
        }
        xdris.skip(length - xdris.getPosition());
    }

    
}
