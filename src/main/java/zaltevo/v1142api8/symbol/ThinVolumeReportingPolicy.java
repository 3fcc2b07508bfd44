/*
 * Holds one int giving how a thin volume is reported, with constants for unknown, reported as
 * thick and reported as thin. It encodes the value as a bare XDR int without a length prefix.
 * Decoding stores whatever int arrives, so values beyond the listed constants pass through
 * unchanged.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ThinVolumeReportingPolicy
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public static final int THIN_REPORTING_UNKNOWN = 0;
    public static final int THIN_REPORTING_AS_THICK = 1;
    public static final int THIN_REPORTING_AS_THIN = 2;

    private int value;

    /**
     * A new instance holds 0, the same as THIN_REPORTING_UNKNOWN.
     */
    public ThinVolumeReportingPolicy() {
    }

    public ThinVolumeReportingPolicy(ThinVolumeReportingPolicy original) {
        value = original.value;
    }

    public ThinVolumeReportingPolicy(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}

// End of ThinVolumeReportingPolicy.java
