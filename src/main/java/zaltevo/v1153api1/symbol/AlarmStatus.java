package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Current alarm status
 * 
 * This is actually an enumerated value.  Enumerations are serialized the same as signed ints.
 */
public class AlarmStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public static final int ALARM_STAT_UNKNOWN = 0; // Status unknown
    public static final int ALARM_STAT_ENABLED = 1; // Alarms enabled
    public static final int ALARM_STAT_DISABLED = 2; // Alarms not enabled
    public static final int ALARM_STAT_SOUNDING = 3; // Alarm condition present
    public static final int ALARM_STAT_MUTED = 4; // MUTE present for alarm
    public static final int ALARM_STAT_MISSING = 5; // The device having this alarm not found
    public static final int ALARM_STAT_REMOVED = ALARM_STAT_MISSING; // The device having this alarm not found

    private int value;

    public AlarmStatus() {
    }

    public AlarmStatus(AlarmStatus original) {
        value = original.value;
    }

    public AlarmStatus(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public AlarmStatus setValue(int _x) {
        value = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
