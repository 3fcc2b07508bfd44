/*
 * Names a consistency group and a 64-bit point-in-time sequence number for starting a rollback,
 * and serialises both into a length-prefixed block. Decoding reads them back in the same order and
 * skips trailing bytes it does not know.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITConsistencyGroupRollbackStartDescriptor implements XDRType, SYMbolAPIConstants
{
	// Zero arg constructor
	public PITConsistencyGroupRollbackStartDescriptor()
	{
	}

	// Copy constructor
	public PITConsistencyGroupRollbackStartDescriptor(PITConsistencyGroupRollbackStartDescriptor val)
	{
		// Copies the cgRef reference, so both descriptors share one group reference object.
		cgRef = val.cgRef;
		pitSequenceNumber = val.pitSequenceNumber;
	}

	private static final long serialVersionUID = 1L;

	private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();
	/** Get method for cgRef */

	public PITConsistencyGroupRef getCgRef()
	{  return cgRef; }
	/** Set method for cgRef */

	public PITConsistencyGroupRollbackStartDescriptor setCgRef(PITConsistencyGroupRef _x)
	{  cgRef = _x; return this; }

	private long pitSequenceNumber;
	/** Get method for pitSequenceNumber */

	public long getPitSequenceNumber()
	{  return pitSequenceNumber; }
	/** Set method for pitSequenceNumber */

	public PITConsistencyGroupRollbackStartDescriptor setPitSequenceNumber(long _x)
	{  pitSequenceNumber = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		cgRef.xdrEncode(xdrs);

		xdrs.putLong(pitSequenceNumber);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// Each field is read only while the position is before _last. A block holding just cgRef
		// therefore leaves pitSequenceNumber at its existing value, which is 0 on a fresh
		// instance.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if(xdrs.getPosition() < _last) cgRef.xdrDecode(xdrs);

		if(xdrs.getPosition() < _last) pitSequenceNumber = xdrs.getLong();

		// Skip unknown trailing data (if any)
		xdrs.skip(_last - xdrs.getPosition());
	}
}
