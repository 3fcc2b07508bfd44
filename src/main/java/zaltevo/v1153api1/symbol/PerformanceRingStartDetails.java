/*
 * Holds a performance ring type, two int counts named for seconds and minutes, and a boolean,
 * carried together as one length-prefixed XDR record. Encoding writes them in that order. Decoding
 * reads them in the same order, stops at the record end and skips any trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("all") public class PerformanceRingStartDetails implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PerformanceRingStartDetails() { }
	
	/**
	 * perfRingType is shared with the original, while the ints and the boolean are copied by
	 * value.
	 */
	public PerformanceRingStartDetails(PerformanceRingStartDetails original) {
		perfRingType = original.perfRingType;
		numberOfSeconds = original.numberOfSeconds;
		numberOfMinutes = original.numberOfMinutes;
		onlyUnreadData = original.onlyUnreadData;
	}

	private PerformanceRingType perfRingType = new PerformanceRingType();

	public PerformanceRingType getPerfRingType() {
		return perfRingType;
	}
	
	public PerformanceRingStartDetails setPerfRingType(PerformanceRingType newValue) {
		perfRingType = newValue;
		return this;
	}
	
	
	private int numberOfSeconds;

	public int getNumberOfSeconds() {
		return numberOfSeconds;
	}
	
	public PerformanceRingStartDetails setNumberOfSeconds(int newValue) {
		numberOfSeconds = newValue;
		return this;
	}
	
	
	private int numberOfMinutes;

	public int getNumberOfMinutes() {
		return numberOfMinutes;
	}
	
	public PerformanceRingStartDetails setNumberOfMinutes(int newValue) {
		numberOfMinutes = newValue;
		return this;
	}
	
	
	private boolean onlyUnreadData;

	public boolean getOnlyUnreadData() {
		return onlyUnreadData;
	}
	
	public PerformanceRingStartDetails setOnlyUnreadData(boolean newValue) {
		onlyUnreadData = newValue;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthStart = xdrs.prepareLength();
		// The ring type is written as its bare int, with no nested length prefix of its own.
		perfRingType.xdrEncode(xdrs);
		xdrs.putInt(numberOfSeconds);
		xdrs.putInt(numberOfMinutes);
		xdrs.putBoolean(onlyUnreadData);
		xdrs.setLength(lengthStart);
		
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Each check compares against the record end. If the length prefix covers only the ring
		// type and numberOfSeconds, then numberOfMinutes and onlyUnreadData keep their current
		// values and the skip below consumes nothing.
		int limit = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < limit) perfRingType.xdrDecode(xdrs);
		if (xdrs.getPosition() < limit) numberOfSeconds = xdrs.getInt();
		if (xdrs.getPosition() < limit) numberOfMinutes = xdrs.getInt();
		if (xdrs.getPosition() < limit) onlyUnreadData = xdrs.getBoolean();
		// Skip remaining fields.
		xdrs.skip(limit - xdrs.getPosition());
		
	}
	
	
	
}
