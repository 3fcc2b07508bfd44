/*
 * Builds the script text that recreates one volume group or disk pool and its ordinary volumes
 * when a storage array's configuration is saved. The entry method appends the group's show line,
 * comment line and create command, then any disk pool set command, then, for each sorted,
 * non-repository volume, a create command followed by one set command per attribute. Every piece
 * goes into one shared StringBuilder, with keywords fetched as numbered script tokens or as
 * resource strings, and each command ends with the same terminator token and the platform line
 * separator. Names made up for unlabeled volumes are kept in a map on the instance, so their
 * numbering carries across calls on the same generator.
 */
package zaltevo.v1110api36.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.FlashCacheInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.ThinVolumeInfo;
import zaltevo.v1110api36.sam.jal.VolumeComparator;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.jal.VolumeInfo;
import zaltevo.v1110api36.sam.scriptengine.ExecutorUtils;
import zaltevo.v1110api36.sam.volume.RepositoryUtils;
import zaltevo.v1110api36.sam.volume.VolumeUtils;
import zaltevo.v1110api36.symbol.CacheFlushModifier;
import zaltevo.v1110api36.symbol.DiskPoolData;
import zaltevo.v1110api36.symbol.DiskPoolOperationPriority;
import zaltevo.v1110api36.symbol.ProtectionType;
import zaltevo.v1110api36.symbol.SecurityType;
import zaltevo.v1110api36.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Holds the array being saved and per-instance state; generated names for unnamed volumes are
 * distinct only within one instance, because the counter is the size of that instance's own map.
 */
class VolumeGroupGenerator
{
    /** Trace component. */
    private static final TraceComponent TRACE_COMPONENT =
        Trace.getComponent( 65 );

    /*
     * Internal constants.
     */
    private final int BYTES_PER_KILOBYTE = 1024;

    /**
     * Resolved once per instance, when the generator is constructed, and reused between every
     * parameter name and its value.
     */
    private final String EQUALS = ExecutorUtils.lookupTokenString(697);
    private final String SPACE = " ";
    private final String QUOTES = "\"";
    /**
     * Platform line separator, so each generated script line ends with the host's line ending.
     */
    private final String NEWLINE = System.getProperty("line.separator");

    /*
     * Instance data.
     */
    private StorageArrayInfo m_SAInfo;
    /**
     * One comparator instance is reused for every sort done by
     * buildVolumeGroupCreationScriptCommands.
     */
    private VolumeComparator m_VolumeComparator = new VolumeComparator();
    /**
     * Maps each unlabeled volume to the name it was first given, so any later lookup with the same
     * key returns that name; its size also serves as the counter for the next numbered name.
     */
    private Map<VolumeInfo, String> m_UnnamedMap = new HashMap<VolumeInfo, String>();


    /**
     * Creates a generator of save config script commands for the given storage array.
     */
    VolumeGroupGenerator( StorageArrayInfo saInfo )
    {
        // The array info is used for volume and drive queries and for feature checks in the
        // builder methods.
        m_SAInfo = saInfo;
    }

