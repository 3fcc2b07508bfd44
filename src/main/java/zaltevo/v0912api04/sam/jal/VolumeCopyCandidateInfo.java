package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.VolumeCopyCandidate;

/**
 * The purpose of this class is to provide a subclass of the VolumeCopyCandidate
 * symbol definition, extended to support JAL tree type functionality.  The
 * VolumeCopyCandidateInfo object will contain any additional getter methods
 * needed to properly support the subclass (e.g., ManagementObjectVersion).
 */

public class VolumeCopyCandidateInfo extends VolumeCopyCandidate
    implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;

    public VolumeCopyCandidateInfo( VolumeCopyCandidate temp ) {
	super(temp);

	// Initialize fields
	m_Ref = new ManagementObjectReference(temp.getVolumeRef().getRefToken());
    }

    /**
     * This method returns a string representation of the
     * VolumeCopyCandidateInfo.  This is not intended for display to the user.
     * @return String representation of the VolumeCopyCandidateInfo.
     */

    public String toString() {
	return ("VolumeCopyCandidateInfo | " + m_Ref);
    }

    /**
     * This method will return the JAL reference to this VolumeCopyCandidate.
     * @return ManagementObjectReference to JAL reference for VolumeCopyCandidate.
     */

    public ManagementObjectReference getReference() {
	return m_Ref;
    }

    /**
     * This method will indicate whether this VolumeCopyCandidate is a root
     * object in the management class.  All root objects should override
     * this method.
     * @return boolean value indicating whether this is a root object in group management class.
     */

    public boolean isRoot() {
	return false;
    }

    /**
     * This method will transform all references (JAL or symbol) to fully
     * swizzled JAL and symbol references, as appropriate.  A
     * VolumeCopyCandidate has no references to swizzle.
     * @param graph ObjectGraph providing mapping from JAL and symbol references to JAL and symbol objects.
     */
    public void swizzleReferences(ObjectGraph graph) {
	return;
    }
}
