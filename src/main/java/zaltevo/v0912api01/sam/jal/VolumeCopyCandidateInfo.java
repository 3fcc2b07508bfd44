/*
 * Wraps a volume copy candidate as an object-graph node identified by the candidate's volume
 * reference. It holds no links to other objects, so swizzleReferences does nothing, and isRoot
 * reports false.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.VolumeCopyCandidate;

/**
 * <!-- LWXS_COMMENT_BEGIN -->
 * The <B>VolumeCopyCandidateInfo</B> provides information of a VolumeCopyCandidateInfo object.
 * <seealso>ObjectGraph</seealso>
 * <!-- LWXS_COMMENT_END -->
**/

public class VolumeCopyCandidateInfo
	extends VolumeCopyCandidate
		implements ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;

	public VolumeCopyCandidateInfo(VolumeCopyCandidate volumeCopyCandidate)
	{
		super(volumeCopyCandidate);
		
		// The key is built from the candidate's volume reference token, not from a reference of
		// its own.
		m_Ref = new ManagementObjectReference(volumeCopyCandidate.getVolumeRef().getRefToken());
	}

        public String toString()
        {
          return "VolumeCopyCandidateInfo | " + m_Ref;
        }
        
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	public boolean isRoot()
	{
		return false;
	}

	public void swizzleReferences(ObjectGraph objectGraph)
	{
		return;  // no references to do
	}
}
