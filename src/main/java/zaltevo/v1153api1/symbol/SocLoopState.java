/*
 * Wraps a loop state as a plain int, with named constants for five states from down (0) to active
 * (4), and writes it as one bare int with no length prefix. Neither the setter, the int
 * constructor nor xdrDecode checks the value, so any int is stored and sent unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class
SocLoopState
    implements
        XDRType,
        SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    //-- default constructor for enum
    public SocLoopState() {
    }

    //-- copy constructor for enum
    public SocLoopState(SocLoopState o) {
        value = o.value;
    }

    //-- special constructor for enum
    public SocLoopState(int initialValue) {
        value =     initialValue;
    }

    /**
     * Starts at 0, which equals SOC_LOOP_STATE_DOWN.
     */
    private int value;
    public int getValue() { return value; }
    public SocLoopState setValue(int newValue) { value = newValue; return this; }

    public static final int SOC_LOOP_STATE_DOWN      = 0x0;
    public static final int SOC_LOOP_STATE_INIT      = 0x1;
    public static final int SOC_LOOP_STATE_OPEN_INIT = 0x2;
    public static final int SOC_LOOP_STATE_UP        = 0x3;
    public static final int SOC_LOOP_STATE_ACTIVE    = 0x4;

    //-- XDRType interface method
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError  {
        xdrs.putInt(value);
    }

    //-- XDRType interface method
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError  {
        value = xdrs.getInt();
    }
}
