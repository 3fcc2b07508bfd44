/*
 * Wraps an int that names the parent component type in ParentCru, with six named values from 1 to
 * 6, and writes it as a bare int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

// CRU types that can be the parent in a ParentCru
public class ParentCruType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public static final int PARENT_CRU_TYPE_CONTROLLER = 1;

    public static final int PARENT_CRU_TYPE_ESM = 2;

    public static final int PARENT_CRU_TYPE_FAN = 3;

    public static final int PARENT_CRU_TYPE_ICC_CRU = 4;

    public static final int PARENT_CRU_TYPE_SUPPORT_CRU = 5;

    public static final int PARENT_CRU_TYPE_DRAWER = 6;


    public ParentCruType()
    {
    }

    public ParentCruType(ParentCruType original)
    {
        value = original.value;
    }

    /**
     * Stores any int, not only the named constants. Values outside 1 to 6 are accepted here and
     * simply match no case in ParentCru.
     */
    public ParentCruType(int initialValue)
    {
        value = initialValue;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int _x)
    {
        value = _x;
    }

    //
    // serialization routines
    //

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // There is no prepareLength bracket here, so the value occupies a single int and
        // ParentCru's decoder reads it directly.
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getInt();
    }


    /**
     * Defaults to 0, which matches none of the constants.
     */
    private int value;
}
