/*
 * Builds the text of a configuration script that recreates one volume group or disk pool, and the
 * volumes in it, from the storage array information given to the constructor.
 * buildVolumeGroupCreationScriptCommands writes the group's create command and any follow-up set
 * commands. It then walks the group's volumes in comparator order, skipping repositories, role-2
 * volumes and repository-named volumes. For each remaining volume it writes a create command
 * followed by one set command per attribute. Commands are assembled from token strings fetched
 * through lookup, with localized progress and comment lines from Resource placed between them.
 * Unnamed volumes get generated labels stored on the instance, so numbering carries across calls
 * on the same generator.
 */
package zaltevo.v1130api31.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1130api31.sam.jal.DriveInfo;
import zaltevo.v1130api31.sam.jal.FlashCacheInfo;
import zaltevo.v1130api31.sam.jal.StorageArrayInfo;
import zaltevo.v1130api31.sam.jal.ThinVolumeInfo;
import zaltevo.v1130api31.sam.jal.VolumeComparator;
import zaltevo.v1130api31.sam.jal.VolumeGroupInfo;
import zaltevo.v1130api31.sam.jal.VolumeInfo;
import zaltevo.v1130api31.sam.scriptengine.ExecutorUtils;
import zaltevo.v1130api31.sam.volume.RepositoryUtils;
import zaltevo.v1130api31.sam.volume.VolumeUtils;
import zaltevo.v1130api31.symbol.CacheFlushModifier;
import zaltevo.v1130api31.symbol.DiskPoolData;
import zaltevo.v1130api31.symbol.DiskPoolOperationPriority;
import zaltevo.v1130api31.symbol.ProtectionType;
import zaltevo.v1130api31.symbol.SecurityType;
import zaltevo.v1130api31.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Instances keep the array information and the unnamed-label map between calls, so one generator
 * used for several groups gives each unnamed volume a distinct label across all of them.
 */
class VolumeGroupGenerator
{
    // Save Configuration Constants
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(65);
    /**
     * Used only to turn the volume segment size, which is held in bytes, into the kilobyte value
     * written to the script.
     */
    private final int BYTES_PER_KILOBYTE = 1024;
    /**
     * Field initializers may call lookup because it is static and reads no instance state.
     */
    private final String EQUALS = lookup(728);
    private final String SPACE = " ";
    private final String QUOTES = "\"";
    /**
     * Taken from the JVM's line separator, so the script's line endings depend on the platform
     * that generates it.
     */
    private final String NEWLINE = System.getProperty("line.separator"); // $NON-NLS-1$
    
    // Member variables
    private StorageArrayInfo    m_SAInfo;
    /**
     * Fixes the order in which a group's volumes are written, which also decides which volume
     * counts as last.
     */
    private VolumeComparator    m_VolumeComparator = new VolumeComparator();
    /**
     * Maps each unnamed volume to the label generated for it, so later lookups for the same key
     * return the same label instead of a new number.
     */
    private Map<VolumeInfo, String> m_UnnamedMap = new HashMap<VolumeInfo, String>();

    VolumeGroupGenerator( StorageArrayInfo saInfo )
    {
        m_SAInfo = saInfo;
    }

    /**
     * Generate the commands to create the specified volume group
     * including all of the volumes within that volume group.
     *
     * @param volumeGroup The volume group to write out
     * @return A String holding all of the volume group creation commands.
     */
    String buildVolumeGroupCreationScriptCommands(VolumeGroupInfo volumeGroup)
    {
        // All commands for the group and its volumes go into this one builder, and each helper
        // appends to it in call order.
        StringBuilder buffer = new StringBuilder();

        // The group commands must come first, because the volume create commands name the group or
        // pool as their container.
        addVolumeGroupCreationScriptCommands(volumeGroup, buffer);

        // Only volumes that pass the filter below are written, but the array still holds all of
        // them.
        VolumeInfo[] volumes = m_SAInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(), true);
        // Sorting in place before the loop makes the index test for the last volume refer to the
        // comparator's order.
        Arrays.sort(volumes, m_VolumeComparator);
        for (int i = 0; i < volumes.length; i++)
        {
            VolumeInfo volume = volumes[i];
            // Skip repositories, volumes with role 2 and volumes named like repositories.
            if (!volume.isRepository() && !volume.hasVolumeRole(2) &&
                !RepositoryUtils.isValidRepositoryName(volume.getUserAssignedLabel()))
            {
                 // The last flag is true only when the index is the final slot of the sorted
                 // array, counting slots whose volume was skipped.
                 addVolumeCreationScriptCommands(volume, i == volumes.length-1, buffer);
            }
        }

