package zaltevo.v1080api06.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.symbol.AbstractVolRef;
import zaltevo.v1080api06.symbol.Convert;
import zaltevo.v1080api06.symbol.DVEVolume;
import zaltevo.v1080api06.symbol.UnicodeTranslator;
import zaltevo.v1080api06.symbol.UserAssignedLabel;
import zaltevo.v1080api06.symbol.Volume;
import zaltevo.v1080api06.symbol.VolumeCache;
import zaltevo.v1080api06.symbol.VolumeMediaScanParams;
import zaltevo.v1080api06.symbol.VolumePerms;

public final class VolumeInfo extends Volume implements ManagementObjectVersion, Comparable, VolumeInterface
{
    public static final int HIGHEST = 0;
    public static final int SECOND_HIGHEST = 1;
    public static final int MIDDLE = 2;
    public static final int SECOND_LOWEST = 3;
    public static final int LOWEST = 4;
    
    /** the reference of this volume */
    private ManagementObjectReference m_Ref;

    /** the volume group info containing this volume */
    private VolumeGroupInfo m_VolumeGroupInfo = null;

    /** Specifies the current controller which owns a volume. */
    private ControllerInfo m_CurrentManagerInfo = null;
    /**
     * Specifies the preferred controller which owns a volume.
     */
    private ControllerInfo m_PreferredManagerInfo = null;
    
    /**
     * the user assigned label (displayable) of the volume.
     */
    private String m_UserAssignedLabel;
    /**
     * reserved for snapshot capacity pool volumes, these flags keep track of volumes that are
     * full and volumes that have exceeded their warning threshold.
     */
    private boolean m_IsFull = false;
    private boolean m_IsWarningThresholdReached = false;

    /** (base volume only) true if base DVE is in progress */
    private boolean m_DVEInProgress = false;

    /** (base volume only) amount of capacity base is growing by */
    private long m_GrowingBy = 0;

    /** (base volume only) number of volume mappings */
    private int m_NumMappings = 0;

    /** true if the volume's label is purely numeric */
    private boolean m_IsNumeric = false;

    /** true if this base volume has any clone snapshots associated */
    private boolean m_HasCloneSnapshots = false;
    /**
     * the numeric value of the label, if the volume's label is numeric. Note that this value
     * is only valid if isNumeric() returns true.
     */
    private int m_NumericValue = 0;

    /** (base volume only) All the snapshot volumes that need to be displayed  */
    private SnapshotVolumeInfo[] m_AssociatedSnapshots = null;
    
    /** the volume type for this volume. */
    VolumeType m_VolumeType = null;
    
    /** the volume's roles. */
    VolumeRole m_VolumeRole = null;

    /** the comparable user assigned label */
    ComparableUserLabel m_ComparableUserLabel;

    /**
     * Construct a Volume Info from a volume symbol.
     */
    public VolumeInfo(Volume volume)
    {
        super(volume);
        m_Ref = new ManagementObjectReference(volume.getVolumeRef().getRefToken());

        m_VolumeRole = new VolumeRole();
        m_VolumeType = new VolumeType();
        // Set initial value of volume type
        setVolumeType(0);
        
        m_UserAssignedLabel = UnicodeTranslator.getString(super.getLabel().getValue());
        m_ComparableUserLabel = new ComparableUserLabel(this);
        m_IsNumeric = true;
        try
        {
            m_NumericValue = (new Integer(m_UserAssignedLabel)).intValue();
        }
        catch (NumberFormatException nfe)
        {
            m_IsNumeric = false;
        }
    }

    /**
     * @return the user assigned label (a displayable name) for a volume.
     */
    public String getUserAssignedLabel()
    {
        return m_UserAssignedLabel;
    }
    
    /** 
     * @return the label used to display the volume to the user
     */
    public String getDisplayLabel()
    {
        return m_UserAssignedLabel;
    }
    
    /**
     * @return the comparable user label for a volume
     */
    public ComparableUserLabel getComparableUserLabel()
    {
        return m_ComparableUserLabel;
    }
       
