package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupRef;

/**
 * An information object for an AsyncMirrorGroupIncompleteMember.
 */
public class AsyncMirrorGroupIncompleteMemberInfo
    extends AsyncMirrorGroupIncompleteMember
    implements ManagementObjectVersion {

    private AsyncMirrorGroupInfo m_AsyncMirrorGroupInfo;
    private ManagementObjectReference m_Ref;

    /**
     * Convert a AsyncMirrorGroupIncompleteMember into a information object.
     * @param  asyncMirror the member to wrap.
     */
    public AsyncMirrorGroupIncompleteMemberInfo(AsyncMirrorGroupIncompleteMember asyncMirror) {
        super(asyncMirror);
        m_Ref = new ManagementObjectReference(asyncMirror.getMemberRef().getRefToken());
    }

    /**
     * Resolve the async mirror group of this member and register
     * this member with it.
     */
    public void swizzleReferences(ObjectGraph graph) {

        // The group reference may be missing, so the group info may stay null.
        AsyncMirrorGroupRef ref = getGroupRef();

        if (ref != null) {
            m_AsyncMirrorGroupInfo =
                (AsyncMirrorGroupInfo) graph.resolveReference(new ManagementObjectReference(ref.getRefToken()));
        }
        if (m_AsyncMirrorGroupInfo != null) {
            m_AsyncMirrorGroupInfo.addAsynchMirrorGroupIncompleteMemberInfo(this);
        }
    }

    /**
     * Get a unique reference to this object.
     * @return the reference.
     */
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }

    /**
     * Get the associated asynchronous mirror for this incomplete member.
     * @return the asynchronous mirror group info.
     */
    public AsyncMirrorGroupInfo getAsyncMirrorGroupInfo() {
        return m_AsyncMirrorGroupInfo;
    }
}
