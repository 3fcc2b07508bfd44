/*
 * Wraps a VolumeCopyCandidate so the object graph can handle it as a managed object. It is keyed
 * by the reference of its candidate volume and has no references of its own to resolve.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.VolumeCopyCandidate;

public class VolumeCopyCandidateInfo
        extends VolumeCopyCandidate
        implements ManagementObjectVersion
{
        //
        // Object attributes
        //
        private ManagementObjectReference m_Ref;
    
        /**
         * Constructor.
         * 
         * @param volumeCopyCandidate the volume copy candidate to use
         */
        public VolumeCopyCandidateInfo(VolumeCopyCandidate volumeCopyCandidate)
        {
            super(volumeCopyCandidate); 
            // The identity is taken from the candidate's volume ref token.
            m_Ref = new ManagementObjectReference(volumeCopyCandidate.getVolumeRef().getRefToken());
    	}
    
        /**
         * {@inheritDoc}
         */
    	public String toString()
    	{
    		return "VolumeCopyCandidateInfo | " + m_Ref;
    	}
    	
        /**
         * {@inheritDoc}
         */
    	public ManagementObjectReference getReference()
    	{
    		return m_Ref;
    	}
    
        /**
         * {@inheritDoc}
         */
    	public boolean isRoot()
    	{
    		return false;
    	}
           
    	/**
    	 * {@inheritDoc}
    	 */
    	public void swizzleReferences(ObjectGraph objectGraph)
    	{
    	    //
    	    // no references to resolve
    	    //
    	}
    
    }
