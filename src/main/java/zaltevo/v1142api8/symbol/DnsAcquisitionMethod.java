/*
 * Wraps a single int code for how DNS is acquired, unknown, static or DHCP, and converts it to and
 * from XDR as one bare int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DnsAcquisitionMethod implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public static final int DNS_ACQUISITION_METHOD_UNKNOWN = 0;
    /**
     * DnsAcquisitionDescriptor switches on this value to decide whether its server list is
     * encoded.
     */
    public static final int DNS_ACQUISITION_METHOD_STAT = 1;
    public static final int DNS_ACQUISITION_METHOD_DHCP = 2;
    private int value;
    public DnsAcquisitionMethod() {
    }
    public DnsAcquisitionMethod(DnsAcquisitionMethod original) {
        this.value = original.value;
    }
    public DnsAcquisitionMethod(int initialValue) {
        this.value = initialValue;
    }
    public int getValue() {
        return this.value;
    }
    public void setValue(int _x) {
        this.value = _x;
    }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        xdrs.putInt(this.value);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        // The value read is stored without checking it against these constants.
        this.value = xdrs.getInt();
    }
}
