/*
 * Holds one schedule status code as an int and encodes it as a single bare XDR integer with no
 * length prefix, so it must be read back at exactly the position where it was written.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Current Status of the Schedule
 * 
 */
public class ScheduleStatus implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    
    public ScheduleStatus() { }

    public ScheduleStatus(ScheduleStatus oValue) {
        value = oValue.value;
    }

    public ScheduleStatus(int iVal) { 
        value = iVal;
    }

    /** The value */
    private int  value;
    public int getValue() {
        return value;
    }
    public void setValue(int value) {
        this.value = value;
    }
    /** unknown status */
    public static final int SCHEDULE_STATUS_UNKNOWN = 0;
    /** active */
    public static final int SCHEDULE_STATUS_ACTIVE = 1;
    /** disabled */
    public static final int SCHEDULE_STATUS_DISABLED = 2;
    /** completed */
    public static final int SCHEDULE_STATUS_COMPLETED = 3;

    /**
     * Any int is written unchecked, including values outside the four listed codes, and decoding
     * accepts any int just the same.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError { 
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
