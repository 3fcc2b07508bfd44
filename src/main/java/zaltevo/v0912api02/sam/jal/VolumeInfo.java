package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.DVEVolume;
import zaltevo.v0912api02.symbol.UnicodeTranslator;
import zaltevo.v0912api02.symbol.UserAssignedLabel;
import zaltevo.v0912api02.symbol.Volume;
import zaltevo.v0912api02.symbol.VolumeCache;
import zaltevo.v0912api02.symbol.VolumeMediaScanParams;
import zaltevo.v0912api02.symbol.VolumePerms;

/**
 * Client-side wrapper around a Volume. It holds the resolved volume group
 * and controller objects, the volume type and roles, and, for a base volume,
 * the snapshot volumes associated with it.
 */
public final class VolumeInfo extends Volume 
        implements ManagementObjectVersion, Comparable, VolumeInterface
{
    // The volume group to which this volume belongs
    private VolumeGroupInfo   m_VolumeGroupInfo = null;

    // Current and preferred controller for this Volume
    private ControllerInfo    m_CurrentManagerInfo = null;
    private ControllerInfo    m_PreferredManagerInfo = null;
    // User assigned Volume Label
    private String m_UserAssignedLabel;

    // The version 2 object reference
    private ManagementObjectReference m_Ref;

    // Extra Volume information: repository full / warning flags, DVE state
    // and number of mappings
    private boolean  m_IsFull = false;
    private boolean  m_IsWarningThresholdReached = false;
    private boolean  m_DVEInProgress = false;
    private long     m_GrowingBy = 0L;
    private int      m_NumMappings = 0;

    // Used for fast sorting of numeric volume names
    private boolean m_IsNumeric = false;
    private int     m_NumericValue = 0;

    // If this is a base volume then this field contains its snapshots
    private SnapshotVolumeInfo[] m_AssociatedSnapshots = null;

    VolumeType m_VolumeType = null;
    VolumeRole m_VolumeRole = null;
    
    ComparableUserLabel m_ComparableUserLabel;
    
    /**
     * Constructor.
     *
     */
    public VolumeInfo(Volume sym)
    {
        super(sym);
        m_Ref = new ManagementObjectReference(sym.getVolumeRef().getRefToken());
        // Create volume role and volume type objects.
        m_VolumeRole = new VolumeRole();
        m_VolumeType = new VolumeType();
        setVolumeType(0); // standard volume
        
		m_UserAssignedLabel = UnicodeTranslator.getString( super.getLabel().getValue() );       
        m_ComparableUserLabel = new ComparableUserLabel(this);
    
        // initialization required for sorting purposes
        m_IsNumeric = true;
    	try {
    	    m_NumericValue = (new Integer(m_UserAssignedLabel)).intValue();
    	} 
    	catch (NumberFormatException e) {
    		m_IsNumeric = false;
    	}        
    }

    public String getUserAssignedLabel()
    {
        return m_UserAssignedLabel;
    }
    
    public String getDisplayLabel()
	{
	  return m_UserAssignedLabel;
	}
    
    public ComparableUserLabel getComparableUserLabel()
    {
        return m_ComparableUserLabel;
    }

    public void setLabel( UserAssignedLabel label )
    {
        super.setLabel( label );
        m_UserAssignedLabel = UnicodeTranslator.getString( label.getValue() );
    }

    /** Returns a string composed of the m_WorldWideName in Hex
     * @return A string composed of Hex characters.
     */
    public String getWorldWideNameString()
	{
		return Convert.toHexWithColonSeparator( getWorldWideName() );
	}
    
    /**
     * Returns the world wide name as upper-case hex without separators.
     */
    public String getWorldWideNameStringWithoutColons()
    {
    	byte[] WWN = getWorldWideName();
        StringBuffer output = new StringBuffer( "" );
        for( int i = 0; i < WWN.length; i++ )
        {
            String current = Integer.toHexString( (int) WWN[ i ] & 0xff );
            if( current.length() < 2 )
            {
                output.append( "0" );
            }
            output.append( current.toUpperCase() );
        }
        return output.toString();
    }
    
    /**
     * Returns the string representation of this object.
     */
    public String toString()
    {
    	return "VolumeInfo | " + m_Ref + " | volume=" + super.getVolumeHandle();
    }

    //------------------------------------------
    // Functions for the ManagementObjectVersion Interface
    //------------------------------------------

    /**
     * Gets the object to which this object's VolumeGroupRef refers.
     */
    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroupInfo;
    }
    
    /**
     * Gets the object to which this object's CurrentManagerRef refers.
     */
    public ControllerInfo getCurrentManagerInfo()
    {
        return m_CurrentManagerInfo;
    }

    /**
     * Gets the object to which this object's PreferredManagerRef refers.
     */
    public ControllerInfo getPreferredManagerInfo()
    {
        return m_PreferredManagerInfo;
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
     * Indicates whether this object has the repository flag set.
     */
    public boolean isRepository()
    {
        // If the volume type is repository then this is a repository volume.
        if (m_VolumeType.getVolumeType() == 1) {
            return true;
        }
        return false;
    }

	/**
	 * Set the repository flag.
	 */
	public void setRepositoryFlag(boolean rep)
	{
	    // Set the volume type to be a repository
	    m_VolumeType.setVolumeType(1);
	}
	
	/**
	 * Indicates whether this object reports that it is full.
	 */
	public boolean isFull()
	{
		return m_IsFull;
	}
	
	/**
	 * Sets the flag that indicates that this repository volume is full.
	 */
	public void setRepositoryFullFlag(boolean flag)
	{
		m_IsFull = flag;
	}

	/**
	 * Indicates whether this object reports that it has exceeded its warning 
	 * threshold.
	 */
	public boolean isWarningThresholdReached()
	{
		return m_IsWarningThresholdReached;
	}
	
	/**
	 * Sets the flag that indicates whether this repository volume has exceeded
	 * its warning threshold.
	 */
	public void setRepositoryWarningThresholdFlag(boolean warning)
	{
		this.m_IsWarningThresholdReached = warning;
	}

	/**
	 * This function will return the number of mappings currently on this 
	 * volume.
	 */
    public int getNumMappings()
    {
    	return m_NumMappings;
    }
    
    /** 
     * A convenience method for readibility
     */
    public AbstractVolRef getSymbolReference() {
        return getVolumeRef();
    }
   
    /**
     * Update all the references inside this object to point directly to the
     * corresponding objects (that is, replace their info objects).
     */
    public void swizzleReferences(ObjectGraph og)
    {
        // Unitialized volumes will not have a volumegroup ref
        ManagementObjectReference ref = new ManagementObjectReference(getVolumeGroupRef().getRefToken());
        if( ref.isNull() )
		{
			return;
		}
    	
        m_VolumeGroupInfo = (VolumeGroupInfo)og.resolveReference(ref);
        
        if (m_VolumeGroupInfo != null) {
            m_VolumeGroupInfo.swizzleReferences(og);
            // Reset the references incase the returned data points to a Class
            // that has references.
            this.setVolumeGroupRef(m_VolumeGroupInfo.getVolumeGroupRef());
        }else if (Trace.isTracing(0)) {
            Trace.println(79, "**** VolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
            " contains bad volumeGroupRef " + Trace.bytesToString(ref.getRawRef()));
        }
        
        if (m_CurrentManagerInfo == null) {
            ref = new ManagementObjectReference(getCurrentManager().getRefToken());
            if ( !ref.isNull() ) {
                m_CurrentManagerInfo = (ControllerInfo)og.resolveReference(ref);
            	if (m_CurrentManagerInfo != null) {
            	    m_CurrentManagerInfo.swizzleReferences(og);
            	    // Reset the references incase the returned data points to a Class
                    // that has references
            	    this.setCurrentManager(m_CurrentManagerInfo.getControllerRef());
            	} else if (Trace.isTracing(0)) {
            	    Trace.println(79, "**** VolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                        " contains bad currentManagerRef " + Trace.bytesToString(ref.getRawRef()));
            	}        
            }
        }
        if (m_PreferredManagerInfo == null) {
            ref = new ManagementObjectReference(getPreferredManager().getRefToken());
            if ( !ref.isNull() ) {
                m_PreferredManagerInfo = (ControllerInfo)og.resolveReference(ref);
            	if (m_PreferredManagerInfo != null) {
            	    m_PreferredManagerInfo.swizzleReferences(og);
            	    //Reset the references incase the returned data points to a Class
                    // that has references
            	    this.setPreferredManager(m_PreferredManagerInfo.getControllerRef());
            	} else if (Trace.isTracing(0)) {
            	    Trace.println(79, "**** VolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                        " contains bad preferredManagerRef " + Trace.bytesToString(ref.getRawRef()));
            	}        
            }
        }
    }
    
    /**
     * Determine if two volumes have the same underlying volume information
     * not just if they are the same Java class.
     */
    public boolean equals(Object rhs)
    {
    	
    	if ( rhs == null || !(rhs instanceof VolumeInfo) ) {
    		return false;
    	}

        if( this == rhs ) {
            return true;
        }
    	
    	VolumeInfo rhsVolume = (VolumeInfo)rhs;

    	// Compare volume group and manager references
    	if (m_VolumeGroupInfo != null && rhsVolume.m_VolumeGroupInfo != null && 
               	!m_VolumeGroupInfo.getReference().equals(rhsVolume.m_VolumeGroupInfo.getReference())) {
    	    return false;
    	}

    	if (m_CurrentManagerInfo != null && rhsVolume.m_CurrentManagerInfo != null &&
                !m_CurrentManagerInfo.getReference().equals(rhsVolume.m_CurrentManagerInfo.getReference())) {
    		return false;
    	}

    	if (m_PreferredManagerInfo != null && rhsVolume.m_PreferredManagerInfo != null &&
                !m_PreferredManagerInfo.getReference().equals(rhsVolume.m_PreferredManagerInfo.getReference())) {
    		return false;
    	}

       // Check volume roles and types.     
       if( getVolumeType() != ((VolumeInfo)rhs).getVolumeType() || 
           m_VolumeRole.areVolumeRolesEqual( ((VolumeInfo)rhs).m_VolumeRole ) == false ||
           m_IsFull != ((VolumeInfo)rhs).m_IsFull ||
           m_IsWarningThresholdReached != ((VolumeInfo)rhs).m_IsWarningThresholdReached ||
           m_DVEInProgress != ((VolumeInfo)rhs).m_DVEInProgress ||
           m_GrowingBy != ((VolumeInfo)rhs).m_GrowingBy ||
           m_NumMappings != ((VolumeInfo)rhs).m_NumMappings ) {
           return false;
       }
       
       // Snapshot comparison
       if( (m_VolumeRole.hasVolumeRole( 4 ) == true) &&
           (((VolumeInfo)rhs).m_VolumeRole.hasVolumeRole( 4 ) == true) &&
           (m_AssociatedSnapshots == null ? 0 : m_AssociatedSnapshots.length) !=
           (((VolumeInfo)rhs).m_AssociatedSnapshots == null ? 0 : ((VolumeInfo)rhs).m_AssociatedSnapshots.length)) {
           return false;
       }
       
       // Volume comparison
       if( getOffline() != ((VolumeInfo)rhs).getOffline() ||
           getExtremeProtection() != ((VolumeInfo)rhs).getExtremeProtection() ||
           getVolumeHandle() != ((VolumeInfo)rhs).getVolumeHandle() ||
           getRaidLevel().getValue() != ((VolumeInfo)rhs).getRaidLevel().getValue() ||
           getSectorOffset() != ((VolumeInfo)rhs).getSectorOffset() ) {
           return false;
       }

       // Compare the value of two unknown length bytes arrays.
       byte labelValue[]= getLabel().getValue();
       byte rhsLabelValue[]= ((VolumeInfo)rhs).getLabel().getValue();
       if(labelValue.length != rhsLabelValue.length) {
           return false;
       }
       
       for(int i=0;i<labelValue.length;i++) {
           if( labelValue[i] != rhsLabelValue[i] ) {
               return false;
           }
       }
       
       if( getBlkSize() != ((VolumeInfo)rhs).getBlkSize() ||
           getCapacity() != ((VolumeInfo)rhs).getCapacity() ||
           getReconPriority() != ((VolumeInfo)rhs).getReconPriority() ||
           getSegmentSize() != ((VolumeInfo)rhs).getSegmentSize() ||
           getAction().getValue() != ((VolumeInfo)rhs).getAction().getValue() ) {
           return false;
       }

       // Cache comparison
       VolumeCache cache = getCache();
       VolumeCache rhsCache = ((VolumeInfo)rhs).getCache();
       
       if( cache.getCwob() != rhsCache.getCwob() ||
           cache.getEnterpriseCacheDump() != rhsCache.getEnterpriseCacheDump() ||
           cache.getMirrorActive() != rhsCache.getMirrorActive() ||
           cache.getMirrorEnable() != rhsCache.getMirrorEnable() ||
           cache.getReadCacheActive() != rhsCache.getReadCacheActive() ||
           cache.getReadCacheEnable() != rhsCache.getReadCacheEnable() ||
           cache.getWriteCacheActive() != rhsCache.getWriteCacheActive() ||
           cache.getWriteCacheEnable() != rhsCache.getWriteCacheEnable() ||
           cache.getCacheFlushModifier().getValue() != rhsCache.getCacheFlushModifier().getValue() ||
           cache.getReadAheadMultiplier() != rhsCache.getReadAheadMultiplier() ) {
           return false;
       }
       

     
       //Media Scan Parameters comparison
       VolumeMediaScanParams mediaScanParams = getMediaScan();
       VolumeMediaScanParams rhsMediaScanParams = ((VolumeInfo)rhs).getMediaScan();
       
       if( mediaScanParams.getEnable() != rhsMediaScanParams.getEnable() ||
           mediaScanParams.getParityValidationEnable() != rhsMediaScanParams.getParityValidationEnable() ) {
           return false;
       }
       
       // Status comparison
       if( getStatus().getValue() != ((VolumeInfo)rhs).getStatus().getValue() ) {
           return false;
       }
       
       // Permissions comparison
       VolumePerms perms = getPerms();
       VolumePerms rhsPerms = ((VolumeInfo)rhs).getPerms();
       
	   if( perms.getMapToLUN() != rhsPerms.getMapToLUN() ||
           perms.getSnapShot() != rhsPerms.getSnapShot() ||
           perms.getFormat() != rhsPerms.getFormat() ||
           perms.getReconfigure() != rhsPerms.getReconfigure() ||
           perms.getMirrorPrimary() != rhsPerms.getMirrorPrimary() ||
           perms.getMirrorSecondary() != rhsPerms.getMirrorSecondary() ||
           perms.getCopySource() != rhsPerms.getCopySource() ||
           perms.getCopyTarget() != rhsPerms.getCopyTarget() ||
           perms.getReadable() != rhsPerms.getReadable() ||
           perms.getWritable() != rhsPerms.getWritable() ) {
           return false;
       }
       
       return true;
    }
    
    /**
     * Update the number of mappings to this volume.
     */
    void incrementMappings()
    {
    	m_NumMappings++;
    }
    
    /**
     * Determine if the current volume is in a DVE operation.
     */
	void setDVEStatus(DVEVolume list[])
	{
		if ( 0 == list.length ) { return; }

		for (int i = 0; i < list.length; i++) {
			if (getReference().equals(list[ i ].getVolume() )) {
				m_DVEInProgress = true;
				m_GrowingBy = list[ i ].getAmountOfIncrease();
			}
		}
	}
	
	/**
	 * Return if the current volume is part of DVE operation.
	 */
    public boolean isDVEInProgress()
    {
    	return m_DVEInProgress;
    }
    
    /**
     * Get the amount the volume is growing by (for DVE operations).
     */
    public long getGrowingBy()
    {
    	return m_GrowingBy;
    }

    public boolean isBaseVolume()
    {
        return m_VolumeRole.hasVolumeRole(4);
    }
    protected void setBaseVolumeFlag(boolean flag)
    {
        m_VolumeRole.setVolumeRole(4);
    }

    public int getVolumeType()
    {
        return m_VolumeType.getVolumeType();
    }

    protected void setVolumeType(int type)
    {
        m_VolumeType.setVolumeType(type);
    }

    public void setVolumeRole(int role)
    {
        m_VolumeRole.setVolumeRole(role);
    }
    public void clearVolumeRole(int role)
    {
        m_VolumeRole.clearVolumeRole(role);
    }

    public boolean hasVolumeRole(int role)
    {
        return m_VolumeRole.hasVolumeRole(role);
    }

    /**
     * Used for VolumeInfo objects to sort numbered names before names starting
     * with letters.
     */
    public boolean isNumeric()
    {
        return m_IsNumeric;
    }
    
    public int getNumericValue()
    {
        return m_NumericValue;
    }

    public int compareTo(Object obj)
    {
        VolumeInterface sourceVol = (VolumeInterface)obj;
        return( m_ComparableUserLabel.compareTo(sourceVol.getComparableUserLabel()) );
    }

    /**
     * get the array of SnapshotVolumeInfo objects associated with this
     * Volume if this Volume is a BaseVolume.
     */
    public SnapshotVolumeInfo[] getSnapshots()
    {
        return m_AssociatedSnapshots;
    }

    /**
     * This function adds a SnapshotVolume to a BaseVolume's list of 
     * associated Snapshots.
     */
    protected void addAssociatedSnapshot(SnapshotVolumeInfo snapshot)
    {
        if (m_AssociatedSnapshots != null)
        {
            int orig = m_AssociatedSnapshots.length;
            SnapshotVolumeInfo old[] = m_AssociatedSnapshots;
            m_AssociatedSnapshots = new SnapshotVolumeInfo[orig+1];
            System.arraycopy( old, 0, m_AssociatedSnapshots, 0, orig );
            m_AssociatedSnapshots[orig] = snapshot;
        }
        else
        {
            m_AssociatedSnapshots = new SnapshotVolumeInfo[1];
            m_AssociatedSnapshots[0] = snapshot;    
        }
    }
    
    public DisplayCapacity getDisplayCapacity()
    {
        return new DisplayCapacity( this.getCapacity() );
    }
    
}
