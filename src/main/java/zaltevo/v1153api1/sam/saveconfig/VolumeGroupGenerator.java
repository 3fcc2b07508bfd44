package zaltevo.v1153api1.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeComparator;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.scriptengine.ExecutorUtils;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.CacheFlushModifier;
import zaltevo.v1153api1.symbol.DiskPoolData;
import zaltevo.v1153api1.symbol.DiskPoolOperationPriority;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * This class is responsible for building the volume group related script
 * commands of a saved configuration.
 */
class VolumeGroupGenerator
{
    // the trace component
    private static final TraceComponent TRACE_COMPONENT = Trace
        .getComponent( 65 );

    // bytes per kilobyte
    private final int BYTES_PER_KILOBYTE = 1024;

    // punctuation
    private final String EQUALS = ExecutorUtils.lookupTokenString( 866 );

    private final String SPACE = " ";

    private final String QUOTES = "\"";

    private final String NEWLINE = System.getProperty("line.separator");

    // storage array info
    private StorageArrayInfo m_SAInfo;

    // a volume comparator
    private VolumeComparator m_VolumeComparator = new VolumeComparator();

    // key = VolumeInfo, value = "Unnamed"
    private Map<VolumeInfo, String> m_UnnamedMap = new HashMap<VolumeInfo, String>();

    /**
     * Constructor.
     * 
     * @param saInfo
     *                Objects from which I pull some information.
     */
    VolumeGroupGenerator( StorageArrayInfo saInfo ) {
        m_SAInfo = saInfo;
    }

    /**
     * Builds the volume group section of the configuration script.
     * 
     * @param volumeGroup
     *                The volume group of interest.
     * 
     * @return volume group section of the configuration script.
     */
    String buildVolumeGroupCreationScriptCommands( final VolumeGroupInfo volumeGroup ) {
        StringBuilder buffer = new StringBuilder( );

        // append the volume group creation & modification script commands
        addVolumeGroupCreationScriptCommands( volumeGroup, buffer );

        // grab the volumes in the volume group
        VolumeInfo[] volumes = m_SAInfo.getVolumeInfosInVolGroup( volumeGroup.getVolumeGroupRef( ),
                true );
        Arrays.sort( volumes, m_VolumeComparator );

        // each loop will be one volume
        for ( int i = 0; i < volumes.length; ++i ) {
            // pull one volume
            VolumeInfo volume = volumes[ i ];

            // repositories should never exist here. But, if something is
            // seriously messed up, just in case, don't show repositories!
            if ( !( volume.isRepository( ) || volume.hasVolumeRole( 2 )
                || RepositoryUtils.isValidRepositoryName( volume.getUserAssignedLabel( ) ) ) ) {
                // append the volume creation & modification script commands
                addVolumeCreationScriptCommands( volume, ( i == ( volumes.length - 1 ) ), buffer );
            }
        }

        return buffer.toString( );
    }