    /**
     * This method is over-ridden to keep the replicate m_UserAssignedLabel member
     * variable in sync.
     */
    public void setLabel(UserAssignedLabel label)
    {
        super.setLabel(label);
        m_UserAssignedLabel = UnicodeTranslator.getString(label.getValue());
    }

    /**
     * @return the world wide name of a volume
     */
    public String getWorldWideNameString()
    {
        return Convert.toHexWithColonSeparator(this.getWorldWideName());
    }
    
    /**
     * @return the world wide name of a volume as upper case hex without colon separators
     */
    public String getWorldWideNameStringWithoutColons()
    {
        String tempWW;
        byte[] ww = this.getWorldWideName();

        StringBuffer sbSerialNumber = new StringBuffer("");
        for (int j = 0; j < ww.length; j++)
        {

            int i = ww[j] & 0xff;
            tempWW = Integer.toHexString(i);

            if (tempWW.length() < 2)
            {
                sbSerialNumber.append("0");
            }
            
            sbSerialNumber.append(tempWW.toUpperCase());
        }
        
        return sbSerialNumber.toString();
    }

    /**
     * @return a printable form of a volume info
     */
    public String toString()
    {
        return "VolumeInfo | " + m_Ref + " | volume=" + super.getVolumeHandle();
    }

