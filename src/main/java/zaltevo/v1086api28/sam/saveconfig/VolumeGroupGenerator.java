/*
 * Builds the text of script commands that recreate one volume group or disk pool and the volumes
 * in it, from the configuration held in a StorageArrayInfo. The public-to-package entry point
 * writes the group's create command and its follow-up set command first. It then visits the
 * group's volumes in comparator order and writes, for each one kept, a create command followed by
 * a series of per-attribute set commands. Keywords come from numbered tokens resolved through
 * ExecutorUtils, and the shown progress messages and comments come from Resource strings. One map
 * of generated labels for unnamed volumes is shared by every call on the same instance.
 */
package zaltevo.v1086api28.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1086api28.sam.jal.DriveInfo;
import zaltevo.v1086api28.sam.jal.FlashCacheInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.ThinVolumeInfo;
import zaltevo.v1086api28.sam.jal.VolumeComparator;
import zaltevo.v1086api28.sam.jal.VolumeGroupInfo;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.scriptengine.ExecutorUtils;
import zaltevo.v1086api28.sam.volume.RepositoryUtils;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.symbol.CacheFlushModifier;
import zaltevo.v1086api28.symbol.DiskPoolData;
import zaltevo.v1086api28.symbol.DiskPoolOperationPriority;
import zaltevo.v1086api28.symbol.ProtectionType;
import zaltevo.v1086api28.symbol.SecurityType;
import zaltevo.v1086api28.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

class VolumeGroupGenerator {

    /**
     * Used only to log a warning when a priority value falls outside the mapped cases.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(65);
    
    private final int BYTES_PER_KILOBYTE = 1024;

    /**
     * Resolved once per instance and placed between every key and its value in the generated
     * commands.
     */
    private final String EQUALS = lookup(681);
    private final String SPACE = " ";
    private final String QUOTES = "\"";
    /**
     * Taken from the running platform, so line endings in the output differ between operating
     * systems.
     */
    private final String NEWLINE = System.getProperty("line.separator");
    
    /**
     * Supplies every drive, volume, flash cache and feature-enabled query this generator makes.
     */
    private StorageArrayInfo m_SAInfo;
    private VolumeComparator m_VolumeComparator = new VolumeComparator();
    /**
     * Lives as long as the generator, so unnamed-volume numbering continues across every group
     * built by the same instance instead of restarting per group.
     */
    private Map<VolumeInfo, String> m_UnnamedMap = new HashMap<VolumeInfo, String>();
    
    VolumeGroupGenerator(StorageArrayInfo saInfo) {
        m_SAInfo = saInfo;
    }

    /**
     * The result always holds at least the group's own commands, even when the group has no
     * volumes or every volume is skipped.
     */
    String buildVolumeGroupCreationScriptCommands(VolumeGroupInfo volumeGroup) {

        StringBuilder buffer = new StringBuilder();

        addVolumeGroupCreationScriptCommands(volumeGroup, buffer);
                
        // Get the volumes of this volume group, sorted.
        VolumeInfo[] volumes = m_SAInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(), true);
        // Sorting fixes the emission order and decides which entry counts as last for the capacity
        // rule further down.
        Arrays.sort(volumes, m_VolumeComparator);
        
        for (int i=0; i<volumes.length; i++) {
            
            VolumeInfo volume = volumes[i];
            
            // Skip repository volumes and volumes having role 2.
            if (!volume.isRepository() && !volume.hasVolumeRole(2) &&
                !RepositoryUtils.isValidRepositoryName(volume.getUserAssignedLabel())) {
                
                // The flag compares against the full sorted array, so it is true only when the
                // emitted volume is the array's final entry.
                addVolumeCreationScriptCommands(volume, i == volumes.length - 1, buffer);
            }
        }

