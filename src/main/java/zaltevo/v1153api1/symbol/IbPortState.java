/*
 * Wraps a single int port state, which is written to and read from XDR as one bare int, without
 * the length framing that the structures use.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IbPortState implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public static final int IB_PORT_STATE_UNKNOWN = 0;
    public static final int IB_PORT_STATE_INITIALIZE = 1;
    public static final int IB_PORT_STATE_ARM = 2;
    public static final int IB_PORT_STATE_ACTIVE = 3;
    public static final int IB_PORT_STATE_DEFER = 4;
    public static final int IB_PORT_STATE_DOWN = 5;

    /**
     * Holds any int: setValue and the constructors do not check it against the constants above. A
     * new instance starts at 0, which is IB_PORT_STATE_UNKNOWN.
     */
    private int value;
    
    public IbPortState() {}

    public IbPortState(IbPortState original) {
        this.value = original.value;
    }

    public IbPortState(int initialValue) {
        this.value = initialValue;
    }


    public int getValue() {
        return value;
    }

    public IbPortState setValue(int _x) {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    /**
     * Reads exactly one int and overwrites the current value with it.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }



}
