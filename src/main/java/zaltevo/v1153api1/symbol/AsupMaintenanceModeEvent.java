package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** This enum indicates the type of event that has occurred. */
public class AsupMaintenanceModeEvent
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsupMaintenanceModeEvent () {
    }

    public AsupMaintenanceModeEvent (AsupMaintenanceModeEvent original) {
        this.value = original.value;
    }

    /** Unknown event. */
    public static final int ASUP_MAINTENANCE_MODE_EVENT_UNKNOWN = 0;
    /** The maintenance mode state has changed to be enabled. */
    public static final int ASUP_MAINTENANCE_MODE_EVENT_ENABLED = 1;
    /** The maintenance mode state has changed to be disabled. */
    public static final int ASUP_MAINTENANCE_MODE_EVENT_DISABLED = 2;
    /** Enabling AutoSupport maintenance mode failed. */
    public static final int ASUP_MAINTENANCE_MODE_EVENT_CONFIGURATION_REQUEST_FAILED = 3;

    private int value;

    public AsupMaintenanceModeEvent (int initialValue) {
        this.value = initialValue;
    }

    public int getValue() {
        return this.value;
    }

    public AsupMaintenanceModeEvent setValue (int _x) {
        this.value = _x;
        return this;
    }

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt (value);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }

}  // AsupMaintenanceModeEvent
