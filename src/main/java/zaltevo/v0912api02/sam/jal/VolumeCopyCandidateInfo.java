/*
 * Wraps a VolumeCopyCandidate as a management object keyed by its volume's reference token; it is
 * never a root and has nothing to resolve in an object graph.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.v0912api02.symbol.VolumeCopyCandidate;

//class VolumeCopyCandidateInfo wraps symbol VolumeCopyCandidate
public class VolumeCopyCandidateInfo extends VolumeCopyCandidate implements ManagementObjectVersion {

	private ManagementObjectReference       m_Ref;
	
	public VolumeCopyCandidateInfo(VolumeCopyCandidate v) {
		super(v);
		// The reference is taken from v's volume reference, so v.getVolumeRef() must not be null.
		m_Ref = new ManagementObjectReference(v.getVolumeRef().getRefToken());
	}
	
	 public String toString() {
	        return new StringBuffer().append("VolumeCopyCandidateInfo | ").append(m_Ref).toString();
	    }

	public ManagementObjectReference getReference() {
		return m_Ref;
	}

	public boolean isRoot() {
		return false;
	}

	public void swizzleReferences(ObjectGraph objectGraph) {
	}

}