    /**
     * Builds the volume group creation script commands.
     * 
     * @param volumeGroup
     *                The volume group of interest.
     * @param buffer
     *                Where to put the stuff.
     */
    private void addVolumeGroupCreationScriptCommands( final VolumeGroupInfo volumeGroup,
        final StringBuilder buffer ) {
        String volumeGroupType = getVolumeGroupTypeString( volumeGroup );

        // create the requested type of volume group
        String showCommand;
        String creationType;
        if ( volumeGroup.isDiskPool( ) ) {
            showCommand = MessageFormat.format( Resource.getString( "SHOW_CREATING_DISK_POOL" ),
                volumeGroup.getUserAssignedLabel( ) );
            creationType = lookup( 100 );
        } else {
            showCommand = MessageFormat.format( Resource.getString( "SHOW_CREATING_VOLUME_GROUP" ),
                volumeGroup.getUserAssignedLabel( ), Integer.toString( volumeGroup.getRaidLevel( )
                    .getValue( ) ) );
            creationType = lookup( 190 );
        }
        buffer.append( NEWLINE );
        buffer.append( showCommand );
        buffer.append( NEWLINE );
        buffer.append( MessageFormat.format( Resource
            .getString( "CFG_FILE_COMMENT_CREATE_VOL_GROUP" ), volumeGroupType, volumeGroup
            .getUserAssignedLabel( ) ) );
        buffer.append( NEWLINE );
        buffer.append( lookup( 36 ) );
        buffer.append( SPACE );
        buffer.append( creationType );
        buffer.append( SPACE );
        buffer.append( lookup( 105 ) );
        buffer.append( EQUALS );
        buffer.append( lookup( 855 ) );

        // parameters
        DriveInfo[] associatedDrives = m_SAInfo.getDriveInfosInVolGroup( volumeGroup
            .getVolumeGroupRef( ) );
        associatedDrives = (DriveInfo[]) m_SAInfo.getDriveInfosPieceOrder( associatedDrives ).toArray(
            associatedDrives );
        buffer.append( SaveConfigUtils.createDrivesList( associatedDrives ) );
        buffer.append( lookup( 856 ) );
        buffer.append( SPACE );

        // Not applicable to disk pools
        if ( !volumeGroup.isDiskPool( ) ) {
            buffer.append( lookup( 649 ) );
            buffer.append( EQUALS );
            buffer.append( volumeGroup.getRaidLevel( ).getValue( ) );
            buffer.append( SPACE );
        }

        buffer.append( lookup( 807 ) );
        buffer.append( EQUALS );
        buffer.append( QUOTES );
        buffer.append( volumeGroup.getUserAssignedLabel( ) );
        buffer.append( QUOTES );
        buffer.append( SPACE );

        // Security
        buffer.append( lookup( 721 ) );
        buffer.append( EQUALS );
        buffer.append( getSecurityTypeString( volumeGroup.getSecurityType( ) ) );
        buffer.append( SPACE );

        // Protection information
        if ( VolumeUtils.isFeatureEnabled( m_SAInfo, 22 ) ) {
            buffer.append( lookup( 644 ) );
            buffer.append( EQUALS );
            buffer.append( lookup( volumeGroup.getProtectionInformationCapabilities( )
                .getProtectionInformationCapable( ) ? 397 : 588 ) );
        }

        // These only applicable to disk pools
        if ( volumeGroup.isDiskPool( ) ) {
            buffer.append( SPACE );
            DiskPoolData diskPoolData = volumeGroup.getVolumeGroupData( ).getDiskPoolData( );
            buffer.append( lookup( 825 ) );
            buffer.append( EQUALS );
            buffer.append( diskPoolData.getPoolUtilizationWarningThreshold( ) );
            buffer.append( SPACE );

            buffer.append( lookup( 307 ) );
            buffer.append( EQUALS );
            buffer.append( diskPoolData.getPoolUtilizationCriticalThreshold( ) );
            buffer.append( SPACE );

            buffer.append( lookup( 306 ) );
            buffer.append( EQUALS );
            buffer.append( getPriorityString( diskPoolData.getCriticalReconstructPriority( ) ) );
            buffer.append( SPACE );

            buffer.append( lookup( 339 ) );
            buffer.append( EQUALS );
            buffer.append( getPriorityString( diskPoolData.getDegradedReconstructPriority( ) ) );
            buffer.append( SPACE );

            buffer.append( lookup( 251 ) );
            buffer.append( EQUALS );
            buffer.append( getPriorityString( diskPoolData.getBackgroundOperationPriority( ) ) );
        }

        if ( !volumeGroup.getReservedSpaceAllocated( ) ) {
            buffer.append( SPACE );
            buffer.append( lookup( 227 ) );
            buffer.append( EQUALS );
            buffer.append( lookup( 24 ) );
        }

        buffer.append( lookup( 861 ) );
        buffer.append( NEWLINE );

        addVolumeGroupSetScriptCommands( volumeGroup, buffer );
    }

