/*
 * Wraps the int code of a GBIC's status (optimal, failed, removed or unknown) and reads or writes
 * it as one XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  GBIC status.
 */
public class GBICStatus implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
    public static final int GBIC_STAT_OPTIMAL = 1;
    public static final int GBIC_STAT_FAILED = 2;
    public static final int GBIC_STAT_REMOVED = 3;
    public static final int GBIC_STAT_UNKNOWN = 4;
	/**
	 * Starts at 0, so an unset instance matches none of the constants, not even GBIC_STAT_UNKNOWN,
	 * which is 4.
	 */
	private int value;

    public GBICStatus() {}
    public GBICStatus(GBICStatus original) {value = original.value;}
    public GBICStatus(int initialValue) {value = initialValue;}
    public int getValue() {return value;}
    public GBICStatus setValue(int _x){ value = _x; return this;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {    	
    	value = xdrs.getInt();
    }
}
