package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The data of the xdr-union ScheduleCalendar.
 *
 * XDR definition:
 *      
 *      
 *      union ScheduleCalendar switch (ScheduleMethod scheduleMethod)
 *      {
 *          case SCHEDULE_METHOD_DAILY:
 *              /// Daily schedule
 *              ScheduleDaily daily;
 *              
 *          case SCHEDULE_METHOD_WEEKLY:
 *              /// Weekly schedule
 *              ScheduleWeekly weekly;
 *              
 *          case SCHEDULE_METHOD_MONTHLY_DATE:
 *              /// Monthly schedule by date
 *              ScheduleMonthlyByDate monthlyByDate;
 *              
 *          case SCHEDULE_METHOD_MONTHLY_DAY:
 *              /// Monthly schedule by day
 *              ScheduleMonthlyByDay monthlyByDay;
 *              
 *          default:
 *              void;
 *      };
 *  
 *
 */
public class ScheduleCalendar implements XDRType, SYMbolAPIConstants{
    
    private static final long serialVersionUID = 1; 

    /**
     * Default constructor.
     */
    public ScheduleCalendar() { /* nothing */ }

    /**
     * Copy constructor.
     */
    public ScheduleCalendar(ScheduleCalendar other)
    {
        this.scheduleMethod = other.scheduleMethod;
        this.daily = other.daily;
        this.weekly = other.weekly;
        this.monthlyByDate = other.monthlyByDate;
        this.monthlyByDay = other.monthlyByDay;
    }

    /** Member <code>scheduleMethod</code>. */
    private ScheduleMethod scheduleMethod = new ScheduleMethod();

    /**
     * Getter for member <code>scheduleMethod</code>.
     * @return Value of member <code>scheduleMethod</code> 
     */
    public ScheduleMethod getScheduleMethod() {
        return scheduleMethod;
    }

    /**
     * Setter for member <code>scheduleMethod</code>.
     * @param scheduleMethod New value for member <code>scheduleMethod</code> 
     */
    public void setScheduleMethod(ScheduleMethod scheduleMethod) {
         this.scheduleMethod = scheduleMethod;
    }

    /** Member <code>daily</code>. */
    private ScheduleDaily daily = new ScheduleDaily();

    /**
     * Getter for member <code>daily</code>.
     * @return Value of member <code>daily</code> 
     */
    public ScheduleDaily getDaily() {
        return daily;
    }

    /**
     * Setter for member <code>daily</code>.
     * @param daily New value for member <code>daily</code> 
     */
    public void setDaily(ScheduleDaily daily) {
         this.daily = daily;
    }

    /** Member <code>weekly</code>. */
    private ScheduleWeekly weekly = new ScheduleWeekly();

    /**
     * Getter for member <code>weekly</code>.
     * @return Value of member <code>weekly</code> 
     */
    public ScheduleWeekly getWeekly() {
        return weekly;
    }

    /**
     * Setter for member <code>weekly</code>.
     * @param weekly New value for member <code>weekly</code> 
     */
    public void setWeekly(ScheduleWeekly weekly) {
         this.weekly = weekly;
    }

    /** Member <code>monthlyByDate</code>. */
    private ScheduleMonthlyByDate monthlyByDate = new ScheduleMonthlyByDate();

    /**
     * Getter for member <code>monthlyByDate</code>.
     * @return Value of member <code>monthlyByDate</code> 
     */
    public ScheduleMonthlyByDate getMonthlyByDate() {
        return monthlyByDate;
    }

    /**
     * Setter for member <code>monthlyByDate</code>.
     * @param monthlyByDate New value for member <code>monthlyByDate</code> 
     */
    public void setMonthlyByDate(ScheduleMonthlyByDate monthlyByDate) {
         this.monthlyByDate = monthlyByDate;
    }

    /** Member <code>monthlyByDay</code>. */
    private ScheduleMonthlyByDay monthlyByDay = new ScheduleMonthlyByDay();

    /**
     * Getter for member <code>monthlyByDay</code>.
     * @return Value of member <code>monthlyByDay</code> 
     */
    public ScheduleMonthlyByDay getMonthlyByDay() {
        return monthlyByDay;
    }

    /**
     * Setter for member <code>monthlyByDay</code>.
     * @param monthlyByDay New value for member <code>monthlyByDay</code> 
     */
    public void setMonthlyByDay(ScheduleMonthlyByDay monthlyByDay) {
         this.monthlyByDay = monthlyByDay;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrEncode(XDROutputStream xdros) throws RPCError {
        int prevLength = xdros.prepareLength();
        this.scheduleMethod.xdrEncode(xdros);
        switch (scheduleMethod.getValue())
        {
            case ScheduleMethod.SCHEDULE_METHOD_DAILY:
                this.daily.xdrEncode(xdros);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_WEEKLY:
                this.weekly.xdrEncode(xdros);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DATE:
                this.monthlyByDate.xdrEncode(xdros);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DAY:
                this.monthlyByDay.xdrEncode(xdros);
                break;
        }
        xdros.setLength(prevLength);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void xdrDecode(XDRInputStream xdris) throws RPCError {
        int length = xdris.getInt() + xdris.getPosition();
        this.scheduleMethod.xdrDecode(xdris);
        switch (scheduleMethod.getValue())
        {
            case ScheduleMethod.SCHEDULE_METHOD_DAILY:
                this.daily.xdrDecode(xdris);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_WEEKLY:
                this.weekly.xdrDecode(xdris);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DATE:
                this.monthlyByDate.xdrDecode(xdris);
                break;
            case ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DAY:
                this.monthlyByDay.xdrDecode(xdris);
                break;
        }
        xdris.skip(length - xdris.getPosition());
    }

    
}
