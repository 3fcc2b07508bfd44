/*
 * Wraps a VolumeGroup record as an ObjectGraph node, keyed by a ManagementObjectReference built
 * from the group's ref token. swizzleReferences is empty, so resolving a group through the graph
 * needs no further linking. On top of the record it carries two values the record itself does not:
 * a state code, defaulting to 0, the value of VOLUME_GROUP_OPTIMAL, and a free-extents flag. That
 * flag can be set only from this package.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.VolumeGroup;

public class VolumeGroupInfo
    extends VolumeGroup
    implements ManagementObjectVersion
{
	//--------------------------------------------------------------------------------------
	public VolumeGroupInfo(VolumeGroup vg)
	//--------------------------------------------------------------------------------------
	{
		super (vg);
		// The group's ref token becomes the key that VolumeInfo resolves through the graph to
		// reach this object.
		m_Ref = new ManagementObjectReference(vg.getVolumeGroupRef().getRefToken());
	}
	//--------------------------------------------------------------------------------------
	public String toString()
	//--------------------------------------------------------------------------------------
	{
		return ("VolumeGroupInfo | " + m_Ref);
	}
	//--------------------------------------------------------------------------------------
	public ManagementObjectReference getReference()
	//--------------------------------------------------------------------------------------
	{
		return (m_Ref);
	}
	//--------------------------------------------------------------------------------------
	public boolean isRoot()
	//--------------------------------------------------------------------------------------
	{
		return (false);
	}
	//--------------------------------------------------------------------------------------
	public void swizzleReferences(ObjectGraph graph)
	//--------------------------------------------------------------------------------------
	{
	}


	//======================================================================================
	// private data members
	//======================================================================================
	private ManagementObjectReference m_Ref;
	
	/**
	 * Stays false until code in this package calls setContainsFreeExtents.
	 */
	private boolean m_ContainsFreeExtents = false ;

	/**
	 * Starts at 0, which equals VOLUME_GROUP_OPTIMAL. Being protected, it is also reachable
	 * directly from subclasses and this package.
	 */
	protected int m_VolumeGroupState = 0;
	
    /**
     * State codes for m_VolumeGroupState. NO_VOLUME_GROUP (-1) falls outside the 0 to 2 range of
     * the other three.
     */
    public final static int VOLUME_GROUP_OPTIMAL  = 0;
    public final static int VOLUME_GROUP_DEGRADED = 1;
    public final static int VOLUME_GROUP_FAILED = 2;
        public final static int NO_VOLUME_GROUP = -1;


    /**
     * Gets the volumeGroupState attribute of the VolumeGroupInfo object
     *
     * @return   The volumeGroupState value
     */
    public int getVolumeGroupState()
    {
        return (m_VolumeGroupState);
    }


    /**
     * Sets the volumeGroupState attribute of the VolumeGroupInfo object
     *
     * @param  state  The new volumeGroupState value
     */
    public void setVolumeGroupState (int state)
    {
        // Stores any int as given. The value is not checked against the VOLUME_GROUP constants.
        m_VolumeGroupState = state;
    }


	/**
     * get the flag that indicates if the volume group contains free extents
     *
     * @return the containsFreeExtents flag
     */
	public boolean getContainsFreeExtents()
	{
		return m_ContainsFreeExtents;
	}


	/**
	 * @param containsFreeExtents The containsFreeExtents to set.
	 */
	void setContainsFreeExtents(boolean containsFreeExtents) 
	{
		// The setter is package-private, so only classes in this package can change the flag.
		this.m_ContainsFreeExtents = containsFreeExtents;
	}

}
