package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Alarm control action
 * 
 * This is actually an enumerated value.  Enumerations are serialized the same as signed ints.
 */
public class AlarmControl implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Request to enable the alarm(s)
     */
    public static final int ALARM_CONTROL_ENABLE = 1;
    /**
     * Request to disable the alarm(s)
     */
    public static final int ALARM_CONTROL_DISABLE = 2;
    /**
     * Request to mute the local sounding alarm(s)
     */
    public static final int ALARM_CONTROL_MUTE = 3;
    /**
     * Request to refresh the alarm status
     */
    public static final int ALARM_CONTROL_REFRESH = 4;

    private int value;

    public AlarmControl() {
    }

    public AlarmControl(AlarmControl original) {
        value = original.value;
    }

    public AlarmControl(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public AlarmControl setValue(int _x) {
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
