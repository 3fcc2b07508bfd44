/*
 * Wraps a minihub type code as a single int and converts it to and from XDR without a length
 * prefix. Two codes are named, host side 1 and drive side 2.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MinihubType implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;
    public static final int MINIHUB_TYPE_HOSTSIDE = 1;
    public static final int MINIHUB_TYPE_DRIVESIDE = 2;

    /**
     * Default 0 matches neither named code. Values are stored and sent unchecked.
     */
    private int value;

    public MinihubType() {
    }

    public MinihubType(int initialValue) {
        value = initialValue;
    }

    public MinihubType(MinihubType org) {
        value = org.value;
    }

    public int getValue() {
        return value;
    }

    public MinihubType setValue(int _x) {
        value = _x;
        return this;
    }

    /**
     * Writes one int with no length word, so the caller's field order alone places it.
     */
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError {
        value = xdrs.getInt();
    }
}
