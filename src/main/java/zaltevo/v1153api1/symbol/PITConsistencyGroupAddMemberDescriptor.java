package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Definition of the data structure passed into pitConsistencyGroupAddMember function.
 *
 * @field cgRef Consistency group to add the member to.
 * @field baseVolume Reference to a base volume to be included in the consistency group.
 * @field repositoryCandidate Provides volumes to be used for a consistency group repository.
 */
public class PITConsistencyGroupAddMemberDescriptor implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	public PITConsistencyGroupAddMemberDescriptor() {}
	public PITConsistencyGroupAddMemberDescriptor(PITConsistencyGroupAddMemberDescriptor original) {
		cgRef = original.cgRef;
		baseVolume = original.baseVolume;
		repositoryCandidate = original.repositoryCandidate;
;
	}
	
	private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();
	
	/**
	 * @return non-null PITConsistencyGroupRef
	 */
	public PITConsistencyGroupRef getCgRef() {
		return cgRef;
	}
	
	public PITConsistencyGroupAddMemberDescriptor setCgRef(PITConsistencyGroupRef _x) {
		this.cgRef = _x;
		return this;
	}
	
	private AbstractVolRef baseVolume = new AbstractVolRef();
	
	/**
	 * @return non-null AbstractVolRef
	 */
	public AbstractVolRef getBaseVolume() {
		return baseVolume;
	}
	
	public PITConsistencyGroupAddMemberDescriptor setBaseVolume(AbstractVolRef _x) {
		this.baseVolume = _x;
		return this;
	}
	
	private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();
	
	/**
	 * @return non-null ConcatVolumeCreationDescriptor
	 */
	public ConcatVolumeCreationDescriptor getRepositoryCandidate() {
		return repositoryCandidate;
	}
	
	public PITConsistencyGroupAddMemberDescriptor setRepositoryCandidate(ConcatVolumeCreationDescriptor _x) {
		this.repositoryCandidate = _x;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		cgRef.xdrEncode(xdrs);
		baseVolume.xdrEncode(xdrs);
		repositoryCandidate.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			cgRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			baseVolume.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			repositoryCandidate.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
