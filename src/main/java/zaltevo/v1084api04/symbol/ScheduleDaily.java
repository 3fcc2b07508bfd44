package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The data of the xdr-struct ScheduleDaily.
 *
 * XDR definition:
 *      
 *      
 *      struct ScheduleDaily
 *      {
 *          DailySchedule dailySchedule;
 *      };
 *  
 *
 */
public class ScheduleDaily implements XDRType, SYMbolAPIConstants{
    
    private static final long serialVersionUID = 1; 

    /**
     * Default constructor.
     */
    public ScheduleDaily() { /* nothing */ }

    /**
     * Copy constructor.
     */
    public ScheduleDaily(ScheduleDaily other)
    {
        this.dailySchedule = other.dailySchedule;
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
            this.dailySchedule.xdrDecode(xdris);
        }
        xdris.skip(length - xdris.getPosition());
    }

    
}