    /**
     * @return the volume group which contains a volume. This is only valid after
     * swizzleReferences has been called.
     */
    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroupInfo;
    }

    /**
     * Specifies the current controller which owns a volume.
     * @return a ControllerInfo object of the current controller info.
     */
    public ControllerInfo getCurrentManagerInfo()
    {
        return m_CurrentManagerInfo;
    }
    
    /**
     * Specifies the preferred controller which owns a volume.
     * @return a ControllerInfo object of the preferred controller info.
     */
    public ControllerInfo getPreferredManagerInfo()
    {
        return m_PreferredManagerInfo;
    }

    /**
     * @return a reference to the volume info
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /**
     * @return this method always returns false; a VolumeInfo is never the root
     * of an object graph.
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * A helper function to delineate the repository volumes from the snapshot volumes. A repository volume
     * has the "repository" role (6) but not the "unmanaged" role (7).
     *
     */
    public boolean isRepository()
    {
        return (m_VolumeRole.hasRole(6) && (!m_VolumeRole.hasRole(7)));
    }

    /**
     * A helper function to determine whether this volume is a basic-configuration volume. A basic volume
     * has only basic roles and not the "unmanaged" role (7).
     */
    public boolean isBasicVolume()
    {
        return (m_VolumeRole.hasBasicRoles() && (!m_VolumeRole.hasRole(7)));
    }

    /**
     * A helper function to determine whether this volume is a "ghost" of a usual basic configuration.
     * Always false for a VolumeInfo.
     */
    public boolean isBasicGhostVolume()
    {
        return false;
    }
    
    /**
     * @return a repository volume "full" flag. This flag is meaningless for non-repository volumes.
     */
    public boolean isFull()
    {
        return m_IsFull;
    }

    /**
     * Set the flag indicating a repository volume is full.
     */
    void setRepositoryFullFlag(boolean isFull)
    {
        m_IsFull = isFull;
    }

    /**
     * @return a repository volume "warning threshold reached" flag
     */
    public boolean isWarningThresholdReached()
    {
        return m_IsWarningThresholdReached;
    }

    /**
     * Set the flag indicating a repository volume has met/exceeded its warning threshold
     * percentage.
     */
    void setRepositoryWarningThresholdFlag(boolean isWarningThresholdReached)
    {
        m_IsWarningThresholdReached = isWarningThresholdReached;
    }

    /**
     * @return the number of array mappings to a volume
     */
    public int getNumMappings()
    {
        return m_NumMappings;
    }

    /**
     * @return the Symbol reference of a volume
     */
    public AbstractVolRef getSymbolReference()
    {
        return getVolumeRef();
    }
    
    /**
     * Resolve the volume group and controller references of this volume within the object graph.
     */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        ManagementObjectReference ref;

        ref = new ManagementObjectReference(getVolumeGroupRef().getRefToken());
        if (ref.isNull())
        {
            return;
        }

        m_VolumeGroupInfo = (VolumeGroupInfo)objectGraph.resolveReference(ref);
        if (m_VolumeGroupInfo != null)
        {
            m_VolumeGroupInfo.swizzleReferences(objectGraph);
            setVolumeGroupRef(m_VolumeGroupInfo.getVolumeGroupRef());
        }
        else
        {
            if (Trace.isTracing(0))
            {
                Trace.println(79, "**** VolumeInfo: ref " +
                              Trace.bytesToString(m_Ref.getRawRef()) + " contains bad volumeGroupRef " +
                              Trace.bytesToString(ref.getRawRef()));
            }

        }

        if (m_CurrentManagerInfo == null)
        {
            // Resolve currentManager
            ref = new ManagementObjectReference(getCurrentManager().getRefToken());
            if (!ref.isNull())
            {
                m_CurrentManagerInfo = (ControllerInfo)objectGraph.resolveReference(ref);
                if (m_CurrentManagerInfo != null)
                {
                    m_CurrentManagerInfo.swizzleReferences(objectGraph);
                    setCurrentManager(m_CurrentManagerInfo.getControllerRef());
                }
                else
                {
                    if (Trace.isTracing(0))
                    {
                        Trace.println(79, "**** VolumeInfo: ref " +
                                      Trace.bytesToString(m_Ref.getRawRef()) + " contains bad currentManagerRef " +
                                      Trace.bytesToString(ref.getRawRef()));
                    }

                }
            }
        }

        if (m_PreferredManagerInfo == null)
        {
            // Resolve preferredManager
            ref = new ManagementObjectReference(getPreferredManager().getRefToken());
            if (!ref.isNull())
            {
                m_PreferredManagerInfo = (ControllerInfo)objectGraph.resolveReference(ref);
                if (m_PreferredManagerInfo != null)
                {
                    m_PreferredManagerInfo.swizzleReferences(objectGraph);
                    setPreferredManager(m_PreferredManagerInfo.getControllerRef());
                }
                else
                {
                    if (Trace.isTracing(0))
                    {
                        Trace.println(79, "**** VolumeInfo: ref " +
                                      Trace.bytesToString(m_Ref.getRawRef()) + " contains bad preferredManagerRef " +
                                      Trace.bytesToString(ref.getRawRef()));
                    }

                }
            }
        }
    }

    /**
     * @param that a rhs volume info object
     * @return true if equal, false otherwise.
     */
    public boolean equals(Object that)
    {
        boolean ok = true;

        if (that != null && JALUtil.isVolumeInfo(that))
        {
            if (this == that)
            {
                return true;
            }
            VolumeInfo that_volumeInfo = (VolumeInfo)that;

            // volumeGroup
            if (m_VolumeGroupInfo != null && that_volumeInfo.m_VolumeGroupInfo != null)
            {
                if (m_VolumeGroupInfo.getReference().equals(that_volumeInfo.m_VolumeGroupInfo.getReference()) == false)
                {
                    return false;
                }
            }

            // currentManager
            if (m_CurrentManagerInfo != null && that_volumeInfo.m_CurrentManagerInfo != null)
            {
                if (m_CurrentManagerInfo.getReference().equals(that_volumeInfo.m_CurrentManagerInfo.getReference()) == false)
                {
                    return false;
                }
            }

            // preferredManager
            if (m_PreferredManagerInfo != null && that_volumeInfo.m_PreferredManagerInfo != null)
            {
                if (m_PreferredManagerInfo.getReference().equals(that_volumeInfo.m_PreferredManagerInfo.getReference()) == false)
                {
                    return false;
                }
            }

            ok = m_VolumeType.getType() == that_volumeInfo.m_VolumeType.getType()
                && m_VolumeRole.areRolesEqual(that_volumeInfo.m_VolumeRole)
                && m_IsFull == that_volumeInfo.m_IsFull
                && m_IsWarningThresholdReached == that_volumeInfo.m_IsWarningThresholdReached
                && m_DVEInProgress == that_volumeInfo.m_DVEInProgress
                && m_GrowingBy == that_volumeInfo.m_GrowingBy
                && m_NumMappings == that_volumeInfo.m_NumMappings;

            if (!ok)
            {
                return false;
            }

            // base volumes (role 5) must have the same number of snapshots
            if (m_VolumeRole.hasRole(5)
                && that_volumeInfo.m_VolumeRole.hasRole(5)
                && (m_AssociatedSnapshots == null ? 0 : m_AssociatedSnapshots.length)
                   != (that_volumeInfo.m_AssociatedSnapshots == null ? 0 : that_volumeInfo.m_AssociatedSnapshots.length))
            {
                return false;
            }
            
            ok = getOffline() == that_volumeInfo.getOffline()
                && getExtremeProtection() == that_volumeInfo.getExtremeProtection()
                && getVolumeHandle() == that_volumeInfo.getVolumeHandle()
                && getRaidLevel().getValue() == that_volumeInfo.getRaidLevel().getValue()
                && getSectorOffset() == that_volumeInfo.getSectorOffset()
                && getProtectionType().getValue() == that_volumeInfo.getProtectionType().getValue();

            if (!ok)
                return false;

            // for volume label
            byte[] label1 = getLabel().getValue();
            byte[] label2 = that_volumeInfo.getLabel().getValue();
            if (label1.length != label2.length)
                return false;
            for (int i = 0; i < label1.length; i++)
            {
                if (label1[i] != label2[i])
                    return false;
            }
            
            ok = getBlkSize() == that_volumeInfo.getBlkSize()
                && getCapacity() == that_volumeInfo.getCapacity()
                && getReconPriority() == that_volumeInfo.getReconPriority()
                && getSegmentSize() == that_volumeInfo.getSegmentSize()
                && getAction().getValue() == that_volumeInfo.getAction().getValue();
            if (!ok)
                return false;

            // for cache
            VolumeCache myCache = getCache();
            VolumeCache theirCache = that_volumeInfo.getCache();
            ok = myCache.getCwob() == theirCache.getCwob()
                && myCache.getEnterpriseCacheDump() == theirCache.getEnterpriseCacheDump()
                && myCache.getMirrorActive() == theirCache.getMirrorActive()
                && myCache.getMirrorEnable() == theirCache.getMirrorEnable()
                && myCache.getReadCacheActive() == theirCache.getReadCacheActive()
                && myCache.getReadCacheEnable() == theirCache.getReadCacheEnable()
                && myCache.getWriteCacheActive() == theirCache.getWriteCacheActive()
                && myCache.getWriteCacheEnable() == theirCache.getWriteCacheEnable()
                && myCache.getCacheFlushModifier().getValue() == theirCache.getCacheFlushModifier().getValue()
                && myCache.getReadAheadMultiplier() == theirCache.getReadAheadMultiplier();
            if (!ok)
                return false;

            // for mediaScan
            VolumeMediaScanParams mine = getMediaScan();
            VolumeMediaScanParams theirs = that_volumeInfo.getMediaScan();
            ok = mine.getEnable() == theirs.getEnable()
                && mine.getParityValidationEnable() == theirs.getParityValidationEnable();
            if (!ok)
                return false;

            if ( getPreReadRedundancyCheckEnabled() != that_volumeInfo.getPreReadRedundancyCheckEnabled() )
            {
                return false;
            }

            //Status
            if ( this.getStatus().getValue() != that_volumeInfo.getStatus().getValue() )
            {
                return false;
            }

            //volume perms. 
            VolumePerms mine2 = getPerms();
            VolumePerms theirs2 = that_volumeInfo.getPerms();
            ok = mine2.getMapToLUN() == theirs2.getMapToLUN()
                && mine2.getSnapShot() == theirs2.getSnapShot()
                && mine2.getFormat() == theirs2.getFormat()
                && mine2.getReconfigure() == theirs2.getReconfigure()
                && mine2.getMirrorPrimary() == theirs2.getMirrorPrimary()
                && mine2.getMirrorSecondary() == theirs2.getMirrorSecondary()
                && mine2.getCopySource() == theirs2.getCopySource()
                && mine2.getCopyTarget() == theirs2.getCopyTarget()
                && mine2.getReadable() == theirs2.getReadable()
                && mine2.getWritable() == theirs2.getWritable();

            if (!ok)
                return false;

        }
        else
        {
            ok = false;
        }

        return ok;
    }

    /**
     * increment the number of array mapings
     */
    void incrementMappings()
    {
        m_NumMappings++;
    }

    /**
     * Find the volume in DVE list, save status info
     */
    void setDVEStatus(DVEVolume[] volumes)
    {
        if (0 != volumes.length)
        {
            for (int i = 0; i < volumes.length; i++)
            {
                if (this.getReference().equals(
                    volumes[i].getVolume()))
                {
                    m_DVEInProgress = true;
                    m_GrowingBy = volumes[i].getAmountOfIncrease();
                }
            }
        }
    }

    /**
     * @return (base volume only) if true then a DVE op is in progress
     */
    public boolean isDVEInProgress()
    {
        return m_DVEInProgress;
    }

    /**
     * This method may be called to query the amount a volume is growing
     * if it is in the process of dynamic capacity expansion (DVE).
     *
     * @return The amount of space in bytes that the volume will grow by.
     */
    public long getGrowingBy()
    {
       return m_GrowingBy;
    }

    /**
     * @return (base volume only) true if volume is being used as base for snapshot
     */
    public boolean isBaseVolume()
    {
        return m_VolumeRole.hasRole(5);
    }

    /**
     * Sets a flag indicating whether or not this volume is a base volume.
     */
    void setBaseVolumeFlag(boolean baseVolume)
    {
        if (baseVolume)
        {
            m_VolumeRole.addRole(5);
        }
        else
        {
            m_VolumeRole.clearRole(5);
        }
    }
    
    /**
     * Sets a flag indicating whether or not this volume is a repository volume.
     */
    void setRepositoryFlag(boolean repository)
    {
        if (repository)
        {
            m_VolumeRole.addRole(6);
        }
        else
        {
            m_VolumeRole.clearRole(6);
        }
    }
    
    /**
     * Get the volume type; with this VolumeInfo object, you can differentiate a base 
     * volume from the snapshot volume.
     */
    public int getVolumeType()
    {
        return m_VolumeType.getType();
    }

    /** 
     * Sets a VolumeType value indicating the current type of this volume.
     */
    void setVolumeType(int type)
    {
        m_VolumeType.setType(type);
    }
    
    /**
     * Adds a role to this volume.
     * @param role a volume role value
     */
    public void setVolumeRole(int role)
    {
        m_VolumeRole.addRole(role);
    }
    
    /**
     * @return this volume's role.
     */
    public VolumeRole getVolumeRole()
    {
        return m_VolumeRole;
    }
    
    /**
     * Clear one role of this volume.
     * @param role a volume role value
     */
    public void clearVolumeRole(int role)
    {
        m_VolumeRole.clearRole(role);
    }
    
    /**
     * Specifies whether or not this volume has a particular role.
     */
    public boolean hasVolumeRole(int role)
    {
        return m_VolumeRole.hasRole(role);
    }
    
    /**
     * @return a true value if the volume's label is purely numeric
     */
    public boolean isNumeric()
    {
        return m_IsNumeric;
    }

    /**
     * @return the numeric value of the volume's label. This is a meaningless
     * value if isNumeric() returns false.
     */
    public int getNumericValue()
    {
        return m_NumericValue;
    }

    /**
     * compare two volumes by their comparable user labels.
     * @param volumeInfo a volume to compare
     * @return an integer less than, greater than, or equal to zero depending upon whether the label
     * of this volume precedes, follows, or is ordered equally with the compared volume's label.
     */
    public int compareTo(Object volumeInfo)
    {
        VolumeInterface that = (VolumeInterface)volumeInfo;
        return m_ComparableUserLabel.compareTo(that.getComparableUserLabel());
    }

    /**
     * @return a list of all associated snapshots
     */
    public SnapshotVolumeInfo[] getSnapshots()
    {
        return m_AssociatedSnapshots;
    }
    
    /**
     * Add a snapshot to the list of snapshots associated with this base volume.
     */
    protected void addAssociatedSnapshot( SnapshotVolumeInfo snapshot )
    {
        if ( m_AssociatedSnapshots != null )
        {
            int arrayLength = m_AssociatedSnapshots.length;
            SnapshotVolumeInfo[] tempSnapshots = m_AssociatedSnapshots;
            m_AssociatedSnapshots = new SnapshotVolumeInfo[arrayLength+1];
            System.arraycopy(tempSnapshots, 0, m_AssociatedSnapshots, 0, arrayLength);
            m_AssociatedSnapshots[arrayLength] = snapshot;
        }
        else
        {
            m_AssociatedSnapshots = new SnapshotVolumeInfo[1];
            m_AssociatedSnapshots[0] = snapshot;
        }
    }

    /**
     * Get the string that represents the volume capacity.
     * @return A String representing the volume capacity.
     */
    public String getVolumeCapacity()
    {
        return (DisplayCapacity.format( this.getCapacity() , true)).toString();
    }
    
    /**
     * This method may be called to retrieve a string representation of the status of a volume.
     * @return A displayable string representation of the status of a volume.
     */
    public String getStatusString()
    {
        String status = null;

        if (this.getOffline())
        {
            return Resource.getString("OFFLINE");
        }
        
        switch (this.getStatus().getValue())
        {
            case 1:
                status = Resource.getString("OPTIMAL");
                break;
            case 2:
                status = Resource.getString("DEGRADED");
                break;
            case 3:
                status = Resource.getString("FAILED");
                break;
            case 4:
                status = Resource.getString("IMPAIRED");
                break;
            default:
                status = Resource.getString("NOT_AVAILABLE");
        }
        
        return status;
    }
    
    /**
     * This method may be called to retrieve a string representation of the protection type of a volume.
     * @return A displayable string representation of the protection type of a volume.
     */
    public String getVolumeProtectionType()
    {
        switch (this.getProtectionType().getValue())
        {
            case 0:
                return(Resource.getString("TYPE_0"));
            case 1:
                return(Resource.getString("TYPE_1"));
            case 2:
                return(Resource.getString("TYPE_2"));
            case 3:
                return(Resource.getString("TYPE_3"));
            default:
                return(Resource.getString("UNKNOWN"));
        }
    }
    /**
     * This method may be called to retrieve the modification priority of a volume.
     * @return A displayable string representation of the modification priority of a volume.
     */
    public String getModificationPriorityString()
    {
        switch (this.getReconPriority())
        {
            case 0:
                return Resource.getString("MODIFICATION_PRIORITY_0");
            case 1:
                return Resource.getString("MODIFICATION_PRIORITY_1");
            case 2:
                return Resource.getString("MODIFICATION_PRIORITY_2");
            case 3:
                return Resource.getString("MODIFICATION_PRIORITY_3");
            case 4:
                return Resource.getString("MODIFICATION_PRIORITY_4");
            default:
                return new String();
        }
    }
    
    /**
     * Specifies if a base volume has any clone snapshots associated with it or not.
     * @param hasCloneSnapshots boolean value indicating if a base volume has any clone
     *                          snapshots associated with it.
     */
    public void setCloneSnapshots(boolean hasCloneSnapshots)
    {
        m_HasCloneSnapshots = hasCloneSnapshots;
    }
    
    /**
     * Specifies if a base volume has any clone snapshots associated with it.
     * @return m_HasCloneSnapshots A boolean value indicating if a base volume has any
     *                             clone snapshots associated with it or not.
     */
    public boolean hasCloneSnapshots()
    {
        return m_HasCloneSnapshots;
    }
}
