/*
 * Wraps an incomplete member of an async mirror group as a management object and links it to its
 * group when the object graph resolves references. The reference comes from the member ref token.
 * swizzleReferences then looks up the group by the token of the group ref and, when found,
 * registers this member with that group.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRef;

public class AsyncMirrorGroupIncompleteMemberInfo extends AsyncMirrorGroupIncompleteMember implements ManagementObjectVersion {

	private ManagementObjectReference m_Ref;
	private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;

	public AsyncMirrorGroupIncompleteMemberInfo(
		AsyncMirrorGroupIncompleteMember ayncMirrorGroupIncompleteMemeber) {
		super(ayncMirrorGroupIncompleteMemeber); 
		m_Ref = new ManagementObjectReference(ayncMirrorGroupIncompleteMemeber.getMemberRef().getRefToken());
	}

	public void swizzleReferences(ObjectGraph objectGraph) {

		AsyncMirrorGroupRef asyncMirrorGroupRef = getGroupRef();  
		// A null group ref leaves the group field as it was and skips the lookup.
		if (asyncMirrorGroupRef != null) {
			ManagementObjectReference asyncMirrorGroupMgtRef = new ManagementObjectReference(asyncMirrorGroupRef.getRefToken());   
			m_AsyncMirrorGroupInfo = (AsyncMirrorGroupInfo)objectGraph.resolveReference(asyncMirrorGroupMgtRef);    
		}

		// Also skips registration when the lookup produced null, so the member is then attached to
		// no group.
		if (m_AsyncMirrorGroupInfo != null) {
			m_AsyncMirrorGroupInfo.addAsynchMirrorGroupIncompleteMemberInfo(this);
		}
	}

	public ManagementObjectReference getReference() {

		return m_Ref;
	}

	public boolean isRoot() {

		return false;
	}

	/**
	 * Null until swizzleReferences has resolved the group.
	 */
	public AsyncMirrorGroupInfo getAsyncMirrorGroupInfo() {
		return m_AsyncMirrorGroupInfo;
	}
}
