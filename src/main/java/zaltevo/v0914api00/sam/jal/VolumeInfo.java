/*
 * Wraps a controller Volume symbol object and adds management-side state: a
 * ManagementObjectReference built from the volume's ref token, a role set, a type code, the
 * decoded user label and whether that label parses as an integer for sorting. After construction,
 * swizzleReferences links the volume to its VolumeGroupInfo and its current and preferred
 * ControllerInfo objects, resolved from an ObjectGraph. Package-private setters record mapping
 * counts, repository flags, dynamic-expansion progress and associated snapshots. equals compares
 * these derived fields plus many inherited symbol fields, compareTo orders volumes by
 * ComparableUserLabel alone, and status and priority codes become resource strings for display.
 */
package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.util.DisplayCapacity;
import zaltevo.v0914api00.symbol.AbstractVolRef;
import zaltevo.v0914api00.symbol.DVEVolume;
import zaltevo.v0914api00.symbol.UnicodeTranslator;
import zaltevo.v0914api00.symbol.UserAssignedLabel;
import zaltevo.v0914api00.symbol.Volume;
import zaltevo.v0914api00.symbol.VolumeCache;
import zaltevo.v0914api00.symbol.VolumeMediaScanParams;
import zaltevo.v0914api00.symbol.VolumePerms;

/**
 *  Volume handles direct access to the Volume interface on the Controller.
 */
public final class VolumeInfo 
    extends Volume
    implements ManagementObjectVersion, Comparable, VolumeInterface
               
