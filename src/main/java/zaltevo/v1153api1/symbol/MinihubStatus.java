/*
 * Wraps a minihub status code as a single int and converts it to and from XDR with no length
 * prefix. Four named codes, 1 to 4, are defined.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MinihubStatus implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;
    public static final int MINIHUB_STAT_OPTIMAL = 1;
    public static final int MINIHUB_STAT_FAILED = 2;
    public static final int MINIHUB_STAT_UNSUPPORTED = 3;
    public static final int MINIHUB_STAT_UNKNOWN = 4;

    /**
     * Starts at 0, which matches none of the four codes. Neither setValue nor xdrDecode checks the
     * range, so any int can be held.
     */
    private int value;

    public MinihubStatus() {
    }

    public MinihubStatus(int initialValue) {
        value = initialValue;
    }

    public MinihubStatus(MinihubStatus org) {
        value = org.value;
    }

    public int getValue() {
        return value;
    }

    public MinihubStatus setValue(int _x) {
        value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError {
        xdrs.putInt(value);
    }

    /**
     * Reads exactly one int with no length prefix, so the stream must be positioned exactly at the
     * status value.
     */
    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError {
        value = xdrs.getInt();
    }
}
