package zaltevo.v1060api09.sam.jal;

import zaltevo.v1060api09.symbol.VolumeCopyCandidate;

/**
 * <code>VolumeCopyCandidateInfo</code> provides information
 * about <code>Volume</code> objects which are candidates
 * for becoming the <i>source</i> volume of a 
 * volume copy pair.
 *
 */
public class VolumeCopyCandidateInfo extends VolumeCopyCandidate
    implements ManagementObjectVersion
{   

	 /**
	  * A reference to this VolumeCopyCandidateInfo object.
	  * @see #getReference()
	  */
    private ManagementObjectReference m_Ref;

    
    /**
     * Creates a <code>VolumeCopyCandidateInfo</code> object from a 
     * <code>VolumeCopyCandidate</code> object obtained from the <code>symbol</code>
     * package.
     *
     * @param candidate a <code>VolumeCopyCandidate</code> object from which this object is to
     *                  be constructed
     */
    public VolumeCopyCandidateInfo(VolumeCopyCandidate candidate)
    {
        super(candidate);

        m_Ref = new ManagementObjectReference(candidate.getVolumeRef().getRefToken());
    }


    /**
     * Returns a String representation of this <code>VolumeCopyCandidateInfo</code> object.
     *
     * @return the String representation of this <code>VolumeCopyCandidateInfo</code> object
     */
    public String toString()
    {
        return "VolumeCopyCandidateInfo | " + m_Ref;
    }


    /**
     * Returns the reference to this <code>VolumeCopyCandidateInfo</code> object provided
     * by <code>symbol</code> package.
     *
     * @return an object containing the <code>symbol</code> reference to this
     * <code>VolumeCopyCandidateInfo</code> object
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;                  
    }


    /**
     * Indicates whether this <code>VolumeCopyCandidateInfo</code> object is a "root change"
     * notifier.
     *
     * @return false
     */
    public boolean isRoot()
    {
        return false;
    }


    /**
     * Swizzles references to other objects in the graph; this object
     * holds none.
     *
     * @param graph the ObjectGraph which may be "asked" to provide various convenient references.
     */
    public void swizzleReferences(ObjectGraph graph)
    {
        // nothing
    }
}