    /**
     * Builds any volume group set script commands.
     * 
     * @param volumeGroup
     *                The volume group of interest.
     * @param buffer
     *                Where to put the stuff.
     */
    private void addVolumeGroupSetScriptCommands( final VolumeGroupInfo volumeGroup,
        final StringBuilder buffer ) {

        String diskpoolName = volumeGroup.getUserAssignedLabel( );

        if ( volumeGroup.isDiskPool( ) ) {
            DiskPoolData diskPoolData = volumeGroup.getVolumeGroupData( ).getDiskPoolData( );
            int count = diskPoolData.getReconstructionReservedDriveCount( );
            String line = MessageFormat
                .format( Resource.getString( "SHOW_SET_DISK_POOL_RESERVED_DRIVE_COUNT" ), count );
            buffer.append( line );
            buffer.append( NEWLINE );

            // set disk pool The recon reserved drive count
            buffer.append( lookup( 53 ) );
            buffer.append( SPACE );
            buffer.append( lookup( 100 ) );
            buffer.append( SPACE );
            buffer.append( lookup( 859 ) );
            buffer.append( QUOTES );
            buffer.append( diskpoolName );
            buffer.append( QUOTES );
            buffer.append( lookup( 860 ) );
            buffer.append( SPACE );
            buffer.append( lookup( 688 ) );
            buffer.append( EQUALS );
            buffer.append( count );
            buffer.append( lookup( 861 ) );
            buffer.append( NEWLINE );
        }
    }

