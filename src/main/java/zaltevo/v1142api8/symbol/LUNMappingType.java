/*
 * Wraps a single int mapping-type code with named constants 1 through 8 and encodes it as a bare
 * XDR int, without the length frame that the struct classes use.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LUNMappingType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int LUMTYPE_NONE = 1;
    public static final int LUMTYPE_HOSTPORT = 2;
    public static final int LUMTYPE_HOST = 3;
    public static final int LUMTYPE_CLUSTER = 4;
    public static final int LUMTYPE_SAPORT = 5;
    public static final int LUMTYPE_SAPORTGROUP = 6;
    public static final int LUMTYPE_HOSTSACONNECTION = 7;
    public static final int LUMTYPE_ALL = 8;

    public LUNMappingType() {
    }

    public LUNMappingType(LUNMappingType original) {
        this.value = original.value;
    }

    /**
     * No range check is made, so any int is stored; the no-argument constructor leaves value at 0,
     * which matches none of the constants.
     */
    public LUNMappingType(int initialValue) {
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
        // Reads exactly one int, and the enclosing struct's decoder relies on this consuming only
        // that one value.
        value = xdrs.getInt();
    }
}
