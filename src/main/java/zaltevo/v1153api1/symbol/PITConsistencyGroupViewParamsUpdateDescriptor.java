/*
 * Pairs a consistency-group view reference with a replacement label, newLabel. Encoding writes the
 * reference and then the label inside a length-prefixed block. Decoding reads them in that order
 * and stops once the block's end is reached. Any extra bytes are then skipped, so a block carrying
 * more than these two fields still leaves the stream at its end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITConsistencyGroupViewParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	// Zero arg constructor
	public PITConsistencyGroupViewParamsUpdateDescriptor()
	{
	}

	// Copy constructor
	public PITConsistencyGroupViewParamsUpdateDescriptor(PITConsistencyGroupViewParamsUpdateDescriptor val)
	{
		// Both objects are shared with val rather than duplicated.
		cgViewRef = val.cgViewRef;
		newLabel = val.newLabel;
	}

	private static final long serialVersionUID = 1L;

	private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();
	/** Get method for cgViewRef */

	public PITConsistencyGroupViewRef getCgViewRef()
	{  return cgViewRef; }
	/** Set method for cgViewRef */

	public PITConsistencyGroupViewParamsUpdateDescriptor setCgViewRef(PITConsistencyGroupViewRef _x)
	{  cgViewRef = _x; return this; }

	private UserAssignedLabel newLabel = new UserAssignedLabel();
	/** Get method for newLabel */

	public UserAssignedLabel getNewLabel()
	{  return newLabel; }
	/** Set method for newLabel */

	public PITConsistencyGroupViewParamsUpdateDescriptor setNewLabel(UserAssignedLabel _x)
	{  newLabel = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		cgViewRef.xdrEncode(xdrs);

		newLabel.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// With a length of 0, neither field is read and skip(0) leaves the stream where it is.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if(xdrs.getPosition() < _last) cgViewRef.xdrDecode(xdrs);

		if(xdrs.getPosition() < _last) newLabel.xdrDecode(xdrs);

		// Skip unknown trailing data (if any)
		xdrs.skip(_last - xdrs.getPosition());
	}
}
