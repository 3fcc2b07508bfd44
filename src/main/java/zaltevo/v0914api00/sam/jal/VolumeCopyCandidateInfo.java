/*
 * Wraps a volume copy candidate for the object graph, keyed by the ref token of the candidate's
 * volume reference; it is never a root and swizzleReferences links nothing.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.v0914api00.symbol.VolumeCopyCandidate;

public class VolumeCopyCandidateInfo extends zaltevo.v0914api00.symbol.VolumeCopyCandidate implements ManagementObjectVersion {

	private ManagementObjectReference	m_Ref;					// identifies this object in the object graph.

	public VolumeCopyCandidateInfo(VolumeCopyCandidate candidate) {
		super(candidate);
		// The key comes from the volume reference, not from a reference of the candidate itself.
		m_Ref = new ManagementObjectReference(candidate.getVolumeRef().getRefToken());
	}

	public String toString() {
		return "VolumeCopyCandidateInfo | " + m_Ref;
	}
	public ManagementObjectReference getReference() {
		return m_Ref;
	}
	public boolean isRoot() {
		return false;
	}
	public void swizzleReferences(ObjectGraph graph) {
	}
}
