/*
 * Wraps a volume copy candidate as a non-root managed object, identified by its volume's ref
 * token, with no references to swizzle.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.v0914api02.symbol.VolumeCopyCandidate;

public class VolumeCopyCandidateInfo extends VolumeCopyCandidate implements ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;

	public VolumeCopyCandidateInfo(VolumeCopyCandidate volumeCopyCandidate)
	{
		super(volumeCopyCandidate);
		
		// The volume's ref token gives both getReference and toString their identity.
		m_Ref = new ManagementObjectReference(volumeCopyCandidate.getVolumeRef().getRefToken());
		
		return;
	}
	
	public String toString()
	{
		return "VolumeCopyCandidateInfo | " + m_Ref;
	}
	
	public ManagementObjectReference getReference()  { return m_Ref; }

	public boolean isRoot()  { return false; }
	
	public void swizzleReferences(ObjectGraph graph) {}
}
