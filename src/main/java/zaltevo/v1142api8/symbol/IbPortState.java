/*
 * Single int port-state code that encodes and decodes as one bare XDR int; the constants name
 * codes 0 through 5.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IbPortState implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public IbPortState() {
    }

    /**
     * Copying just duplicates the int, so copy and original change independently afterwards.
     */
    public IbPortState(IbPortState original) {
        value = original.value;
    }

    public IbPortState(int initialValue) {
        value = initialValue;
    }

    /**
     * Defaults to 0, matching IB_PORT_STATE_UNKNOWN; setValue, the int constructor and xdrDecode
     * store any int without checking it against the named codes.
     */
    private int value;
    public static final int IB_PORT_STATE_UNKNOWN = 0;
    public static final int IB_PORT_STATE_INITIALIZE = 1;
    public static final int IB_PORT_STATE_ARM = 2;
    public static final int IB_PORT_STATE_ACTIVE = 3;
    public static final int IB_PORT_STATE_DEFER = 4;
    public static final int IB_PORT_STATE_DOWN = 5;

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        this.value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        value = xdrs.getInt();
    }
}
// End of IbPortState.java