    /**
     * Builds a single volume's script command.
     * 
     * @param volume The volume of interest.
     * @param last
     *                Whether this volume is the last volume in the volume group.
     * @param buffer
     *                Where to put the stuff.
     */
    private void addVolumeCreationScriptCommands( final VolumeInfo volume, final boolean last,
        final StringBuilder buffer ) {
        String volumeUserLabel = getVolumeUserLabelString( volume );
        String volumeGroupType = getVolumeGroupTypeString( volume.getVolumeGroupInfo( ) );
        String volumeType = getVolumeTypeString( volume );

        buffer.append( NEWLINE );
        buffer.append( MessageFormat.format( Resource.getString( "SHOW_CREATING_VOLUME" ),
            volumeType, volumeUserLabel, volumeGroupType, volume.getVolumeGroupInfo( )
                .getUserAssignedLabel( ) ) );
        buffer.append( NEWLINE );
        buffer.append( MessageFormat.format( Resource
            .getString( "CFG_FILE_COMMENT_CREATE_VOL" ), volumeType, volumeUserLabel,
            volumeGroupType, volume.getVolumeGroupInfo( ).getUserAssignedLabel( ) ) );
        buffer.append( NEWLINE );
        buffer.append( lookup( 36 ) );
        buffer.append( SPACE );
        buffer.append( lookup( 187 ) );
        buffer.append( SPACE );
        buffer.append( getVolumeGroupUserLabelTypeString( volume ) );
        buffer.append( EQUALS );
        buffer.append( QUOTES );
        buffer.append( volume.getVolumeGroupInfo( ).getUserAssignedLabel( ) );
        buffer.append( QUOTES );
        buffer.append( SPACE );
        buffer.append( lookup( 807 ) );
        buffer.append( EQUALS );
        buffer.append( QUOTES );
        buffer.append( volumeUserLabel );
        buffer.append( QUOTES );
        buffer.append( SPACE );
        buffer.append( lookup( 609 ) );
        buffer.append( EQUALS );
        buffer.append( volume.getPreferredManagerInfo( ).getControllerSlotName( ) );
        buffer.append( SPACE );

        // capacity. It is left out only for the last standard volume of a
        // volume group (not a disk pool) that has no free extents, so that
        // this volume takes the rest of the volume group.
        if ( !last || ( volume.getVolumeType( ) != 0 )
            || volume.getVolumeGroupInfo( ).isDiskPool( )
            || volume.getVolumeGroupInfo( ).getContainsFreeExtents( ) ) {
            buffer.append( lookup( 279 ) );
            buffer.append( EQUALS );
            // check if the volume is growing online, if so add the
            // growing by amount into capacity
            buffer.append( volume.getCapacity( )
                + ( volume.isDVEInProgress( ) ? volume.getGrowingBy( ) : 0 ) );
            buffer.append( SPACE );
            buffer.append( lookup( 266 ) );
            buffer.append( SPACE );
        }

        // segment size and dynamic segment size do not apply to disk pool
        // created volumes, so we will skip them
        if ( !volume.getVolumeGroupInfo( ).isDiskPool( ) ) {
            buffer.append( lookup( 722 ) );
            buffer.append( EQUALS );
            buffer.append( volume.getSegmentSize( ) / BYTES_PER_KILOBYTE );
            buffer.append( SPACE );

            // Dynamic segment size
            buffer.append( lookup( 382 ) );
            buffer.append( EQUALS );
            buffer.append( getBooleanString( volume.getDssPreallocEnabled( ) ) );
            buffer.append( SPACE );
        }

        // Protection information
        if ( VolumeUtils.isFeatureEnabled( m_SAInfo, 22 ) ) {
            buffer.append( lookup( 644 ) );
            buffer.append( EQUALS );
            buffer.append( getProtectionTypeString( volume.getProtectionType( ) ) );
            buffer.append( SPACE );
        }

        // thin volume parameters
        if ( volume.getVolumeType( ) == 4 ) {
            ThinVolumeInfo thinVolume = (ThinVolumeInfo) volume;

            // initial repository size
            buffer.append( lookup( 783 ) );
            buffer.append( EQUALS );
            buffer.append( getBooleanString( true ) );
            buffer.append( SPACE );
            buffer.append( lookup( 585 ) );
            buffer.append( EQUALS );
            buffer.append( thinVolume.getRepository( ).getAggregateCapacity( ) );
            buffer.append( SPACE );
            buffer.append( lookup( 266 ) );
            buffer.append( SPACE );

            // repository warning threshold
            buffer.append( lookup( 826 ) );
            buffer.append( EQUALS );
            buffer.append( thinVolume.getGrowthAlertThreshold( ) );
            buffer.append( SPACE );

            // maximum physical capacity
            buffer.append( lookup( 682 ) );
            buffer.append( EQUALS );
            buffer.append( thinVolume.getProvisionedCapacityQuota( ) );
            buffer.append( SPACE );
            buffer.append( lookup( 266 ) );
            buffer.append( SPACE );

            // expand repository automatically
            buffer.append( lookup( 679 ) );
            buffer.append( EQUALS );
            buffer.append( getExpansionPolicyString( thinVolume.getExpansionPolicy( ) ) );
            buffer.append( SPACE );
        }

        // read only
        buffer.append( lookup( 135 ) );
        buffer.append( EQUALS );
        buffer.append( lookup( 588 ) );

        buffer.append( lookup( 861 ) );
        buffer.append( NEWLINE );

        addVolumeSetScriptCommands( volume, volumeUserLabel, buffer );
    }

