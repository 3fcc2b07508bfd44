package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Definition of the data structure passed into pitConsistencyGroupDelete function.
 *
 * @field cgRef Reference to the consistency group you want to delete.
 * @field retainRepositoryMembers Set to "true" if you want to retain the consistency
 *                                group repositories in volume list after deleting
 *                                the consistency group, and set to "false" if you
 *                                want to delete the consistency group repositories
 *                                in volume list along with the consistency group.
 */
public class PITConsistencyGroupDeletionDescriptor implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	public PITConsistencyGroupDeletionDescriptor() {}
	public PITConsistencyGroupDeletionDescriptor(PITConsistencyGroupDeletionDescriptor original) {
		cgRef = original.cgRef;
		retainRepositoryMembers = original.retainRepositoryMembers;
;
	}
	
	private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();
	private boolean retainRepositoryMembers;
	
	/**
	 * @return non-null PITConsistencyGroupRef
	 */
	public PITConsistencyGroupRef getCgRef() {
		return cgRef;
	}
	
	public PITConsistencyGroupDeletionDescriptor setCgRef(PITConsistencyGroupRef _x) {
		this.cgRef = _x;
		return this;
	}
	
	public boolean getRetainRepositoryMembers() {
		return retainRepositoryMembers;
	}
	
	public PITConsistencyGroupDeletionDescriptor setRetainRepositoryMembers(boolean _x) {
		this.retainRepositoryMembers = _x;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		cgRef.xdrEncode(xdrs);
		xdrs.putBoolean(this.retainRepositoryMembers);
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			cgRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			this.retainRepositoryMembers = xdrs.getBoolean();
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
