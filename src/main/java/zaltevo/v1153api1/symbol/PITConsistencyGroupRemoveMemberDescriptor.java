/*
 * Describes removing one member from a consistency group: the group reference, the member's
 * PITGroupRef and a flag named retainRepositoryMembers. Values are set through chainable setters.
 * xdrEncode writes them in a length-prefixed block, and xdrDecode reads them back in the same
 * order, reading only the fields that fit before the block's end and skipping any surplus.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITConsistencyGroupRemoveMemberDescriptor implements XDRType, SYMbolAPIConstants
{
	// Zero arg constructor
	public PITConsistencyGroupRemoveMemberDescriptor()
	{
	}

	// Copy constructor
	public PITConsistencyGroupRemoveMemberDescriptor(PITConsistencyGroupRemoveMemberDescriptor val)
	{
		// Shallow copy: the cgRef and memberRef objects are shared with val, not duplicated.
		cgRef = val.cgRef;
		memberRef = val.memberRef;
		retainRepositoryMembers = val.retainRepositoryMembers;
	}

	private static final long serialVersionUID = 1L;

	private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();
	/** Get method for cgRef */

	public PITConsistencyGroupRef getCgRef()
	{  return cgRef; }
	/** Set method for cgRef */

	public PITConsistencyGroupRemoveMemberDescriptor setCgRef(PITConsistencyGroupRef _x)
	{  cgRef = _x; return this; }

	private PITGroupRef memberRef = new PITGroupRef();
	/** Get method for memberRef */

	public PITGroupRef getMemberRef()
	{  return memberRef; }
	/** Set method for memberRef */

	public PITConsistencyGroupRemoveMemberDescriptor setMemberRef(PITGroupRef _x)
	{  memberRef = _x; return this; }

	private boolean retainRepositoryMembers;

	/** Get method for retainRepositoryMembers */
	public boolean getRetainRepositoryMembers()
	{  return retainRepositoryMembers; }

	/** Set method for retainRepositoryMembers */
	public PITConsistencyGroupRemoveMemberDescriptor setRetainRepositoryMembers(boolean _x)
	{  retainRepositoryMembers = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		cgRef.xdrEncode(xdrs);

		memberRef.xdrEncode(xdrs);

		// Written last, so the decoder reaches the flag only after both references have been
		// consumed.
		xdrs.putBoolean(retainRepositoryMembers);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// A block shorter than all three fields leaves the later ones untouched. For example, if
		// only the two references fit, retainRepositoryMembers keeps its prior value, which is
		// false on a new object.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if(xdrs.getPosition() < _last) cgRef.xdrDecode(xdrs);

		if(xdrs.getPosition() < _last) memberRef.xdrDecode(xdrs);

		if(xdrs.getPosition() < _last) retainRepositoryMembers = xdrs.getBoolean();

		// Skip unknown trailing data (if any)
		xdrs.skip(_last - xdrs.getPosition());
	}
}