    /**
     * Builds a single volume's set script commands.
     * 
     * @param volume The volume of interest.
     * @param volumeLabel
     *                The volume's user label.
     * @param buffer
     *                Where to put the stuff.
     */
    private void addVolumeSetScriptCommands( final VolumeInfo volume, String volumeLabel,
        final StringBuilder buffer ) {
        buffer.append( MessageFormat.format( Resource.getString( "SHOW_SET_VOLUME_ATTRIB" ),
            getVolumeTypeString( volume ), volumeLabel ) );
        buffer.append( NEWLINE );
        buffer
            .append( Resource.getString( "CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS" ) );
        buffer.append( NEWLINE );

        // cache flush modifier & Cache with data option
        addVolumeSetCommand( volumeLabel, lookup( 271 ),
            getCacheFlushModifierString( volume.getCache( ).getCacheFlushModifier( ) ), buffer );
        addVolumeSetCommand( volumeLabel, lookup( 275 ), getBooleanString( volume.getCache( )
            .getCwob( ) ), buffer );
        addVolumeSetCommand( volumeLabel, lookup( 571 ), getBooleanString( volume
            .getCache( ).getMirrorEnable( ) ), buffer );

        addVolumeSetCommand( volumeLabel, lookup( 655 ), getBooleanString( volume
            .getCache( ).getReadCacheEnable( ) ), buffer );

        addVolumeSetCommand( volumeLabel, lookup( 830 ), getBooleanString( volume
            .getCache( ).getWriteCacheEnable( ) ), buffer );

        // mediascan option
        addVolumeSetCommand( volumeLabel, lookup( 564 ), getBooleanString( volume
            .getMediaScan( ).getEnable( ) ), buffer );

        // consistency check option
        addVolumeSetCommand( volumeLabel, lookup( 661 ), getBooleanString( volume
            .getMediaScan( ).getParityValidationEnable( ) ), buffer );

        // prefetch option
        addVolumeSetCommand( volumeLabel, lookup( 274 ), getBooleanString( volume
            .getCache( ).getReadAheadMultiplier( ) > 0 ), buffer );

        // These are not applicable to disk pools...
        if ( !volume.getVolumeGroupInfo( ).isDiskPool( ) ) {
            addVolumeSetCommand( volumeLabel, lookup( 575 ), getModificationPriorityString( volume
                .getReconPriority( ) ), buffer );

            if ( volume.getVolumeGroupInfo( ).getRaidLevel( ).getValue( ) != 0 ) {
                addVolumeSetCommand( volumeLabel, lookup( 635 ), getBooleanString( volume
                    .getPreReadRedundancyCheckEnabled( ) ), buffer );
            }
        }

        if ( VolumeUtils.isFeatureEnabled( m_SAInfo, 47 ) ) {
            FlashCacheInfo[] flashCacheInfos = m_SAInfo.getFlashCacheInfo( );
            if ( ( flashCacheInfos.length > 0 ) && ( flashCacheInfos[ 0 ] != null ) ) {
                addVolumeSetCommand( volumeLabel, lookup( 389 ), getBooleanString( volume
                    .isFlashCacheEnabled( ) ), buffer );
            }
        }
    }

    // ********************************************************************
    // * * UTILITY METHODS
    // ********************************************************************

    /**
     * Looks up and returns the SecurityType's string from the token file.
     * 
     * @param securityType
     *                The SecurityType.
     * 
     * @return The SecurityType's string from the token file.
     */
    private String getSecurityTypeString( final SecurityType securityType ) {
        String value;
        switch ( securityType.getValue( ) ) {
            case SecurityType.SECURITY_TYPE_CAPABLE:
                value = lookup( 278 );
                break;

            case SecurityType.SECURITY_TYPE_ENABLED:
                value = lookup( 397 );
                break;

            default:
                value = lookup( 588 );
        }

        return value;
    }

    /**
     * Looks up and returns the ProtectionType's string from the token file.
     * 
     * @param protectionType
     *                The ProtectionType.
     * 
     * @return The ProtectionType's string from the token file.
     */
    private String getProtectionTypeString( final ProtectionType protectionType ) {
        String value;
        switch ( protectionType.getValue( ) ) {
            case ProtectionType.TYPE_1_PROTECTION:
                value = lookup( 397 );
                break;

            default:
                value = lookup( 588 );
        }

        return value;
    }

