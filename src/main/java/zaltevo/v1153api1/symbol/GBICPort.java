/*
 * Wraps the int number of a GBIC port, with constants for ports 1 and 2, and reads or writes it as
 * one XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Port number for GBICs.
 */
public class GBICPort implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
    public static final int GBIC_PORT_1 = 1;
    public static final int GBIC_PORT_2 = 2;
	/**
	 * Starts at 0, which is outside both port constants, until it is set or decoded. No range
	 * check is made on any value.
	 */
	private int value;

    public GBICPort() {}
    public GBICPort(GBICPort original) {value = original.value;}
    public GBICPort(int initialValue) {value = initialValue;}
    public int getValue() {return value;}
    public GBICPort setValue(int _x){ value = _x; return this;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {    	
    	value = xdrs.getInt();
    }
}
