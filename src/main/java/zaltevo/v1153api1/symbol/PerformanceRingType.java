/*
 * Encodes a performance ring type as a single bare int for XDR, with named constants for the known
 * types.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("all") public class PerformanceRingType implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The codes run from 1 to 5; a default-constructed instance holds 0, and no method checks the
	 * value against this range.
	 */
	public static final int PERFORMANCE_SUMMARY =  1;
	public static final int PERFORMANCE_CHANNEL =  2;
	public static final int PERFORMANCE_LATENCY =  3;
	public static final int PERFORMANCE_DRIVE =  4;
	public static final int PERFORMANCE_ALL =  5;

	public PerformanceRingType() { }
	
	public PerformanceRingType(PerformanceRingType original) {
		value = original.value;
	}

	public PerformanceRingType(int initialValue) {
		this.value = initialValue;
	}

	private int value;

	public int getValue() {
		return value;
	}
	
	public PerformanceRingType setValue(int newValue) {
		value = newValue;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt( value );
		
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Reads exactly one int with no length prefix, so it must line up with the matching putInt
		// in the writer.
		value = xdrs.getInt();
		
	}
	
	
	
}
