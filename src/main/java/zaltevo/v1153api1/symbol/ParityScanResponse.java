/*
 * Carries a parity scan reply made of a return code, a parity status and an ending LBA, with the
 * return code exposed through ReturnCodeType. Encoding wraps the three fields in one
 * length-prefixed record in that fixed order. Decoding reads them back in the same order while the
 * position is still inside the record, then skips whatever follows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("all") public class ParityScanResponse implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ParityScanResponse() { }
	
	/**
	 * Shallow copy: the returnCode and parityStatus objects are shared with the original.
	 */
	public ParityScanResponse(ParityScanResponse original) {
		returnCode = original.returnCode;
		parityStatus = original.parityStatus;
		endingLBA = original.endingLBA;
	}

	private ReturnCode returnCode = new ReturnCode();

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}
	
	public ParityScanResponse setReturnCode(ReturnCode newValue) {
		returnCode = newValue;
		return this;
	}
	
	
	private ParityStatus parityStatus = new ParityStatus();

	public ParityStatus getParityStatus() {
		return parityStatus;
	}
	
	public ParityScanResponse setParityStatus(ParityStatus newValue) {
		parityStatus = newValue;
		return this;
	}
	
	
	private long endingLBA;

	public long getEndingLBA() {
		return endingLBA;
	}
	
	public ParityScanResponse setEndingLBA(long newValue) {
		endingLBA = newValue;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthStart = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		parityStatus.xdrEncode(xdrs);
		xdrs.putLong(endingLBA);
		xdrs.setLength(lengthStart);
		
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int limit = xdrs.getInt() + xdrs.getPosition();
		// Nested fields decode into the existing instances, so an object passed to a setter
		// earlier is overwritten in place rather than replaced.
		if (xdrs.getPosition() < limit) returnCode.xdrDecode(xdrs);
		if (xdrs.getPosition() < limit) parityStatus.xdrDecode(xdrs);
		if (xdrs.getPosition() < limit) endingLBA = xdrs.getLong();
		// Skip remaining fields.
		xdrs.skip(limit - xdrs.getPosition());
		
	}
	
	
	
}
