/*
 * Wraps a Volume record as an ObjectGraph node. The constructor keys it by its ref token, sets it
 * to type 0, decodes its label and tries to parse the label as an integer. swizzleReferences
 * resolves the volume group and the current and preferred managers through the graph, swizzles
 * each, and replaces the raw references with the resolved objects' references. Package code then
 * adds state the record lacks: mapping counts, DVE progress, repository flags, roles and
 * associated snapshots. equals compares that state along with many Volume fields, one by one, and
 * stops at the first difference. Ordering is delegated to ComparableUserLabel.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.DVEVolume;
import zaltevo.v0912api01.symbol.UnicodeTranslator;
import zaltevo.v0912api01.symbol.UserAssignedLabel;
import zaltevo.v0912api01.symbol.Volume;
import zaltevo.v0912api01.symbol.VolumeCache;
import zaltevo.v0912api01.symbol.VolumeMediaScanParams;
import zaltevo.v0912api01.symbol.VolumePerms;

public final class VolumeInfo
	extends Volume
		implements ManagementObjectVersion, Comparable, VolumeInterface
{
	//--------------------------------------------------------------------------------------
	public VolumeInfo(Volume v)
	//--------------------------------------------------------------------------------------
	{
		// m_VolumeType must exist before setVolumeType(0), because that call delegates to it.
		// Reversing the order would throw a NullPointerException.
		super (v);
		m_Ref = new ManagementObjectReference(v.getVolumeRef().getRefToken());
		m_VolumeRole = new VolumeRole();
		m_VolumeType = new VolumeType();
		// type 0: standard volume
		setVolumeType(0);
		
		// Decodes the raw label bytes into a String. ComparableUserLabel is built after this, so
		// it sees the decoded label.
		m_UserAssignedLabel = UnicodeTranslator.getString(super.getLabel().getValue());
		m_ComparableUserLabel = new ComparableUserLabel(this);

		// The label is parsed once here. For example, "12" gives m_IsNumeric true and
		// m_NumericValue 12, while "Vol1" gives false and leaves the value at 0.
		m_IsNumeric = true;
		try
		{
			m_NumericValue = new Integer(m_UserAssignedLabel).intValue();
		}
		catch(NumberFormatException e)
		{
			m_IsNumeric = false;
		}	
	}
	
	// label getters
	public String getUserAssignedLabel()
	{
		return m_UserAssignedLabel;
	}
	
	/**
	 * The display label is the same decoded user label, which is what VolumeCopyInfo sorts and
	 * compares on.
	 */
	public String getDisplayLabel()
	{
		return m_UserAssignedLabel;
	}
	
	public ComparableUserLabel getComparableUserLabel()
	{
		return m_ComparableUserLabel;
	}

	public void setLabel(UserAssignedLabel label)
	{
		super.setLabel(label);
		// Only the decoded string is refreshed here. m_IsNumeric and m_NumericValue keep the
		// values computed in the constructor.
		m_UserAssignedLabel = UnicodeTranslator.getString(label.getValue());
	}
	
	public String getWorldWideNameString()
	{
		return Convert.toHexWithColonSeparator(getWorldWideName());
	}
	
	public String getWorldWideNameStringWithoutColons()
	{
		// Each byte becomes two uppercase hex digits with no separator, so the result is twice as
		// long as the array. An empty array gives "".
		byte bytes[] = getWorldWideName();
		StringBuffer wwn = new StringBuffer("");
		
		for (int i = 0; i < bytes.length; i++)
		{
			// Masking with 0xFF keeps negative bytes in 0 to 255. For example, byte -1 gives "ff"
			// rather than "ffffffff", and byte 10 gives "a".
			String h = Integer.toHexString(bytes[i]&0xFF);

			// Pads one-digit values, so byte 10 becomes "0A".
			if (h.length() < 2)
				wwn.append("0");
		
			wwn.append(h.toUpperCase());
		}
		
		return (wwn.toString());
	}
		
	//--------------------------------------------------------------------------------------
	public String toString()
	//--------------------------------------------------------------------------------------
	{
		// Includes the volume handle alongside the graph reference.
		return ("VolumeInfo | " + m_Ref + " | volume="+getVolumeHandle());
	}

	//--------------------------------------------------------------------------------------
	public VolumeGroupInfo getVolumeGroupInfo()
	//--------------------------------------------------------------------------------------
	{
		// Returns null until swizzleReferences resolves a non-null group reference.
		return (m_VolumeGroupInfo);
	}
	
	//--------------------------------------------------------------------------------------
	public ControllerInfo getCurrentManagerInfo()
	//--------------------------------------------------------------------------------------
	{
		// Returns null until swizzleReferences resolves the current manager, and it also stays
		// null when the volume group reference is null.
		return (m_CurrentManagerInfo);
	}
	
	//--------------------------------------------------------------------------------------
	public ControllerInfo getPreferredManagerInfo()
	//--------------------------------------------------------------------------------------
	{
		return (m_PreferredManagerInfo);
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
	public boolean isRepository()
	//--------------------------------------------------------------------------------------
	{
		// type 1: repository volume
		if( m_VolumeType.getVolumeType() == 1 )
		{
			return(true);
		}else{
			return(false);
		}
	}
	//--------------------------------------------------------------------------------------
	public void setRepositoryFlag(boolean flag)
	//--------------------------------------------------------------------------------------
	{
		// Sets type 1, after which isRepository returns true and the volume no longer counts as
		// standard (type 0) in VolumeCopyInfo's matching checks.
		m_VolumeType.setVolumeType(1);
	}

	
	//--------------------------------------------------------------------------------------
	public boolean isFull()
		//--------------------------------------------------------------------------------------
	{
		return(m_IsFull);
	}
	
	//--------------------------------------------------------------------------------------
	public void setRepositoryFullFlag(boolean flag)
	//--------------------------------------------------------------------------------------
	{
		// The full and warning-threshold flags are not part of the Volume record. They stay false
		// until callers set them, and equals compares both.
		m_IsFull = flag;
	}
	
	//--------------------------------------------------------------------------------------
	public boolean isWarningThresholdReached()
	//--------------------------------------------------------------------------------------
	{
		return(m_IsWarningThresholdReached);
	}
	//--------------------------------------------------------------------------------------
	public void setRepositoryWarningThresholdFlag(boolean flag)
	//--------------------------------------------------------------------------------------
	{
		m_IsWarningThresholdReached = flag;
	}
	//--------------------------------------------------------------------------------------
	public int getNumMappings()
	//--------------------------------------------------------------------------------------
	{
		// Counts calls to incrementMappings. It starts at 0 and nothing in this class lowers it.
		return(m_NumMappings);
	}
	
	//--------------------------------------------------------------------------------------
	public AbstractVolRef getSymbolReference()
	//--------------------------------------------------------------------------------------
	{
		return(getVolumeRef());
	}
	//--------------------------------------------------------------------------------------
	public void swizzleReferences(ObjectGraph graph)
	//--------------------------------------------------------------------------------------
	{
		
		// Update the VG ref from the graph so that the graph object is used.
		ManagementObjectReference vgRef = new ManagementObjectReference(getVolumeGroupRef().getRefToken());
		// With a null volume group reference the method returns at once, so neither manager is
		// resolved either.
		if (vgRef.isNull())
		{
			return;
		}
		// The group is swizzled, then its graph reference replaces the raw one. Later
		// getVolumeGroupRef calls therefore return the resolved group's reference.
		m_VolumeGroupInfo = (VolumeGroupInfo) graph.resolveReference(vgRef);
		if (m_VolumeGroupInfo != null)
		{
			m_VolumeGroupInfo.swizzleReferences(graph);
			setVolumeGroupRef(m_VolumeGroupInfo.getVolumeGroupRef());
		}
		else if (Trace.isTracing(0))
		{
			// An unresolved group is only traced. m_VolumeGroupInfo stays null, and the managers
			// below are still resolved.
			Trace.println(79, "**** VolumeInfo: ref "+Trace.bytesToString(m_Ref.getRawRef())+" contains bad volumeGroupRef "+Trace.bytesToString(vgRef.getRawRef()));
		}

		// Each manager is resolved at most once. A non-null Info field skips the lookup on later
		// calls.
		if (m_CurrentManagerInfo == null)
		{			
			ManagementObjectReference currRef = new ManagementObjectReference(getCurrentManager().getRefToken());
			if (!currRef.isNull())
			{
				m_CurrentManagerInfo = (ControllerInfo) graph.resolveReference(currRef);
				if (m_CurrentManagerInfo != null)
				{
					m_CurrentManagerInfo.swizzleReferences(graph);
					setCurrentManager(m_CurrentManagerInfo.getControllerRef());
				}
				else if (Trace.isTracing(0))
				{
					Trace.println(79, "**** VolumeInfo: ref "+Trace.bytesToString(m_Ref.getRawRef())+" contains bad currentManagerRef "+Trace.bytesToString(currRef.getRawRef()));
				}
			}
		}
		if (m_PreferredManagerInfo == null)
		{			
			ManagementObjectReference prefRef = new ManagementObjectReference(getPreferredManager().getRefToken());
			if (!prefRef.isNull())
			{
				m_PreferredManagerInfo = (ControllerInfo) graph.resolveReference(prefRef);
				if (m_PreferredManagerInfo != null)
				{
					m_PreferredManagerInfo.swizzleReferences(graph);
					setPreferredManager(m_PreferredManagerInfo.getControllerRef());
				}
				else if (Trace.isTracing(0))
				{
					Trace.println(79, "**** VolumeInfo: ref "+Trace.bytesToString(m_Ref.getRawRef())+" contains bad preferredManagerRef "+Trace.bytesToString(prefRef.getRawRef()));
				}
			}
		}
	}
	//--------------------------------------------------------------------------------------
	public boolean equals(Object o)
	//--------------------------------------------------------------------------------------
	{
		// Returns false for null or for any object that is not a VolumeInfo.
		if (o == null || !(o instanceof VolumeInfo))
		{
			return (false);
		}
		
		if (this == o)
		{
			return (true);
		}
		
		VolumeInfo v = (VolumeInfo)o;
		
		// Graph links are compared by reference only when both volumes have resolved them. An
		// unresolved side skips that check.
		if (m_VolumeGroupInfo != null && v.m_VolumeGroupInfo != null)
		{
			if (!m_VolumeGroupInfo.getReference().equals(v.m_VolumeGroupInfo.getReference()))
			{
				return (false);
			}
		}
		if (m_CurrentManagerInfo != null && v.m_CurrentManagerInfo != null)
		{
			if (!m_CurrentManagerInfo.getReference().equals(v.m_CurrentManagerInfo.getReference()))
			{
				return (false);
			}
		}
		if (m_PreferredManagerInfo != null && v.m_PreferredManagerInfo != null)
		{
			if (!m_PreferredManagerInfo.getReference().equals(v.m_PreferredManagerInfo.getReference()))
			{
				return (false);
			}
		}
		// Compares the derived state first: type, roles, repository flags, DVE state, growth
		// amount and mapping count.
		if( m_VolumeType.getVolumeType() != v.m_VolumeType.getVolumeType() ||
			!m_VolumeRole.areVolumeRolesEqual( v.m_VolumeRole ) ||
			m_IsFull != v.m_IsFull ||
			m_IsWarningThresholdReached != v.m_IsWarningThresholdReached ||
			m_DVEInProgress  != v.m_DVEInProgress ||
			m_GrowingBy != v.m_GrowingBy ||
			m_NumMappings != v.m_NumMappings )
		{
				return (false);
		}else if(m_VolumeRole.hasVolumeRole(4) &&
				 v.m_VolumeRole.hasVolumeRole(4)){
					// role 4: base volume
					if(m_AssociatedSnapshots.length != v.m_AssociatedSnapshots.length)
					{
						// For two base volumes (role 4), only the number of associated snapshots
						// is compared, not which snapshots they are.
						return(false);
					}
		}
		
		// for the rest, do a simple value comparison of attributes that matter
		if (this.getOffline() != v.getOffline() ||
			this.getExtremeProtection() != v.getExtremeProtection() ||
			this.getVolumeHandle() != v.getVolumeHandle() ||
			this.getRaidLevel().getValue() != v.getRaidLevel().getValue() ||
			this.getSectorOffset() != v.getSectorOffset())
		{
			return(false);
		}
		// Labels are compared as raw bytes, so two byte encodings that decode to the same string
		// still differ.
		byte thisLabel[] = this.getLabel().getValue();
		byte vLabel[] = v.getLabel().getValue();
		if (thisLabel.length != vLabel.length)
		{
			return (false);
		}
		else
		{
			for (int i=0; i<thisLabel.length; i++)
			{
				if (thisLabel[i] != vLabel[i])
				{
					return(false);
				}
			}
		}
		if (this.getBlkSize() != v.getBlkSize() ||
			this.getCapacity() != v.getCapacity() ||
			this.getReconPriority() != v.getReconPriority() ||
			this.getSegmentSize() != v.getSegmentSize() ||
			this.getAction().getValue() != v.getAction().getValue())
		{
			return(false);
		}
		// Cache settings are compared flag by flag, plus the flush modifier value and the
		// read-ahead multiplier.
		VolumeCache thisCache = this.getCache();
		VolumeCache vCache = v.getCache();
		if (thisCache.getCwob() != vCache.getCwob() ||
			thisCache.getEnterpriseCacheDump() != vCache.getEnterpriseCacheDump() ||
			thisCache.getMirrorActive() != vCache.getMirrorActive() ||
			thisCache.getMirrorEnable() != vCache.getMirrorEnable() ||
			thisCache.getReadCacheActive() != vCache.getReadCacheActive() ||
			thisCache.getReadCacheEnable() != vCache.getReadCacheEnable() ||
			thisCache.getWriteCacheActive() != vCache.getWriteCacheActive() ||
			thisCache.getWriteCacheEnable() != vCache.getWriteCacheEnable() ||
			thisCache.getCacheFlushModifier().getValue() != vCache.getCacheFlushModifier().getValue() ||
			thisCache.getReadAheadMultiplier() != vCache.getReadAheadMultiplier())
		{
			return(false);
		}
		VolumeMediaScanParams thisMediaScan = this.getMediaScan();
		VolumeMediaScanParams vMediaScan = v.getMediaScan();
		if (thisMediaScan.getEnable() != vMediaScan.getEnable() ||
			thisMediaScan.getParityValidationEnable() != vMediaScan.getParityValidationEnable())
		{
			return(false);
		}
		// Status is compared by its numeric value.
		if (this.getStatus().getValue() != v.getStatus().getValue())
		{
			return(false);
		}
		// Compares the permission flags. This is the last group of fields checked, so passing it
		// returns true.
		VolumePerms thisPerms = this.getPerms();
		VolumePerms vPerms = v.getPerms();
		if (thisPerms.getMapToLUN() != vPerms.getMapToLUN() ||
			thisPerms.getSnapShot() != vPerms.getSnapShot() ||
			thisPerms.getFormat() != vPerms.getFormat() ||
			thisPerms.getReconfigure() != vPerms.getReconfigure() ||
			thisPerms.getMirrorPrimary() != vPerms.getMirrorPrimary() ||
			thisPerms.getMirrorSecondary() != vPerms.getMirrorSecondary() ||
			thisPerms.getCopySource() != vPerms.getCopySource() ||
			thisPerms.getCopyTarget() != vPerms.getCopyTarget() ||
			thisPerms.getReadable() != vPerms.getReadable() ||
			thisPerms.getWritable() != vPerms.getWritable() )
		{
			return(false);
		}
		return(true);
	}

	//--------------------------------------------------------------------------------------
	void incrementMappings()
		//--------------------------------------------------------------------------------------
	{
		// Package-private, so only code in this package raises the count.
		m_NumMappings++;
	}
	
	//--------------------------------------------------------------------------------------
	void setDVEStatus(DVEVolume[] listDVE)
	//--------------------------------------------------------------------------------------
	{
		// Scans every entry. When more than one entry matches this volume, the last one's increase
		// wins. An empty list or no match leaves the earlier values unchanged, and nothing here
		// resets the flag to false.
		int length = listDVE.length;
		if(length != 0)
		{
			for (int i=0; i<length; i++)
			{
				if (this.getReference().equals(listDVE[i].getVolume()))
				{
					m_DVEInProgress = true;
					m_GrowingBy = listDVE[i].getAmountOfIncrease();
				}
			}
		}
	}
	
	//--------------------------------------------------------------------------------------
	public boolean isDVEInProgress()
	//--------------------------------------------------------------------------------------
	{
		return(m_DVEInProgress);
	}
	
	//--------------------------------------------------------------------------------------
	public long getGrowingBy()
	//--------------------------------------------------------------------------------------
	{
		return(m_GrowingBy);
	}

	//--------------------------------------------------------------------------------------
	// ***   VolumeInterface Methods   ***
	//--------------------------------------------------------------------------------------


	//--------------------------------------------------------------------------------------
	// Method whether the volume is a base volume
	public boolean isBaseVolume()
	{
		// A volume is a base volume when it carries role 4.
		return(m_VolumeRole.hasVolumeRole(4));
	}
	
	//--------------------------------------------------------------------------------------
	// Method to set if the volume is a base volume
	protected void setBaseVolumeFlag(boolean flag)
	//--------------------------------------------------------------------------------------
	{
		// Adds role 4 through m_VolumeRole, the same state that isBaseVolume and equals read.
		m_VolumeRole.setVolumeRole(4);
	}
	
	//--------------------------------------------------------------------------------------
	// Method to get the volume type
	public int getVolumeType()
	//--------------------------------------------------------------------------------------
	{
		return( m_VolumeType.getVolumeType() );
	}
	
	//--------------------------------------------------------------------------------------
	// Method to set the volume type
	protected void setVolumeType(int type)
	//--------------------------------------------------------------------------------------
	{
		m_VolumeType.setVolumeType(type);
	}
	//--------------------------------------------------------------------------------------
	// Method to set the volume role. 
	// The types are defined in the volume interface
	public void setVolumeRole( int role)
	//--------------------------------------------------------------------------------------
	{
		m_VolumeRole.setVolumeRole(role);
	}

	//--------------------------------------------------------------------------------------
	// Method to clear the volume role. 
	// The types are defined in the volume interface
	public void clearVolumeRole( int role)
	//--------------------------------------------------------------------------------------
	{
		m_VolumeRole.clearVolumeRole(role);
	}
	//--------------------------------------------------------------------------------------
	// Method to check the volume role. 
	// The types are defined in the volume interface
	public boolean hasVolumeRole( int role)
	//--------------------------------------------------------------------------------------
	{
		return(m_VolumeRole.hasVolumeRole(role));
	}
	//--------------------------------------------------------------------------------------
	public boolean isNumeric()
	    //--------------------------------------------------------------------------------------
	{
	    // These values come from the constructor's parse of the label.
	    return(m_IsNumeric);
	}

	//--------------------------------------------------------------------------------------
	public int getNumericValue()
	    //--------------------------------------------------------------------------------------
	{
	    return(m_NumericValue);
	}

	//--------------------------------------------------------------------------------------
	public int compareTo(Object o)
	    //--------------------------------------------------------------------------------------
	{
	    // o only needs to implement VolumeInterface, so volumes can be ordered against any
	    // VolumeInterface through their ComparableUserLabel objects.
	    VolumeInterface vi1 = (VolumeInterface)o;
	    return (m_ComparableUserLabel.compareTo(vi1.getComparableUserLabel()));
	}

	//--------------------------------------------------------------------------------------
	// Method that returns Associated snapshot
	public SnapshotVolumeInfo[] getSnapshots()
	    //--------------------------------------------------------------------------------------
	{
		// Returns null, not an empty array, until the first snapshot is added.
		return( m_AssociatedSnapshots );
	}

	//--------------------------------------------------------------------------------------
	// Method that adds an associated snapshot
	protected void addAssociatedSnapshot( SnapshotVolumeInfo svi )
		//--------------------------------------------------------------------------------------
	{
		// The array grows by one on each call and is copied every time, and duplicates are not
		// checked. For example, with 2 snapshots a new array of length 3 is made, indexes 0 and 1
		// are copied, and svi goes to index 2.
		if( m_AssociatedSnapshots != null ){
			// add this one to the end of the list
			int countOfSnapshots = (m_AssociatedSnapshots.length);

			SnapshotVolumeInfo[] snapshotList = m_AssociatedSnapshots;
			m_AssociatedSnapshots = new SnapshotVolumeInfo[countOfSnapshots+1];
		
			System.arraycopy(snapshotList, 0, m_AssociatedSnapshots, 0, countOfSnapshots);
			m_AssociatedSnapshots[countOfSnapshots] = svi;
		}else{
			// add the first one
			m_AssociatedSnapshots = new SnapshotVolumeInfo[1];
			m_AssociatedSnapshots[0] = svi;
		}
	}

    //--------------------------------------------------------------------------------------
	// Methods that returns Display Capacity objects for the volume's size.
		public DisplayCapacity getDisplayCapacity()
		//--------------------------------------------------------------------------------------
		{
			// Wraps the raw capacity value in a DisplayCapacity object.
			return new DisplayCapacity(getCapacity());
		}

	
	//======================================================================================
	// private data members
	//======================================================================================
	private ManagementObjectReference m_Ref;
	
	/**
	 * These three stay null until swizzleReferences resolves them.
	 */
	private VolumeGroupInfo m_VolumeGroupInfo			= null;
	private ControllerInfo	m_CurrentManagerInfo 		= null;
	private ControllerInfo	m_PreferredManagerInfo 		= null;
	private String			m_UserAssignedLabel;
	private boolean			m_IsFull					= false;
	private boolean			m_IsWarningThresholdReached	= false;
	private boolean			m_DVEInProgress				= false;
	/**
	 * Filled only by setDVEStatus from the matching entry's amount of increase.
	 */
	private long			m_GrowingBy					= 0L;
	private int				m_NumMappings				= 0;
	private boolean			m_IsNumeric					= false;
	private int				m_NumericValue				= 0;
	
	/**
	 * Stays null until addAssociatedSnapshot runs. equals reads its length when both volumes carry
	 * role 4.
	 */
	private SnapshotVolumeInfo 	m_AssociatedSnapshots[] 	= null;
	/**
	 * These fields are package-private, so other classes in this package can reach them directly.
	 */
	VolumeType 				m_VolumeType 	= null;
	VolumeRole				m_VolumeRole	= null;
	ComparableUserLabel 	m_ComparableUserLabel;
}
