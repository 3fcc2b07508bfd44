package zaltevo.v0912api02.sam.jal;

import zaltevo.v0912api02.symbol.VolumeGroup;

public class VolumeGroupInfo extends VolumeGroup implements ManagementObjectVersion
{
	// Valid values for m_VolumeGroupState
    public static final int VOLUME_GROUP_OPTIMAL = 0;
    public static final int VOLUME_GROUP_DEGRADED = 1;
    public static final int VOLUME_GROUP_FAILED = 2;
    public static final int NO_VOLUME_GROUP = -1;

	// Volume Group State
	protected int m_VolumeGroupState = VolumeGroupInfo.VOLUME_GROUP_OPTIMAL; 
	
    // The version 2 object reference
    private ManagementObjectReference m_Ref;

    // If this value is set to True, then there are free extents 
    // within the volume group.
    private boolean m_ContainsFreeExtents = false;
    
    /**
     * Constructor.
     *
     */
    public VolumeGroupInfo(VolumeGroup sym)
    {
        super(sym);
        m_Ref = new ManagementObjectReference(sym.getVolumeGroupRef().getRefToken());
	}

    /**
     * Returns the string representation of this object.
     */
    public String toString()
    {
        return "VolumeGroupInfo | " + m_Ref;
    }

    /**
     * Gets the wrapper around the management class reference for this volume.
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /**
     * An object is not the root unless it is the Storage Array object.
     */
    public boolean isRoot()
    {
        return false;
    }
    
    /**
     * Update all the references inside this object to point directly to the
     * corresponding objects (that is, replace their info objects).
     */
    public void swizzleReferences(ObjectGraph og)
    {
        // Volume Groups have no references to swizzle
    }

    /**
     * Get the volume group state.
     */
    public int getVolumeGroupState()
    {
        return m_VolumeGroupState;
    }
    
    public void setVolumeGroupState(int volumeGroupState)
    {
        this.m_VolumeGroupState = volumeGroupState;
    }

    /**
     * Get if this volume group contains free extents 
     */
    public boolean getContainsFreeExtents()
    {
        return m_ContainsFreeExtents;
    }
    
    void setContainsFreeExtents(boolean free)
    {
        this.m_ContainsFreeExtents = free;
    }
    
  
}
