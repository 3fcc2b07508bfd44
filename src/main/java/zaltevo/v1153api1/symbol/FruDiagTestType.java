/*
 * Holds one int that chooses the kind of FRU diagnostic run (none, basic service mode or extended
 * service mode) and writes or reads it as a single XDR int. Any int is accepted as it is.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FruDiagTestType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	public static final int FRU_DIAG_TYPE_NONE = 0;
	public static final int FRU_DIAG_TYPE_SERVICE_MODE_BASIC = 1;
	public static final int FRU_DIAG_TYPE_SERVICE_MODE_EXTENDED = 2;

	/**
	 * Starts at 0, which equals FRU_DIAG_TYPE_NONE, until it is set or decoded.
	 */
	private int value;

	public FruDiagTestType() {}
    public FruDiagTestType(FruDiagTestType original) {value = original.value;}
    public FruDiagTestType(int initialValue) {value = initialValue;}
    public int getValue() {return value;}
    public FruDiagTestType setValue(int _x){ value = _x; return this;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {    	
    	value = xdrs.getInt();
    }
}
