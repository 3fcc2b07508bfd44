/*
 * Holds a consistency-group view reference and a retainRepositoryMembers flag, written and read as
 * a length-prefixed block. The boolean precedes the reference on the wire, so encode and decode
 * must both keep that order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITConsistencyGroupViewDeletionDescriptor implements XDRType, SYMbolAPIConstants
{
	// Zero arg constructor
	public PITConsistencyGroupViewDeletionDescriptor()
	{
	}

	// Copy constructor
	public PITConsistencyGroupViewDeletionDescriptor(PITConsistencyGroupViewDeletionDescriptor val)
	{
		retainRepositoryMembers = val.retainRepositoryMembers;
		// The copy shares the same cgViewRef object with val.
		cgViewRef = val.cgViewRef;
	}

	private static final long serialVersionUID = 1L;

	private boolean retainRepositoryMembers;

	public boolean getRetainRepositoryMembers()
	{  return retainRepositoryMembers; }
	public PITConsistencyGroupViewDeletionDescriptor setRetainRepositoryMembers(boolean _x)
	{  retainRepositoryMembers = _x; return this; }

	private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

	public PITConsistencyGroupViewRef getCgViewRef()
	{  return cgViewRef; }
	public PITConsistencyGroupViewDeletionDescriptor setCgViewRef(PITConsistencyGroupViewRef _x)
	{  cgViewRef = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		xdrs.putBoolean(retainRepositoryMembers);

		cgViewRef.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// If the block is too short for cgViewRef, only the flag is decoded and the reference
		// keeps its current contents; skip then moves past whatever remains before _last.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if(xdrs.getPosition() < _last) retainRepositoryMembers = xdrs.getBoolean();

		if(xdrs.getPosition() < _last) cgViewRef.xdrDecode(xdrs);

		// Skip unknown trailing data (if any)
		xdrs.skip(_last - xdrs.getPosition());
	}
}