    /**
     * Gets the create volume group command string.
     * @param volumeGroup
     *            volume group info
     * @return command string.
     */
    String buildVolumeGroupCreationScriptCommands( VolumeGroupInfo volumeGroup )
    {
        // Text accumulates in append order: the group's create and set commands first, then each
        // volume's commands.
        StringBuilder buffer = new StringBuilder();

        // Add volume group creation script commands.
        addVolumeGroupCreationScriptCommands( volumeGroup, buffer );

        // add create volume script commands
        VolumeInfo[] volumes = m_SAInfo.getVolumeInfosInVolGroup( volumeGroup.getVolumeGroupRef(), true );
        // Sorting in place fixes the order in which volume commands appear; the ordering itself is
        // defined by VolumeComparator.
        Arrays.sort( volumes, m_VolumeComparator );

        int volumeIndex;
        VolumeInfo volume;

        // The last flag passed below compares the index against the length of the full sorted
        // array. It is true only for the final element, even when that element is skipped below,
        // and in that case no emitted volume is treated as last.
        for( volumeIndex = 0; ( volumeIndex < volumes.length ); volumeIndex++ )
        {
            // Volumes are skipped when they are flagged as repositories, when they carry volume
            // role 2, or when RepositoryUtils accepts their label as a repository name; only the
            // rest get create and set commands.
            volume = volumes[ volumeIndex ];

            // if standard volume
            if( !volume.isRepository() && !volume.hasVolumeRole( 2 ) &&
                !RepositoryUtils.isValidRepositoryName( volume.getUserAssignedLabel() ) )
            {
                // add volume creation script commands
                addVolumeCreationScriptCommands( volume, ( volumeIndex == volumes.length - 1 ), buffer );
            }
        }

        // The result always holds at least the group's show, comment and create lines, because
        // group creation appends them unconditionally.
        return buffer.toString();
    }

    /**
     * Add create volume group script commands.
     */
    private void addVolumeGroupCreationScriptCommands( VolumeGroupInfo volumeGroup, StringBuilder buffer )
    {
        // This resource string appears only in the human-readable comment line; the script keyword
        // comes from creationType.
        String volumeGroupType = getVolumeGroupTypeString( volumeGroup );
        String showCommand, creationType;

        DriveInfo[] associatedDrives = m_SAInfo.getDriveInfosInVolGroup( volumeGroup.getVolumeGroupRef() );
        // Drives are reordered by getDriveInfosPieceOrder before they are listed. Passing the
        // original array to toArray lets the collection reuse it when it is large enough, as
        // Collection.toArray does.
        associatedDrives = (DriveInfo[]) m_SAInfo.getDriveInfosPieceOrder( associatedDrives ).toArray( associatedDrives );

        if( volumeGroup.isDiskPool() )
        {
            // The disk pool show line carries no RAID level, matching the create command, which
            // writes no RAID parameter for pools.
            showCommand = MessageFormat.format( Resource.getString( "SHOW_CREATING_DISK_POOL" ),
                                                volumeGroup.getUserAssignedLabel() );


            // Token 68 is also what getVolumeGroupUserLabelTypeString returns for disk pools, so
            // volume create commands later name the pool with the same keyword that created it.
            creationType = lookup(68);
        }
        else
        {
            showCommand =
                MessageFormat.format( Resource.getString( "SHOW_CREATING_VOLUME_GROUP" ),
                                      volumeGroup.getUserAssignedLabel(),
                                      Integer.toString( volumeGroup.getRaidLevel().getValue() ) );

            // Token 64 likewise matches the keyword that volume create commands use to refer to a
            // volume group.
            creationType = lookup(64);
        }

        // A blank line separates this group's block from whatever the buffer already holds.
        buffer.append(NEWLINE);
        buffer.append(showCommand);
        buffer.append(NEWLINE);

        buffer.append(MessageFormat.format( Resource.getString( "CFG_FILE_COMMENT_CREATE_VOL_GROUP" ),
                                            volumeGroupType,
                                            volumeGroup.getUserAssignedLabel() ));
        buffer.append(NEWLINE);

        // The create command starts with the creation keyword, then the drive list built by
        // SaveConfigUtils from the reordered drives, wrapped in tokens 686 and 687.
        buffer.append(lookup(26));
        buffer.append(SPACE);
        buffer.append(creationType);
        buffer.append(SPACE);
        buffer.append(lookup(54));
        buffer.append(EQUALS);
        buffer.append(lookup(686));
        buffer.append(SaveConfigUtils.createDrivesList( associatedDrives ));
        buffer.append(lookup(687));
        buffer.append(SPACE);

        // The RAID level is written only for volume groups; for example, a group whose RAID level
        // value is 5 gets token 228, the equals token and 5.
        if( !volumeGroup.isDiskPool() )
        {
            buffer.append(lookup(228));
            buffer.append(EQUALS);
            buffer.append(volumeGroup.getRaidLevel().getValue());
            buffer.append(SPACE);
        }

        buffer.append(lookup(169));
        buffer.append(EQUALS);
        buffer.append(QUOTES);
        buffer.append(volumeGroup.getUserAssignedLabel());
        buffer.append(QUOTES);
        buffer.append(SPACE);
        buffer.append(lookup(383));
        buffer.append(EQUALS);
        buffer.append(getSecurityTypeString( volumeGroup.getSecurityType()));
        buffer.append(SPACE);

        // Protection information is written only when array feature 22 is enabled. No space
        // follows the value here, which is why the disk pool branch starts with its own space.
        if ( VolumeUtils.isFeatureEnabled( m_SAInfo, 22 ) )
        {
            buffer.append(lookup(384));
            buffer.append(EQUALS);
            buffer.append(getProtectionTypeString( volumeGroup.getProtectionInformationCapabilities().getProtectionType() ));
        }

        if( volumeGroup.isDiskPool() )
        {
            buffer.append(SPACE);

            // Get full disk pool data if applicable.
            DiskPoolData diskPoolData = volumeGroup.getVolumeGroupData().getDiskPoolData();

            // The warning and critical utilization thresholds are appended as raw values. The two
            // reconstruction priorities and the background priority that follow are mapped through
            // getPriorityString.
            buffer.append(lookup(617));
            buffer.append(EQUALS);
            buffer.append(diskPoolData.getPoolUtilizationWarningThreshold());
            buffer.append(SPACE);

            buffer.append(lookup(618));
            buffer.append(EQUALS);
            buffer.append(diskPoolData.getPoolUtilizationCriticalThreshold());
            buffer.append(SPACE);

            buffer.append(lookup(620));
            buffer.append(EQUALS);
            buffer.append(getPriorityString( diskPoolData.getCriticalReconstructPriority() ));
            buffer.append(SPACE);

            buffer.append(lookup(621));
            buffer.append(EQUALS);
            buffer.append(getPriorityString( diskPoolData.getDegradedReconstructPriority() ));
            buffer.append(SPACE);

            buffer.append(lookup(619));
            buffer.append(EQUALS);
            buffer.append(getPriorityString( diskPoolData.getBackgroundOperationPriority() ));
        }

        // Token 692 closes the command; every create and set command built in this class ends with
        // it, followed by the line separator.
        buffer.append(lookup(692));
        buffer.append(NEWLINE);

        // Group set commands are appended right after the create command and before any volume
        // commands.
        addVolumeGroupSetScriptCommands( volumeGroup, buffer );
    }

