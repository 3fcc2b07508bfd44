/*
 * Describes deleting a consistency group: its reference and a retainRepositoryMembers flag, sent
 * as one length-prefixed XDR body and read back in the same order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroupDeletionDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupDeletionDescriptor() {}
	/**
	 * Shares o's cgRef object; the boolean is copied by value.
	 */
	public PITConsistencyGroupDeletionDescriptor( PITConsistencyGroupDeletionDescriptor o) {
		this.cgRef = o.cgRef;
		this.retainRepositoryMembers = o.retainRepositoryMembers;
	}

	private PITConsistencyGroupRef	cgRef = new PITConsistencyGroupRef();
	private boolean	retainRepositoryMembers;
	public PITConsistencyGroupRef getCgRef() { return cgRef; }
	public void setCgRef( PITConsistencyGroupRef _x) { this.cgRef = _x; }
	public boolean getRetainRepositoryMembers() { return retainRepositoryMembers; }
	public void setRetainRepositoryMembers( boolean _x) { this.retainRepositoryMembers = _x; }

	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		cgRef.xdrEncode( xdrs);
		xdrs.putBoolean( retainRepositoryMembers);

		xdrs.setLength( _base);
	}

	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();

		if ( xdrs.getPosition() < _last) {
			cgRef.xdrDecode( xdrs);
		}
		// If the body ends after the reference, the flag keeps its prior value, which is false on
		// a new instance.
		if ( xdrs.getPosition() < _last) {
			retainRepositoryMembers = xdrs.getBoolean();
		}

		// Advances to the prefixed end regardless of how many fields were read.
		xdrs.skip( _last - xdrs.getPosition());
	}
}
