/*
 * Names a consistency group, a base volume and a repository candidate for adding a member, encoded
 * as one length-prefixed XDR body. Decoding reads the three nested values in the same order and
 * reads only as far as the body's declared end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroupAddMemberDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupAddMemberDescriptor() {}
	/**
	 * Shares o's three nested objects rather than cloning them.
	 */
	public PITConsistencyGroupAddMemberDescriptor( PITConsistencyGroupAddMemberDescriptor o) {
		this.cgRef = o.cgRef;
		this.baseVolume = o.baseVolume;
		this.repositoryCandidate = o.repositoryCandidate;
	}

	private PITConsistencyGroupRef	cgRef = new PITConsistencyGroupRef();
	public PITConsistencyGroupRef getCgRef() { return cgRef; }
	public void setCgRef( PITConsistencyGroupRef _x) { this.cgRef = _x; }

	private AbstractVolRef	baseVolume = new AbstractVolRef();
	public AbstractVolRef getBaseVolume() { return baseVolume; }
	public void setBaseVolume( AbstractVolRef _x) { this.baseVolume = _x; }

	private ConcatVolumeCreationDescriptor	repositoryCandidate = new ConcatVolumeCreationDescriptor();
	public ConcatVolumeCreationDescriptor getRepositoryCandidate() { return repositoryCandidate; }
	public void setRepositoryCandidate( ConcatVolumeCreationDescriptor _x) { this.repositoryCandidate = _x; }

	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		// The three nested encodes must stay in this order because xdrDecode reads them
		// positionally.
		int _base = xdrs.prepareLength();

		cgRef.xdrEncode( xdrs);
		baseVolume.xdrEncode( xdrs);
		repositoryCandidate.xdrEncode( xdrs);

		xdrs.setLength( _base);
	}

	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();

		// A body that ends early leaves the remaining nested objects as they were before decoding.
		if ( xdrs.getPosition() < _last) {
			cgRef.xdrDecode( xdrs);
		}
		if ( xdrs.getPosition() < _last) {
			baseVolume.xdrDecode( xdrs);
		}
		if ( xdrs.getPosition() < _last) {
			repositoryCandidate.xdrDecode( xdrs);
		}

		// Moves past any bytes left before the declared end, such as fields this class does not
		// know.
		xdrs.skip( _last - xdrs.getPosition());
	}
}