    /**
     * Add the set script commands for the given volume group.
     */
    private void addVolumeGroupSetScriptCommands( VolumeGroupInfo volumeGroup, StringBuilder buffer )
    {
        // Read for every group but used only in the disk pool branch; volume groups get no set
        // commands from this method.
        String diskpoolName = volumeGroup.getUserAssignedLabel();

        // Process the reserved drive count if applicable.
        if( volumeGroup.isDiskPool() )
        {
            // Add the drive reservation set command.
            DiskPoolData diskPoolData = volumeGroup.getVolumeGroupData().getDiskPoolData();
            // The same count fills both the show line and the set command value, so the two always
            // report the same number.
            int count = diskPoolData.getReconstructionReservedDriveCount();
            String line = MessageFormat.format( Resource.getString( "SHOW_SET_DISK_POOL_RESERVED_DRIVE_COUNT" ),
                                                count );

            buffer.append(line);
            buffer.append( NEWLINE );

            // Set command
            buffer.append(lookup(28));
            buffer.append(SPACE);
            buffer.append(lookup(68));
            buffer.append(SPACE);
            // The pool label sits in double quotes between tokens 690 and 691, the same target
            // form that addVolumeSetCommand uses for volumes.
            buffer.append(lookup(690));
            buffer.append(QUOTES);
            buffer.append(diskpoolName);
            buffer.append(QUOTES);
            buffer.append(lookup(691));
            buffer.append(SPACE);
            buffer.append(lookup(616));
            buffer.append(EQUALS);
            buffer.append(count);
            buffer.append(lookup(692));
            buffer.append(NEWLINE);
        }
    }

