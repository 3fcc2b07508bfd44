/*
 * Wraps an int link-status code with constants 0 to 3 and encodes it as a single bare XDR int,
 * with no length frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LinkStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int LINK_STATUS_NONE = 0;
    public static final int LINK_STATUS_UP = 1;
    public static final int LINK_STATUS_DOWN = 2;
    public static final int LINK_STATUS_FAILED = 3;

    public LinkStatus() {
    }

    public LinkStatus(LinkStatus original) {
        this.value = original.value;
    }

    /**
     * Stores the given int unchecked; the no-argument constructor leaves 0, which equals
     * LINK_STATUS_NONE.
     */
    public LinkStatus(int initialValue) {
        value = initialValue;
    }

    private int value;

    public int getValue(){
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
        // Any int read is accepted, including values outside the named constants.
        value = xdrs.getInt();
    }
}
