package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.DVEVolume;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.UserAssignedLabel;
import zaltevo.v0912api03.symbol.VolumeCache;
import zaltevo.v0912api03.symbol.VolumeMediaScanParams;
import zaltevo.v0912api03.symbol.VolumePerms;

/** This class holds info about a Volume. */
public final class VolumeInfo
    extends zaltevo.v0912api03.symbol.Volume
    implements ManagementObjectVersion,
               Comparable,
               VolumeInterface {

	///////////////////////////////////////////////////////////////////
	// Member Variables
	///////////////////////////////////////////////////////////////////

	private     ManagementObjectReference   m_Ref;
	private     VolumeGroupInfo             m_VolumeGroupInfo = null;
	private     ControllerInfo              m_CurrentManagerInfo = null;
	private     ControllerInfo              m_PreferredManagerInfo = null;

    private     String                      m_UserAssignedLabel;

	private     boolean                     m_IsFull = false;
	private     boolean                     m_IsWarningThresholdReached = false;
	private     boolean                     m_DVEInProgress = false;
    private     long                        m_GrowingBy = 0;
    private     int							m_NumMappings = 0;
    private     boolean                     m_IsNumeric = false; // for numeric labels
    private     int                         m_NumericValue = 0; // for numeric labels
    private SnapshotVolumeInfo[]            m_AssociatedSnapshots = null;
    VolumeType                              m_VolumeType = null;
    VolumeRole                              m_VolumeRole = null;
    ComparableUserLabel                     m_ComparableUserLabel;


	///////////////////////////////////////////////////////////////////
	// Constructor(s)
	///////////////////////////////////////////////////////////////////


	/** Creates a new VolumeInfo from an existing Volume. */
	public VolumeInfo( zaltevo.v0912api03.symbol.Volume source_info ) {
		super( source_info );

		m_Ref = new ManagementObjectReference( source_info.getVolumeRef().getRefToken() );
        m_VolumeRole = new VolumeRole();
        m_VolumeType = new VolumeType();
        setVolumeType(0);
        m_UserAssignedLabel = UnicodeTranslator.getString(
            super.getLabel().getValue());

        m_ComparableUserLabel = new ComparableUserLabel(this);

        m_IsNumeric = true;
        try {
            m_NumericValue = (new Integer(m_UserAssignedLabel)).intValue();
        } catch (NumberFormatException nfe) {
            m_IsNumeric = false;
        }
	}


	///////////////////////////////////////////////////////////////////
	// Public methods
	///////////////////////////////////////////////////////////////////

	/**
	 * Retrieves the volume label entered by the user as a string; the
	 * parent getLabel method returns the raw label.
	 */
	public String getUserAssignedLabel() { return m_UserAssignedLabel; }

	/** Gets the "display label" for the volume. */
	public String getDisplayLabel() { return m_UserAssignedLabel; }

    public ComparableUserLabel getComparableUserLabel() { return m_ComparableUserLabel; }

    public void setLabel(UserAssignedLabel label) {
        super.setLabel(label);
        m_UserAssignedLabel = UnicodeTranslator.getString(label.getValue());
    }

	/**
	 * Returns volume world wide name (in the form of 08:00:20:AA:83:00:35:BC)
	 * as string.
	 * The World Wide Name is both a WWPN and a WWNN, since all volumes have
	 * the same WWPN as WWNN
	 */
	public String getWorldWideNameString()
	{
		byte[] wwn = getWorldWideName();
		return Convert.toHexWithColonSeparator ( wwn );
	}

	/**
	 * Returns volume world wide name (in the form of 08002000EC4B0ED5)
	 * without any separators as string.
	 * The World Wide Name is both a WWPN and a WWNN, since all volumes have
	 * the same WWPN as WWNN
	 */
	public String getWorldWideNameStringWithoutColons()
	{
		byte[] wwn = getWorldWideName();

		String hexValue = "";

		StringBuffer sBuff = new StringBuffer( hexValue );

		for(int v1 = 0; v1 < wwn.length; v1++)
		{
			 hexValue = Integer.toHexString(wwn[v1] & 0x0FF);

			 if( hexValue.length() < 2)
				sBuff.append("0");

			sBuff.append(hexValue.toUpperCase());
		}

		return sBuff.toString();
	}
	// =======================================================================
	public String
	toString() {
		return "VolumeInfo | " + m_Ref + " | volume=" + super.getVolumeHandle();
	}


	///////////////////////////////////////////////////////////////////
	// ManagementObjectVersion Interface Methods
	///////////////////////////////////////////////////////////////////

    public VolumeGroupInfo getVolumeGroupInfo() { return m_VolumeGroupInfo; }
    public ControllerInfo getCurrentManagerInfo() { return m_CurrentManagerInfo; }
    public ControllerInfo getPreferredManagerInfo() { return m_PreferredManagerInfo; }

	// Methods of the management object interface
    public ManagementObjectReference    getReference() { return m_Ref; }

	// =======================================================================
	/**
	 * Returns true if this object is the root object. The root object is the
	 * root of the object tree.
	 *
	 * @return true if this is the root of the tree, false otherwise
	 *
	 * Note: Guaranteed not to cause proxies to resolve.
	 */
	public boolean
	isRoot() {
		return false;
	}

    /** Returns true if this Volume represents a repository volume. */
    public boolean isRepository() {
        if (m_VolumeType.getVolumeType() == 1) {
            return true;
        }
        return false;
    }

    public void setRepositoryFlag(boolean isRepository) {
        m_VolumeType.setVolumeType(1);
    }

    /** Returns true if this volume is a Repository volume and is full. */
    public boolean isFull() { return m_IsFull; }

    /** Should only be called when this is a Repository volume. */
    public void setRepositoryFullFlag(boolean isFull) { m_IsFull = isFull; }

    /** Returns true if this volume is a Repository volume and the warning
     * threshold has been reached. */
    public boolean isWarningThresholdReached() {
        return m_IsWarningThresholdReached;
    }

    /** Should only be called when this is a Repository volume. */
    public void setRepositoryWarningThresholdFlag(boolean isReached) {
        m_IsWarningThresholdReached = isReached;
    }

	/** Returns the number of mappings this volume has. */
    public int getNumMappings() { return m_NumMappings; }

    public AbstractVolRef getSymbolReference() {
        return getVolumeRef();
    }

	// =======================================================================
	public void
	swizzleReferences(
		ObjectGraph                 graph ) {

		ManagementObjectReference   objectRef;

		objectRef = new ManagementObjectReference( getVolumeGroupRef().getRefToken() );
		if ( objectRef.isNull() ) {
			return;
		}

		m_VolumeGroupInfo = (VolumeGroupInfo) graph.resolveReference( objectRef );
		if ( m_VolumeGroupInfo != null ) {
			m_VolumeGroupInfo.swizzleReferences( graph );

			setVolumeGroupRef( m_VolumeGroupInfo.getVolumeGroupRef() );
		}
		else if (Trace.isTracing(0)) {
			Trace.println(79,
				"**** VolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
                    + " contains bad volumeGroupRef "
                    + Trace.bytesToString(objectRef.getRawRef()));
		}

		/* currentManager */
		if ( m_CurrentManagerInfo == null ) {
			objectRef = new ManagementObjectReference( getCurrentManager().getRefToken() );
			if ( ! objectRef.isNull() ) {
                m_CurrentManagerInfo = (ControllerInfo) graph.resolveReference(
                    objectRef);
                if ( m_CurrentManagerInfo != null ) {
                    m_CurrentManagerInfo.swizzleReferences( graph );

                    setCurrentManager(m_CurrentManagerInfo.getControllerRef());
                }
				else if (Trace.isTracing(0)) {
					Trace.println(79,
						"**** VolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
                            + " contains bad currentManagerRef "
                            + Trace.bytesToString(objectRef.getRawRef()));
				}
			}
		}

		/* preferredManager */
		if ( m_PreferredManagerInfo == null ) {
			objectRef = new ManagementObjectReference( getPreferredManager().getRefToken() );
			if ( ! objectRef.isNull() ) {
				m_PreferredManagerInfo = (ControllerInfo) graph.resolveReference( objectRef );
				if ( m_PreferredManagerInfo != null ) {
					m_PreferredManagerInfo.swizzleReferences( graph );
					setPreferredManager(m_PreferredManagerInfo.getControllerRef());
				}
				else if (Trace.isTracing(0)) {
					Trace.println(79,
						"**** VolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
                            + " contains bad preferredManagerRef "
                            + Trace.bytesToString(objectRef.getRawRef()));
				}
			}
		}
	}


	// =======================================================================
	/**
	 * Indicates whether some other object is "equal to" this one.
	 * @param   o   the reference object with which to compare.
	 * @return  <code>true</code> if this object is the same as the obj argument;
	 *          <code>false</code> otherwise.
	 */
	public boolean
	equals(
		Object o ) {

		if( o == null || o instanceof VolumeInfo == false ) {
			return false;
		}

		if( this == o ) {
			return true;
		}
		VolumeInfo obj = ( VolumeInfo ) o;

		/*
		 * only compare objects if the all references to other managed objects
		 * are the same
		 */

		if( m_VolumeGroupInfo != null && obj.m_VolumeGroupInfo != null &&
		    ! m_VolumeGroupInfo.getReference().equals( obj.m_VolumeGroupInfo.getReference() ) ) {
			return false;

		}

		if( m_CurrentManagerInfo != null && obj.m_CurrentManagerInfo != null &&
		    ! m_CurrentManagerInfo.getReference().equals( obj.m_CurrentManagerInfo.getReference() ) ) {
			return false;
		}

		if( m_PreferredManagerInfo != null && obj.m_PreferredManagerInfo != null &&
		    ! m_PreferredManagerInfo.getReference().equals( obj.m_PreferredManagerInfo.getReference() ) ) {
			return false;
		}

		if( m_VolumeType.getVolumeType() != obj.m_VolumeType.getVolumeType() ) {
			return false;
		}

		if( m_VolumeRole.areVolumeRolesEqual( obj.m_VolumeRole ) == false ) {
			return false;
		}

		if( m_IsFull != obj.m_IsFull ) {
			return false;
		}

		if( m_IsWarningThresholdReached != obj.m_IsWarningThresholdReached ) {
			return false;
		}

		if( m_DVEInProgress != obj.m_DVEInProgress ) {
			return false;
		}

		if( m_GrowingBy != obj.m_GrowingBy ) {
			return false;
		}

		if( m_NumMappings != obj.m_NumMappings ) {
			return false;
		}

        if( m_VolumeRole.hasVolumeRole(4) &&
            obj.m_VolumeRole.hasVolumeRole(4))         {
            if( (m_AssociatedSnapshots == null) != (obj.m_AssociatedSnapshots == null) ||
                (m_AssociatedSnapshots != null &&
                 m_AssociatedSnapshots.length != obj.m_AssociatedSnapshots.length) ) {
                return false;
            }
		}

		if( getOffline() != obj.getOffline() ) {
			return false;
		}

		if( getExtremeProtection() != obj.getExtremeProtection() ) {
			return false;
		}

		if( getVolumeHandle() != obj.getVolumeHandle() ) {
			return false;
		}

		if( getRaidLevel().getValue() != obj.getRaidLevel().getValue() ) {
			return false;
		}

		if( getSectorOffset() != obj.getSectorOffset() ) {
			return false;
		}

		byte thisCode [] = getLabel().getValue();
		byte objCode [] = obj.getLabel().getValue();

		if( thisCode.length != objCode.length ) {
			return false;
		}

		for( int v1 = 0; v1 < thisCode.length; v1 ++ ) {
			if( thisCode[v1] != objCode[v1] ) {
				return false;
			}
		}

		if( getBlkSize() != obj.getBlkSize() ) {
			return false;
		}

		if( getCapacity() != obj.getCapacity() ) {
			return false;
		}

		if( getReconPriority() != obj.getReconPriority() ) {
			return false;
		}

		if( getSegmentSize() != obj.getSegmentSize() ) {
			return false;
		}

		if( getAction().getValue() != obj.getAction().getValue() ) {
			return false;
		}

		VolumeCache thisCache = getCache();
		VolumeCache objCache = obj.getCache();

		if( thisCache.getCwob() != objCache.getCwob() ){
			return false;
		}

		if( thisCache.getEnterpriseCacheDump() != objCache.getEnterpriseCacheDump() ) {
			return false;
		}

		if( thisCache.getMirrorActive() != objCache.getMirrorActive() ) {
			return false;
		}

		if( thisCache.getMirrorEnable() != objCache.getMirrorEnable() ) {
			return false;
		}

		if( thisCache.getReadCacheActive() != objCache.getReadCacheActive() ) {
			return false;
		}

		if( thisCache.getReadCacheEnable() != objCache.getReadCacheEnable() ) {
			return false;
		}

		if( thisCache.getWriteCacheActive() != objCache.getWriteCacheActive() ) {
			return false;
		}


		if( thisCache.getWriteCacheEnable() != objCache.getWriteCacheEnable() ) {
			return false;
		}

		if( thisCache.getCacheFlushModifier().getValue() !=
		    objCache.getCacheFlushModifier().getValue() ) {
			return false;
		}

		if( thisCache.getReadAheadMultiplier() != objCache.getReadAheadMultiplier() ) {
			return false;
		}


		VolumeMediaScanParams thisMsp = getMediaScan();
		VolumeMediaScanParams objMsp = obj.getMediaScan();

		if( thisMsp.getEnable() != objMsp.getEnable() ) {
			return false;
		}

		if( thisMsp.getParityValidationEnable() != objMsp.getParityValidationEnable() ) {
			return false;
		}

		if( getStatus().getValue() != obj.getStatus().getValue() ) {
			return false;
		}


		VolumePerms thisPerm = getPerms();
		VolumePerms objPerm = obj.getPerms();

		if( thisPerm.getMapToLUN() != objPerm.getMapToLUN() ) {
			return false;
		}

		if( thisPerm.getSnapShot() != objPerm.getSnapShot() ) {
			return false;
		}

		if( thisPerm.getFormat() != objPerm.getFormat() ) {
			return false;
		}

		if( thisPerm.getReconfigure() != objPerm.getReconfigure() ) {
			return false;
		}

		if( thisPerm.getMirrorPrimary() != objPerm.getMirrorPrimary() ) {
			return false;
		}

		if( thisPerm.getMirrorSecondary() != objPerm.getMirrorSecondary() ) {
			return false;
		}

		if( thisPerm.getCopySource() != objPerm.getCopySource() ) {
			return false;
		}

		if( thisPerm.getCopyTarget() != objPerm.getCopyTarget() ) {
			return false;
		}

		if( thisPerm.getReadable() != objPerm.getReadable() ) {
			return false;
		}

		if( thisPerm.getWritable() != objPerm.getWritable() ) {
			return false;
		}

		return true;
	}


    void incrementMappings() {
        m_NumMappings += 1;
    }

	/**
	 * This method sets the flag indicating if
	 * a volume is in DVE process or not.
	 */
	void setDVEStatus(DVEVolume[] currentDVEVolumes)
	{

		if(0 != currentDVEVolumes.length)
		{

			for(int i = 0; i < currentDVEVolumes.length; i++)
		    {
				if(this.getReference().equals(
					currentDVEVolumes[i].getVolume())){

					m_DVEInProgress = true;
					m_GrowingBy = currentDVEVolumes[i].getAmountOfIncrease();
				}
			}
		}
	}

	/**
	 *This method returns if a volume is in DVE process or not.
	 */
	public boolean isDVEInProgress() { return m_DVEInProgress; }

	/**
	 *this method returns the amount this volume is
	 * increasing as part of a DVE process.
	 * If this volume was not involved in a DVE process,
	 * the returned value will be 0
	 */
	public long getGrowingBy() {return m_GrowingBy; }

	/**
	 * This method returns if this volume is set as the base
	 * volume of any snapshot.
	 */
    public boolean isBaseVolume() {
        return m_VolumeRole.hasVolumeRole(4);
	}

    protected void setBaseVolumeFlag(boolean isBase) {
        m_VolumeRole.setVolumeRole(4);
    }

    public int getVolumeType() { return m_VolumeType.getVolumeType(); }

    protected void setVolumeType(int volumeType) {
        m_VolumeType.setVolumeType(volumeType);
    }

    public void       setVolumeRole(int roleBit) {
        m_VolumeRole.setVolumeRole(roleBit);
    }

    public void       clearVolumeRole(int roleBit) {
        m_VolumeRole.clearVolumeRole(roleBit);
    }

    public boolean    hasVolumeRole(int roleBit) {
        return m_VolumeRole.hasVolumeRole(roleBit);
    }

    public boolean isNumeric() {return m_IsNumeric;}

    public int getNumericValue() {return m_NumericValue;}

	/** Compares this object with the specified object for order.
	 *  Returns a negative integer, zero, or a positive integer as this object
	 *  is less than, equal to, or greater than the specified object.
	 */
	public int compareTo ( Object o ) {
		VolumeInterface vi = (VolumeInterface) o;
		return m_ComparableUserLabel.compareTo(
            vi.getComparableUserLabel());

    }

    public SnapshotVolumeInfo[] getSnapshots() {
        return m_AssociatedSnapshots;
    }

    protected void addAssociatedSnapshot(SnapshotVolumeInfo snapshot) {
        if (m_AssociatedSnapshots != null) {
            int origLength = m_AssociatedSnapshots.length;
            // Resize the snapshots array
            SnapshotVolumeInfo[] temp = m_AssociatedSnapshots;
            m_AssociatedSnapshots =
                new SnapshotVolumeInfo[origLength + 1];
            // Copy back all the original members
            System.arraycopy(temp, 0, m_AssociatedSnapshots, 0, origLength);
            // Put the new member in the last position.
            m_AssociatedSnapshots[origLength] = snapshot;
        } else {
            m_AssociatedSnapshots = new SnapshotVolumeInfo[1];
            m_AssociatedSnapshots[0] = snapshot;
        }
    }

    /**
     * Get the volume capacity with units of measure.
     */
    public DisplayCapacity getDisplayCapacity() {
        return new DisplayCapacity(getCapacity());
    }

} // end class VolumeInfo
