/*
 * Wraps a volume record for the management layer. It adds a reference, the decoded label and
 * whether that label parses as an integer, a volume type and role holder, and links to resolved
 * volume group and controller objects. swizzleReferences fills those links from an ObjectGraph and
 * rewrites the base record's refs to the resolved objects' own refs. Mapping counts, expansion
 * status, repository flags and associated snapshots arrive through package-level and protected
 * setters. equals compares the resolved links, these added fields and many record fields, while
 * compareTo defers to a ComparableUserLabel built at construction.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.util.DisplayCapacity;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.DVEVolume;
import zaltevo.v0912api04.symbol.UnicodeTranslator;
import zaltevo.v0912api04.symbol.UserAssignedLabel;
import zaltevo.v0912api04.symbol.Volume;
import zaltevo.v0912api04.symbol.VolumeCache;
import zaltevo.v0912api04.symbol.VolumeMediaScanParams;
import zaltevo.v0912api04.symbol.VolumePerms;

public final class VolumeInfo extends Volume
	implements ManagementObjectVersion, Comparable, VolumeInterface
{

	private ManagementObjectReference m_Ref;

	// after calling swizzleReferences
	private VolumeGroupInfo m_VolumeGroupInfo = null;

	/**
	 * Null until swizzleReferences resolves it; each manager is resolved at most once, while the
	 * volume group is looked up again on every call.
	 */
	private ControllerInfo m_CurrentManagerInfo = null;

	private ControllerInfo m_PreferredManagerInfo = null;

	private String m_UserAssignedLabel;
	
	private boolean m_IsFull = false;
	
	private boolean m_IsWarningThresholdReached = false;
	
	private boolean m_DVEInProgress = false;
	
	private long m_GrowingBy = 0;
	
	/**
	 * Incremented once per incrementMappings call and compared in equals.
	 */
	private int m_NumMappings = 0;
	
	private boolean m_IsNumeric = false;
	
	private int m_NumericValue = 0;
	
	/**
	 * Null until the first addAssociatedSnapshot call; equals counts null as zero snapshots.
	 */
	private SnapshotVolumeInfo[] m_AssociatedSnapshots = null;
	
	VolumeType m_VolumeType = null;
	
	VolumeRole m_VolumeRole = null;
	
	ComparableUserLabel m_ComparableUserLabel;
	
	
	public VolumeInfo(Volume volume)
	{
		super(volume);
		// store out the reference
		m_Ref = new ManagementObjectReference(volume.getVolumeRef().getRefToken());
		m_VolumeRole = new VolumeRole();
		m_VolumeType = new VolumeType();
		// Every volume starts as type 0; setRepositoryFlag later switches it to type 1, which
		// isRepository tests.
		this.setVolumeType(0);
		m_UserAssignedLabel = UnicodeTranslator.getString(super.getLabel().getValue());
		m_ComparableUserLabel = new ComparableUserLabel(this);
		
		// The label is parsed once here. "42" gives true and 42 and "-5" gives true and -5, while
		// "Vol1" throws NumberFormatException, which leaves false and 0.
		m_IsNumeric = true;
		try
		{
			m_NumericValue = Integer.valueOf(m_UserAssignedLabel).intValue();
		}
		catch (java.lang.NumberFormatException e)
		{
			m_IsNumeric = false;
		} 
		
	}

	public String getUserAssignedLabel()
	{
		return m_UserAssignedLabel;
	}
	/* (non-Javadoc)
	 * @see zaltevo.v0912api04.sam.jal.VolumeInterface#getDisplayLabel()
	 */
	public String getDisplayLabel()
	{
		return m_UserAssignedLabel;
	}
	public ComparableUserLabel getComparableUserLabel()
	{
		return m_ComparableUserLabel;
	}
	public void setLabel(UserAssignedLabel input)
	{
		super.setLabel(input);
		// Keeps the decoded label in step with the new raw label so getDisplayLabel and
		// getUserAssignedLabel return it.
		m_UserAssignedLabel = UnicodeTranslator.getString(input.getValue());
	}
	public String getWorldWideNameString()
	{
		return Convert.toHexWithColonSeparator(getWorldWideName());
	}
	
	public String getWorldWideNameStringWithoutColons()
	{
		byte[] wwnBytes = getWorldWideName();
		StringBuffer wwnWithoutColons = new StringBuffer("");
		for (int i = 0; i < wwnBytes.length; i++)
		{
			// Masking with 0xFF stops sign extension: byte -1 becomes 255, then "ff", then "FF".
			// Byte 10 gives "a", which is padded to "0A", so each byte yields exactly two digits.
			String currString = Integer.toHexString((int)wwnBytes[i] & 0xFF );
			if( currString.length() < 2 )
			{
				wwnWithoutColons.append("0");
			}
			wwnWithoutColons.append( currString.toUpperCase() );
			
		}
		return wwnWithoutColons.toString();
	}
	
	
	public String toString()
	{
		return  new StringBuffer("VolumeInfo").append(" | ").append(m_Ref).append(" | volume=").append(super.getVolumeHandle()).toString();
	}

	/*
	 * VolumeInfo Public Methods
	 */
	public VolumeGroupInfo getVolumeGroupInfo()
	{
		return m_VolumeGroupInfo;
	}

	public ControllerInfo getCurrentManagerInfo()
	{
		return m_CurrentManagerInfo;
	}

	public ControllerInfo getPreferredManagerInfo()
	{
		return m_PreferredManagerInfo;
	}

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

	public boolean isRoot()
	{
		return false;
	}

	public boolean isRepository()
	{
		// Type 1 is the only type reported as a repository.
		if(m_VolumeType.getVolumeType() == 1)
			return true;
		else
			return false;
	}

	public void setRepositoryFlag(boolean b)
	{
		m_VolumeType.setVolumeType(1);
	}


	public boolean isFull()
	{
		return m_IsFull;
	}

	public void setRepositoryFullFlag(boolean b)
	{
		m_IsFull = b;
	}
	
	public boolean isWarningThresholdReached()
	{
		return m_IsWarningThresholdReached;
	}
	public void setRepositoryWarningThresholdFlag(boolean b)
	{
		m_IsWarningThresholdReached = b;
	}
	
	public int getNumMappings()
	{
		return m_NumMappings;
	}

	public AbstractVolRef getSymbolReference()
	{
		return getVolumeRef();
	}

	public void swizzleReferences(ObjectGraph graph)
	{
		// swizzle the references
		ManagementObjectReference volumeGroupRef =
			new ManagementObjectReference(getVolumeGroupRef().getRefToken());

		// A null volume group reference ends the method here, so the manager links stay unresolved
		// as well.
		if (volumeGroupRef.isNull())
			return;

		m_VolumeGroupInfo = (VolumeGroupInfo) graph.resolveReference(volumeGroupRef);

		if (m_VolumeGroupInfo != null)
		{
			// The group's own links are resolved before its ref is copied back, and
			// setVolumeGroupRef replaces the stored ref with the group's own.
			m_VolumeGroupInfo.swizzleReferences(graph);

			setVolumeGroupRef(m_VolumeGroupInfo.getVolumeGroupRef());
		}
		else
		{
			if (Trace.isTracing(0))
				Trace.println(79, new StringBuffer().append("**** VolumeInfo: ref ").append(Trace.bytesToString(m_Ref.getRawRef())).append(" contains bad volumeGroupRef ").append(Trace.bytesToString(volumeGroupRef.getRawRef())).toString());
		}

		// The null guard keeps an already resolved manager across calls; a null ref or a failed
		// lookup leaves the field null, so a later call tries again.
		if (m_CurrentManagerInfo == null)
		{
			ManagementObjectReference currentManagerRef =
				new ManagementObjectReference(getCurrentManager().getRefToken());

			if (!currentManagerRef.isNull())
			{
				m_CurrentManagerInfo =
					(ControllerInfo) graph.resolveReference(currentManagerRef);

				if (m_CurrentManagerInfo != null)
				{
					m_CurrentManagerInfo.swizzleReferences(graph);

					setCurrentManager(m_CurrentManagerInfo.getControllerRef());
				}
				else
				{
					if (Trace.isTracing(0))
						Trace.println(79, new StringBuffer()
								.append("**** VolumeInfo: ref ")
								.append(Trace.bytesToString(m_Ref.getRawRef()))
								.append(" contains bad currentManagerRef ")
								.append(Trace.bytesToString(currentManagerRef.getRawRef())).toString());
				}
			}
		}

		// The same rule as for the current manager, applied to the preferred controller.
		if (m_PreferredManagerInfo == null)
		{
			ManagementObjectReference preferredManagerRef =
				new ManagementObjectReference(getPreferredManager().getRefToken());

			if (!preferredManagerRef.isNull())
			{
				m_PreferredManagerInfo =
					(ControllerInfo) graph.resolveReference(preferredManagerRef);

				if (m_PreferredManagerInfo != null)
				{
					m_PreferredManagerInfo.swizzleReferences(graph);

					setPreferredManager(m_PreferredManagerInfo.getControllerRef());
				}
				else
				{
					if (Trace.isTracing(0))
						Trace.println(79, new StringBuffer()
								.append("**** VolumeInfo: ref ")
								.append(Trace.bytesToString(m_Ref.getRawRef()))
								.append(" contains bad preferredManagerRef ")
								.append(Trace.bytesToString(preferredManagerRef.getRawRef())).toString());
				}
			}
		}
	}
	
	public boolean equals(Object otherObj)
	{
		// Null and non-VolumeInfo arguments return false before the identity shortcut is reached.
		if (otherObj == null)
			return false;
		
		if (!(otherObj instanceof VolumeInfo))
			return false;
		
		if(this == otherObj)
			return true;
			
		VolumeInfo other = (VolumeInfo)otherObj;

		// compare references
		if (m_VolumeGroupInfo != null && other.m_VolumeGroupInfo != null
				&& !m_VolumeGroupInfo.getReference().equals(other.m_VolumeGroupInfo.getReference()))
			return false;

		// As with the group check above, each link is compared only when both volumes have it
		// resolved; if either side is null the check is skipped.
		if (m_CurrentManagerInfo != null && other.m_CurrentManagerInfo != null
				&& !m_CurrentManagerInfo.getReference().equals(other.m_CurrentManagerInfo.getReference()))
			return false;

		if (m_PreferredManagerInfo != null && other.m_PreferredManagerInfo != null
				&& !m_PreferredManagerInfo.getReference().equals(other.m_PreferredManagerInfo.getReference()))
			return false;
		
		// compare non-reference fields
		if (m_VolumeType.getVolumeType() != other.m_VolumeType.getVolumeType() ||  
		    !m_VolumeRole.areVolumeRolesEqual(other.m_VolumeRole) || 
			
			m_IsFull != other.m_IsFull ||
			m_IsWarningThresholdReached != other.m_IsWarningThresholdReached ||
			m_DVEInProgress != other.m_DVEInProgress ||
			m_GrowingBy != other.m_GrowingBy ||
			m_NumMappings != other.m_NumMappings)
			return false;
		
		// role 4 marks a base volume
		if(this.hasVolumeRole(4)&&
				other.hasVolumeRole(4)
				&& (m_AssociatedSnapshots == null ? 0 : m_AssociatedSnapshots.length)
					!= (other.m_AssociatedSnapshots == null ? 0 : other.m_AssociatedSnapshots.length))
				return false;
		// compare non-reference data members
		if (getOffline() != other.getOffline() ||
			getExtremeProtection() != other.getExtremeProtection() ||
			getVolumeHandle() != other.getVolumeHandle() ||
			getRaidLevel().getValue() != other.getRaidLevel().getValue() ||
			getSectorOffset() != other.getSectorOffset())
			return false;

		// Labels are compared on their raw bytes rather than the decoded strings, so the lengths
		// and every byte must match.
		byte[] otherLabelArray = other.getLabel().getValue();
		byte[] thisLabelArray = getLabel().getValue();
		if (thisLabelArray.length != otherLabelArray.length)
			return false;
		for (int i = 0; i < thisLabelArray.length; i++)
		{
			if (thisLabelArray[i] != otherLabelArray[i])
				return false;
		}
		
		if (getBlkSize() != other.getBlkSize() ||
			getCapacity() != other.getCapacity() ||
            getReconPriority() != other.getReconPriority() ||
            getSegmentSize() != other.getSegmentSize() ||
            getAction().getValue() != other.getAction().getValue())
            return false;

		{
			// Only the cache fields listed below count; any other cache setting is ignored by
			// equals.
			VolumeCache thisCache = getCache();
			VolumeCache otherCache = other.getCache();

			if (
			thisCache.getCwob() != otherCache.getCwob() ||
			thisCache.getEnterpriseCacheDump() != otherCache.getEnterpriseCacheDump() ||
			thisCache.getMirrorActive() != otherCache.getMirrorActive() ||
			thisCache.getMirrorEnable() != otherCache.getMirrorEnable() ||
			thisCache.getReadCacheActive() != otherCache.getReadCacheActive() ||
			thisCache.getReadCacheEnable() != otherCache.getReadCacheEnable() ||
			thisCache.getWriteCacheActive() != otherCache.getWriteCacheActive() ||
			thisCache.getWriteCacheEnable() != otherCache.getWriteCacheEnable() ||
			thisCache.getCacheFlushModifier().getValue() != otherCache.getCacheFlushModifier().getValue() ||
			thisCache.getReadAheadMultiplier() != otherCache.getReadAheadMultiplier())
				return false;
		}

		{
			VolumeMediaScanParams thisMediaScan = getMediaScan();
			VolumeMediaScanParams otherMediaScan = other.getMediaScan();

			if (
			thisMediaScan.getEnable() != otherMediaScan.getEnable() ||
			thisMediaScan.getParityValidationEnable() != otherMediaScan.getParityValidationEnable()
			)
				return false;
		}

		// compare status
		if (getStatus().getValue() != other.getStatus().getValue())
			return false;

		{
			VolumePerms thisPerms = getPerms();
			VolumePerms otherPerms = other.getPerms();

			if (
			thisPerms.getMapToLUN() != otherPerms.getMapToLUN() ||
			thisPerms.getSnapShot() != otherPerms.getSnapShot() ||
			thisPerms.getFormat() != otherPerms.getFormat() ||
			thisPerms.getReconfigure() != otherPerms.getReconfigure() ||
			thisPerms.getMirrorPrimary() != otherPerms.getMirrorPrimary() ||
			thisPerms.getMirrorSecondary() != otherPerms.getMirrorSecondary() ||
			thisPerms.getCopySource() != otherPerms.getCopySource() ||
			thisPerms.getCopyTarget() != otherPerms.getCopyTarget() ||
			thisPerms.getReadable() != otherPerms.getReadable() ||
			thisPerms.getWritable() != otherPerms.getWritable()
			)
				return false;
		}

		return true;
	}
	
	void incrementMappings()
	{
		m_NumMappings++;
	}
	void setDVEStatus(DVEVolume[] dveStatus)
	{
		// Every entry is scanned, and if several name this volume the last one's increase wins. No
		// match or an empty array leaves the earlier values, and nothing here resets the flag to
		// false.
		if (0 != dveStatus.length) {
			for (int i = 0; i < dveStatus.length; i++)
			{
				if (this.getReference().equals(dveStatus[i].getVolume()))
				{
					m_DVEInProgress = true;
					m_GrowingBy = dveStatus[i].getAmountOfIncrease();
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
	
	public boolean isBaseVolume()
	{
		// Tests role 4, the same role that equals uses to decide whether snapshot counts must
		// match.
		return m_VolumeRole.hasVolumeRole(4);
	}
	
	protected void setBaseVolumeFlag(boolean b)
	{
		m_VolumeRole.setVolumeRole(4);
	}
	
	public int getVolumeType()
	{
		return m_VolumeType.getVolumeType();
	}
	
	protected void setVolumeType(int newVolumeType)
	{
		m_VolumeType.setVolumeType(newVolumeType);
	}
	
	public void setVolumeRole(int newRole)
	{
		m_VolumeRole.setVolumeRole(newRole);		
		
	}
	public void clearVolumeRole(int roleToBeCleared)
	{
		m_VolumeRole.clearVolumeRole(roleToBeCleared);
		
	}
	public boolean hasVolumeRole(int possibleRole)
	{
		return m_VolumeRole.hasVolumeRole(possibleRole);
	}
	
	/***************************************************************************
	 * isNumeric: returns true if the input volume name is numeric
	 */
	public boolean isNumeric()
	{
		return m_IsNumeric;
	}
	
	/***************************************************************************
	 * getNumericValue: get the numeric value of this volume name.
	 */
	public int getNumericValue()
	{
		return m_NumericValue;
	}
	/***************************************************************************
	 * compareTo: compares by the comparable user label.
	 */
	public int compareTo(Object o)
	{
		VolumeInterface v = (VolumeInterface) o;
		// The argument is cast to VolumeInterface, so volumes sort against any VolumeInterface by
		// its ComparableUserLabel; any other type throws ClassCastException.
		return m_ComparableUserLabel.compareTo(v.getComparableUserLabel());
		
		
		
	}
	public SnapshotVolumeInfo[] getSnapshots()
	{
		return m_AssociatedSnapshots;
	}

	/**
	 * addAssociatedSnaphot - add an Associated snapshot to the list.
	 *  
	 * @param newSnap
	 */
	protected void addAssociatedSnapshot(SnapshotVolumeInfo newSnap)
	{
		// Grows the array by exactly one on each call; for example, length 2 becomes 3 with
		// newSnap at index 2. Duplicates are not checked.
		if (m_AssociatedSnapshots != null)
		{
			int originalSize = m_AssociatedSnapshots.length;
			SnapshotVolumeInfo[] tempSnapshots = m_AssociatedSnapshots;
			int newSize = originalSize + 1;
			m_AssociatedSnapshots = new SnapshotVolumeInfo[newSize];
			System.arraycopy(tempSnapshots, 0, m_AssociatedSnapshots, 0, originalSize);
			m_AssociatedSnapshots[originalSize] = newSnap;
		}
		else // empty list
		{
			m_AssociatedSnapshots = new SnapshotVolumeInfo[1];
			m_AssociatedSnapshots[0] = newSnap;		
		}
	}

	/**
	 * getDisplayCapacity: gets the nicely formated capacity string for display
	 */
	public DisplayCapacity getDisplayCapacity()
	{
		// A new DisplayCapacity is built from the current capacity on each call.
		return new DisplayCapacity(getCapacity());
	}
	
	

	 

}
