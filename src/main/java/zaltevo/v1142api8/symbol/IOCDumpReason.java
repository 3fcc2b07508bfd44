package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 11.42 API 8 IOCDumpReason structure.
 * See <code>IOC_DUMP_REASON</code> enumeration.
 */
@SuppressWarnings("unused")
public class IOCDumpReason implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    public static final int IOC_DUMP_REASON_UNKNOWN = 0;
    public static final int IOC_DUMP_REASON_USER_INITIATED = 1;
    public static final int IOC_DUMP_REASON_REBOOT = 2;
    public static final int IOC_DUMP_REASON_OTHER = 3;

    /**
     * Creates an IOCDumpReason.
     */
    public IOCDumpReason() {
        this.value = 0;
    }

    /**
     * Creates a IOCDumpReason from another.
     *
     * @param original another IOCDumpReason
     */
    public IOCDumpReason(IOCDumpReason original) {
        this.value = original.value;
    }

    /**
     * Creates an IOCDumpReason with a given value.
     *
     * @param initialValue initial value of the IOCDumpReason
     */
    public IOCDumpReason(int initialValue) {
        this.value = initialValue;
    }

    // See IOC_DUMP_REASON enum.
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        value = xdrs.getInt();
    }

}
