package zaltevo.v1125api15.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1125api15.factory.SoftwareComponentID;
import zaltevo.v1125api15.factory.VariationFactory;
import zaltevo.v1125api15.sam.jal.ControllerInfo;
import zaltevo.v1125api15.sam.jal.DriveInfo;
import zaltevo.v1125api15.sam.jal.FeatureView;
import zaltevo.v1125api15.sam.jal.ManagementObjectReference;
import zaltevo.v1125api15.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.sam.jal.VolumeCopyInfo;
import zaltevo.v1125api15.sam.jal.VolumeGroupInfo;
import zaltevo.v1125api15.sam.jal.VolumeInfo;
import zaltevo.v1125api15.sam.jal.VolumeInterface;
import zaltevo.v1125api15.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1125api15.sam.util.SelectionEvent;
import zaltevo.v1125api15.sam.volume.VolumeUtils;
import zaltevo.v1125api15.symbol.VolumeGroup;
import zaltevo.v1125api15.symbol.VolumeRef;

import java.util.BitSet;

/**
 * <P>Title: VolumeGroupEnableDisableLogic</P>
 *
 * <P>Description: The VolumeGroupEnableDisableLogic class is a BitSet used to
 * determine when to enable or disable a volume group menu action or button. There is a getBit()
 * method that will return a boolean based on the given index associated with the menu item.
 * If the object passed does not resolve to a (non disk pool) volume group, all bits are cleared. </P>
 */
public class VolumeGroupEnableDisableLogic extends AbstractEnableDisableLogic
{
    // begin class variables

    public static final int VOLUME_GROUP_LOCATE     = 0;
    public static final int MENU_CHANGE_OWNERSHIP  = 1; // parent menu
    public static final int CHANGE_OWNERSHIP_A     = 2; // A

    public static final int CHANGE_OWNERSHIP_B     = 3; // B
    public static final int MENU_CHANGE_RAID       = 4; // parent menu

    // Change RAID Level menu items
    public static final int CHANGE_RAID_0          = 5;
    public static final int CHANGE_RAID_1          = 6;
    public static final int CHANGE_RAID_3          = 7;
    public static final int CHANGE_RAID_5          = 8;
    public static final int CHANGE_RAID_6          = 9;
    public static final int DELETE_VOLUME_GROUP    = 10;
    public static final int DEFRAG_VOLUME_GROUP    = 11;
    public static final int INITIALIZE_VOLUME_GROUP = 14;
    public static final int CHECK_REDUNDANCY       = 16;
    public static final int ADD_FREE_CAPACITY      = 17;
    public static final int CREATE_VOLUME_GROUP    = 20;
    public static final int RENAME_VOLUME_GROUP    = 22;
    public static final int REPLACE_DRIVES         = 23;
    public static final int SECURE_DRIVES          = 25;
    public static final int EXPORT_VOLUME_GROUP    = 26;
    public static final int IMPORT_VOLUME_GROUP    = 27;
    public static final int VIEW_ASSOCIATED_COMPONENTS  = 28;

    // end class variables

    // begin member variables
    private StorageArrayFacade m_StorageArrayFacade;

    // end member variables

