/*
 * Wraps a remote volume record so it can be stored in an ObjectGraph and found under the reference
 * built from its remote volume ref token.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.v0912api02.symbol.RemoteVolume;

/**
 * Wrapper around RemoteVolume structure.
 *
 **/

public class RemoteVolumeInfo extends RemoteVolume implements ManagementObjectVersion {

	private ManagementObjectReference m_Ref;

	public RemoteVolumeInfo(RemoteVolume src) {
		super(src);
		m_Ref = new ManagementObjectReference(src.getRemoteVolRef().getRefToken());
	}

    public String toString() {
        return "RemoteVolumeInfo | " + m_Ref;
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
