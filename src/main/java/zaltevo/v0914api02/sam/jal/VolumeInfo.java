/*
 * Wraps a Volume record from the symbol layer with derived state for management: a reference built
 * from the volume's ref token, its own role flags and type, the decoded user label and whether it
 * parses as an int, repository thresholds, expansion progress, a mapping count and associated
 * snapshots. The constructor derives the label fields once. Other code then sets flags through
 * package-private setters and calls swizzleReferences with an ObjectGraph to replace raw
 * volume-group and controller references with resolved info objects. equals compares these derived
 * values and many fields of the underlying Volume, while compareTo orders volumes only by their
 * ComparableUserLabel.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.util.DisplayCapacity;
import zaltevo.v0914api02.symbol.AbstractVolRef;
import zaltevo.v0914api02.symbol.DVEVolume;
import zaltevo.v0914api02.symbol.UnicodeTranslator;
import zaltevo.v0914api02.symbol.UserAssignedLabel;
import zaltevo.v0914api02.symbol.Volume;
import zaltevo.v0914api02.symbol.VolumeCache;
import zaltevo.v0914api02.symbol.VolumeMediaScanParams;
import zaltevo.v0914api02.symbol.VolumePerms;

/**
 * Comparable is implemented in its raw form, so compareTo receives an Object and must cast it.
 */