        return buffer.toString();
    }

    private void addVolumeGroupCreationScriptCommands(VolumeGroupInfo volumeGroup, StringBuilder buffer) {

        // Localized text for the comment line, separate from the command token chosen below.
        String volumeGroupType = getVolumeGroupTypeString(volumeGroup);
        
        // Get an array of drives in piece order.
        DriveInfo[] associatedDrives = m_SAInfo.getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        // The piece-order list is copied back into a DriveInfo array so that the drive list below
        // follows piece order rather than query order.
        associatedDrives = (DriveInfo[])m_SAInfo.getDriveInfosPieceOrder(associatedDrives).toArray(associatedDrives);
        
        String showCommand;
        String creationType;

        // The same disk-pool test later picks the token for the create command and decides whether
        // the RAID level and pool attributes are written.
        if (volumeGroup.isDiskPool()) {
            showCommand = MessageFormat.format(Resource.getString("SHOW_CREATING_DISK_POOL"), volumeGroup.getUserAssignedLabel());
            creationType = lookup(68);
        } else {
            showCommand = MessageFormat.format(Resource.getString("SHOW_CREATING_VOLUME_GROUP"), volumeGroup.getUserAssignedLabel(), Integer.toString(volumeGroup.getRaidLevel().getValue()));       
            creationType = lookup(64);
        }
        
        buffer.append(NEWLINE);
        buffer.append(showCommand);
        buffer.append(NEWLINE);

        buffer.append(MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_GROUP"), 
                                           volumeGroupType, volumeGroup.getUserAssignedLabel()));
        buffer.append(NEWLINE);
        // Create command layout: keyword token, container token, then the drive list wrapped
        // between tokens 670 and 671.
        buffer.append(lookup(26));
        buffer.append(SPACE);
        buffer.append(creationType);
        buffer.append(SPACE);
        buffer.append(lookup(54));
        buffer.append(EQUALS);
        buffer.append(lookup(670));
        buffer.append(SaveConfigUtils.createDrivesList(associatedDrives));
        buffer.append(lookup(671));
        buffer.append(SPACE);
        
        // RAID level doesn't apply to disk pools.
        if (!volumeGroup.isDiskPool()) {
            buffer.append(lookup(222));
            buffer.append(EQUALS);
            buffer.append(volumeGroup.getRaidLevel().getValue());
            buffer.append(SPACE);
        }
                
        // The label is quoted so that labels containing spaces stay one value.
        buffer.append(lookup(164));
        buffer.append(EQUALS);
        buffer.append(QUOTES);
        buffer.append(volumeGroup.getUserAssignedLabel());
        buffer.append(QUOTES);
        buffer.append(SPACE);
        
        buffer.append(lookup(377));
        buffer.append(EQUALS);
        buffer.append(getSecurityTypeString(volumeGroup.getSecurityType()));
        buffer.append(SPACE);

        // Protection type, only when feature 22 is enabled.
        if (VolumeUtils.isFeatureEnabled(m_SAInfo, 22)) {
            // No trailing space is written after this value; the disk-pool block adds its own
            // leading space, and for a plain group the terminator token follows directly.
            buffer.append(lookup(378));
            buffer.append(EQUALS);
            buffer.append(getProtectionTypeString(volumeGroup.getProtectionInformationCapabilities().getProtectionType())); 
            
        }

        // Additional disk pool attributes.
        if (volumeGroup.isDiskPool()) {
            // Separates the pool attributes from whatever was written last, whether the security
            // type or the protection type.
            buffer.append(SPACE);
            DiskPoolData diskPoolData = volumeGroup.getVolumeGroupData().getDiskPoolData();
            buffer.append(lookup(608));
            buffer.append(EQUALS);
            // Thresholds are appended as raw numbers with no conversion.
            buffer.append(diskPoolData.getPoolUtilizationWarningThreshold());
            buffer.append(SPACE);
            buffer.append(lookup(609));
            buffer.append(EQUALS);
            buffer.append(diskPoolData.getPoolUtilizationCriticalThreshold());
            buffer.append(SPACE);
            buffer.append(lookup(611));
            buffer.append(EQUALS);
            // All three reconstruct and background priorities use the same five-level mapping.
            buffer.append(getPriorityString(diskPoolData.getCriticalReconstructPriority()));
            buffer.append(SPACE);
            buffer.append(lookup(612));
            buffer.append(EQUALS);
            buffer.append(getPriorityString(diskPoolData.getDegradedReconstructPriority()));
            buffer.append(SPACE);
            buffer.append(lookup(610));
            buffer.append(EQUALS);
            buffer.append(getPriorityString(diskPoolData.getBackgroundOperationPriority()));
        }


        // Token 676 closes every command this class writes, each followed by a newline.
        buffer.append(lookup(676));
        buffer.append(NEWLINE);
        
        // The set command addresses the pool by its label, so it must come after the create
        // command above.
        addVolumeGroupSetScriptCommands(volumeGroup, buffer);
    }

    /*
     * Settings applied to a disk pool after its creation command.
     */
    private void addVolumeGroupSetScriptCommands(VolumeGroupInfo volumeGroup, StringBuilder buffer) {
        String diskpoolName = volumeGroup.getUserAssignedLabel();
        
        if (volumeGroup.isDiskPool()) {
            
            DiskPoolData diskPoolData = volumeGroup.getVolumeGroupData().getDiskPoolData();            
            // The count appears both in the shown message and in the command itself, so the two
            // always agree.
            int count = diskPoolData.getReconstructionReservedDriveCount();
            String line = MessageFormat.format(Resource.getString("SHOW_SET_DISK_POOL_RESERVED_DRIVE_COUNT"),
                                               count);
            buffer.append(line);
            buffer.append(NEWLINE);
            
            // Set-command layout: keyword token 28, the container token, then the quoted label
            // wrapped between tokens 674 and 675.
            buffer.append(lookup(28));
            buffer.append(SPACE);
            buffer.append(lookup(68));
            buffer.append(SPACE);
            buffer.append(lookup(674));
            buffer.append(QUOTES);
            buffer.append(diskpoolName);
            buffer.append(QUOTES);
            buffer.append(lookup(675));
            buffer.append(SPACE);
            buffer.append(lookup(607));
            buffer.append(EQUALS);
            buffer.append(count);
            buffer.append(lookup(676));
            buffer.append(NEWLINE);            
        }
    }

    /**
     * Writes one volume's create command and then its set commands. The label is resolved once
     * here and passed on, so both commands name an unnamed volume the same way.
     */
    private void addVolumeCreationScriptCommands(VolumeInfo volume, boolean last, StringBuilder buffer) {
        
        String volumeUserLabel = getVolumeUserLabelString(volume);
        String volumeGroupType = getVolumeGroupTypeString(volume.getVolumeGroupInfo());
        String volumeType = getVolumeTypeString(volume);

        buffer.append(NEWLINE);
        // Argument order must match the placeholders in the resource text: volume kind, volume
        // label, container kind, container label.
        buffer.append(MessageFormat.format(Resource.getString("SHOW_CREATING_VOLUME"), volumeType, volumeUserLabel, volumeGroupType, volume.getVolumeGroupInfo().getUserAssignedLabel()));
        buffer.append(NEWLINE);
        
        buffer.append(MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL"), volumeType, volumeUserLabel, volumeGroupType, volume.getVolumeGroupInfo().getUserAssignedLabel()));
        buffer.append(NEWLINE);
        buffer.append(lookup(26));
        buffer.append(SPACE);
        buffer.append(lookup(63));
        buffer.append(SPACE);

        // Picks the disk-pool or volume-group keyword, so the volume names its container with the
        // same token used when that container was created.
        buffer.append(getVolumeGroupUserLabelTypeString(volume));
        buffer.append(EQUALS);
        buffer.append(QUOTES);
        buffer.append(volume.getVolumeGroupInfo().getUserAssignedLabel());
        buffer.append(QUOTES);
        buffer.append(SPACE);

        buffer.append(lookup(164));
        buffer.append(EQUALS);
        buffer.append(QUOTES);
        buffer.append(volumeUserLabel);
        buffer.append(QUOTES);
        buffer.append(SPACE);
        buffer.append(lookup(209));
        buffer.append(EQUALS);
        // The preferred owner is written as the controller's slot name.
        buffer.append(volume.getPreferredManagerInfo().getControllerSlotName());
        buffer.append(SPACE);

        // Capacity is left out only for the last standard volume of a volume group without free extents.
        if (!last || volume.getVolumeType() != 0 || volume.getVolumeGroupInfo().isDiskPool() || volume.getVolumeGroupInfo().getContainsFreeExtents()) {
            buffer.append(lookup(183));
            buffer.append(EQUALS);
            // While an expansion is in progress, the growth is added to the current size. For
            // example, a capacity of 1000 growing by 200 writes 1200, so the recreated volume gets
            // its target size.
            buffer.append(volume.getCapacity() + (volume.isDVEInProgress() ? volume.getGrowingBy() : 0L));
            buffer.append(SPACE);
            buffer.append(lookup(187));
            buffer.append(SPACE);
        }

        // Segment size and DSS preallocation are only given for volume group volumes.
        if (!volume.getVolumeGroupInfo().isDiskPool()) {
            
            buffer.append(lookup(219));
            buffer.append(EQUALS);
            // Integer division turns bytes into kilobytes. For example, 131072 writes 128; any
            // remainder is dropped.
            buffer.append(volume.getSegmentSize() / BYTES_PER_KILOBYTE);
            buffer.append(SPACE);

            buffer.append(lookup(521));
            buffer.append(EQUALS);
            buffer.append(getBooleanString(volume.getDssPreallocEnabled()));
            buffer.append(SPACE);
        }
        
        // Same feature check as the group command, but here the volume's own protection type is
        // written, followed by a trailing space.
        if (VolumeUtils.isFeatureEnabled(m_SAInfo, 22)) {
                          
            buffer.append(lookup(378));
            buffer.append(EQUALS);
            buffer.append(getProtectionTypeString(volume.getProtectionType()));
            buffer.append(SPACE);
        }

        // Thin volume attributes.
        if (volume.getVolumeType() == 4) {

            // Type 4 is the only type this class treats as a ThinVolumeInfo, and the cast relies
            // on that.
            ThinVolumeInfo thinVolume = (ThinVolumeInfo)volume;

            buffer.append(lookup(621));
            buffer.append(EQUALS);
            // Always true here, because this block only runs for type-4 volumes.
            buffer.append(getBooleanString(true));
            buffer.append(SPACE);
            buffer.append(lookup(623));
            buffer.append(EQUALS);
            // The repository's aggregate capacity is written as the initial repository size,
            // followed by the same unit token as the volume capacity.
            buffer.append(thinVolume.getRepository().getAggregateCapacity());
            buffer.append(SPACE);
            buffer.append(lookup(187));
            buffer.append(SPACE);
            buffer.append(lookup(247));
            buffer.append(EQUALS);
            buffer.append(thinVolume.getGrowthAlertThreshold());
            buffer.append(SPACE);
            buffer.append(lookup(624));
            buffer.append(EQUALS);
            buffer.append(thinVolume.getProvisionedCapacityQuota());
            buffer.append(SPACE);
            buffer.append(lookup(187));
            buffer.append(SPACE);
            buffer.append(lookup(625));
            buffer.append(EQUALS);
            buffer.append(getExpansionPolicyString(thinVolume.getExpansionPolicy()));
            buffer.append(SPACE);
        }

        // Every create command ends with token 73 set to token 202 before the terminator.
        buffer.append(lookup(73));
        buffer.append(EQUALS);
        buffer.append(lookup(202));
        buffer.append(lookup(676));        
        buffer.append(NEWLINE);
        
        addVolumeSetScriptCommands(volume, volumeUserLabel, buffer);
    }

    /**
     * Writes a progress message and a comment line, then one set command per attribute in a fixed
     * order: the cache settings, the media scan settings, read-ahead, and reconstruction priority.
     * The pre-read redundancy check and flash cache commands follow only when their conditions
     * hold.
     */
    private void addVolumeSetScriptCommands(VolumeInfo volume, String volumeLabel, StringBuilder buffer) {
        
        buffer.append(MessageFormat.format(Resource.getString("SHOW_SET_VOLUME_ATTRIB"), getVolumeTypeString(volume), volumeLabel));
        buffer.append(NEWLINE);
        buffer.append(Resource.getString("CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS"));
        buffer.append(NEWLINE);
   
        addVolumeSetCommand(volumeLabel, lookup(180), getCacheFlushModifierString(volume.getCache().getCacheFlushModifier()), buffer);
        addVolumeSetCommand(volumeLabel, lookup(182), getBooleanString(volume.getCache().getCwob()), buffer);
        addVolumeSetCommand(volumeLabel, lookup(207), getBooleanString(volume.getCache().getMirrorEnable()), buffer);
        addVolumeSetCommand(volumeLabel, lookup(216), getBooleanString(volume.getCache().getReadCacheEnable()), buffer);
        addVolumeSetCommand(volumeLabel, lookup(230), getBooleanString(volume.getCache().getWriteCacheEnable()), buffer);
        addVolumeSetCommand(volumeLabel, lookup(204), getBooleanString(volume.getMediaScan().getEnable()), buffer);
        addVolumeSetCommand(volumeLabel, lookup(210), getBooleanString(volume.getMediaScan().getParityValidationEnable()), buffer); 
        // The read-ahead multiplier is reduced to a boolean: any value above 0 writes true, and 0
        // or a negative value writes false.
        addVolumeSetCommand(volumeLabel, lookup(217), getBooleanString(volume.getCache().getReadAheadMultiplier() > 0), buffer);
        addVolumeSetCommand(volumeLabel, lookup(220), getModificationPriorityString(volume.getReconPriority()), buffer);

        if (!volume.getVolumeGroupInfo().isDiskPool()) {
            // Not set for RAID level 0.
            int raidLevel = volume.getVolumeGroupInfo().getRaidLevel().getValue();
            if (raidLevel != 0) {
                addVolumeSetCommand(volumeLabel, lookup(531), getBooleanString(volume.getPreReadRedundancyCheckEnabled()), buffer);
            }
        }
        
        // Flash cache setting, only when feature 47 is enabled and a flash cache exists.
        if (VolumeUtils.isFeatureEnabled(m_SAInfo, 47)) {
            FlashCacheInfo[] flashCacheInfos = m_SAInfo.getFlashCacheInfo();
            // Only the first array entry is checked, so flash cache is written when the array is
            // non-empty and its first element is non-null.
            if (flashCacheInfos.length > 0 && flashCacheInfos[0] != null) {
                addVolumeSetCommand(volumeLabel, lookup(533), getBooleanString(volume.isFlashCacheEnabled()), buffer);
            }
        }
    }

    /**
     * Only values 2 and 3 map to their own tokens; every other value, including any unmapped one,
     * falls back to token 202.
     */
    private String getSecurityTypeString(SecurityType securityType) {

        String value;

        switch (securityType.getValue()) {

            case 2:
                value = lookup(388);
                break;

            case 3:
                value = lookup(389);
                break;

            default:
                value = lookup(202);
                break;
        }
        
        return value;
    }

    /**
     * Value 1 yields the same token that security type 3 does; every other value yields token 202.
     */
    private String getProtectionTypeString(ProtectionType protectionType) {

        String value;

        switch (protectionType.getValue()) {

            case 1:
                value = lookup(389);
                break;

            default:
                value = lookup(202);
                break;
        }
        
        return value;
    }

    /**
     * Maps the five known levels onto tokens. The scale runs opposite to
     * getModificationPriorityString, so pool priority 1 and modification priority 4 both write
     * token 224.
     */
    private String getPriorityString(DiskPoolOperationPriority priority) {
        
        String value;
        
        switch (priority.getValue()) {
            
            case 1:
                value = lookup(224);
                break;

            case 2:
                value = lookup(223);
                break;

            case 3:
                value = lookup(206);
                break;

            case 4:
                value = lookup(195);
                break;

            case 5:
                value = lookup(196);
                break;

            default:
                
                // The assertion fires only when assertions are enabled. Otherwise a warning is
                // logged and token 206 is written, the same one value 3 produces.
                assert false : priority.getValue();
                TRACE_COMPONENT.println(Level.WARNING, "Unknown value for disk pool operation priority: {0}", new Object[]{priority.getValue()});
                value = lookup(206);
                break;
        }

        return value;
    }

    /**
     * Maps 0 to 4 onto the same tokens as getPriorityString in reverse order; unknown values fall
     * back to token 206, which is what 2 gives.
     */
    private String getModificationPriorityString(int priority) {
        
        String value;
        
        switch (priority) {
            
            case 0:
                value = lookup(196);
                break;

            case 1:
                value = lookup(195);
                break;

            case 2:
                value = lookup(206);
                break;

            case 3:
                value = lookup(223);
                break;

            case 4:
                value = lookup(224);
                break;

            default:
                assert false : priority;
                TRACE_COMPONENT.println(Level.WARNING, "Unknown value for modification priority: {0}", new Object[]{priority});
                value = lookup(206);
                break;
        }

        return value;
    }

    /**
     * Returns the same tokens the group create command uses, so a volume refers to its container
     * with matching wording.
     */
    private String getVolumeGroupUserLabelTypeString(VolumeInfo volume) {
        if (volume.getVolumeGroupInfo().isDiskPool()) {
            return lookup(68);
        }
        return lookup(64);
    }

    private String getVolumeGroupTypeString(VolumeGroupInfo volumeGroup) {
        
        if (volumeGroup.isDiskPool()) {
            return Resource.getString("DISK_POOL");
        }
        return Resource.getString("VOLUME_GROUP");
    }

    private String getVolumeTypeString(VolumeInfo volume) {
        if (volume.getVolumeType() == 4) {
            return Resource.getString("THIN_PROVISIONED_VOLUME");
        }
        return Resource.getString("VOLUME");        
    }

    /**
     * Generates labels for unnamed volumes. The first unnamed volume gets the plain unnamed label
     * and the map size becomes 1. The second gets the numbered form with "1", and the third gets
     * it with "2". A volume already in the map gets its stored label back.
     */
    private String getVolumeUserLabelString(VolumeInfo volume) {
        
        String userLabel = volume.getUserAssignedLabel();
        // Both a null label and an empty label count as unnamed.
        if (userLabel == null || userLabel.equals("")) {

            userLabel = m_UnnamedMap.get(volume);
            if (userLabel == null) {

                // The map size before insertion is the suffix, so numbered labels start at 1 after
                // the plain one.
                if (m_UnnamedMap.size() == 0) {
                    userLabel = Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME");
                } else {
                    userLabel = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME_X"), 
                                                     Integer.toString(m_UnnamedMap.size()));
                }

                m_UnnamedMap.put(volume, userLabel);
            }
        }

        return userLabel;
    }

    /**
     * Every boolean setting in the output goes through these two tokens.
     */
    private String getBooleanString(boolean booleanValue) {
        
        if (booleanValue) {
            return lookup(17);
        }
        return lookup(18);
    }

    /**
     * Values 1 to 14 map to localized interval strings and 15 maps to token 201. Any other value,
     * including 0, writes token 200.
     */
    private String getCacheFlushModifierString(CacheFlushModifier cacheFlushModifier) {

        String value;

        switch (cacheFlushModifier.getValue()) {

            case 1:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_250_MSEC");
                break;

            case 2:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_500_MSEC");
                break;

            case 3:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_750_MSEC");
                break;

            case 4:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_1_SEC");
                break;

            case 5:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_1500_MSEC");
                break;

            case 6:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_2_SEC");
                break;

            case 7:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_5_SEC");
                break;

            case 8:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_10_SEC");
                break;

            case 9:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_20_SEC");
                break;

            case 10:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_60_SEC");
                break;

            case 11:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_120_SEC");
                break;

            case 12:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_300_SEC");
                break;

            case 13:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_1200_SEC");
                break;

            case 14:
                value = Resource.getString("CACHE_FLUSH_MODIFIER_3600_SEC");
                break;

            case 15:
                value = lookup(201);
                break;

            default:
                value = lookup(200);
                break;
        }

        return value;
    }

    /**
     * Only value 1 maps to token 627; all other policy values write token 626.
     */
    private String getExpansionPolicyString(ThinVolumeRepositoryExpansionPolicy policy) { 
        if (policy.getValue() == 1) {
            return lookup(627);
        } 
        return lookup(626);
    }
    
    /**
     * Builds one complete set command. The volume token is followed directly by token 674 with no
     * space between them, and the label is quoted so labels containing spaces stay one value.
     */
    private void addVolumeSetCommand(String volumeLabel, String parameter, String value, StringBuilder buffer) {
        // One set command per line.
        buffer.append(lookup(28));
        buffer.append(SPACE);
        buffer.append(lookup(63));
        buffer.append(lookup(674));
        buffer.append(QUOTES);
        buffer.append(volumeLabel);
        buffer.append(QUOTES);
        buffer.append(lookup(675));
        buffer.append(SPACE);
        buffer.append(parameter);
        buffer.append(EQUALS);
        buffer.append(value);
        buffer.append(lookup(676));
        buffer.append(NEWLINE);
    }

    /**
     * Every keyword and separator token in this class is resolved through this single delegate.
     */
    private static final String lookup(int token) {
        return ExecutorUtils.lookupTokenString(token);
    }
}