    /**
     * Add create volume script commands.
     */
    private void addVolumeCreationScriptCommands( VolumeInfo volume, boolean last, StringBuilder buffer )
    {
        // The label is resolved once and passed on to addVolumeSetScriptCommands, so an unnamed
        // volume keeps one generated name in both its create and its set commands.
        String volumeUserLabel =getVolumeUserLabelString( volume );
        String volumeGroupType = getVolumeGroupTypeString( volume.getVolumeGroupInfo() );
        // Volumes of type 4 are described with a separate resource string in the show, comment and
        // set-attribute lines.
        String volumeType = getVolumeTypeString( volume );

        buffer.append(NEWLINE);
        buffer.append(MessageFormat.format( Resource.getString( "SHOW_CREATING_VOLUME" ),
                                            volumeType,
                                            volumeUserLabel,
                                            volumeGroupType,
                                            volume.getVolumeGroupInfo().getUserAssignedLabel() ));
        buffer.append(NEWLINE);

        buffer.append(MessageFormat.format( Resource.getString( "CFG_FILE_COMMENT_CREATE_VOL" ),
                                            volumeType,
                                            volumeUserLabel,
                                            volumeGroupType,
                                            volume.getVolumeGroupInfo().getUserAssignedLabel() ));
        buffer.append(NEWLINE);

        buffer.append(lookup(26));
        buffer.append(SPACE);
        buffer.append(lookup(63));
        buffer.append(SPACE);
        // Token 68 or 64 names the owning disk pool or volume group, followed by that container's
        // quoted label.
        buffer.append(getVolumeGroupUserLabelTypeString( volume ));
        buffer.append(EQUALS);
        buffer.append(QUOTES);
        buffer.append(volume.getVolumeGroupInfo().getUserAssignedLabel());
        buffer.append(QUOTES);
        buffer.append(SPACE);
        buffer.append(lookup(169));
        buffer.append(EQUALS);
        buffer.append(QUOTES);
        buffer.append(volumeUserLabel);
        buffer.append(QUOTES);
        buffer.append(SPACE);
        buffer.append(lookup(215));
        buffer.append(EQUALS);
        // The preferred owner is written as the controller slot name of the volume's preferred
        // manager.
        buffer.append(volume.getPreferredManagerInfo().getControllerSlotName());
        buffer.append(SPACE);

        // Capacity is left out only when all four hold: the volume is last in the sorted list, its
        // type is 0, its group is not a disk pool and the group has no free extents. So the final
        // type-0 volume of a volume group with no free extents is created without a capacity,
        // while any volume in a disk pool always gets one.
        if ( !last || volume.getVolumeType() != 0
            || volume.getVolumeGroupInfo().isDiskPool() || volume.getVolumeGroupInfo().getContainsFreeExtents() )
        {
            long volumeCapacity = volume.getCapacity();
            // While isDVEInProgress is true, the amount still growing is added to the capacity:
            // capacity 1000 with growing-by 200 writes 1200. Otherwise 0 is added and 1000 is
            // written.
            volumeCapacity = volumeCapacity + ( volume.isDVEInProgress() ? volume.getGrowingBy() : 0L );

            buffer.append(lookup(189));
            buffer.append(EQUALS);
            buffer.append(volumeCapacity);
            buffer.append(SPACE);
            // Token 193 follows every capacity value this method writes, here and after the thin
            // repository capacity and the quota below.
            buffer.append(lookup(193));
            buffer.append(SPACE);
        }

        // Disk pools do not handle segment sizing or preallocation.
        if( !volume.getVolumeGroupInfo().isDiskPool() )
        {
            // Segment size is held in bytes and written in kilobytes by integer division: 131072
            // bytes becomes 128, and any size below 1024 would be written as 0.
            buffer.append(lookup(225));
            buffer.append(EQUALS);
            buffer.append(volume.getSegmentSize() / BYTES_PER_KILOBYTE);
            buffer.append(SPACE);
            buffer.append(lookup(530));
            buffer.append(EQUALS);
            buffer.append(getBooleanString( volume.getDssPreallocEnabled()));
            buffer.append(SPACE);
        }

        // Same feature 22 check as for groups, but here a space follows the value, since more
        // parameters always come after it.
        if (VolumeUtils.isFeatureEnabled( m_SAInfo, 22 ) )
        {
            buffer.append(lookup(384));
            buffer.append(EQUALS);
            buffer.append(getProtectionTypeString( volume.getProtectionType() ));
            buffer.append(SPACE);
        }

        // Thin provisioned volume capacity
        if( volume.getVolumeType() == 4 )
        {
            // The cast requires every volume of type 4 to be a ThinVolumeInfo; any other class
            // throws ClassCastException here.
            ThinVolumeInfo thinVolume = (ThinVolumeInfo) volume;
            buffer.append(lookup(630));
            buffer.append(EQUALS);
            buffer.append(getBooleanString( true ));
            buffer.append(SPACE);
            buffer.append(lookup(632));
            buffer.append(EQUALS);
            // The repository aggregate capacity and the provisioned quota are each followed by
            // token 193; the growth alert threshold and the expansion policy are not.
            buffer.append(thinVolume.getRepository().getAggregateCapacity());
            buffer.append(SPACE);
            buffer.append(lookup(193));
            buffer.append(SPACE);
            buffer.append(lookup(253));
            buffer.append(EQUALS);
            buffer.append(thinVolume.getGrowthAlertThreshold());
            buffer.append(SPACE);
            buffer.append(lookup(633));
            buffer.append(EQUALS);
            buffer.append(thinVolume.getProvisionedCapacityQuota());
            buffer.append(SPACE);
            buffer.append(lookup(193));
            buffer.append(SPACE);
            buffer.append(lookup(634));
            buffer.append(EQUALS);
            buffer.append(getExpansionPolicyString(thinVolume.getExpansionPolicy()));
            buffer.append(SPACE);
        }

        // Every volume create command ends with parameter 73 set to token 208, just before the
        // terminator.
        buffer.append(lookup(73));
        buffer.append(EQUALS);
        buffer.append(lookup(208));
        buffer.append(lookup(692));
        buffer.append(NEWLINE);

        // A volume's set commands follow its create command directly and use the label already
        // resolved for it.
        addVolumeSetScriptCommands( volume, volumeUserLabel, buffer );
    }