public final class VolumeInfo
	extends Volume
	implements ManagementObjectVersion, Comparable, VolumeInterface
{
	/**
	 * Five ranks numbered from HIGHEST at 0 down to LOWEST at 4.
	 */
	public static final int HIGHEST = 0;
	public static final int SECOND_HIGHEST = 1;
	public static final int MIDDLE = 2;
	public static final int SECOND_LOWEST = 3;
	public static final int LOWEST = 4;

	/**
	 * Built from the volume's ref token in the constructor and never reassigned in this class;
	 * getReference, toString, the trace messages and setDVEStatus all use it.
	 */
	private ManagementObjectReference m_Ref;
	/**
	 * The three info links stay null until swizzleReferences finds the matching objects in the
	 * ObjectGraph, and a failed lookup leaves them null.
	 */
	private VolumeGroupInfo           m_VolumeGroupInfo        = null;
	private ControllerInfo            m_CurrentManagerInfo     = null;
	private ControllerInfo            m_PreferredManagerInfo   = null;
	private String                    m_UserAssignedLabel;

	/**
	 * Both repository flags start false and change only through the package-private setters below.
	 */
	private boolean m_IsFull                              = false;
	private boolean m_IsWarningThresholdReached           = false;
	private boolean m_DVEInProgress                        = false;
	private long    m_GrowingBy                            = 0;
	/**
	 * Starts at zero and only grows through incrementMappings; nothing in this class lowers it.
	 */
	private int     m_NumMappings                            = 0; // number of mappings referencing 'this'
	/**
	 * Both numeric fields are filled once by the constructor's parse of the label.
	 */
	private boolean m_IsNumeric                             = false;
	private int     m_NumericValue                           = 0;
	/**
	 * Null until the first addAssociatedSnapshot call, so getSnapshots returns null, not an empty
	 * array, for a volume with no snapshots.
	 */
	private SnapshotVolumeInfo m_AssociatedSnapshots[]      = null;

	/**
	 * Each instance gets its own VolumeType and VolumeRole from the constructor, so role changes
	 * never leak between volumes.
	 */
	VolumeType  m_VolumeType = null;
	VolumeRole  m_VolumeRole = null;

	// field for sort order
	ComparableUserLabel m_ComparableUserLabel;

	//------------------------------------------------------------

	public VolumeInfo(Volume vol)
	{
		super(vol);
		m_Ref               = new ManagementObjectReference(vol.getVolumeRef().getRefToken());
		m_VolumeRole        = new VolumeRole();
		m_VolumeType        = new VolumeType();
		// Every new instance starts as a standard volume; setVolumeType can change this later.
		setVolumeType(VolumeType.VOLTYPE_STANDARD_VOLUME);

		// The label bytes are decoded here once; setLabel repeats the decoding for later label
		// changes.
		m_UserAssignedLabel = UnicodeTranslator.getString(super.getLabel().getValue());
		// Created after m_UserAssignedLabel is assigned and kept for the object's life; compareTo
		// delegates to it.
		m_ComparableUserLabel = new ComparableUserLabel(this);
		
		// try and convert user assigned volume label to int
		m_IsNumeric = true;
		// Integer parsing accepts an optional sign and decimal digits only: "12" gives 12 and "-3"
		// gives -3, while "Vol1", "" or a value beyond int range throws, leaving m_IsNumeric false
		// and m_NumericValue at 0.
		try
		{
			m_NumericValue = (new Integer(m_UserAssignedLabel)).intValue();
		}
		catch(NumberFormatException ex)
		{
			m_IsNumeric = false;	
		}
	}

	
	//******************************************************
	//
	// Property Access
	//
	//******************************************************
	/**
	 * Method getUserAssignedLabel
	 * @return String
	 */
	public String getUserAssignedLabel()
	{
		return m_UserAssignedLabel;
	}
	
	/**
	 * @see zaltevo.v0914api02.sam.jal.VolumeInterface#getDisplayLabel()
	 */
	public String getDisplayLabel()
	{
		return m_UserAssignedLabel;
	}
	
	/**
	 * Method getComparableUserLabel
	 * @return ComparableUserLabel
	 */
	public ComparableUserLabel getComparableUserLabel(){
		return m_ComparableUserLabel;
	}

	/**
	 * Set volume user assigned label.
	 *
	 * @param lbl the new user assigned label to be used.
	 */
	public void setLabel(UserAssignedLabel lbl)
	{
		// The parent stores the raw label; the decoded copy is refreshed next so
		// getUserAssignedLabel and getDisplayLabel follow the change.
		super.setLabel(lbl);
		// update the user assigned label that we track as well
		m_UserAssignedLabel = UnicodeTranslator.getString(lbl.getValue());
	}

	/**
	 * Method getWorldWideNameString
	 * @return String
	 */
	public String getWorldWideNameString()
	{
		byte[] b = getWorldWideName();
		return Convert.toHexWithColonSeparator(b);
	}
	
	/**
	 * Method getWorldWideNameStringWithoutColons.
	 * @return String
	 */
	public String getWorldWideNameStringWithoutColons()
	{
		byte[] b = getWorldWideName();
		StringBuffer wwnStr = new StringBuffer("");
		for (int i = 0; i < b.length; i++)
		{
			// Masking with 0xFF turns a negative byte into 0 to 255 first, so the byte 0xFE gives
			// "fe" rather than "fffffffe".
			String tmpStr = Integer.toHexString(b[i] & 0xFF);
			// Single-digit values get a leading zero so each byte is two characters: 0x0A becomes
			// "0A", and a 16-byte input yields 32 characters.
			if (tmpStr.length() < 2)
			{
				wwnStr.append("0");
			}
			wwnStr.append(tmpStr.toUpperCase());
		}
		return wwnStr.toString();
	}
	
    /**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "VolumeInfo | " + m_Ref + " | volume=" + super.getVolumeHandle();
	}

	/**
	 * Method getVolumeGroupInfo
	 * @return VolumeGroupInfo
	 */
	public VolumeGroupInfo getVolumeGroupInfo()
	{
		return m_VolumeGroupInfo;
	}
	
	/**
	 * Method getCurrentManagerInfo
	 * @return ControllerInfo
	 */
	public ControllerInfo getCurrentManagerInfo()
	{
		return m_CurrentManagerInfo;
	}

	/**
	 * Method getPreferredManagerInfo
	 * @return ControllerInfo
	 */
	public ControllerInfo getPreferredManagerInfo()
	{
		return m_PreferredManagerInfo;
	}

	/**
	 * Retrieves the reference to this volume.
	 * @return the reference
	 */
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}
	
	/**
	 * The volume is a root volume if one or more volumes can be created from it.
	 * 
	 * @return true if the volume is a root volume, otherwise false.
	 */
	public boolean isRoot()
	{
		// VolumeInfo never reports itself as a root, whatever its roles.
		return false;
	}
	
	/**
	 * Method isRepository
	 * @return boolean
	 */
	public boolean isRepository()
	{
		// A volume holding both the repository and ghost roles gives false here.
		return m_VolumeRole.hasRole(VolumeRole.VOLROLE_SNAP_REPOSITORY_VOLUME)
				&& !m_VolumeRole.hasRole(VolumeRole.VOLROLE_GHOST_VOLUME);
	}

	/**
	 * Method isBasicVolume
	 * @return boolean
	 */
	public boolean isBasicVolume()
	{
		// True when the volume holds neither the metadata nor the repository role and is not a
		// ghost; a volume with no roles at all counts as basic.
		return m_VolumeRole.hasBasicRoles()
					&& !m_VolumeRole.hasRole(VolumeRole.VOLROLE_GHOST_VOLUME);
	}


	public boolean isBasicGhostVolume()
	{
		return false;
	}
	
	/**
	 * Method isFull
	 * @return boolean
	 */
	public boolean isFull()
	{
		return m_IsFull;
	}

	/**
	 * Method setRepositoryFullFlag
	 * @param flag
	 */
	void setRepositoryFullFlag(boolean flag)
	{
		m_IsFull = flag;
	}

	/**
	 * Method isWarningThresholdReached
	 * @return boolean
	 */
	public boolean isWarningThresholdReached()
	{
		return m_IsWarningThresholdReached;
	}
	
	/**
	 * Method setRepositoryWarningThresholdFlag
	 * @param flag
	 */
	void setRepositoryWarningThresholdFlag(boolean flag)
	{
		m_IsWarningThresholdReached = flag;
	}

	/**
	 * Method getNumMappings
	 * @return int
	 */
	public int getNumMappings()
	{
		return m_NumMappings;
	}

	/**
	 * @see zaltevo.v0914api02.sam.jal.VolumeInterface#getSymbolReference()
	 */
	public AbstractVolRef getSymbolReference() {
		// Returns the symbol-layer reference inherited from Volume, unlike getReference, which
		// returns the management wrapper.
		return getVolumeRef();
	}
	
	/**
	 * Method swizzleReferences
	 * @param map
	 */
	public void swizzleReferences(ObjectGraph map)
	{
		// swizzle volume group
		ManagementObjectReference volgrpRef = new ManagementObjectReference(getVolumeGroupRef().getRefToken());
		// A null volume-group reference ends the method here, so the current and preferred
		// managers are left unresolved as well.
		if (volgrpRef.isNull())
                {
			return;
                }

		// The graph supplies the info object for this reference; its own references are resolved
		// next, and the volume's stored group ref is replaced by the resolved object's ref.
		m_VolumeGroupInfo = (VolumeGroupInfo)map.resolveReference(volgrpRef);
		if (m_VolumeGroupInfo != null)
		{
			m_VolumeGroupInfo.swizzleReferences(map);
			setVolumeGroupRef(m_VolumeGroupInfo.getVolumeGroupRef());
		}
		else if (Trace.isTracing(0))
		{
			// On a lookup miss m_VolumeGroupInfo stays null, a message is written only when
			// tracing is on, and resolution continues with the managers.
			Trace.println(79, "**** VolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
				+ " contains bad volumeGroupRef " + Trace.bytesToString(volgrpRef.getRawRef()));
		}

		// if we have not yet swizzled current manager ref contained in volume
		if (m_CurrentManagerInfo == null)
		{
			// Guarded by the null check above, so repeated calls skip a manager already resolved,
			// whereas the volume group is looked up again on every call.
			ManagementObjectReference curMgrRef = new ManagementObjectReference(getCurrentManager().getRefToken());

			if (!curMgrRef.isNull())
			{
				m_CurrentManagerInfo = (ControllerInfo)map.resolveReference(curMgrRef);
				if (m_CurrentManagerInfo != null)
				{
					m_CurrentManagerInfo.swizzleReferences(map);
					setCurrentManager(m_CurrentManagerInfo.getControllerRef());
				}
				else if (Trace.isTracing(0))
				{
					Trace.println(79, "**** VolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
						+ " contains bad currentManagerRef " + Trace.bytesToString(curMgrRef.getRawRef()));
				}
			}
		}

		// if we have not yet swizzled preferred manager ref contained in volume
		if (m_PreferredManagerInfo == null)
		{
			// Same steps as for the current manager: resolve once, swizzle the controller, then
			// store its ref back into the volume.
			ManagementObjectReference prefMgrRef = new ManagementObjectReference(getPreferredManager().getRefToken());

			if (!prefMgrRef.isNull())
			{
				m_PreferredManagerInfo = (ControllerInfo)map.resolveReference(prefMgrRef);
				if (m_PreferredManagerInfo != null)
				{
					m_PreferredManagerInfo.swizzleReferences(map);
					setPreferredManager(m_PreferredManagerInfo.getControllerRef());
				}
				else if (Trace.isTracing(0))
				{
					Trace.println(79, "**** VolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
								+ " contains bad preferredManagerRef " + Trace.bytesToString(prefMgrRef.getRawRef()));
				}
			}
		}
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		// Null and any object that JALUtil.isVolumeInfo rejects never match.
		if (obj == null || !JALUtil.isVolumeInfo(obj))
                {
                    return false;	
                }

		if (this == obj)
                {
                    return true;	
                }

		// Each info link is compared only when both sides have resolved it; if either side is
		// still null that check is skipped, so an unswizzled volume can equal a swizzled one.
		VolumeInfo volInfo = (VolumeInfo)obj;

		// compare convenience links if already resolved
		if (m_VolumeGroupInfo != null && volInfo.m_VolumeGroupInfo != null
									  && !m_VolumeGroupInfo.getReference().equals(volInfo.m_VolumeGroupInfo.getReference()))
                {
                    return false;
                }

		if (m_CurrentManagerInfo != null && volInfo.m_CurrentManagerInfo != null
										 && !m_CurrentManagerInfo.getReference().equals(volInfo.m_CurrentManagerInfo.getReference()))
                {
                    return false;
                }

		if (m_PreferredManagerInfo != null && volInfo.m_PreferredManagerInfo != null
										   && !m_PreferredManagerInfo.getReference().equals(volInfo.m_PreferredManagerInfo.getReference()))
                {
                    return false;
                }

		// compare convenience flags and values
		// Note: volRef excluded from compare
		if (m_VolumeType.getType() != volInfo.m_VolumeType.getType()
				|| !m_VolumeRole.areRolesEqual(volInfo.m_VolumeRole)
				|| m_IsFull != volInfo.m_IsFull
				|| m_IsWarningThresholdReached != volInfo.m_IsWarningThresholdReached
				|| m_DVEInProgress != volInfo.m_DVEInProgress
				|| m_GrowingBy != volInfo.m_GrowingBy
				|| m_NumMappings != volInfo.m_NumMappings
                        )
        {
            return false;
        }

        // compare embedded array of snapshot infos if already resolved
        if (m_VolumeRole.hasRole(VolumeRole.VOLROLE_SNAP_BASE_VOLUME) &&
                            volInfo.m_VolumeRole.hasRole(VolumeRole.VOLROLE_SNAP_BASE_VOLUME) &&
                                    m_AssociatedSnapshots.length != volInfo.m_AssociatedSnapshots.length)
        {
            // Reached when both volumes are snapshot bases with different snapshot counts; the
            // snapshot entries themselves are never compared.
            return false;
        }

        // compare embedded fields
        if (this.getOffline() != volInfo.getOffline()
        		|| this.getExtremeProtection() != volInfo.getExtremeProtection()
        		|| this.getVolumeHandle() != volInfo.getVolumeHandle()
        		|| this.getRaidLevel().getValue() != volInfo.getRaidLevel().getValue()
        		|| this.getSectorOffset() != volInfo.getSectorOffset())
        {
            return false;
        }
        // compare embedded volume label
        byte[] label = this.getLabel().getValue();
        byte[] label2 = volInfo.getLabel().getValue();
        // Labels must agree in length and in every byte.
        if(label.length != label2.length) {
            return false;
        }
        for (int i=0; i<label.length; i++){
           if (label[i] != label2[i])
            {
                return false;
            }
        }
        if (this.getBlkSize() != volInfo.getBlkSize()
        		|| this.getCapacity()!= volInfo.getCapacity()
        		)
        {
            return false;
        }

        if (this.getReconPriority() != volInfo.getReconPriority()
                || this.getSegmentSize() != volInfo.getSegmentSize()
                || this.getAction().getValue() != volInfo.getAction().getValue())
        {
            return false;
        }

        // compare cache
        VolumeCache cache = this.getCache();
        VolumeCache cache2 = volInfo.getCache();

        // Cache settings are compared flag by flag, with the flush modifier by its numeric value.
        if (cache.getCwob() != cache2.getCwob()
        		|| cache.getEnterpriseCacheDump() != cache2.getEnterpriseCacheDump()
        		|| cache.getMirrorActive() != cache2.getMirrorActive()
        		|| cache.getMirrorEnable() != cache2.getMirrorEnable()
        		|| cache.getReadCacheActive() != cache2.getReadCacheActive()
        		|| cache.getReadCacheEnable() != cache2.getReadCacheEnable()
        		|| cache.getWriteCacheActive() != cache2.getWriteCacheActive()
        		|| cache.getWriteCacheEnable() != cache2.getWriteCacheEnable()
        		|| cache.getCacheFlushModifier().getValue() != cache2.getCacheFlushModifier().getValue()
        		|| cache.getReadAheadMultiplier() != cache2.getReadAheadMultiplier()
        		)
        {
            return false;
        }

        // compare mediaScan
        VolumeMediaScanParams mediascan = this.getMediaScan();
        VolumeMediaScanParams mediascan2 = volInfo.getMediaScan();

        if (mediascan.getEnable() != mediascan2.getEnable()
        		|| mediascan.getParityValidationEnable()!= mediascan2.getParityValidationEnable()
        		)
        {
            return false;
        }
        // Status is compared by its numeric value, not by the object.
        if (this.getStatus().getValue() != volInfo.getStatus().getValue())
        {
            return false;
        }
        // compare perms
        VolumePerms perms = this.getPerms();
        VolumePerms perms2 = volInfo.getPerms();

        if (perms.getMapToLUN() != perms2.getMapToLUN()
        		|| perms.getSnapShot() != perms2.getSnapShot()
        		|| perms.getFormat() != perms2.getFormat()
        		|| perms.getReconfigure() != perms2.getReconfigure()
        		|| perms.getMirrorPrimary() != perms2.getMirrorPrimary()
        		|| perms.getMirrorSecondary() != perms2.getMirrorSecondary()
        		|| perms.getCopySource() != perms2.getCopySource()
        		|| perms.getCopyTarget() != perms2.getCopyTarget()
        		|| perms.getReadable() != perms2.getReadable()
        		|| perms.getWritable() != perms2.getWritable()

        		)
        {
            return false;
        }
        return true;
	}

	void incrementMappings()
	{
		// Each call adds one to the count.
		m_NumMappings++;
	}

	//******************************************************
	//
	// DVE Status
	//
	//******************************************************
	void setDVEStatus(DVEVolume[] dveVolumes)
	{
		// Each matching entry overwrites m_GrowingBy, so with duplicates the last one wins:
		// entries for another volume at +10 and this one at +20 leave true and 20. When nothing
		// matches, both fields keep their earlier values rather than being reset.
		if (dveVolumes.length != 0)
		{
			for (int i = 0; i < dveVolumes.length; i++)
			{
				if (getReference().equals(dveVolumes[i].getVolume()))
				{
					m_DVEInProgress = true;
					m_GrowingBy = dveVolumes[i].getAmountOfIncrease();
				}
			}
		}
	}

	public boolean isDVEInProgress()
	{
		return m_DVEInProgress;
	}

	public long getGrowingBy()
	{
		return m_GrowingBy;
	}

	//******************************************************
	//
	// Volume Role
	//
	//******************************************************
	public boolean isBaseVolume()
	{
		return m_VolumeRole.hasRole(VolumeRole.VOLROLE_SNAP_BASE_VOLUME);
	}

	/**
	 * Adds or removes only the snapshot-base role; every other role flag is left as it was.
	 */
	void setBaseVolumeFlag(boolean flag)
	{
		if (flag)
		{
			m_VolumeRole.addRole(VolumeRole.VOLROLE_SNAP_BASE_VOLUME);
		}
		else
		{
			m_VolumeRole.clearRole(VolumeRole.VOLROLE_SNAP_BASE_VOLUME);
		}
	}

	void setRepositoryFlag(boolean flag)
	{
		if (flag)
		{
			m_VolumeRole.addRole(VolumeRole.VOLROLE_SNAP_REPOSITORY_VOLUME);
		}
		else
		{
			m_VolumeRole.clearRole(VolumeRole.VOLROLE_SNAP_REPOSITORY_VOLUME);
		}
	}

	public int getVolumeType()
	{
		return m_VolumeType.getType();
	}
	
	void setVolumeType(int vtype)
	{
		m_VolumeType.setType(vtype);
	}

	public void setVolumeRole(int r)
	{
		// Adds r to the roles already held and never clears the others; VolumeRole ignores an
		// index outside 0 to 11.
		m_VolumeRole.addRole(r);
	}

	public VolumeRole getVolumeRole()
	{
		// Returns the live VolumeRole, so a caller's addRole changes this volume's roles and
		// therefore its equals result.
		return m_VolumeRole;
	}

	public void clearVolumeRole(int r)
	{
		m_VolumeRole.clearRole(r);
	}

	public boolean hasVolumeRole(int r)
	{
		return m_VolumeRole.hasRole(r);
	}

	public boolean isNumeric()
	{
		return m_IsNumeric;
	}

	public int getNumericValue() {
		return m_NumericValue;
	}

	//implements Comparable
	public int compareTo(Object o)
	{
		// An argument that is not a VolumeInterface throws ClassCastException; ordering depends
		// only on the comparable labels, not on the fields equals checks.
		VolumeInterface vi = (VolumeInterface)o;
		return m_ComparableUserLabel.compareTo(vi.getComparableUserLabel());
	}
	
	public SnapshotVolumeInfo[] getSnapshots()
	{
		// Returns the internal array itself, which is null until a snapshot has been added.
		return m_AssociatedSnapshots;
	}
	
	// accumulate the snapshots associated with this snap base
	protected void addAssociatedSnapshot(SnapshotVolumeInfo cur_snap)
	{
		// Each call copies the old entries into an array one larger, keeping the order of the
		// calls: adding s1, s2 and s3 gives lengths 1, 2 and 3 with s3 last. Duplicates are not
		// filtered.
		if (m_AssociatedSnapshots != null)
		{
			int orig_count = m_AssociatedSnapshots.length;
			SnapshotVolumeInfo orig_snaps[] = m_AssociatedSnapshots;
			m_AssociatedSnapshots = new SnapshotVolumeInfo[orig_count + 1];
			System.arraycopy(orig_snaps, 0, m_AssociatedSnapshots, 0, orig_count);
			m_AssociatedSnapshots[orig_count] = cur_snap;
		}
		else
		{
			m_AssociatedSnapshots = new SnapshotVolumeInfo[1];
			m_AssociatedSnapshots[0] = cur_snap;
		}
	}

	//******************************************************
	//
	// Display Properties Access
	//
	//******************************************************	

	/**
	 * Returns the volume capacity
	 * @return the capacity.
	 */
	public DisplayCapacity getDisplayCapacity()
	{
		// Builds a new DisplayCapacity from getCapacity on each call.
		return new DisplayCapacity(getCapacity());
	}
	
    /**
     * Returns volume status as a String.
     *
     * @return string representing the volume status.
     */
    public String getStatusString()
    {
        // Being offline takes precedence, so an offline volume reports OFFLINE whatever its status
        // value is.
        if(getOffline())
        {
            return Resource.getString("OFFLINE");
        }
        else
        {
            switch(getStatus().getValue())
            {
                case 1:
                {
                    return Resource.getString("OPTIMAL");
                }
                case 2:
                {
                    return Resource.getString("DEGRADED");
                }
                case 3:
                {
                    return Resource.getString("FAILED");
                }
                case 4:
                {
                    return Resource.getString("IMPAIRED");
                }
                default:
                {
                    // Any status value other than 1 to 4 maps to NOT_AVAILABLE.
                    return Resource.getString("NOT_AVAILABLE");
                }
            }
        }
    }

	
	/**
	 * Returns the modification priority as a String.
	 */
	public String getModificationPriorityString()
	{
		// Priorities 0 to 4 each have their own resource key; any other value returns an empty
		// string rather than null.
		switch(getReconPriority())
		{
    		case 0:
    		{
    			return Resource.getString("MODIFICATION_PRIORITY_0");
    		}
    		case 1:
    		{
    			return Resource.getString("MODIFICATION_PRIORITY_1");
    		}
    		case 2:
    		{
    			return Resource.getString("MODIFICATION_PRIORITY_2");
    		}
    		case 3:
    		{
    			return Resource.getString("MODIFICATION_PRIORITY_3");
    		}
    		case 4:
    		{
    			return Resource.getString("MODIFICATION_PRIORITY_4");
    		}
    		default:
    		{
    			return new String();
    		}
		}
	}
}
