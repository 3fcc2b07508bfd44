/*
 * Identifies a consistency-group view and a 64-bit point-in-time sequence number, and serialises
 * the pair as a length-prefixed block. Decoding reads the reference and then the number, each only
 * while the position is before the block's end, and skips any remaining bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITConsistencyGroupViewRestartDescriptor implements XDRType, SYMbolAPIConstants
{
	// Zero arg constructor
	public PITConsistencyGroupViewRestartDescriptor()
	{
	}

	// Copy constructor
	public PITConsistencyGroupViewRestartDescriptor(PITConsistencyGroupViewRestartDescriptor val)
	{
		// Shares the cgViewRef object with val.
		cgViewRef = val.cgViewRef;
		pitSequenceNumber = val.pitSequenceNumber;
	}

	private static final long serialVersionUID = 1L;

	private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();
	/** Get method for cgViewRef */

	public PITConsistencyGroupViewRef getCgViewRef()
	{  return cgViewRef; }
	/** Set method for cgViewRef */

	public PITConsistencyGroupViewRestartDescriptor setCgViewRef(PITConsistencyGroupViewRef _x)
	{  cgViewRef = _x; return this; }

	private long pitSequenceNumber;
	/** Get method for pitSequenceNumber */

	public long getPitSequenceNumber()
	{  return pitSequenceNumber; }
	/** Set method for pitSequenceNumber */

	public PITConsistencyGroupViewRestartDescriptor setPitSequenceNumber(long _x)
	{  pitSequenceNumber = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		// _base is passed back to setLength only after both fields are written, completing the
		// length prefix that xdrDecode reads first.
		int _base = xdrs.prepareLength();

		cgViewRef.xdrEncode(xdrs);

		xdrs.putLong(pitSequenceNumber);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// If only the reference fits before _last, pitSequenceNumber keeps its existing value,
		// which is 0 on a fresh instance.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if(xdrs.getPosition() < _last) cgViewRef.xdrDecode(xdrs);

		if(xdrs.getPosition() < _last) pitSequenceNumber = xdrs.getLong();

		// Skip unknown trailing data (if any)
		xdrs.skip(_last - xdrs.getPosition());
	}
}