{
    // --- Class Constants --------------------------------------------
    // --- Volume Priorities ---
    public static final int HIGHEST = 0;
    /**
     * The five priority levels use the codes 0 (HIGHEST) through 4 (LOWEST), the same 0 to 4 range
     * that getModificationPriorityString maps to text.
     */
    public static final int SECOND_HIGHEST = 1;
    public static final int MIDDLE = 2;
    public static final int SECOND_LOWEST = 3;
    public static final int LOWEST = 4;

    // --- Constructors -----------------------------------------------
    
    /**
     *  Creates a new instance of Volume using the symbol object.
     *
     */
    public VolumeInfo( Volume volume )
    {
        // The superclass must be built first, because the label bytes below are read back through
        // super.getLabel().
        super( volume );
        m_Ref = new ManagementObjectReference( volume.getVolumeRef().getRefToken() );
        m_VolumeRole = new VolumeRole();
        m_VolumeType = new VolumeType();
        // Each new VolumeInfo starts as a standard volume; VolumeType.setType ignores codes
        // outside its valid range, so this call cannot leave an invalid type.
        setVolumeType( VolumeType.VOLTYPE_STANDARD_VOLUME );
        
        // The label is held by the symbol object as raw bytes and is decoded once here into a
        // String for display and sorting.
        byte[] a_xb_LabelBytes = super.getLabel().getValue();
        m_UserAssignedLabel = UnicodeTranslator.getString( a_xb_LabelBytes );
        // The comparable label is created only here; setLabel does not replace it.
        m_ComparableUserLabel = new ComparableUserLabel( this );
        // Determine if user assigned label is numeric or not.
        m_IsNumeric = true;
        // The parse uses decimal Integer rules. For example, "12" gives 12 and "-5" gives -5,
        // while "Vol1", " 12" (leading space) and values beyond int range throw. A null label also
        // throws NumberFormatException, so in every failing case the volume is treated as
        // non-numeric and m_NumericValue stays 0.
        try
        {
            // If the parse fails with a NumberFormatException, then the
            // user assigned label is not numeric.
            m_NumericValue = new Integer( m_UserAssignedLabel ).intValue();
        }
        catch ( NumberFormatException nfe )
        {
            m_IsNumeric = false;
        }
    }


    // --- Public Methods ---------------------------------------------

    /**
    * Returns the user assigned label of the volume.
    *
    **/
    public String getUserAssignedLabel()
    {
        // Returns the label string decoded in the constructor or by the last setLabel call.
        return m_UserAssignedLabel;
    }


    /**
     *  Returns the user assigned label of the volume.
     */
    public String getDisplayLabel()
    {
        // Returns the same string as getUserAssignedLabel; this method satisfies VolumeInterface.
        return m_UserAssignedLabel;
    }        


    /**
    *  Gets the comparable user label.
    *
    *  @return ComparableUserLabel   Comparable user label.
    */
    public ComparableUserLabel getComparableUserLabel()
    {
        return m_ComparableUserLabel;
    }


    /**
     * Update the volume's label.
     *
     * @param _label
     */
    public void setLabel( UserAssignedLabel _label )
    {   
        // The symbol object is updated first, then the display string is decoded again from the
        // new bytes. m_IsNumeric and m_NumericValue keep the values the constructor computed.
        super.setLabel( _label );
        byte[] a_xb_LabelBytes = _label.getValue();
        m_UserAssignedLabel = UnicodeTranslator.getString( a_xb_LabelBytes );
    }    


    /**
    *  Returns the world wide name with colons.
    */
    public String getWorldWideNameString()
    {
        return Convert.toHexWithColonSeparator( getWorldWideName() );
    }


    /**
    *  Returns the world wide name as hex without colons.
    */
    public String getWorldWideNameStringWithoutColons()
    {
        // Builds uppercase hex with two digits per byte. For example, bytes 0x0A and 0xF3 give
        // "0AF3". An empty array gives an empty string.
        byte[] worldWideName = getWorldWideName();
        String hexString;
        StringBuffer strBuf = new StringBuffer("");

        // All volumes must have a world wide name.
        for (int i=0; i<worldWideName.length; i++)
        {
             // Masking with 0xff makes the signed byte non-negative. Without it, (byte)0xF3 is -13
             // and toHexString would give "fffffff3".
             hexString = Integer.toHexString(worldWideName[i] & 0xff);

             // Values below 0x10 give a single hex digit, so a leading "0" keeps the output at a
             // fixed two characters per byte.
             if ( hexString.length() < 2 )
                 strBuf.append( "0" );

             strBuf.append( hexString.toUpperCase() );
        }
    
        return strBuf.toString();
    }


    /**
     * Returns the volume's reference and handle.
     *
     * @return String  description
     */        
    public String toString()
    {
        // Produces "VolumeInfo | <ref> | volume=<handle>", which identifies the volume by its
        // management reference and its controller handle.
        StringBuffer buf = new StringBuffer();
        buf.append( "VolumeInfo | " );
        buf.append( m_Ref );
        buf.append( " | volume=" );
        buf.append( super.getVolumeHandle() );
        return( buf.toString() );
    }    


    /**
     * Returns the volume group information.
     */
    public VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroupInfo;
    }


   /**
    * Returns the information of the current controller.
    */
    public ControllerInfo getCurrentManagerInfo()
    {
        return m_CurrentManagerInfo;
    }


   /**
    * Returns the information of the preferred controller.
    */
    public ControllerInfo getPreferredManagerInfo()
    {
        return m_PreferredManagerInfo;
    }    
    

    // --- Implementation of ManagementObjectVersion ------------------------

    /**
     * Returns reference to the volume information.
     */
    public ManagementObjectReference getReference() 
    {
        return m_Ref;
    }


    // --- Implementation of Abstract Volume Methods ------------------------

    /**
    *  Returns true if this object is the root object.
    *
    * @return boolean True if it is the root object.
    */
    public boolean isRoot()
    {
        // A volume is never the root of the object tree.
        return( false );
    }


    /**
     * Returns true if this volume is a repository volume.
     *
     * @return boolean True if it is a repository volume.
     */
    public boolean isRepository()
    {
        // Both conditions must hold: the volume must have the snapshot-repository role and must
        // not have the ghost role.
        return( m_VolumeRole.hasRole( VolumeRole.VOLROLE_SNAP_REPOSITORY_VOLUME ) &&
                !m_VolumeRole.hasRole( VolumeRole.VOLROLE_GHOST_VOLUME ) );
    }


    /*
    *  Returns true if this volume is a basic volume.
    *  Basic volume does not have a ghost flag for non-Snapshots volumes.
    *  Basic volume does not have a repository volume flag for Snapshots volumes.
    */
    public boolean isBasicVolume()
    {
        // Whatever hasBasicRoles accepts, a volume with the ghost role is never reported as basic.
        return( m_VolumeRole.hasBasicRoles() &&
                !m_VolumeRole.hasRole( VolumeRole.VOLROLE_GHOST_VOLUME ) );
    }


    /*
    *  Always false; this volume is never a basic ghost volume.
    */
    public boolean isBasicGhostVolume()
    {
        return false;
    }



    /**
    * Returns true if the repostiory is full. If is defined 
    * only for repositoies. 
    *
    * @return boolean True if the repostiory is full.
    */
    public boolean isFull()
    {
        return( m_IsFull );
    }


    /**
     * Package-private; the flag is only stored here, and isFull reports it unchanged.
     */
    void setRepositoryFullFlag( boolean _isFull )
    {
        m_IsFull = _isFull;
    }


    /**
    * Returns true if the repostiory has reached the warning threshold.
    *
    * @return boolean True if the repostiory has reached the warning threshold.
    */
    public boolean isWarningThresholdReached()
    {
        return( m_IsWarningThresholdReached );
    }


    /**
     * Package-private; the flag is only stored here, and isWarningThresholdReached reports it.
     */
    void setRepositoryWarningThresholdFlag( boolean _isWarningThresholdReached )
    {
        m_IsWarningThresholdReached = _isWarningThresholdReached;
    }    


    /**
    * Returns the number of mappings for this volume.
    *
    * @return int Number of mappings.
    */
    public int getNumMappings()
    {
        return( m_NumMappings );
    }


    /**
     * Exposes the inherited symbol volume ref through VolumeInterface's AbstractVolRef type.
     */
    public AbstractVolRef getSymbolReference()
    {
        return getVolumeRef();
    }


    /**
    *  This method is a part of the ObjectGraph hydration process. It resolves all the
    *  internal ManagementObjectReference's to actual objects from the ObjectGraph
    *  and calls their appropriate swizzle reference methods.
    *
    * @param _om ObjectGraph containing all the JAL objects.
    *            Used to resolve internal references.
    *
    */
    public void swizzleReferences( ObjectGraph _om )
    {
        // --- Swizzle vol group info ---
        ManagementObjectReference volumeGroupInfoRef  =
            new ManagementObjectReference( getVolumeGroupRef().getRefToken() );

        // A null volume-group reference ends the method at once, so the two controller lookups
        // below are also skipped and both ControllerInfo fields keep their previous values.
        if ( volumeGroupInfoRef.isNull() )
        {
            // This object reference was not created with a valid
            // reference.
            return;
        }

        // The resolved object is cast to VolumeInfo's expected type, so an object of any other
        // type would raise ClassCastException. The volume group is resolved again on every call.
        m_VolumeGroupInfo = (VolumeGroupInfo)(_om.resolveReference( volumeGroupInfoRef ));

        if ( m_VolumeGroupInfo != null )
        {
            // The resolved group is swizzled in turn, and then its ref is written back into the
            // symbol field. This keeps the stored ref identical to the ref of the linked object.
            m_VolumeGroupInfo.swizzleReferences( _om );

            setVolumeGroupRef( m_VolumeGroupInfo.getVolumeGroupRef() );
        }
        else
        {
            // An unresolvable group ref is only traced; m_VolumeGroupInfo becomes null and the
            // controller lookups still run.
            if ( Trace.isTracing( 0 ) )
            {
                Trace.println( 79,
                    "**** VolumeInfo: ref " +
                    Trace.bytesToString( m_Ref.getRawRef() ) +
                    " contains bad volumeGroupRef " +
                    Trace.bytesToString( volumeGroupInfoRef.getRawRef() ) );
            }
        }

        // The controller is resolved only while the field is still null, so a repeated call keeps
        // the ControllerInfo found the first time.
        if ( m_CurrentManagerInfo == null )
        {
            // --- Swizzle current controller info ---
            ManagementObjectReference currentManagerInfoRef =
                new ManagementObjectReference( getCurrentManager().getRefToken() );

            // A null controller ref leaves m_CurrentManagerInfo null without tracing.
            if ( ! currentManagerInfoRef.isNull() )
            {
                m_CurrentManagerInfo = (ControllerInfo)(_om.resolveReference( currentManagerInfoRef) );

                if ( m_CurrentManagerInfo != null )
                {
                    m_CurrentManagerInfo.swizzleReferences( _om );
                    
                    // As with the volume group, the symbol's controller ref is replaced by the ref
                    // of the resolved object.
                    setCurrentManager( m_CurrentManagerInfo.getControllerRef() );
                }
                else
                {
                    if ( Trace.isTracing( 0 ) )
                    {
                        Trace.println( 79,
                            "**** VolumeInfo: ref " +
                            Trace.bytesToString( m_Ref.getRawRef() ) +
                            " contains bad currentManagerRef " +
                            Trace.bytesToString( currentManagerInfoRef.getRawRef() ) );
                    }
                }
            }
        }

        // Follows the same pattern as the current controller: it resolves only once, skips a null
        // ref, and traces an unresolvable one.
        if ( m_PreferredManagerInfo == null )
        {    
            // --- Swizzle preferred controller info ---
            ManagementObjectReference preferredManagerInfoRef =
                new ManagementObjectReference( getPreferredManager().getRefToken() );

            if ( ! preferredManagerInfoRef.isNull() )
            {
                m_PreferredManagerInfo = (ControllerInfo)(_om.resolveReference( preferredManagerInfoRef ));

                if ( m_PreferredManagerInfo != null )
                {            
                    m_PreferredManagerInfo.swizzleReferences( _om );

                    setPreferredManager( m_PreferredManagerInfo.getControllerRef() );
                }
                else
                {
                    if ( Trace.isTracing( 0 ) )
                    {
                        Trace.println( 79,
                            "**** VolumeInfo: ref " +
                            Trace.bytesToString( m_Ref.getRawRef() ) +
                            " contains bad preferredManagerRef " +
                            Trace.bytesToString( preferredManagerInfoRef.getRawRef() ) );
                    }
                }
            }
        }
    }


    /* Object overrides */

    /**
    *  compares two Volume objects for equality
    *
    *  @param obj The object to be compared
    *
    *  @return true if equal
    */
    public boolean equals(Object obj)
    {
        // Returns false for null or for any object that JALUtil.isVolumeInfo rejects. Otherwise it
        // returns true only when every check below passes.
        if( obj != null )
        {
            if( JALUtil.isVolumeInfo( obj ) )
            {
                if( this == obj )
                {
                    return true;
                }
                else
                {
                    VolumeInfo myVolumeInfo = (VolumeInfo) obj;

                    // The linked group and controllers are compared by reference only when both
                    // sides have them. If either side is null, that check is skipped, so a
                    // swizzled and an unswizzled volume can still be equal.
                    if( m_VolumeGroupInfo != null && myVolumeInfo.m_VolumeGroupInfo != null )
                    {
                        if( ! m_VolumeGroupInfo.getReference().equals( myVolumeInfo.m_VolumeGroupInfo.getReference() ) )
                        {
                            return false;
                        }
                    }

                    if( m_CurrentManagerInfo != null && myVolumeInfo.m_CurrentManagerInfo != null )
                    {
                        if( ! m_CurrentManagerInfo.getReference().equals( myVolumeInfo.m_CurrentManagerInfo.getReference() ) )
                        {
                            return false;
                        }
                    }

                    if( m_PreferredManagerInfo != null && myVolumeInfo.m_PreferredManagerInfo != null )
                    {
                        if( ! m_PreferredManagerInfo.getReference().equals( myVolumeInfo.m_PreferredManagerInfo.getReference() ) )
                        {
                            return false;
                        }
                    }
                    
                    // Every check from here on is unconditional: type, roles, the repository and
                    // expansion state, and the mapping count must all match.
                    if( m_VolumeType.getType() != myVolumeInfo.m_VolumeType.getType() )
                    {
                        return false;
                    }
                        
                    if( ! m_VolumeRole.areRolesEqual( myVolumeInfo.m_VolumeRole ) )
                    {
                        return false;
                    }

                    if( m_IsFull != myVolumeInfo.m_IsFull )
                    {
                        return false;
                    }

                    if( m_IsWarningThresholdReached != myVolumeInfo.m_IsWarningThresholdReached )
                    {
                        return false;
                    }

                    if( m_DVEInProgress != myVolumeInfo.m_DVEInProgress )
                    {
                        return false;
                    }

                    if( m_GrowingBy != myVolumeInfo.m_GrowingBy )
                    {
                        return false;
                    }

                    if( m_NumMappings != myVolumeInfo.m_NumMappings )
                    {
                        return false;
                    }

                    // The snapshot lists are compared only when both volumes have the base-volume
                    // role, and then only by their length, not by their entries.
                    if( m_VolumeRole.hasRole( VolumeRole.VOLROLE_SNAP_BASE_VOLUME ) &&
                        myVolumeInfo.m_VolumeRole.hasRole( VolumeRole.VOLROLE_SNAP_BASE_VOLUME ) )
                    {
                        if( m_AssociatedSnapshots.length != myVolumeInfo.m_AssociatedSnapshots.length )
                        {
                            return false;
                        }
                    }
                    

                    if( getOffline() != myVolumeInfo.getOffline() )
                    {
                        return false;
                    }

                    if( getExtremeProtection() != myVolumeInfo.getExtremeProtection() )
                    {
                        return false;
                    }

                    if( getVolumeHandle() != myVolumeInfo.getVolumeHandle() )
                    {
                        return false;
                    }

                    if( getRaidLevel().getValue() != myVolumeInfo.getRaidLevel().getValue() )
                    {
                        return false;
                    }

                    if( getSectorOffset() != myVolumeInfo.getSectorOffset() )
                    {
                        return false;
                    }

                    // Labels are compared byte by byte on the raw symbol bytes, not on the decoded
                    // strings. This also makes the lengths of the two arrays matter.
                    byte[] label1 = getLabel().getValue();
                    byte[] label2 = myVolumeInfo.getLabel().getValue();
                    if( label1.length != label2.length )
                    {
                        return false;
                    }

                    for( int index=0; index < label1.length; index ++ )
                    {
                        if( label1[ index ] != label2[ index ] )
                        {
                            return false;
                        }
                    }
                    

                    if( getBlkSize() != myVolumeInfo.getBlkSize() )
                    {
                        return false;
                    }

                    if( getCapacity() != myVolumeInfo.getCapacity() )
                    {
                        return false;
                    }

                    if( getReconPriority() != myVolumeInfo.getReconPriority() )
                    {
                        return false;
                    }

                    if( getSegmentSize() != myVolumeInfo.getSegmentSize() )
                    {
                        return false;
                    }

                    if( getAction().getValue() != myVolumeInfo.getAction().getValue() )
                    {
                        return false;
                    }

                    // The cache settings are compared field by field, including the flush modifier
                    // and the read-ahead multiplier.
                    VolumeCache myVolCache = getCache();
                    VolumeCache yourVolCache = myVolumeInfo.getCache();
                    if( myVolCache.getCwob() != yourVolCache.getCwob() )
                    {
                        return false;
                    }
                    
                    if( myVolCache.getEnterpriseCacheDump() != yourVolCache.getEnterpriseCacheDump() )
                    {
                        return false;
                    }
                    
                    if( myVolCache.getMirrorActive() != yourVolCache.getMirrorActive() )
                    {
                        return false;
                    }
                    
                    if( myVolCache.getMirrorEnable() != yourVolCache.getMirrorEnable() )
                    {
                        return false;
                    }
                    
                    if( myVolCache.getReadCacheActive() != yourVolCache.getReadCacheActive() )
                    {
                        return false;
                    }
                    
                    if( myVolCache.getReadCacheEnable() != yourVolCache.getReadCacheEnable() )
                    {
                        return false;
                    }
                    
                    if( myVolCache.getWriteCacheActive() != yourVolCache.getWriteCacheActive() )
                    {
                        return false;
                    }
                    
                    if( myVolCache.getWriteCacheEnable() != yourVolCache.getWriteCacheEnable() )
                    {
                        return false;
                    }
                    
                    if( myVolCache.getCacheFlushModifier().getValue() !=  yourVolCache.getCacheFlushModifier().getValue() )
                    {
                        return false;
                    }
                    
                    if( myVolCache.getReadAheadMultiplier() != yourVolCache.getReadAheadMultiplier() )
                    {
                        return false;
                    }
                    

                    // Only the enable flag and the parity-validation flag of the media scan
                    // settings take part in equality.
                    VolumeMediaScanParams myMediaScanParams = getMediaScan();
                    VolumeMediaScanParams yourMediaScanParams = myVolumeInfo.getMediaScan();
                    if( myMediaScanParams.getEnable()  != yourMediaScanParams.getEnable() )
                    {
                        return false;
                    }

                    if( myMediaScanParams.getParityValidationEnable()  != yourMediaScanParams.getParityValidationEnable() )
                    {
                        return false;
                    }
                    

                    // Status is compared by its numeric value, the same value that getStatusString
                    // maps to text.
                    if( getStatus().getValue() != myVolumeInfo.getStatus().getValue() )
                    {
                        return false;
                    }

                    
                    // All ten permission flags must match for the volumes to be equal.
                    VolumePerms myPerms = getPerms();
                    VolumePerms yourPerms = myVolumeInfo.getPerms();
                    if( myPerms.getMapToLUN() !=  yourPerms.getMapToLUN() )
                    {
                        return false;
                    }
                    
                    if( myPerms.getSnapShot() !=  yourPerms.getSnapShot() )
                    {
                        return false;
                    }
                    
                    if( myPerms.getFormat() !=  yourPerms.getFormat() )
                    {
                        return false;
                    }
                    
                    if( myPerms.getReconfigure() !=  yourPerms.getReconfigure() )
                    {
                        return false;
                    }
                    
                    if( myPerms.getMirrorPrimary() !=  yourPerms.getMirrorPrimary() )
                    {
                        return false;
                    }
                    
                    if( myPerms.getMirrorSecondary() !=  yourPerms.getMirrorSecondary() )
                    {
                        return false;
                    }
                    
                    if( myPerms.getCopySource() !=  yourPerms.getCopySource() )
                    {
                        return false;
                    }
                    
                    if( myPerms.getCopyTarget() !=  yourPerms.getCopyTarget() )
                    {
                        return false;
                    }
                    
                    if( myPerms.getReadable() !=  yourPerms.getReadable() )
                    {
                        return false;
                    }
                    
                    if( myPerms.getWritable() !=  yourPerms.getWritable() )
                    {
                        return false;
                    }
                    
                    return true;
                }
            }
        }

        return false;
    }


    /*
    *  This method increments the number of mappings for this volume.
    */
    void incrementMappings()
    {
        // This increment is the only change to the mapping count in this class, so the count
        // starts at 0 and only grows.
        m_NumMappings++;
        return;
    }


    void setDVEStatus( DVEVolume[] dveArray )
    {
        // An empty array leaves the expansion state unchanged.
        if( dveArray.length == 0 )
        {
            return;
        }
        else
        {
            for( int i = 0; i < dveArray.length; i++ )
            {
                ManagementObjectReference volRef = getReference();
                // Each entry whose volume matches this volume's reference sets the flag. If
                // several entries match, the last one's increase wins. Entries that do not match
                // never clear a flag set earlier.
                if( volRef.equals( dveArray[ i ].getVolume() ) )
                {
                    m_DVEInProgress = true;
                    m_GrowingBy = dveArray[ i ].getAmountOfIncrease();
                }
            }

        }
    }



    public boolean isDVEInProgress()
    {
        // Reports the flag that setDVEStatus sets; it starts false and is never cleared in this
        // class.
        return m_DVEInProgress;
    }


    public long getGrowingBy()
    {
        // The amount of increase taken from the last matching entry in setDVEStatus, or 0 if there
        // was none.
        return m_GrowingBy;
    }


    /*************************************************************
    **  Volume Roles
    *************************************************************/
    /*
    *  Returns true if this volume has a baseVolume role associated with it.
    */
    public boolean isBaseVolume()
    {
        return( m_VolumeRole.hasRole( VolumeRole.VOLROLE_SNAP_BASE_VOLUME ));
    }

    /*
     *  Assigns true or false to the baseVolume role.
    */
    void setBaseVolumeFlag( boolean _setValue )
    {
        // true adds the snapshot-base role and false clears it; other roles are not touched.
        if( _setValue )
        {
            m_VolumeRole.addRole( VolumeRole.VOLROLE_SNAP_BASE_VOLUME );
        }
        else
        {
            m_VolumeRole.clearRole( VolumeRole.VOLROLE_SNAP_BASE_VOLUME );
        }

        return;
    }


    /*
    *  Assigns true or false to the repository role.
    */
    void setRepositoryFlag( boolean _setValue )
    {
        // true adds the snapshot-repository role and false clears it; isRepository also needs the
        // ghost role to be absent.
        if( _setValue )
        {
            m_VolumeRole.addRole( VolumeRole.VOLROLE_SNAP_REPOSITORY_VOLUME );
        }
        else
        {
            m_VolumeRole.clearRole( VolumeRole.VOLROLE_SNAP_REPOSITORY_VOLUME );
        }

        return;
    }

    
    /*************************************************************
    **  Volume Types
    *************************************************************/
    public int getVolumeType()
    {
        // Returns the stored type code, which is always in the range VolumeType accepts.
        return( m_VolumeType.getType() );
    }
    
    
    void setVolumeType( int _type )
    {
        // An out-of-range code is ignored by VolumeType.setType and leaves the previous type
        // unchanged.
        m_VolumeType.setType( _type );
    }


    /*************************************************************
    **  Volume Role 
    *************************************************************/
    public void setVolumeRole( int role )
    {
        // Delegates to addRole, so it adds to the roles already present; clearVolumeRole is the
        // way to remove a role.
        m_VolumeRole.addRole( role ); 
        return;
    }

    
    
    public VolumeRole getVolumeRole()
    {
        // Returns the live role object rather than a copy, so changes made through it change this
        // volume's roles and its equality.
        return( m_VolumeRole );
    }

    
    public void clearVolumeRole( int role )
    {
        m_VolumeRole.clearRole( role );
        return;
    }

    
    public boolean hasVolumeRole( int role )
    {
        return( m_VolumeRole.hasRole( role ) );
    }

    /*************************************************************
    ** extract numeric value from user assigned label and store it for
    ** sorting
    *************************************************************/
    public boolean isNumeric()
    {
        return m_IsNumeric;
    }
    
    public int getNumericValue()
    {
        return m_NumericValue;
    }
    

    /*
     * Implementation of Comparable
     */
    public int compareTo( Object obj )
    {
        // Throws ClassCastException for an argument that is not a VolumeInterface. Ordering
        // depends only on the comparable labels, so two volumes that compare as 0 can still be
        // unequal under equals.
        VolumeInterface b = (VolumeInterface)obj;
        return m_ComparableUserLabel.compareTo( b.getComparableUserLabel() );
    }


    public SnapshotVolumeInfo[] getSnapshots()
    {
        // Returns null until the first call to addAssociatedSnapshot.
        return m_AssociatedSnapshots;
    }


    protected void addAssociatedSnapshot( SnapshotVolumeInfo snapshotInfo )
    {
        // Each call copies the array into a new one, one slot longer. For example, with 2
        // snapshots the new array has length 3, the old entries are at 0 and 1, and the new entry
        // is at 2. Duplicates are not checked.
        if( m_AssociatedSnapshots != null )
        {
            int length = m_AssociatedSnapshots.length;
            // This variable holds the old array, kept so it can be copied after
            // m_AssociatedSnapshots is replaced.
            SnapshotVolumeInfo[] newAssociatedSnapshots = m_AssociatedSnapshots;
            m_AssociatedSnapshots = new SnapshotVolumeInfo[ length + 1 ];
            System.arraycopy( newAssociatedSnapshots, 0, m_AssociatedSnapshots, 0, length );
            m_AssociatedSnapshots[ length ] = snapshotInfo;
        }
        else
        {
            m_AssociatedSnapshots = new SnapshotVolumeInfo[ 1 ];
            m_AssociatedSnapshots[ 0 ] = snapshotInfo;
        }    
    }


    public DisplayCapacity getDisplayCapacity()
    {
        // A new DisplayCapacity is built from the current capacity on every call.
        return new DisplayCapacity( getCapacity() );
    }


    public String getStatusString()
    {
        String status = new String();
        
        // Offline takes priority over the status code. For example, an offline volume whose status
        // is 1 still reports the OFFLINE text.
        if( getOffline() )
        {
            status = Resource.getString( "OFFLINE" );
        }
        else
        {
            switch( getStatus().getValue() )
            {
                case 1: 
                    status = Resource.getString( "OPTIMAL" );
                    break;
                case 2:
                    status = Resource.getString( "DEGRADED" );
                    break;
                case 3:
                    status = Resource.getString( "FAILED" );
                    break;
                case 4:
                    status = Resource.getString( "IMPAIRED" );
                    break;
                // Any status code outside 1 to 4 falls back to the NOT_AVAILABLE text.
                default:
                    status = Resource.getString( "NOT_AVAILABLE" );
            }
        }


        return( status );
    }


    /**
     *  Return the modification priority string
     */
    public String getModificationPriorityString()
    {
        int priority = getReconPriority();
        // Reconstruction priorities 0 to 4 map to the resource keys MODIFICATION_PRIORITY_0
        // through _4.
        switch ( priority )
        {
            case 0:
            {
                return Resource.getString( "MODIFICATION_PRIORITY_0" );
            }
            
            case 1:
            {
                return Resource.getString( "MODIFICATION_PRIORITY_1" );
            }
            
            case 2:
            {
                return Resource.getString( "MODIFICATION_PRIORITY_2" );
            }
            
            case 3:
            {
                return Resource.getString( "MODIFICATION_PRIORITY_3" );
            }
            
            case 4:
            {
                return Resource.getString( "MODIFICATION_PRIORITY_4" );
            }

            default:
            {
                // Any other priority yields an empty string rather than null.
                return new String();
            }
        }
    }


    // --- Instance Variables -----------------------------------------
    private ManagementObjectReference m_Ref;
    /**
     * Set only by swizzleReferences; it stays null until then, or if the reference cannot be
     * resolved.
     */
    private VolumeGroupInfo m_VolumeGroupInfo = null;     /* the associated storage object (volume group) */
    private ControllerInfo m_CurrentManagerInfo = null;
    private ControllerInfo m_PreferredManagerInfo = null;
    /**
     * The decoded form of the symbol label, refreshed by setLabel.
     */
    private String m_UserAssignedLabel;
    private boolean m_IsFull = false;
    private boolean m_IsWarningThresholdReached = false;
    private boolean m_DVEInProgress = false;
    /**
     * The capacity increase recorded by setDVEStatus, stored as a long like the amount it comes
     * from.
     */
    private long m_GrowingBy = 0;
    private int m_NumMappings = 0;
    /**
     * Both values are set once by the constructor's label parse.
     */
    private boolean m_IsNumeric = false;
    private int m_NumericValue = 0;
    /**
     * Stays null until the first snapshot is added; after that it only grows.
     */
    private SnapshotVolumeInfo[] m_AssociatedSnapshots = null;
    
    
    /*************************************************************
    ** Role information
    *************************************************************/
    VolumeType m_VolumeType = null;
    /**
     * Created in the constructor and then changed only through add and clear calls.
     */
    VolumeRole m_VolumeRole = null;
    // END Role information ///////////////////////////////////////

    ComparableUserLabel m_ComparableUserLabel;
    
}