    /**
     * Add the set script commands for the given volume.
     */
    private void addVolumeSetScriptCommands( VolumeInfo volume, String volumeLabel, StringBuilder buffer )
    {
        // The show line and the comment line are written once per volume. After them, each
        // attribute becomes its own complete set command.
        buffer.append(MessageFormat.format( Resource.getString( "SHOW_SET_VOLUME_ATTRIB" ),
                                            getVolumeTypeString( volume ),
                                            volumeLabel ));
        buffer.append(NEWLINE);

        // All booleans go through getBooleanString. Read-ahead counts as enabled whenever the
        // cache read-ahead multiplier is above 0, so 1 or 8 gives true and 0 gives false. For
        // volumes outside disk pools, the reconstruction priority is mapped through
        // getModificationPriorityString.
        buffer.append(Resource.getString( "CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS" ));
        buffer.append(NEWLINE);

        // cache flush modifier.
        addVolumeSetCommand( volumeLabel,
                             lookup(186),
                             getCacheFlushModifierString( volume.getCache().getCacheFlushModifier() ),
                             buffer );

        // cache without batteries.
        addVolumeSetCommand( volumeLabel, lookup(188),
                             getBooleanString( volume.getCache().getCwob()), buffer );

        // cache mirror enabled.
        addVolumeSetCommand( volumeLabel, lookup(213), getBooleanString( volume.getCache().getMirrorEnable()), buffer );

        // read cache enabled.
        addVolumeSetCommand( volumeLabel,
                             lookup(222),
                             getBooleanString( volume.getCache().getReadCacheEnable()), buffer );

        // cache write.
        addVolumeSetCommand( volumeLabel,
                             lookup(236),
                             getBooleanString( volume.getCache().getWriteCacheEnable()), buffer );

        // media scan enabled.
        addVolumeSetCommand( volumeLabel, lookup(210), getBooleanString( volume.getMediaScan().getEnable()), buffer );

        // redundancy check enabled.
        addVolumeSetCommand( volumeLabel,
                             lookup(216), getBooleanString( volume.getMediaScan().getParityValidationEnable()), buffer );

        // read ahead enabled.
        addVolumeSetCommand( volumeLabel,
                             lookup(223),
                             getBooleanString( volume.getCache().getReadAheadMultiplier() > 0 ), buffer );

        // Disk pools do not handle reconstruction priority and prereadRedundancy.
        if( !volume.getVolumeGroupInfo().isDiskPool() )
        {
            // reconstruction priority.
            addVolumeSetCommand( volumeLabel,
                                 lookup(226),
                                 getModificationPriorityString( volume.getReconPriority() ), buffer );
            // The preread redundancy check is written only when the group's RAID level value is
            // not 0, so RAID 0 groups and all disk pools skip it.
            if( volume.getVolumeGroupInfo().getRaidLevel().getValue() != 0)
            {
               // prereadParity
                addVolumeSetCommand( volumeLabel,
                                     lookup(540),
                                     getBooleanString( volume.getPreReadRedundancyCheckEnabled() ), buffer );
            }
        }

        // The flash cache setting is written only when feature 47 is enabled and the array reports
        // at least one flash cache entry whose first element is non-null; an empty array skips it.
        if ( VolumeUtils.isFeatureEnabled(m_SAInfo, 47))
        {
           FlashCacheInfo[] flashCacheInfos = m_SAInfo.getFlashCacheInfo();
           if(flashCacheInfos.length > 0 && flashCacheInfos[0] != null)
           {
              addVolumeSetCommand( volumeLabel, lookup(542),
                                getBooleanString( volume.isFlashCacheEnabled()), buffer);
           }
        }
    }