    /**
     * Looks up and returns the disk pool operation priority string from the
     * token file. If unknown, a warning is output and the medium priority
     * string is used.
     * 
     * @param priority The priority.
     * 
     * @return The priority's string from the token file.
     */
    private String getPriorityString( final DiskPoolOperationPriority priority ) {
        String value;
        switch ( priority.getValue( ) ) {
            case DiskPoolOperationPriority.DISK_POOL_OPERATION_PRIORITY_LOWEST:
                value = lookup( 549 );
                break;

            case DiskPoolOperationPriority.DISK_POOL_OPERATION_PRIORITY_LOW:
                value = lookup( 548 );
                break;

            case DiskPoolOperationPriority.DISK_POOL_OPERATION_PRIORITY_MEDIUM:
                value = lookup( 566 );
                break;

            case DiskPoolOperationPriority.DISK_POOL_OPERATION_PRIORITY_HIGH:
                value = lookup( 459 );
                break;

            case DiskPoolOperationPriority.DISK_POOL_OPERATION_PRIORITY_HIGHEST:
                value = lookup( 460 );
                break;

            default:
                assert false : priority.getValue( );
                // always log when this occurs
                TRACE_COMPONENT.println( Level.WARNING,
                    "Unknown value for disk pool operation priority: {0}", priority.getValue( ) );
                value = lookup( 566 );
        }

        return value;
    }

    /**
     * Looks up and returns the modification priority's string from the token
     * file. If unknown, a warning is output and the medium priority string is
     * used.
     * 
     * @param priority The priority.
     * 
     * @return The priority's string from the token file.
     */
    private String getModificationPriorityString( final int priority ) {
        String value;
        switch ( priority ) {
            case 0:
                value = lookup( 460 );
                break;

            case 1:
                value = lookup( 459 );
                break;

            case 2:
                value = lookup( 566 );
                break;

            case 3:
                value = lookup( 548 );
                break;

            case 4:
                value = lookup( 549 );
                break;

            default:
                assert false : priority;
                // always log when this occurs
                TRACE_COMPONENT.println( Level.WARNING,
                    "Unknown value for modification priority: {0}", priority );
                value = lookup( 566 );
        }

        return value;
    }

    /**
     * Looks up and returns the volume group user label type from the token
     * file.
     * 
     * @param volume The volume of interest.
     * 
     * @return The appropriate volume group user label type.
     */
    private String getVolumeGroupUserLabelTypeString( VolumeInfo volume ) {
        if ( volume.getVolumeGroupInfo( ).isDiskPool( ) ) {
            return lookup( 100 );
        }

        return lookup( 190 );
    }

    /**
     * Returns the volume group type (a user-readable version).
     * 
     * @param volumeGroup The volume group of interest.
     * 
     * @return "disk pool" or "volume group" depending on what the volume group
     *         is.
     */
    private String getVolumeGroupTypeString( final VolumeGroupInfo volumeGroup ) {
        if ( volumeGroup.isDiskPool( ) ) {
            return Resource.getString( "DISK_POOL" );
        }

        return Resource.getString( "VOLUME_GROUP" );
    }

    /**
     * Returns the volume type (a user-readable version).
     * 
     * @param volume The volume of interest.
     * 
     * @return A thin provisioned volume or volume depending on what the volume
     *         is.
     */
    private String getVolumeTypeString( final VolumeInfo volume ) {
        if ( volume.getVolumeType( ) == 4 ) {
            return Resource.getString( "THIN_PROVISIONED_VOLUME" );
        }

        return Resource.getString( "VOLUME" );
    }

