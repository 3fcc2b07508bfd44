/*
 * Carries one physical-port state code as an int and encodes or decodes it as a single bare XDR
 * int; the constants name codes 0 through 7.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IbPhysPortState implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public IbPhysPortState() {
    }

    public IbPhysPortState(IbPhysPortState original) {
        value = original.value;
    }

    public IbPhysPortState(int initialValue) {
        value = initialValue;
    }

    /**
     * Defaults to 0, which is IB_PHYS_PORT_STATE_UNKNOWN, so a fresh or never-decoded object reads
     * as unknown; setValue and xdrDecode store any int, including ones outside 0 to 7.
     */
    private int value;
    public static final int IB_PHYS_PORT_STATE_UNKNOWN = 0;
    public static final int IB_PHYS_PORT_STATE_SLEEP = 1;
    public static final int IB_PHYS_PORT_STATE_POLLING = 2;
    public static final int IB_PHYS_PORT_STATE_DISABLED = 3;
    public static final int IB_PHYS_PORT_STATE_CFG_TRAIN = 4;
    public static final int IB_PHYS_PORT_STATE_LINK_UP = 5;
    public static final int IB_PHYS_PORT_STATE_LINK_ERR_REC = 6;
    public static final int IB_PHYS_PORT_STATE_PHY_TEST = 7;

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
// End of IbPhysPortState.java
