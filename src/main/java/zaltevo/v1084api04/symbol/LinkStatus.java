/*
 * Wraps a single int link status code and reads or writes it as one bare XDR int, with no length
 * prefix, unlike the length-framed structures around it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class LinkStatus
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * These are named codes for value. The constructors, setValue and xdrDecode do not restrict
	 * value to these four, so any int read from the wire is kept as is.
	 */
	public static final int LINK_STATUS_NONE = 0x00;
    public static final int LINK_STATUS_UP = 0x01;
    public static final int LINK_STATUS_DOWN = 0x02;
    public static final int LINK_STATUS_FAILED = 0x03;
    
    // Constructor
    public LinkStatus() {
    }

    // Copy Constructor
    public LinkStatus(LinkStatus o) {
        value = o.value;
    }

    private int value;

    // Value
    public LinkStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        xdrOut.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        value = xdrIn.getInt();
    }
}