    // begin public methods
    //-------------------------------------------------------
    /**
     * Constructor.
     */
    public VolumeGroupEnableDisableLogic( final StorageArrayFacade facade )
    {
        m_StorageArrayFacade = facade;
    }
    //-------------------------------------------------------
    /**
     * <P>Computes the enable/disable values of the volume group menu items
     * for the given object.</P>
     *
     * <UL>
     * <LI>A drive, unconfigured capacity or force-create selection only determines Create Volume Group.</LI>
     * <LI>A VolumeGroupInfo, VolumeGroup or SelectionEvent with a volume group determines all items.</LI>
     * <LI>Anything else clears all items.</LI>
     * </UL>
     * @param infoObject VolumeGroupInfo, VolumeGroup, SelectionEvent
     * @return A bitSet containing enable/disable values for volume group menu items.
     */
    public BitSet getBitSet( final Object infoObject )
    {
        StorageArrayInfo saInfo =
            m_StorageArrayFacade.getStorageArrayInfo();

        boolean allVolumesOptimal = true;
        boolean oneOrMoreVolumesOptimal = false;
        boolean oneOrMoreVolumesDegraded = false;
        boolean availableDrives = false;
        ControllerInfo[] controllers =
            saInfo.getControllerInfos();
        VolumeRef baseVolumeRef = null;
        SnapshotVolumeInfo[] snapshotInfos = null;

        boolean isInitVGAllowed = true;
        boolean allDrivesAvailable = false;
        boolean hasOnlyMirrorRepositories = true;
        VolumeGroupInfo volumeGroupInfo = null;

        if( infoObject instanceof SelectionEvent )
        {
            final SelectionEvent event = ( SelectionEvent )infoObject;

            // 3, 13: drive selections
            if( ( event.getSelectionType() == 3 ) ||
                ( event.getSelectionType() == 13 ) )
            {
                clear();

                final DriveInfo [] drives = (( SelectionEvent )infoObject).getDrives();
                for (int i = 0; i < drives.length; i++)
                {
                    if( !drives[i].getAvailable() )
                    {
                        // we found a drive that is not available - so we cannot enable
                        // create volume group!
                        allDrivesAvailable = false;
                        break;
                    }
                    else
                    {
                        allDrivesAvailable = true;
                    }
                }

                if( allDrivesAvailable )
                {
                    // create volume group
                    m_BitSet.set( CREATE_VOLUME_GROUP, isConfigurationValid(saInfo) );
                }

                return m_BitSet;
            }
            // 15: unconfigured capacity selection
            else if( event.getSelectionType() == 15 )
            {
                clear();
                m_BitSet.set( CREATE_VOLUME_GROUP, isConfigurationValid(saInfo) );
                return m_BitSet;
            }
            // see if we have any unconfigured capacity
            else if( event.getSelectionType() == 16 )
            {
                clear();
                final UnconfiguredCapacityList unconfiguredCapacity =
                    new UnconfiguredCapacityList( saInfo.getDriveInfos() );
                m_BitSet.set( CREATE_VOLUME_GROUP, unconfiguredCapacity.getUnconfiguredCapacity().size() == 1 );
                return m_BitSet;
            }
        }

        if ( infoObject instanceof VolumeGroupInfo )
        {
            // Object is a VolumeGroupInfo.
            volumeGroupInfo = ( VolumeGroupInfo ) infoObject;
        }
        else if ( infoObject instanceof VolumeGroup )
        {
            // Object is a VolumeGroup

            volumeGroupInfo = saInfo
                .getVolumeGroupInfoFor(( ( VolumeGroup ) infoObject ).getVolumeGroupRef() );
        }
        else if( infoObject instanceof SelectionEvent )
        {
            volumeGroupInfo = (( SelectionEvent )infoObject).getVolumeGroup();
        }

        if( volumeGroupInfo == null || volumeGroupInfo.isDiskPool() )
        {
            clear();
            return m_BitSet;
        }
        else
        {
            setAll();
            m_BitSet.clear( CREATE_VOLUME_GROUP );

            VolumeInfo[] volumes = saInfo
                .getVolumeInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );

            // 4: complete volume group state
            if( volumeGroupInfo.getState().getValue() == 4 )
            {
                for( int x = 0; x < volumes.length; x++ )
                {
                    if( !volumes[x].hasVolumeRole( 2 ))
                    {
                        // We found a volume that is not a mirror repository
                        hasOnlyMirrorRepositories = false;
                    }

                    // a Volume Group with a repository cannot be
                    // initialized.
                    if( isInitVGAllowed && volumes[x].isRepository() )
                    {
                        isInitVGAllowed = false;

                        // the user should not have initialize as a choice on
                        // right selected VG.
                        set( INITIALIZE_VOLUME_GROUP, false );
                    }
                    // if any volumes of the vg have one of these roles,
                    // init vg is not allowed.
                    if( isInitVGAllowed && ( volumes[x].hasVolumeRole( 0 ) ||
                                           volumes[x].hasVolumeRole( 1 )       ||
                                           volumes[x].hasVolumeRole( 2 )
                                          )
                      )
                    {
                        isInitVGAllowed = false;
                        set( INITIALIZE_VOLUME_GROUP, false );
                    }

                    // if any base volume(s) in the VG have a
                    // snapshot, you cannot initialize the VG
                    if( isInitVGAllowed && volumes[x].isBaseVolume() )
                    {
                        baseVolumeRef = volumes[x].getVolumeRef();
                        snapshotInfos = m_StorageArrayFacade.getStorageArrayInfo()
                            .getSnapshotVolumeInfosInVolume(baseVolumeRef);

                        if( snapshotInfos.length > 0 )
                        {
                            isInitVGAllowed = false;
                            set( INITIALIZE_VOLUME_GROUP, false );
                        }
                    }

                    int volumeStatus = volumes[x].getStatus().getValue();

                    // 1: optimal, 2: degraded
                    if( volumeStatus == 1 )
                    {
                        oneOrMoreVolumesOptimal = true;
                    }
                    else
                    {
                        allVolumesOptimal = false;
                        if( volumeStatus == 2 )
                        {
                            oneOrMoreVolumesDegraded = true;
                        }
                    }
                }

                // this is an empty vg

                if (volumes.length == 0)
                {
                    // check Delete VG
                    set(DELETE_VOLUME_GROUP, true);

                    // Ignore the fact that the VG contain only mirror
                    // repositories.
                    hasOnlyMirrorRepositories = false;

                    // To show that all volumes are optimal. In this case there
                    // are is no volume.
                    allVolumesOptimal = true;

                    // uncheck Init VG
                    isInitVGAllowed = false;
                    set( INITIALIZE_VOLUME_GROUP, false );

                    // uncheck Change Ownership
                    set(MENU_CHANGE_OWNERSHIP, false);
                }
            }

            if( allVolumesOptimal == false )
            {
                set(MENU_CHANGE_RAID, false);
                set(ADD_FREE_CAPACITY, false);
                set(DEFRAG_VOLUME_GROUP, false);
            }
            else
            {
                set(MENU_CHANGE_RAID, true);
            }

	        boolean isCheckRedundancyAllowed = isCheckRedundancyAllowed( volumeGroupInfo,
	                                                                     oneOrMoreVolumesOptimal,
	                                                                     oneOrMoreVolumesDegraded );
	        set( CHECK_REDUNDANCY, isCheckRedundancyAllowed );

            final boolean isPortableSupported = !VariationFactory.isComponentPresent( SoftwareComponentID.SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP );
            switch( volumeGroupInfo.getState().getValue() )
            {
                case 1:
                case 2:
                case 3:
                {
                    // Only Import VG (portable VGs only) is available in these states.

                    clear();

                    if( isPortableSupported == true )
                    {
                        set( IMPORT_VOLUME_GROUP, true );
                    }

                    break;
                }
                case 4:
                {
                    set( IMPORT_VOLUME_GROUP, false );

                    if( isPortableSupported == false )
                    {
                        set( EXPORT_VOLUME_GROUP, false );
                    }

                    if( hasOnlyMirrorRepositories )
                    {
                        set( DELETE_VOLUME_GROUP, false );
                    }
                    break;
                }
                case 5:
                case 6:
                {
                    clear();

                    set( DELETE_VOLUME_GROUP, true );
                    set( VIEW_ASSOCIATED_COMPONENTS, true );

                    break;
                }
                case 7:
                {
                    // Only Delete VG is available in this state.

                    clear();

                    set( DELETE_VOLUME_GROUP, true );

                    break;
                }
                default:
                {
                    clear();
                    break;
                }
            }

            // Ownership to a controller is only offered when that controller is optimal and active.
            set( CHANGE_OWNERSHIP_A, false );
            set( CHANGE_OWNERSHIP_B, false );

            for( int x = 0; x < controllers.length; x++ )
            {
                if( controllers[x].getPhysicalLocation().getSlot() == 1
                    && controllers[x].getStatus()
                    .getValue() == 1 && controllers[x].getActive() )
                {
                    m_BitSet.set( CHANGE_OWNERSHIP_A );
                }
                else if( controllers[x].getPhysicalLocation().getSlot() == 2
                      && controllers[x].getStatus()
                      .getValue() == 1 && controllers[x].getActive() )
                {
                   m_BitSet.set( CHANGE_OWNERSHIP_B );
                }
                else
                {
                    m_BitSet.clear( MENU_CHANGE_OWNERSHIP );
                    break;
                }
            }

            // RAID 6 requires feature 18 to be present and enabled
            if( (m_StorageArrayFacade.getStorageArrayInfo()
                 .getFeatureView( 18 )
                 != null) &&
                (m_StorageArrayFacade.getStorageArrayInfo()
                 .getFeatureView( 18 )
                 .isEnabled()) )
            {
                m_BitSet.set( CHANGE_RAID_6 );
            }
            else
            {
                m_BitSet.clear( CHANGE_RAID_6 );
            }

            // Add free capacity needs at least one available drive.

            DriveInfo[] drives = this.m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
            availableDrives = false;

            for( int x = 0; x < drives.length; x++ )
            {
                if( drives[x].getAvailable() )
                {
                    availableDrives = true;
                    break;
                }
            }

            if( !availableDrives )
            {
                set( ADD_FREE_CAPACITY, false );
            }

            // A VG can only be secured if it is complete, all volumes are optimal,
            // its security type is 2 and the array has a security lock key
            if(  ( volumeGroupInfo.getState().getValue() != 4 ) ||
                 ( ! allVolumesOptimal ) ||
                 ( volumeGroupInfo.getSecurityType().getValue() != 2 )  ||
                 ( ! this.m_StorageArrayFacade.getStorageArrayInfo().getSecurityLockKey() ) )
            {
                 set( SECURE_DRIVES, false );
            }

            for (int i = 0; i < volumes.length; i++)
            {
                if( isCopyInProgress( volumes[i] ) )
                {
                    set( ADD_FREE_CAPACITY, false );
                    set( MENU_CHANGE_OWNERSHIP, false );
                    set( DELETE_VOLUME_GROUP, false );
                    set( INITIALIZE_VOLUME_GROUP, false );
                    set( MENU_CHANGE_RAID, false );
                    break;
                }
                else
                {
                    // an offline volume cannot change it's ownership.
                    if( volumes[i].getOffline() )
                    {
                        set( MENU_CHANGE_OWNERSHIP, false );
                    }

                    // a volume group containing a volume with role 5 or 6 cannot be secured.
                    if( volumes[i].hasVolumeRole( 5 ) || volumes[i].hasVolumeRole( 6 ) )
                    {
                        set( SECURE_DRIVES, false );
                    }
                }
            }

            if( isConfigurationValid(saInfo) == false )
            {
                set( MENU_CHANGE_RAID, false );
            }

            // determine if volume group is a candidate for replacement.
            set( REPLACE_DRIVES, VolumeUtils.isReplaceDriveCandidate
                              ( m_StorageArrayFacade, volumeGroupInfo ) );

            return m_BitSet;
        }
    }

    //-------------------------------------------------------------------------------
    private boolean isConfigurationValid(final StorageArrayInfo saInfo)
    {
        FeatureView featureView = saInfo.getFeatureView( 8 );

        return ( featureView == null || featureView.isFullyCompliant() ) &&
            !saInfo.getInvalidSystemConfig();
    }

    //-------------------------------------------------------------------------------
    private boolean isCopyInProgress( VolumeInfo volumeInfo )
    {
        SnapshotVolumeInfo[] snapshotInfos = volumeInfo.getSnapshots();
        VolumeCopyInfo[] volumeCopyInfos = null;

        if ( volumeInfo.hasVolumeRole(3) ||
                 volumeInfo.hasVolumeRole(4) )
        {
            volumeCopyInfos = m_StorageArrayFacade.getStorageArrayInfo()
                .getVolumeCopyInfosFor(volumeInfo.getSymbolReference());


            if( isCopyInProgress(volumeCopyInfos, volumeInfo.getReference()) )
            {
                return true;
            }
        }

        if( snapshotInfos != null )
        {
            for (int i = 0; i < snapshotInfos.length; i++)
            {
                volumeCopyInfos = m_StorageArrayFacade.getStorageArrayInfo()
                    .getVolumeCopyInfosFor(snapshotInfos[i].getSymbolReference());

                if( isCopyInProgress(volumeCopyInfos, snapshotInfos[i].getReference()) )
                {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isCopyInProgress( VolumeCopyInfo[] volumeCopyInfos, ManagementObjectReference volumeReference )
    {
        int status = 0;

        if( volumeCopyInfos != null )
        {
            for ( int i = 0; i < volumeCopyInfos.length; i++ )
            {
                if( (( VolumeInterface )volumeCopyInfos[i].getSourceObjectInfo()).getReference() == volumeReference ||
                    (( VolumeInterface )volumeCopyInfos[i].getTargetObjectInfo()).getReference() == volumeReference )
                {
                    status = volumeCopyInfos[i].getStatus().getValue();

                    if( ( status == 1 ) ||
                          ( status == 5 ) ||
                          ( status == 4 ) )
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    // Check Redundancy should not be allowed in Degraded mode if 2 drives are failed in case of Raid6.
    private boolean isCheckRedundancyAllowed(
                         final VolumeGroupInfo volumeGroupInfo,
                         final boolean oneOrMoreVolumesOptimal,
                         final boolean oneOrMoreVolumesDegraded )
    {
        // RAID 0, is not redundant, so disable Check Redundancy
        int volumeGroupRaidLevel = volumeGroupInfo.getRaidLevel().getValue();
        if( volumeGroupRaidLevel == 0 )
        {
            return false;
        }

        // If we've got one or more optimal Volumes on this VolumeGroup, then it is not degraded
        if( oneOrMoreVolumesOptimal )
        {
            return true;
        }

        // For RAID 6 DEGRADED a single disk may be lost and redundancy still checked.

        // If it's not RAID 6, Check Redundancy should not be allowed
        if( volumeGroupRaidLevel != 6 )
        {
            return false;
        }

        // if this VG only contains non-optimal volumes none of which are degraded,
        // don't allow "Check Redundancy".
        if( oneOrMoreVolumesDegraded == false )
        {
            return false;
        }

        DriveInfo[] driveInfos =
            m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );

        int count = 0;

        for( int i = 0; i < driveInfos.length; i++ )
        {
            // 1: optimal drive status
            if( driveInfos[i].getStatus().getValue() != 1 )
            {
                count += 1;
            }

            if( count > 1 )
            {
                return false;
            }
        }

        return true;
    }
}