    /**
     * Returns a volume's user label (a user-readable version).
     * 
     * @param volume The volume of interest.
     * 
     * @return The volume's user label, or, if it has no label, a replacement
     *         name.
     */
    private String getVolumeUserLabelString( final VolumeInfo volume ) {
        String userLabel = volume.getUserAssignedLabel( );

        // If the volume doesn't have a user-assigned label,
        // use our own ephemeral naming scheme to make sure that each
        // volume without a user-assigned label gets a unique name
        // while, at the same time, persisting that name.
        if ( ( userLabel != null ) && !userLabel.equals( "" ) ) {
            // do nothing, the name exists
        } else {
            userLabel = m_UnnamedMap.get( volume );
            if ( userLabel == null ) {
                if ( m_UnnamedMap.size( ) == 0 ) {
                    userLabel = Resource
                        .getString( "CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME" );
                } else {
                    userLabel = MessageFormat.format( Resource
                        .getString( "CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME_X" ), Integer
                        .toString( m_UnnamedMap.size( ) ) );
                }
                m_UnnamedMap.put( volume, userLabel );
            }
        }

        return userLabel;
    }

    /**
     * Returns a string representation of the boolean.
     * 
     * @param booleanValue true or false.
     * 
     * @return The token string for true or false.
     */
    private String getBooleanString( boolean booleanValue ) {
        if ( booleanValue ) {
            return lookup( 23 );
        }

        return lookup( 24 );
    }

    /**
     * Returns the CacheFlushModifier's string, from the resources for the
     * timed values and from the token file otherwise.
     * 
     * @param cacheFlushModifier
     *                The cache flush modifier.
     * 
     * @return The CacheFlushModifier's string.
     */
    private String getCacheFlushModifierString( final CacheFlushModifier cacheFlushModifier ) {
        String value;
        switch ( cacheFlushModifier.getValue( ) ) {
            case CacheFlushModifier.CACHE_FLUSH_250_MSEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_250_MSEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_500_MSEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_500_MSEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_750_MSEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_750_MSEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_1_SEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_1_SEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_1500_MSEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_1500_MSEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_2_SEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_2_SEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_5_SEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_5_SEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_10_SEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_10_SEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_20_SEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_20_SEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_60_SEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_60_SEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_120_SEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_120_SEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_300_SEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_300_SEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_1200_SEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_1200_SEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_3600_SEC:
                value = Resource.getString( "CACHE_FLUSH_MODIFIER_3600_SEC" );
                break;

            case CacheFlushModifier.CACHE_FLUSH_INFINITE:
                value = lookup( 489 );
                break;

            default:
                value = lookup( 483 );
        }

        return value;
    }

    /**
     * Looks up and returns the ThinVolumeRepositoryExpansionPolicy's string from
     * the token file.
     * 
     * @param policy The policy.
     * 
     * @return The autogrow or block writes policy string, depending on the policy's value.
     */
    private String getExpansionPolicyString( final ThinVolumeRepositoryExpansionPolicy policy ) {
        if ( policy.getValue( ) == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_MANUAL ) {
            return lookup( 555 );
        }

        return lookup( 249 );
    }

    /**
     * Accepts a volume-related token string and a setting, and converts it to
     * a script command. Adds the command to the given buffer.
     * 
     * @param volumeLabel
     *                The volume's user label.
     * @param parameter
     *                What to set.
     * @param value
     *                The value to set it to.
     * @param buffer
     *                Where to put the stuff.
     */
    private void addVolumeSetCommand( final String volumeLabel, final String parameter,
        final String value, final StringBuilder buffer ) {

        //  set volume[label] parameter=[value];

        buffer.append( lookup( 53 ) );
        buffer.append( SPACE );
        buffer.append( lookup( 187 ) );
        buffer.append( lookup( 859 ) );
        buffer.append( QUOTES );
        buffer.append( volumeLabel );
        buffer.append( QUOTES );
        buffer.append( lookup( 860 ) );
        buffer.append( SPACE );
        buffer.append( parameter );
        buffer.append( EQUALS );
        buffer.append( value );
        buffer.append( lookup( 861 ) );
        buffer.append( NEWLINE );
    }

    /**
     * Looks up and returns the requested token string from the token file.
     * 
     * @param token
     *                The integer token value to look up.
     * 
     * @return The requested token string from the token file.
     */
    private static final String lookup( int token ) {
        return ExecutorUtils.lookupTokenString( token );
    }
}