        return buffer.toString();
    }


    /**
     * Generates the commands for volume group or disk pool creation in a script.
     *
     * @param volumeGroup The volume group to write out
     * @param buffer The buffer receiving the commands
     */
    private void addVolumeGroupCreationScriptCommands(VolumeGroupInfo volumeGroup, StringBuilder   buffer)
    {
        // Localized "disk pool" or "volume group" text, used only in the comment line.
        String volumeGroupType = getVolumeGroupTypeString(volumeGroup);

        DriveInfo[] associatedDrives = m_SAInfo.getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());

        // The list returned by getDriveInfosPieceOrder is copied back into an array;
        // Collection.toArray(T[]) reuses the given array when the list fits, otherwise it
        // allocates a new one of the same type.
        associatedDrives = (DriveInfo[])m_SAInfo.getDriveInfosPieceOrder(associatedDrives).toArray(
                associatedDrives);
        String showCommand;
        String creationType;
        if (volumeGroup.isDiskPool())
        {
            // Disk pools get a message without a RAID level, since they are written without the
            // RAID parameter.
            showCommand = MessageFormat.format(Resource.getString("SHOW_CREATING_DISK_POOL"),
                    volumeGroup.getUserAssignedLabel());
            creationType = lookup(72);
        }
        else
        {
            // Integer.toString makes the RAID level appear as plain digits rather than going
            // through MessageFormat's locale number formatting.
            showCommand = MessageFormat.format(Resource.getString("SHOW_CREATING_VOLUME_GROUP"),
                    volumeGroup.getUserAssignedLabel(), Integer.toString(volumeGroup.getRaidLevel().getValue()));
            creationType = lookup(68);
        }

        buffer.append(NEWLINE);
        buffer.append(showCommand);
        buffer.append(NEWLINE);
        buffer.append(MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_GROUP"),volumeGroupType,volumeGroup.getUserAssignedLabel()));
        buffer.append(NEWLINE);
        // From here on the create command is built as one line: keyword tokens, then name=value
        // pairs separated by SPACE, closed by the lookup(723) token.
        buffer.append(lookup(32));
        buffer.append(SPACE);
        buffer.append(creationType);
        buffer.append(SPACE);
        buffer.append(lookup(58));
        buffer.append(EQUALS);
        // The lookup(717) and lookup(718) tokens bracket the drive list produced by
        // SaveConfigUtils.
        buffer.append(lookup(717));
        buffer.append(SaveConfigUtils.createDrivesList(associatedDrives));
        buffer.append(lookup(718));
        buffer.append(SPACE);
        // The RAID level parameter is written only for volume groups; disk pools omit it.
        if (!volumeGroup.isDiskPool())
        {
            buffer.append(lookup(234));
            buffer.append(EQUALS);
            buffer.append(volumeGroup.getRaidLevel().getValue());
            buffer.append(SPACE);
        }
        buffer.append(lookup(174));
        buffer.append(EQUALS);
        buffer.append(QUOTES);
        buffer.append(volumeGroup.getUserAssignedLabel());
        buffer.append(QUOTES);
        buffer.append(SPACE);
        buffer.append(lookup(388));
        buffer.append(EQUALS);
        buffer.append(getSecurityTypeString(volumeGroup.getSecurityType()));
        buffer.append(SPACE);
        // This parameter is written only when feature 22 is reported enabled, and it adds no
        // trailing space; each later optional segment starts with its own SPACE.
        if (VolumeUtils.isFeatureEnabled(m_SAInfo, 22))
        {
            buffer.append(lookup(389));
            buffer.append(EQUALS);
            buffer.append(getProtectionTypeString(volumeGroup.getProtectionInformationCapabilities().getProtectionType()));
        }
        if (volumeGroup.isDiskPool())
        {
            // Disk pool thresholds and priorities
            buffer.append(SPACE);
            // Pool thresholds and priorities are read only on the disk pool path, where
            // getDiskPoolData is used.
            DiskPoolData diskPoolData = volumeGroup.getVolumeGroupData().getDiskPoolData();
            buffer.append(lookup(630));
            buffer.append(EQUALS);
            // Threshold values are appended as raw numbers, with no conversion or range check
            // here.
            buffer.append(diskPoolData.getPoolUtilizationWarningThreshold());
            buffer.append(SPACE);

            buffer.append(lookup(631));
            buffer.append(EQUALS);
            buffer.append(diskPoolData.getPoolUtilizationCriticalThreshold());
            buffer.append(SPACE);

            buffer.append(lookup(633));
            buffer.append(EQUALS);
            buffer.append(getPriorityString(diskPoolData.getCriticalReconstructPriority()));
            buffer.append(SPACE);

            buffer.append(lookup(634));
            buffer.append(EQUALS);
            buffer.append(getPriorityString(diskPoolData.getDegradedReconstructPriority()));
            buffer.append(SPACE);

            buffer.append(lookup(632));
            buffer.append(EQUALS);
            buffer.append(getPriorityString(diskPoolData.getBackgroundOperationPriority()));
        }
        // The reserved-space parameter is written only when no reserved space is allocated, and
        // then always with the false token.
        if (!volumeGroup.getReservedSpaceAllocated())
        {
            buffer.append(SPACE);
            buffer.append(lookup(571));
            buffer.append(EQUALS);
            buffer.append(lookup(24));
        }
        buffer.append(lookup(723));
        buffer.append(NEWLINE);

        // Set commands refer to the group by its label, so they are appended only after the create
        // command that defines that label.
        addVolumeGroupSetScriptCommands(volumeGroup, buffer);
    } // addVolumeGroupCreationScriptCommands

    /**
     * Generates the commands necessary to set volume group attributes
     * which cannot be set at creation time
     *
     * @param volumeGroup The volume group to write out
     * @param buffer The buffer receiving the commands
     */
    private void addVolumeGroupSetScriptCommands(VolumeGroupInfo   volumeGroup, StringBuilder buffer)
    {
        // The label is read for every group but used only in the disk pool branch; for volume
        // groups this method appends nothing.
        String diskpoolName = volumeGroup.getUserAssignedLabel();

        if (volumeGroup.isDiskPool())
        {
            DiskPoolData diskPoolData = volumeGroup.getVolumeGroupData().getDiskPoolData();
            // The reserved drive count appears twice below: in the progress line and as the
            // command value.
            int count = diskPoolData.getReconstructionReservedDriveCount();

            // MessageFormat formats the int with locale grouping, so a count of 1000 would show as
            // "1,000" in this line, while buffer.append(count) below writes "1000".
            String line = MessageFormat.format(Resource.getString("SHOW_SET_DISK_POOL_RESERVED_DRIVE_COUNT"), count);
            buffer.append(line);
            buffer.append(NEWLINE);
            buffer.append(lookup(34));
            buffer.append(SPACE);
            buffer.append(lookup(72));
            buffer.append(SPACE);
            buffer.append(lookup(721) );
            buffer.append(QUOTES);
            buffer.append(diskpoolName);
            buffer.append(QUOTES);
            buffer.append(lookup(722));
            buffer.append(SPACE);
            buffer.append(lookup(629));
            buffer.append(EQUALS);
            buffer.append(count);
            buffer.append(lookup(723));
            buffer.append(NEWLINE);
        }
    }

    
    /**
     * Generates the commands for Volume creation in a script.
     *
     * @param vol The volume to write out
     * @param last if this is the last volume in it's volume group
     * @param buffer The buffer receiving the commands
     */
    private void addVolumeCreationScriptCommands(VolumeInfo vol, boolean last, StringBuilder buffer)
    {
        // Resolved once and reused for the messages, the create command and every set command, so
        // all of them name the volume the same way even if it had no label.
        String volumeUserLabel = getVolumeUserLabelString( vol );

        String volumeGroupType = getVolumeGroupTypeString(vol.getVolumeGroupInfo());

        String volumeType = getVolumeTypeString(vol);

        buffer.append(NEWLINE);
        buffer.append(MessageFormat.format(Resource.getString("SHOW_CREATING_VOLUME"),volumeType,volumeUserLabel,volumeGroupType,vol.getVolumeGroupInfo().getUserAssignedLabel()));
        buffer.append(NEWLINE);
        buffer.append(MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL"),volumeType,volumeUserLabel,volumeGroupType,vol.getVolumeGroupInfo().getUserAssignedLabel()));
        buffer.append(NEWLINE);

        buffer.append(lookup(32));
        buffer.append(SPACE);
        buffer.append(lookup(67));
        buffer.append(SPACE);
        // Picks the same keyword token that the group's create command used, lookup(72) for pools
        // and lookup(68) for volume groups.
        buffer.append( getVolumeGroupUserLabelTypeString( vol ) );
        buffer.append(EQUALS);
        buffer.append(QUOTES);
        buffer.append(vol.getVolumeGroupInfo().getUserAssignedLabel());
        buffer.append(QUOTES);
        buffer.append(SPACE);

        buffer.append(lookup(174));
        buffer.append(EQUALS);
        buffer.append(QUOTES);
        buffer.append(volumeUserLabel);
        buffer.append(QUOTES);
        buffer.append(SPACE);

        buffer.append(lookup(220));
        buffer.append(EQUALS);
        // The preferred controller's slot name is written unquoted.
        buffer.append(vol.getPreferredManagerInfo().getControllerSlotName());
        buffer.append( SPACE );

        // All four conditions must hold to leave out the capacity: the last volume in a disk pool,
        // a volume of another type, or a group with free extents still gets an explicit capacity.
        if (last &&
            (vol.getVolumeType() == 0) &&
            !vol.getVolumeGroupInfo().isDiskPool() &&
            !vol.getVolumeGroupInfo().getContainsFreeExtents())
        {
            // The last volume in a group that takes up the remaining space does not specify a capacity.
        }
        else
        {
            buffer.append(lookup(194));
            buffer.append(EQUALS);
            // While an expansion is in progress the written capacity includes the pending growth;
            // for example a capacity of 100 growing by 20 writes 120, and with no expansion the
            // growth is ignored.
            buffer.append( vol.getCapacity() + (vol.isDVEInProgress() ? vol.getGrowingBy() : 0L) );
            buffer.append( SPACE );

            // The same lookup(198) token also follows the repository capacity and the quota of
            // thin volumes.
            buffer.append(lookup(198));
            buffer.append( SPACE );
        }

    	// Segment size and the lookup(539) setting are written only for volumes in volume groups,
    	// never for volumes in disk pools.
    	if(!vol.getVolumeGroupInfo().isDiskPool()){
            buffer.append(lookup(231));
            buffer.append(EQUALS);
            // Integer division; a segment size of 131072 bytes is written as 128, and any
            // remainder below 1024 is dropped.
            buffer.append( vol.getSegmentSize()/BYTES_PER_KILOBYTE );
            buffer.append( SPACE );
            buffer.append(lookup(539));
            buffer.append(EQUALS);
            buffer.append(getBooleanString( vol.getDssPreallocEnabled() ));
            buffer.append( SPACE );
        }
    	
        if (VolumeUtils.isFeatureEnabled(m_SAInfo, 22))
        {
            buffer.append(lookup(389));
            buffer.append(EQUALS);
            buffer.append(getProtectionTypeString(vol.getProtectionType()));
            buffer.append(SPACE);
        }

        // Volume type 4 is a thin provisioned volume
        if (vol.getVolumeType() == 4)
        {
            // The cast relies on type-4 volumes being ThinVolumeInfo instances; any other object
            // with that type would throw ClassCastException here.
            ThinVolumeInfo thinVol = (ThinVolumeInfo)vol;

            buffer.append(lookup(643));
            buffer.append(EQUALS);
            buffer.append(getBooleanString(true));
            buffer.append(SPACE);

            buffer.append(lookup(645));
            buffer.append(EQUALS);
            // Writes the repository's aggregate capacity, not the volume's own capacity.
            buffer.append(thinVol.getRepository().getAggregateCapacity());
            buffer.append(SPACE);

            buffer.append(lookup(198));
            buffer.append(SPACE);

            buffer.append(lookup(259));
            buffer.append(EQUALS);
            buffer.append(thinVol.getGrowthAlertThreshold());
            buffer.append(SPACE);

            buffer.append(lookup(646));
            buffer.append(EQUALS);
            buffer.append(thinVol.getProvisionedCapacityQuota());
            buffer.append(SPACE);

            buffer.append(lookup(198));
            buffer.append(SPACE);

            buffer.append(lookup(647));
            buffer.append(EQUALS);
            buffer.append(getExpansionPolicyString(thinVol.getExpansionPolicy()));
            buffer.append(SPACE);
        }

        // Every volume create command ends with this parameter, set to the lookup(213) token,
        // before the closing token.
        buffer.append(lookup(76));
        buffer.append(EQUALS);
        buffer.append(lookup(213));
        buffer.append(lookup(723));
        buffer.append(NEWLINE);

        // The set commands use the same resolved label, including a generated one, so they find
        // the volume that was just created.
        addVolumeSetScriptCommands(vol, volumeUserLabel, buffer);
    } // addVolumeCreationScriptCommands

    /**
     * Generates the commands necessary to set volume attributes
     * which cannot be set at creation time
     *
     * @param vol The volume to write out
     * @param volumeUserLabel The label used for the volume in the script
     * @param buffer The buffer receiving the commands
     */
    private void addVolumeSetScriptCommands(VolumeInfo vol, String volumeUserLabel, StringBuilder buffer)
    {
        buffer.append(MessageFormat.format(Resource.getString("SHOW_SET_VOLUME_ATTRIB"),getVolumeTypeString(vol),volumeUserLabel));
        buffer.append(NEWLINE);
        buffer.append(Resource.getString("CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS"));
        buffer.append(NEWLINE);

        // Each call appends one complete set command, so every attribute becomes its own script
        // line.
        addVolumeSetCommand( volumeUserLabel, lookup(191), getCacheFlushModifierString(vol.getCache().getCacheFlushModifier()), buffer);
        addVolumeSetCommand( volumeUserLabel, lookup(193), getBooleanString(vol.getCache().getCwob()), buffer);
        addVolumeSetCommand( volumeUserLabel, lookup(218), getBooleanString(vol.getCache().getMirrorEnable()), buffer);
        addVolumeSetCommand( volumeUserLabel, lookup(228), getBooleanString(vol.getCache().getReadCacheEnable()), buffer);
        addVolumeSetCommand( volumeUserLabel, lookup(242), getBooleanString(vol.getCache().getWriteCacheEnable()), buffer);
        addVolumeSetCommand( volumeUserLabel, lookup(215), getBooleanString(vol.getMediaScan().getEnable()), buffer);
        addVolumeSetCommand( volumeUserLabel, lookup(221), getBooleanString(vol.getMediaScan().getParityValidationEnable()), buffer);
        // The read-ahead multiplier is reduced to a boolean: 0 writes the false token and any
        // positive value, such as 8, writes the true token.
        addVolumeSetCommand( volumeUserLabel, lookup(229), getBooleanString(vol.getCache().getReadAheadMultiplier() > 0), buffer);

        // The reconstruction priority and pre-read check are written only for volumes in volume
        // groups.
        if(!vol.getVolumeGroupInfo().isDiskPool())
        {
            addVolumeSetCommand( volumeUserLabel, lookup(232), getModificationPriorityString(vol.getReconPriority()), buffer);

            // A RAID level value of 0 skips the pre-read redundancy check setting.
            if (vol.getVolumeGroupInfo().getRaidLevel().getValue() != 0)
            {
                addVolumeSetCommand( volumeUserLabel, lookup(549), getBooleanString(vol.getPreReadRedundancyCheckEnabled()), buffer);
            }
        }

        // The flash cache setting needs feature 47 enabled and a non-null first entry in the flash
        // cache array; an empty array or a null first slot writes nothing.
        if (VolumeUtils.isFeatureEnabled(m_SAInfo, 47))
        {
            FlashCacheInfo[] flashCacheInfos = m_SAInfo.getFlashCacheInfo();
            if (flashCacheInfos.length > 0 && flashCacheInfos[0] != null)
            {
                addVolumeSetCommand( volumeUserLabel, lookup(551), getBooleanString(vol.isFlashCacheEnabled()), buffer);
            }
        }
    } // addVolumeSetScriptCommands

    /**
     * Gets a String represention of an security type
     */
    private String getSecurityTypeString(SecurityType securityType)
    {
        String value;
        // Only values 2 and 3 have their own tokens; every other value falls back to lookup(213).
        switch(securityType.getValue())
        {
            case 2:
                value = lookup(399);
                break;
            case 3:
                value = lookup(400);
                break;
            default:
                value = lookup(213);
        }

        return value;
    }

    /**
     * Gets a String represention of an protection type
     */
    private String getProtectionTypeString(ProtectionType protectionType)
    {
        String value;
        // Only value 1 maps to lookup(400), the token also used for security type 3; every other
        // value maps to lookup(213).
        switch(protectionType.getValue())
        {
            case 1:
                value = lookup(400);
                break;
            default:
                value = lookup(213);
        }

        return value;
    }

    /**
     * Gets a String represention of an priority type
     */
    private String getPriorityString(DiskPoolOperationPriority priority)
    {
        String value;
        // Maps values 1 to 5 onto tokens in the reverse order of getModificationPriorityString;
        // for example pool priority 5 and modification priority 0 both give lookup(207).
        switch (priority.getValue())
        {
        case 1: value = lookup(236);
                break;
        case 2: value = lookup(235);
                break;
        case 3: value = lookup(217);
                break;
        case 4: value = lookup(206);
                break;
        case 5: value = lookup(207);
                break;
        default:
                // The assert fails only when assertions are enabled; otherwise a warning is traced
                // and the value-3 token is used, so an unknown priority still produces a complete
                // command.
                assert (false) : priority.getValue();
                TRACE_COMPONENT.println(Level.WARNING, "Unknown value for disk pool operation priority: {0}", new Object[]{priority.getValue()});
                value = lookup(217);
        }

        return value;
    }

    /**
     * Gets modification priority String presentation
     */
    private String getModificationPriorityString(int priority)
    {
        String value;
        // Accepts 0 to 4; an unknown value is traced and falls back to lookup(217), the token for
        // value 2.
        switch (priority)
        {
            case 0:   value = lookup(207);
                                        break;
            case 1:   value = lookup(206);
                                        break;
            case 2:   value = lookup(217);
                                        break;
            case 3:   value = lookup(235);
                                        break;
            case 4:   value = lookup(236);
                                        break;
            default:
                    assert (false) : priority;
                    TRACE_COMPONENT.println(Level.WARNING, "Unknown value for modification priority: {0}", new Object[]{priority});
                    value = lookup(217);
        }

        return value;
    } // getModificationPriorityString
    
    /**
     * Gives the String that is needed for Volume Creation.
     * @return String containing the type of volume group user label the volume was created on.
     */
    private String getVolumeGroupUserLabelTypeString( VolumeInfo vol )
    {
        // The choice follows the volume's group, not the volume, so all volumes in one pool get
        // the same keyword.
        if(vol.getVolumeGroupInfo().isDiskPool()) {
            return lookup(72);
        } else {
            return lookup(68);
        }
    } // getVolumeGroupUserLabelTypeString

    /**
     * Gives the String volume group type.
     * @return String containing the type of volume group.
     */
    private String getVolumeGroupTypeString( VolumeGroupInfo volumeGroup )
    {
        if(volumeGroup.isDiskPool()) {
            return Resource.getString("DISK_POOL");
        } else {
            return Resource.getString("VOLUME_GROUP");
        }
    } // getVolumeGroupTypeString

    /**
     * Gives the String volume type.
     * @return String containing the type of volume.
     */
    private String getVolumeTypeString( VolumeInfo vol )
    {
        // Type 4 is the only value given its own text; every other type is reported as a plain
        // volume.
        if (vol.getVolumeType() == 4)
        {
            return Resource.getString("THIN_PROVISIONED_VOLUME");
        } else {
            return Resource.getString("VOLUME");
        }
    } // getVolumeTypeString

    /**
     * Gives the String that is needed for Volume Creation.
     * @return User label, either it's current user assigned label or a created one.
     */
    private String getVolumeUserLabelString( VolumeInfo vol )
    {
        String userLabel = vol.getUserAssignedLabel();
        // Both null and an empty string count as unnamed; any other label is returned unchanged.
        if(userLabel == null || userLabel.equals("")){
            userLabel = m_UnnamedMap.get(vol);
            if(userLabel == null){
                // The first unnamed volume gets the base label, and later ones are numbered by the
                // map size at that point: the second gets 1, the third 2, and so on.
                if (m_UnnamedMap.size() == 0){
                    userLabel = Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME");
                } else {
                    userLabel = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME_X"),
                            Integer.toString(m_UnnamedMap.size()));
                }
                // Storing the label before returning means the next call for the same volume takes
                // the map lookup above instead of adding another number.
                m_UnnamedMap.put( vol, userLabel);
            }
        }
        return userLabel;
    } // getVolumeUserLabelString

    /**
     * Converts Boolean type to String
     *
     * @return the token string for true or false
     */
     private String getBooleanString(boolean booleanValue)
     {
         // The true and false tokens come from lookup, so script booleans follow the token table,
         // not Java's "true"/"false".
         if (booleanValue)
         {
             return lookup(23);
         }
         else
         {
             return lookup(24);
         }
     } // getBooleanString


    /**
     * Returns a string representation of a cache flush modifier.
     *
     * @param cacheFlushModifier The cache flush modifier.
     *
     * @return string representation of a cache flush modifier
     */
    private String getCacheFlushModifierString(CacheFlushModifier cacheFlushModifier)
    {
        String flushModifier;

        // Values 1 to 14 map to localized resource strings, 15 maps to lookup(212), and any other
        // value, including 0, maps to lookup(211).
        switch (cacheFlushModifier.getValue())
        {
            case 1:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_250_MSEC");
                break;

            case 2:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_500_MSEC");
                break;

            case 3:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_750_MSEC");
                break;

            case 4:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_1_SEC");
                break;

            case 5:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_1500_MSEC");
                break;

            case 6:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_2_SEC");
                break;

            case 7:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_5_SEC");
                break;

            case 8:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_10_SEC");
                break;

            case 9:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_20_SEC");
                break;

            case 10:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_60_SEC");
                break;

            case 11:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_120_SEC");
                break;

            case 12:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_300_SEC");
                break;

            case 13:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_1200_SEC");
                break;

            case 14:
                flushModifier = Resource.getString("CACHE_FLUSH_MODIFIER_3600_SEC");
                break;

            case 15:
                flushModifier = lookup(212);
                break;

            default:
                flushModifier = lookup(211);
        }

        return flushModifier;
    } // getCacheFlushModifierString

    private String getExpansionPolicyString(ThinVolumeRepositoryExpansionPolicy expansionPolicy)
    {
        // Only value 1 maps to lookup(649); every other value maps to lookup(648).
        if (expansionPolicy.getValue() == 1)
        {
            return lookup(649);
        }
        else
        {
            return lookup(648);
        }
    }

    /**
     * Writes one complete set command for a volume: keyword tokens, the quoted label between the
     * lookup(721) and lookup(722) tokens, then parameter=value and the closing token. The label is
     * placed as given, with no escaping of any quote it holds.
     */
    private void addVolumeSetCommand(String volumeUserLabel,String parameter, String value, StringBuilder buffer)
    {
        buffer.append(lookup(34));
        buffer.append(SPACE);
        buffer.append(lookup(67));
        buffer.append(lookup(721) );
        buffer.append(QUOTES);
        buffer.append(volumeUserLabel);
        buffer.append(QUOTES);
        buffer.append(lookup(722));
        buffer.append(SPACE);
        buffer.append(parameter);
        buffer.append(EQUALS);
        buffer.append(value);
        buffer.append(lookup(723));
        buffer.append(NEWLINE);
    }

    /**
     * Looks up and returns the RUN_TOKEN resource string.
     */
    private static final String lookup(int token)
    {
    	// Every script keyword, separator and parameter name in this class goes through this one
    	// call, so the generated syntax depends entirely on ExecutorUtils' token table.
    	return ExecutorUtils.lookupTokenString(token);
    }
}