    /**
     * Returns the security type string.
     */
    private String getSecurityTypeString( SecurityType securityType )
    {
        String value;
        // Values 2 and 3 get distinct tokens; every other value, including unknown ones, falls
        // back to token 208.
        switch ( securityType.getValue() )
        {
            case 2:
                value = lookup(394);
                break;

            case 3:
                value = lookup(395);
                break;

            default:
                value = lookup(208);
        }
        return value;
    }

    /**
     * Returns the protection type string.
     */
    private String getProtectionTypeString( ProtectionType protectionType )
    {
        String value;
        // Only value 1 gets its own token, 395, which is also the token that security type 3 maps
        // to; all other values give 208.
        switch ( protectionType.getValue() )
        {
            case 1:
                value = lookup(395);
                break;

            default:
                value = lookup(208);
        }
        return value;
    }

    /**
     * Gets disk pool operation priority string.
     * @param priority
     *            operation priority.
     * @return string needed for operation priority.
     */
    private String getPriorityString( DiskPoolOperationPriority priority )
    {
        String value;

        // Values 1 to 5 map onto tokens 230, 229, 212, 201 and 202 in that order, the reverse of
        // the 0 to 4 mapping in getModificationPriorityString.
        switch( priority.getValue() )
        {
            case 1:
                value = lookup(230);
                break;

            case 2:
                value = lookup(229);
                break;

            case 3:
                value = lookup(212);
                break;

            case 4:
                value = lookup(201);
                break;

            case 5:
                value = lookup(202);
                break;

            default:
                // With assertions enabled, an unknown value fails here. Without them, a warning is
                // traced and token 212, the one value 3 gives, is used so that the command stays
                // complete.
                assert ( false ) : priority.getValue();
                TRACE_COMPONENT.println( Level.WARNING,
                                         "Unknown value for disk pool operation priority: {0}",
                                         new Object[]
                                         { priority.getValue() } );

                value = lookup(212);
        }

        return value;
    }

