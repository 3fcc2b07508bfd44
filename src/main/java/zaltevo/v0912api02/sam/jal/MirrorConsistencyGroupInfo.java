/*
 * Wraps a consistency group record so it can be stored in an ObjectGraph and looked up under the
 * reference built from its group ref token.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.v0912api02.symbol.ConsistencyGroup;

/**
 * Wrapper around ConsistencyGroup structure.
 *
 **/

public class MirrorConsistencyGroupInfo extends ConsistencyGroup implements ManagementObjectVersion {

	private ManagementObjectReference m_Ref;

	public MirrorConsistencyGroupInfo(ConsistencyGroup src) {
		super(src);
		m_Ref = new ManagementObjectReference(src.getGroupRef().getRefToken());
	}

    public String toString() {
        return "MirrorConsistencyGroupInfo | " + m_Ref;
    }

	public ManagementObjectReference getReference() {
		return m_Ref;
	}

	public boolean isRoot() {
		return false;
	}

	/**
	 * Left empty: this object holds no links to other graph objects that need resolving.
	 */
	public void swizzleReferences(ObjectGraph gPtr) {

	}

}
