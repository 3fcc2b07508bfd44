package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Type of ASUP - On-Demand or Daily.
 * 
 * This is actually an enumerated value.  Enumerations are serialized the same as signed ints.
 */
public class ASUPCollectionType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public static final int ASUP_COLLECTION_UNKNOWN = 0; // Unknown type.
    public static final int ASUP_COLLECTION_BASIC = 1; // In case of E pack where there is no logs to be collected, out put AL-log, cold failures.
    public static final int ASUP_COLLECTION_WEEKLY = 2;
    public static final int ASUP_COLLECTION_EVENT = 3; // EventTrigger ASUP
    public static final int ASUP_COLLECTION_DAILY = 4; // Do collection between SYSTEM_LOG_TIME_EVENT_START_TIME and SYSTEM_LOG_TIME_EVENT_END_TIME.
    public static final int ASUP_COLLECTION_COMPLETE = 5; // On demand ASUP.  Logs from all events present in DLOG and ALOG will be collected.
    public static final int ASUP_COLLECTION_ONDEMAND = 6; // ASUP enable/disable, SMNotify and DeferredBBU ASUPs.
    public static final int ASUP_COLLECTION_ALL = 7; // to clear all technician specific logs
    public static final int ASUP_COLLECTION_COREDUMP = 8; // to collect corelogs due to coredumps.
    public static final int ASUP_COLLECTION_DBMFILE = 9; // to collect the DBMFile logs

    private int value;

    public ASUPCollectionType() {
    }

    public ASUPCollectionType(ASUPCollectionType original) {
        value = original.value;
    }

    public ASUPCollectionType(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public ASUPCollectionType setValue(int _x) {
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