    /**
     * Gets modification priority string.
     * @param priority
     *            modification priority.
     * @return string needed for modification priority.
     */
    private String getModificationPriorityString( int priority )
    {
        String value;
        // Values 0 to 4 map onto tokens 202, 201, 212, 229 and 230; for example, priority 2 gives
        // 212, the same token that disk pool priority 3 gives.
        switch ( priority )
        {
            case 0:
                value = lookup(202);
                break;

            case 1:
                value = lookup(201);
                break;

            case 2:
                value = lookup(212);
                break;

            case 3:
                value = lookup(229);
                break;

            case 4:
                value = lookup(230);
                break;

            default:
                // An unknown priority such as 7 fails the assertion when assertions are on;
                // otherwise it logs a warning and falls back to token 212, the value that priority
                // 2 produces.
                assert ( false ) : priority;
                TRACE_COMPONENT.println( Level.WARNING,
                            "Unknown value for modification priority: {0}",
                            new Object[]{ priority } );
                value = lookup(212);
        }

        return value;
    }

    /**
     * Returns string needed for volumeGroup user label type on the command
     * string.
     */
    private String getVolumeGroupUserLabelTypeString( VolumeInfo volume )
    {
        // Returns the same tokens used as the creation type in
        // addVolumeGroupCreationScriptCommands, so a volume's create command refers to its
        // container in the same way.
        if( volume.getVolumeGroupInfo().isDiskPool() )
        {
            return lookup(68);
        }
        else
        {
            return lookup(64);
        }
    }

    /**
     * Returns string needed for volumeGroup type on the command string.
     * @param volumeGroup
     *            volumeGroup.
     */
    private String getVolumeGroupTypeString( VolumeGroupInfo volumeGroup )
    {
        String value;
        if ( volumeGroup.isDiskPool() )
        {
            // These resource strings appear only in show and comment text, never as script
            // keywords.
            value = Resource.getString( "DISK_POOL" );
        }
        else
        {
            value = Resource.getString( "VOLUME_GROUP" );
        }
        return value;
    }

    /**
     * Returns string needed for volume type on the command string.
     */
    private String getVolumeTypeString( VolumeInfo volume )
    {
        String value;
        // Only volume type 4 gets the thin-provisioned wording; every other type uses the plain
        // volume string.
        if( volume.getVolumeType() == 4 )
        {
            value = Resource.getString( "THIN_PROVISIONED_VOLUME" );
        }
        else
        {
            value = Resource.getString( "VOLUME" );
        }
        return value;
    }

