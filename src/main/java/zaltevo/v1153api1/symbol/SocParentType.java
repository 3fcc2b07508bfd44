/*
 * Wraps the parent-kind selector as an int, with constants 1 for controller, 2 for esm and 3 for
 * drawer that SocParent switches on. It is written as one bare int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class
SocParentType
    implements
        XDRType,
        SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    //-- default constructor for enum
    public SocParentType() {
    }

    //-- copy constructor for enum
    public SocParentType(SocParentType o) {
        value = o.value;
    }

    //-- special constructor for enum
    public SocParentType(int initialValue) {
        value =     initialValue;
    }

    /**
     * Defaults to 0, which none of the constants names; values are stored without checking, so
     * SocParent sends no reference for such a value.
     */
    private int value;
    public int getValue() { return value; }
    public SocParentType setValue(int newValue) { value = newValue; return this; }

    public static final int SOC_PARENT_TYPE_CONTROLLER = 0x1;
    public static final int SOC_PARENT_TYPE_ESM        = 0x2;
    public static final int SOC_PARENT_TYPE_DRAWER     = 0x3;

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
