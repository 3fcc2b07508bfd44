package zaltevo.v1140api12.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1140api12.sam.jal.DriveInfo;
import zaltevo.v1140api12.sam.jal.FlashCacheInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayInfo;
import zaltevo.v1140api12.sam.jal.ThinVolumeInfo;
import zaltevo.v1140api12.sam.jal.VolumeComparator;
import zaltevo.v1140api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1140api12.sam.jal.VolumeInfo;
import zaltevo.v1140api12.sam.scriptengine.ExecutorUtils;
import zaltevo.v1140api12.sam.volume.RepositoryUtils;
import zaltevo.v1140api12.sam.volume.VolumeUtils;
import zaltevo.v1140api12.symbol.CacheFlushModifier;
import zaltevo.v1140api12.symbol.DiskPoolData;
import zaltevo.v1140api12.symbol.DiskPoolOperationPriority;
import zaltevo.v1140api12.symbol.ProtectionType;
import zaltevo.v1140api12.symbol.SecurityType;
import zaltevo.v1140api12.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Builds the CLI commands that recreate the Disk Pools or Volume Groups of a
 * storage array and their Volumes.
 */
class VolumeGroupGenerator
{

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 65 );

    private final int BYTES_PER_KILOBYTE = 1024;

    private final String EQUALS = lookup(826);
    private final String SPACE = " ";
    private final String QUOTES = "\"";

    private final String NEWLINE = System.getProperty("line.separator");

    //
    // private member variables
    //

    // The info of array for which we are dumping the current configuration.
    private StorageArrayInfo m_SAInfo;

    // Comparator used for sorting volumes in the volume group.
    private VolumeComparator m_VolumeComparator = new VolumeComparator();

    // Map to associate volumes without user labels with the name to use.
    private Map<VolumeInfo, String> m_UnnamedMap = new HashMap<VolumeInfo, String>();


    /**
     * Creates a new instance.
     *
     * @param saInfo Current configuration of the array that the user is dumping.
     */
    VolumeGroupGenerator( StorageArrayInfo saInfo )
    {
        m_SAInfo = saInfo;
    }


    /**
     * Builds the CLI commands to create the Volume Group or Disk Pool and Volumes.
     *
     * @param volumeGroup Volume Group (or Disk Pool) for which we are dumping the current configuration.
     *
     * @return CLI commands to create the Volume Group or Disk Pool and Volumes.
     */
    String buildVolumeGroupCreationScriptCommands( VolumeGroupInfo volumeGroup )
    {
        StringBuilder buffer = new StringBuilder();

        // Add the CLI commands to create the Disk Pool or Volume Group.
        addVolumeGroupCreationScriptCommands( volumeGroup, buffer );

        // Get the Volumes associated with the Volume Group or Disk Pool and sort them.
        VolumeInfo[] volumes = m_SAInfo.getVolumeInfosInVolGroup( volumeGroup.getVolumeGroupRef(), true );
        Arrays.sort( volumes, m_VolumeComparator );

        // Add the CLI commands to create the Volumes, skipping repository and role volumes.
        for ( int i = 0; i < volumes.length; i++ )
        {
            VolumeInfo volume = volumes[i];

            if( !volume.isRepository() && !volume.hasVolumeRole( 2 ) &&
                    !RepositoryUtils.isValidRepositoryName(volume.getUserAssignedLabel()) )
            {
                addVolumeCreationScriptCommands( volume, ( i == (volumes.length - 1) ), buffer );
            }
        }

        return buffer.toString();
    }


    /**
     * Adds the CLI commands to create the Disk Pool or Volume Group to the buffer.
     *
     * @param volumeGroup Volume Group (or Disk Pool) for which we are dumping the current configuration.
     * @param buffer Buffer in which we are building the CLI commands.
     */
    private void addVolumeGroupCreationScriptCommands( VolumeGroupInfo volumeGroup, StringBuilder buffer )
    {
        // Volume group type as String (i.e. disk pool, volume group).
        String volumeGroupType = getVolumeGroupTypeString( volumeGroup );

        // Get the drives of the volume group being created.
        DriveInfo[] associatedDrives = m_SAInfo.getDriveInfosInVolGroup( volumeGroup.getVolumeGroupRef() );
        associatedDrives = (DriveInfo[]) m_SAInfo.getDriveInfosPieceOrder( associatedDrives ).toArray( associatedDrives );

        // If we have a volume group instead of a disk pool.
        String showCommand = "";
        String creationType = "";
        if ( volumeGroup.isDiskPool() == false )
        {
            // Create the volume group command.
            showCommand = MessageFormat.format( Resource.getString("SHOW_CREATING_VOLUME_GROUP"),
                                                volumeGroup.getUserAssignedLabel(),
                                                Integer.toString( volumeGroup.getRaidLevel().getValue() ) );

            creationType = lookup(178);
        }
        // We have a disk pool.
        else
        {
            // Create the disk pool command.
            showCommand = MessageFormat.format( Resource.getString("SHOW_CREATING_DISK_POOL"),
                                                volumeGroup.getUserAssignedLabel() );

            creationType = lookup(99);
        }

        // Add the Disk Pool (or Volume Group) creation commands...
        buffer.append( NEWLINE );
        buffer.append( showCommand );
        buffer.append( NEWLINE );

        // Add the comment documenting the creation of the Volume Group (or Disk Pool).
        buffer.append( MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_GROUP"),
                                             volumeGroupType,
                                             volumeGroup.getUserAssignedLabel()));
        buffer.append( NEWLINE );

        buffer.append( lookup(36) );
        buffer.append( SPACE );

        buffer.append( creationType );
        buffer.append( SPACE );

        // Add the list of drives for the Volume Group (or Disk Pool).
        buffer.append( lookup(104) );
        buffer.append( EQUALS );
        buffer.append( lookup(815) );
        buffer.append( SaveConfigUtils.createDrivesList( associatedDrives ) );
        buffer.append( lookup(816) );

        buffer.append( SPACE );

        // If we do not have a disk pool.
        if ( volumeGroup.isDiskPool() == false )
        {
            // Add the Volume Group RAID Level.
            buffer.append( lookup(618) );
            buffer.append( EQUALS );
            buffer.append( volumeGroup.getRaidLevel().getValue() );
            buffer.append( SPACE );
        }

        // Add the Volume Group name.
        buffer.append( lookup(768) );
        buffer.append( EQUALS );
        buffer.append( QUOTES );
        buffer.append( volumeGroup.getUserAssignedLabel() );
        buffer.append( QUOTES );

        buffer.append( SPACE );

        // Add the Security Type.
        buffer.append( lookup(688) );
        buffer.append( EQUALS );
        buffer.append( getSecurityTypeString(volumeGroup.getSecurityType()) );

        buffer.append( SPACE );

        // If the feature is enabled.
        if( VolumeUtils.isFeatureEnabled( m_SAInfo, 22 ) )
        {
            // Add the protection type
            buffer.append( lookup(614) );
            buffer.append( EQUALS );
            buffer.append( getProtectionTypeString(volumeGroup.getProtectionInformationCapabilities().getProtectionType() ) );
        }

        // The following attributes are specific to disk pools.

        if ( volumeGroup.isDiskPool() )
        {
            buffer.append( SPACE );

            // Get the disk pool specific data.
            DiskPoolData diskPoolData =
                volumeGroup.getVolumeGroupData().getDiskPoolData();

            // Add the warning threshold.
            buffer.append( lookup(785) );
            buffer.append( EQUALS );
            buffer.append( diskPoolData.getPoolUtilizationWarningThreshold() );
            buffer.append( SPACE );

            // Add the critical threshold.
            buffer.append( lookup(288) );
            buffer.append( EQUALS );
            buffer.append( diskPoolData.getPoolUtilizationCriticalThreshold() );
            buffer.append( SPACE );

            // Add the critical reconstruction priority.
            buffer.append( lookup(287) );
            buffer.append( EQUALS );
            buffer.append( getPriorityString(diskPoolData.getCriticalReconstructPriority()) );
            buffer.append( SPACE );

            // Add the degraded reconstruction priority.
            buffer.append( lookup(319) );
            buffer.append( EQUALS );
            buffer.append( getPriorityString(diskPoolData.getDegradedReconstructPriority()) );
            buffer.append( SPACE );

            // Add the background priority.
            buffer.append( lookup(236) );
            buffer.append( EQUALS );
            buffer.append( getPriorityString(diskPoolData.getBackgroundOperationPriority()) );
        }

        // Only write the reserved space attribute when no reserved space is allocated.
        if ( volumeGroup.getReservedSpaceAllocated() == false )
        {
            buffer.append( SPACE );
            buffer.append( lookup(213) );
            buffer.append( EQUALS );
            buffer.append( getBooleanString(false) );
        }

        // End the command.
        buffer.append( lookup(821) );
        buffer.append( NEWLINE );

        // Add the commands to set additional attributes for the Volume Group (or Disk Pool).
        addVolumeGroupSetScriptCommands( volumeGroup, buffer );
    }


    /**
     * Adds the CLI commands to set additional attributes for the Disk Pool or
     * Volume Group to the buffer.
     *
     * @param volumeGroup Volume Group (or Disk Pool) for which we are dumping the current configuration.
     * @param buffer Buffer in which we are building the CLI commands.
     */
    private void addVolumeGroupSetScriptCommands( VolumeGroupInfo volumeGroup, StringBuilder buffer )
    {
        String diskpoolName = volumeGroup.getUserAssignedLabel();

        if ( volumeGroup.isDiskPool() )
        {
            // Get the disk pool specific data.
            DiskPoolData diskPoolData =
                volumeGroup.getVolumeGroupData().getDiskPoolData();

            // Get the RDP drive count.
            int count = diskPoolData.getReconstructionReservedDriveCount();

            String line = MessageFormat.format( Resource.getString("SHOW_SET_DISK_POOL_RESERVED_DRIVE_COUNT"), count );
            buffer.append( line );
            buffer.append( NEWLINE );

            buffer.append( lookup(53) );
            buffer.append( SPACE );

            buffer.append( lookup(99) );
            buffer.append( SPACE );

            buffer.append( lookup(819) );
            buffer.append( QUOTES );
            buffer.append( diskpoolName );
            buffer.append( QUOTES );
            buffer.append( lookup(820) );
            buffer.append( SPACE );

            buffer.append( lookup(657) );
            buffer.append( EQUALS );
            buffer.append( count );

            buffer.append( lookup(821) );
            buffer.append( NEWLINE );
        }
    }


    /**
     * Adds the CLI commands to create the Volume to the buffer.
     *
     * @param volume Volume for which we are dumping the current configuration.
     * @param last Whether or not this Volume should be last in the Volume Group
     * @param buffer Buffer in which we are building the CLI commands.
     */
    private void addVolumeCreationScriptCommands( VolumeInfo volume, boolean last, StringBuilder buffer )
    {
        // Check if the volume has a user label.
        String volumeUserLabel = getVolumeUserLabelString( volume );

        // Create the Volume command.
        String volumeGroupType = getVolumeGroupTypeString(volume.getVolumeGroupInfo());
        String volumeType = getVolumeTypeString(volume);

        buffer.append( NEWLINE );

        buffer.append( MessageFormat.format( Resource.getString("SHOW_CREATING_VOLUME"),
                volumeType,
                volumeUserLabel,
                volumeGroupType,
                volume.getVolumeGroupInfo().getUserAssignedLabel() ) );

        buffer.append( NEWLINE );

        buffer.append( MessageFormat.format( Resource.getString("CFG_FILE_COMMENT_CREATE_VOL"),
                volumeType,
                volumeUserLabel,
                volumeGroupType,
                volume.getVolumeGroupInfo().getUserAssignedLabel() ) );

        buffer.append( NEWLINE );
        buffer.append( lookup(36) );
        buffer.append( SPACE );

        buffer.append( lookup(175) );
        buffer.append( SPACE );

        buffer.append( getVolumeGroupUserLabelTypeString(volume) );
        buffer.append( EQUALS );
        buffer.append( QUOTES );
        buffer.append( volume.getVolumeGroupInfo().getUserAssignedLabel() );
        buffer.append( QUOTES );
        buffer.append( SPACE );

        // Add the user name of the volume.
        buffer.append( lookup(768) );
        buffer.append( EQUALS );
        buffer.append( QUOTES );
        buffer.append( volumeUserLabel );
        buffer.append( QUOTES );
        buffer.append( SPACE );

        // Add the owner of the volume.
        buffer.append( lookup(582) );
        buffer.append( EQUALS );
        buffer.append( volume.getPreferredManagerInfo().getControllerSlotName() );
        buffer.append( SPACE );

        // Check do we need to include the capacity parameter.
        if ( !last || ( volume.getVolumeType() != 0 ) || volume.getVolumeGroupInfo().isDiskPool() ||
                (volume.getVolumeGroupInfo().getContainsFreeExtents() == true) )
        {
            // Add the capacity for the volume, including any expansion in progress.
            buffer.append( lookup(263) );
            buffer.append( EQUALS );

            long volCapacity = volume.getCapacity() +
                                ( ( volume.isDVEInProgress() ) ? volume.getGrowingBy() : 0L );
            buffer.append( volCapacity );
            buffer.append( SPACE );

            // Add the capacity unit.
            buffer.append( lookup(251) );
            buffer.append( SPACE );
        }

        // The following settings don't apply to disk pool.
        if ( volume.getVolumeGroupInfo().isDiskPool() == false )
        {
            // Add the segment size for the volume in kilobytes.
            buffer.append( lookup(689) );
            buffer.append( EQUALS );
            buffer.append( volume.getSegmentSize() / BYTES_PER_KILOBYTE );
            buffer.append( SPACE );

            // Add the DSS preallocation flag for the volume.
            buffer.append( lookup(362) );
            buffer.append( EQUALS );
            buffer.append( getBooleanString(volume.getDssPreallocEnabled()) );
            buffer.append( SPACE );
        }

        // If the feature is enabled.
        if ( VolumeUtils.isFeatureEnabled( m_SAInfo, 22 ) )
        {
            // Add the protection type.
            buffer.append( lookup(614) );
            buffer.append( EQUALS );
            buffer.append( getProtectionTypeString(volume.getProtectionType()) );
            buffer.append( SPACE );
        }

        // Thin provisioned volume attributes.
        if ( volume.getVolumeType() == 4 )
        {
            ThinVolumeInfo thinVol = (ThinVolumeInfo)volume;

            buffer.append( lookup(748));
            buffer.append(EQUALS);
            buffer.append( getBooleanString(true) );
            buffer.append( SPACE );

            buffer.append( lookup(560));
            buffer.append(EQUALS);
            buffer.append( thinVol.getRepository().getAggregateCapacity() );
            buffer.append( SPACE );
            buffer.append( lookup(251));
            buffer.append( SPACE );

            buffer.append( lookup(786));
            buffer.append(EQUALS);
            buffer.append( thinVol.getGrowthAlertThreshold() );
            buffer.append( SPACE );

            buffer.append( lookup(651));
            buffer.append(EQUALS);
            buffer.append( thinVol.getProvisionedCapacityQuota() );
            buffer.append( SPACE );
            buffer.append( lookup(251));
            buffer.append( SPACE );

            buffer.append( lookup(648));
            buffer.append(EQUALS);
            buffer.append( getExpansionPolicyString(thinVol.getExpansionPolicy()) );
            buffer.append( SPACE );
        }

        buffer.append( lookup(130) );
        buffer.append( EQUALS );

        buffer.append( lookup(563) );

        buffer.append( lookup(821) );
        buffer.append( NEWLINE );

        // Add the commands to set additional attributes for the Volume.
        addVolumeSetScriptCommands( volume, volumeUserLabel, buffer );
    }

    /**
     * Adds the CLI commands to set additional attributes for the Volume.
     *
     * @param volume Volume for which we are dumping the current configuration.
     * @param volumeUserLabel String with the name of the Volume.
     * @param buffer Buffer in which we are building the CLI commands.
     */
    private void addVolumeSetScriptCommands( VolumeInfo volume, String volumeUserLabel, StringBuilder buffer )
    {
        buffer.append( MessageFormat.format( Resource.getString("SHOW_SET_VOLUME_ATTRIB"),
                       getVolumeTypeString(volume), volumeUserLabel ) );
        buffer.append( NEWLINE );

        buffer.append( Resource.getString("CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS") );

        buffer.append( NEWLINE );

        // Cache flush modifier
        String cacheFlushModifierValue =
            getCacheFlushModifierString(volume.getCache().getCacheFlushModifier());

        addVolumeSetCommand( volumeUserLabel,
                             lookup(256),
                             cacheFlushModifierValue,
                             buffer );

        // Cache without batteries
        String cacheWOBValue =
            getBooleanString(volume.getCache().getCwob());

        addVolumeSetCommand( volumeUserLabel,
                             lookup(259),
                             cacheWOBValue,
                             buffer );

         // Mirror cache
        String mirrorCacheValue =
            getBooleanString(volume.getCache().getMirrorEnable());

        addVolumeSetCommand( volumeUserLabel,
                             lookup(546),
                             mirrorCacheValue,
                             buffer );

        // Read caching
        String readCacheValue =
            getBooleanString(volume.getCache().getReadCacheEnable());

        addVolumeSetCommand( volumeUserLabel,
                             lookup(624),
                             readCacheValue,
                             buffer );

        // Write caching
        String writeCacheValue =
            getBooleanString(volume.getCache().getWriteCacheEnable());

        addVolumeSetCommand( volumeUserLabel,
                             lookup(790),
                             writeCacheValue,
                             buffer );

        // Media scan
        String mediaScanValue =
            getBooleanString(volume.getMediaScan().getEnable());

        addVolumeSetCommand( volumeUserLabel,
                             lookup(539),
                             mediaScanValue,
                             buffer );

        // Redundancy check
        String redundancyCheckValue =
            getBooleanString(volume.getMediaScan().getParityValidationEnable());

        addVolumeSetCommand( volumeUserLabel,
                             lookup(630),
                             redundancyCheckValue,
                             buffer );

        // Dynamic cache read prefetch
        boolean dynamicCachePrefetch = volume.getCache().getReadAheadMultiplier() > 0;
        String dynamicCachePrefetchValue =
            getBooleanString(dynamicCachePrefetch);

        addVolumeSetCommand( volumeUserLabel,
                             lookup(258),
                             dynamicCachePrefetchValue,
                             buffer );

        if ( volume.getVolumeGroupInfo().isDiskPool() == false )
        {
            // Modification priority
            String modPriorityValue =
                getModificationPriorityString( volume.getReconPriority() );

            addVolumeSetCommand( volumeUserLabel,
                lookup(550),
                modPriorityValue,
                buffer );

            // Pre-read redundancy check for RAID levels other than 0
            if ( volume.getVolumeGroupInfo().getRaidLevel().getValue() != 0 )
            {
                boolean preReadEnabled =  volume.getPreReadRedundancyCheckEnabled();

                String preReadEnabledValue =
                    getBooleanString(preReadEnabled);

                addVolumeSetCommand( volumeUserLabel,
                    lookup(605),
                    preReadEnabledValue,
                    buffer );
            }
        }

        if ( VolumeUtils.isFeatureEnabled(m_SAInfo, 47) )
        {
            // Check if the array has any flash cache.
            FlashCacheInfo[] flashCacheInfos = m_SAInfo.getFlashCacheInfo();
            if ( flashCacheInfos.length > 0 && flashCacheInfos[0] != null )
            {
                // Flash Cache read caching.
                String isFlashCacheEnabledValue = getBooleanString(volume.isFlashCacheEnabled());

                addVolumeSetCommand( volumeUserLabel,
                                     lookup(367),
                                     isFlashCacheEnabledValue,
                                     buffer );
            }
        }
    }


    /**
     * Get a String with the security type.
     *
     * @param securityType Security type for which we need the string.
     *
     * @return String with the security type.
     */
    private String getSecurityTypeString( SecurityType securityType )
    {
        String result;

        switch( securityType.getValue() )
        {
            case 2:
                result = lookup(262);
                break;

            case 3:
                result = lookup(375);
                break;

            default:
                result = lookup(563);
        }

        return result;
    }


    /**
     * Get a String with the protection type.
     *
     * @param protectionType Protection type for which we need the string.
     *
     * @return String with the protection type.
     */
    private String getProtectionTypeString( ProtectionType protectionType )
    {
        String result;

        switch( protectionType.getValue() )
        {
            case 1:
                result = lookup(375);
                break;

            default:
                result = lookup(563);
        }

        return result;
    }


    /**
     * Get a String with the disk pool operation priority.
     *
     * @param priority Disk pool operation priority for which we need the string.
     *
     * @return String with the disk pool operation priority.
     */
    private String getPriorityString( DiskPoolOperationPriority priority )
    {
        String result;

        switch ( priority.getValue() )
        {
            case 1:
                result = lookup(525);
                break;

            case 2:
                result = lookup(524);
                break;

            case 3:
                result = lookup(541);
                break;

            case 4:
                result = lookup(437);
                break;

            case 5:
                  result = lookup(438);
                break;

            default:
                assert ( false ) : priority.getValue();
                TRACE_COMPONENT.println( Level.WARNING,
                                     "Unknown value for disk pool operation priority: {0}",
                                     new Object[]
                                     {
                                         priority.getValue()
                                     } );

                // Fall back to a default value.
                result = lookup(541);
        }

        return result;
    }


    /**
     * Get a String with the modification priority.
     *
     * @param priority Modification priority for which we need the string.
     *
     * @return String with the modification priority.
     */
    private String getModificationPriorityString( int priority )
    {
        String result;

        switch ( priority )
        {
            case 0:
                result = lookup(438);
                break;

            case 1:
                result = lookup(437);
                break;

            case 2:
                result = lookup(541);
                break;

            case 3:
                result = lookup(524);
                break;

            case 4:
                result = lookup(525);
                break;

            default:
                assert ( false ) : priority;
                TRACE_COMPONENT.println( Level.WARNING,
                                     "Unknown value for modification priority: {0}",
                                     new Object[]
                                     {
                                         priority
                                     } );

                // Fall back to a default value.
                result = lookup(541);
        }

        return result;
    }


    /**
     * Get the volume group user label type.
     *
     * @return String with the volume group user label type (i.e. volume group,
     * disk pool).
     */
    private String getVolumeGroupUserLabelTypeString( VolumeInfo volume )
    {
        // If the volume is in a volume group.
        if( volume.getVolumeGroupInfo().isDiskPool() == false )
        {
            return lookup(178);
        }
        // We have a disk pool.
        else
        {
            return lookup(99);
        }
    }

    /**
     *  Get the volume group type string
     *
     * @return String with the volume group type (i.e. Volume Group,
     * Disk Pool).
     */
    private String getVolumeGroupTypeString( VolumeGroupInfo volumeGroup )
    {
        return ( volumeGroup.isDiskPool() ?
                    Resource.getString("DISK_POOL") : Resource.getString("VOLUME_GROUP") );
    }


    /**
     *  Get the volume type string
     *
     * @return String with the volume type (i.e. Thin Provisioned Volume,
     * Volume).
     */
    private String getVolumeTypeString( VolumeInfo volume )
    {
        return ( volume.getVolumeType() == 4 ?
                    Resource.getString("THIN_PROVISIONED_VOLUME") : Resource.getString("VOLUME") );
    }


    /**
     * Get the string for the volume user label.
     *
     * @param volume Volume for which we need a user label.
     *
     * @return String with the volume user label.
     */
    private String getVolumeUserLabelString( VolumeInfo volume )
    {
        String userLabel = volume.getUserAssignedLabel();

        // If the volume doesn't have a user assigned label.
        if ( userLabel == null || userLabel.equals("") )
        {
            // Use a constant volume user label instead.
            userLabel = m_UnnamedMap.get( volume );
            if ( userLabel == null )
            {
                // Size of the unnamed volumes indicates how many unnamed volumes we have already found.
                // So this will be a good index to use.
                if ( m_UnnamedMap.size() == 0 )
                {
                    userLabel = Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME");
                }
                else
                {
                    userLabel = MessageFormat.format(
                                    Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME_X"),
                                    Integer.toString( m_UnnamedMap.size() ) );
                }
                m_UnnamedMap.put( volume, userLabel );
            }
        }

        return userLabel;
    }


    /**
     * Get a boolean String ( "true" or "false" ).
     *
     * @param booleanValue Boolean value for which we need the String.
     *
     * @return String with for the boolean value.
     */
    private String getBooleanString( boolean booleanValue )
    {
        if ( booleanValue )
        {
            return lookup(23);
        }
        else
        {
            return lookup(24);
        }
    }


    /**
     * Get a String with the cache flush modifier.
     *
     * @param cacheFlushModifier Cache flush modifier for which we need the string.
     *
     * @return String with the cache flush modifier.
     */
    private String getCacheFlushModifierString( CacheFlushModifier cacheFlushModifier )
    {
        String result;

        switch( cacheFlushModifier.getValue() )
        {
            case 1:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_250_MSEC");
                break;

            case 2:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_500_MSEC");
                break;

            case 3:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_750_MSEC");
                break;

            case 4:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_1_SEC");
                break;

            case 5:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_1500_MSEC");
                break;

            case 6:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_2_SEC");
                break;

            case 7:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_5_SEC");
                break;

            case 8:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_10_SEC");
                break;

            case 9:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_20_SEC");
                break;

            case 10:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_60_SEC");
                break;

            case 11:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_120_SEC");
                break;

            case 12:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_300_SEC");
                break;

            case 13:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_1200_SEC");
                break;

            case 14:
                result = Resource.getString("CACHE_FLUSH_MODIFIER_3600_SEC");
                break;

            case 15:
                result = lookup(466);
                break;

            default:
                result = lookup(460);
        }

        return result;
    }


    /**
     * Get a String with the expansion policy.
     *
     * @param expansionPolicy Expansion policy for which we need the string.
     *
     * @return String with the expansion policy.
     */
    private String getExpansionPolicyString( ThinVolumeRepositoryExpansionPolicy expansionPolicy )
    {
        String result;

        switch ( expansionPolicy.getValue() )
        {
            case 1:
                result = lookup(531);
                break;

            default:
                result = lookup(234);
                break;
        }

        return result;
    }


    /**
     * Add a set command that sets a volume attribute/value pair.
     *
     * @param volumeUserLabel User assigned label of the volume.
     * @param attribute Name of the attribute to be set.
     * @param value Value to set the attribute.
     * @param buffer Buffer in which we are building the CLI commands.
     */
    private void addVolumeSetCommand( String volumeUserLabel,
                                      String attribute,
                                      String value,
                                      StringBuilder buffer )
    {

        buffer.append( lookup(53) );
        buffer.append( SPACE );

        buffer.append( lookup(175) );

        buffer.append( lookup(819) );
        buffer.append( QUOTES );
        buffer.append( volumeUserLabel );
        buffer.append( QUOTES );
        buffer.append( lookup(820) );

        buffer.append( SPACE );
        buffer.append( attribute );
        buffer.append( EQUALS );
        buffer.append( value );

        buffer.append( lookup(821) );
        buffer.append( NEWLINE );
    }

    /**
     * Convenience method to do simple token lookups.
     *
     * @param token Token whose script string is needed.
     */
    private static final String lookup(int token )
    {
        return ExecutorUtils.lookupTokenString( token );
    }



}