    /**
     * Returns string needed for volume user label on the command string.
     */
    private String getVolumeUserLabelString( VolumeInfo volume )
    {

        String userLabel = volume.getUserAssignedLabel();
        // Only null or empty labels get generated names; any non-empty label, even one made only
        // of spaces, is returned unchanged.
        if( ( userLabel == null ) || userLabel.equals( "" ) )
        {
            userLabel = m_UnnamedMap.get( volume );
            if( userLabel == null )
            {
                // The first unnamed volume this instance sees gets the plain unnamed label. Later
                // ones get the numbered form built from the map size before insertion, so the
                // second gets 1, the third 2, and so on.
                if( m_UnnamedMap.size() == 0 )
                {
                    userLabel = Resource.getString( "CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME" );
                }
                else
                {
                    userLabel =
                        MessageFormat.format( Resource.getString( "CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME_X" ),
                                              Integer.toString( m_UnnamedMap.size() ) );
                }
                // Stored so that any later call with the same key returns this name instead of
                // taking another number.
                m_UnnamedMap.put( volume, userLabel );
            }
        }
        return userLabel;

    }

    /**
     * Returns the script token for the given boolean value.
     */
    private String getBooleanString( boolean booleanValue )
    {
        String value;
        // Token 17 stands for true and 18 for false; every boolean value written into the
        // generated commands passes through here.
        if( booleanValue )
        {
            value = lookup(17);
        }
        else
        {
            value = lookup(18);
        }

        return value;
    }

    /**
     * Returns cache flush modifier string.
     */
    private String getCacheFlushModifierString( CacheFlushModifier cacheFlushModifier )
    {
        String value;
        // Values 1 to 14 map to resource strings for fixed flush intervals. Value 15 maps to token
        // 207, and every other value, including 0, maps to token 206.
        switch ( cacheFlushModifier.getValue() )
        {
            case 1:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_250_MSEC" );
                break;

            case 2:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_500_MSEC" );
                break;

            case 3:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_750_MSEC" );
                break;

            case 4:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_1_SEC" );
                break;

            case 5:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_1500_MSEC" );
                break;

            case 6:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_2_SEC" );
                break;

            case 7:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_5_SEC" );
                break;

            case 8:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_10_SEC" );
                break;

            case 9:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_20_SEC" );
                break;

            case 10:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_60_SEC" );
                break;

            case 11:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_120_SEC" );
                break;

            case 12:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_300_SEC" );
                break;

            case 13:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_1200_SEC" );
                break;

            case 14:
                value =  Resource.getString( "CACHE_FLUSH_MODIFIER_3600_SEC" );
                break;

            case 15:
                value = lookup(207);
                break;

            default:
                value = lookup(206);
        }
            return value;
    }

    /**
     * Gets volume's thin expansion policy string.
     * @param policy
     *            volume expansion policy info (e.g Auto Expand or Manual
     *            Expand).
     * @return string needed for TPV expansion policy.
     */
    private String getExpansionPolicyString( ThinVolumeRepositoryExpansionPolicy policy )
    {
        String value;
        // Only value 1 maps to token 636; every other policy value, including unknown ones, gives
        // 635.
        if ( policy.getValue() == 1 )
        {
            value = lookup(636);
        }
        else
        {
            value = lookup(635);
        }
        return value;
    }

    // Adds parameter/value for a volume set command.
    private void addVolumeSetCommand( String volumeLabel, String parameter, String value, StringBuilder buffer )
    {
        // Builds one complete set command per call: token 28, token 63, the quoted label between
        // tokens 690 and 691, then the parameter, the equals token and the value, ending with
        // terminator 692 and a newline.
        buffer.append(lookup(28));
        buffer.append(SPACE);
        buffer.append(lookup(63));
        buffer.append(lookup(690));
        buffer.append(QUOTES);
        buffer.append(volumeLabel);
        buffer.append(QUOTES);
        buffer.append(lookup(691));
        buffer.append(SPACE);
        buffer.append(parameter);
        buffer.append(EQUALS);
        buffer.append(value);
        buffer.append(lookup(692));
        buffer.append(NEWLINE);
    }

    /**
     * Looks up a script token string.
     */
    private static final String lookup( int token )
    {
        // Delegates each lookup to ExecutorUtils; this method keeps no cache of its own.
        return ExecutorUtils.lookupTokenString(token);
    }
}
