/*
 * Carries one chunk of performance ring log data as a variable-length opaque byte array inside a
 * length-prefixed XDR record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("all") public class PerformanceRingChunkDetails implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PerformanceRingChunkDetails() { }
	
	public PerformanceRingChunkDetails(PerformanceRingChunkDetails original) {
		// Shares the byte array with the original, so writing into either one's array changes the
		// other.
		performanceRingLogData = original.performanceRingLogData;
	}

	private byte[] performanceRingLogData;

	public byte[] getPerformanceRingLogData() {
		return performanceRingLogData;
	}
	
	public PerformanceRingChunkDetails setPerformanceRingLogData(byte[] newValue) {
		performanceRingLogData = newValue;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthStart = xdrs.prepareLength();
		xdrs.putVariableOpaque(performanceRingLogData);
		xdrs.setLength(lengthStart);
		
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int limit = xdrs.getInt() + xdrs.getPosition();
		// If the record's length covers no bytes, the array keeps its previous value, which is
		// null on a new instance.
		if (xdrs.getPosition() < limit) performanceRingLogData = xdrs.getVariableOpaque();
		// Skip remaining fields.
		xdrs.skip(limit - xdrs.getPosition());
		
	}
	
	
	
}
