/*
 * Turns one volume group or disk pool, as read from a StorageArrayInfo, into the text of script
 * commands that recreate it. The output for each container is a progress message, a comment line,
 * the create command and its follow-up set commands, then the same pattern for each ordinary
 * volume inside it. buildVolumeGroupCreationScriptCommands drives the group-level helpers first
 * and the per-volume helpers after, all appending to one StringBuilder in that order. Keywords and
 * fixed values come from the token table through lookup, and user-facing text comes from Resource
 * strings. The only state kept between calls is the map of generated labels for unnamed volumes,
 * so one instance numbers those labels across every group it builds.
 */
package zaltevo.v1120api13.sam.saveconfig;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.FlashCacheInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.ThinVolumeInfo;
import zaltevo.v1120api13.sam.jal.VolumeComparator;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.scriptengine.ExecutorUtils;
import zaltevo.v1120api13.sam.volume.RepositoryUtils;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.symbol.CacheFlushModifier;
import zaltevo.v1120api13.symbol.DiskPoolData;
import zaltevo.v1120api13.symbol.DiskPoolOperationPriority;
import zaltevo.v1120api13.symbol.ProtectionType;
import zaltevo.v1120api13.symbol.SecurityType;
import zaltevo.v1120api13.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Creates a script string of commands that when run will create a volume group in a storage
 * array.
 */
class VolumeGroupGenerator
{
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(65);

	private final int BYTES_PER_KILOBYTE = 1024;
	private final String EQUALS = ExecutorUtils.lookupTokenString(711);
	private final String SPACE = " ";
	private final String QUOTES = "\"";
	/**
	 * Platform line separator, so the produced script uses CRLF on Windows and LF elsewhere.
	 */
	private final String NEWLINE = System.getProperty("line.separator");

	/**
	 * The array info is queried for member drives and volumes, enabled features and flash cache
	 * state, and is held for the generator's whole life.
	 */
	VolumeGroupGenerator(StorageArrayInfo saInfo)
	{
		m_SAInfo = saInfo;

	}

	/**
	 * Returns the full script for one group: group commands first, then volumes in comparator
	 * order, so the text only works when replayed top to bottom. A group with no qualifying
	 * volumes yields just the group commands.
	 */
	String buildVolumeGroupCreationScriptCommands(VolumeGroupInfo volumeGroup)
	{
		StringBuilder buffer = new StringBuilder();

		addVolumeGroupCreationScriptCommands(volumeGroup, buffer);

		// Create volumes in volume group.
		VolumeInfo[] volumes = m_SAInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(), true);

		// Put the volumes in order
		Arrays.sort(volumes, m_VolumeComparator);

		// Create Volume.
		for (int i = 0; i < volumes.length; i++)
		{
			VolumeInfo volume = volumes[i];
			// Repository volumes, volumes with role 2 and volumes whose label passes the
			// repository name check get no create command here.
			if (!volume.isRepository()
					&& !volume.hasVolumeRole(2)
					&& !RepositoryUtils.isValidRepositoryName(volume.getUserAssignedLabel()))
			{
				// last compares against the whole sorted array, so it is true only when the final
				// array entry itself passes the filter above.
				addVolumeCreationScriptCommands(volume, i == volumes.length - 1, buffer);
			}
		}

		return buffer.toString();
	}

	/**
	 * Writes the progress message, a comment line and one create command for the group, then hands
	 * on to the set commands. Disk pools and volume groups share most of the command; they differ
	 * in the creation keyword, the RAID level parameter, and the pool thresholds and priorities.
	 */
	private void addVolumeGroupCreationScriptCommands(VolumeGroupInfo volumeGroup, StringBuilder buffer)
	{
		// Append volume group create text.
		String volumeGroupType = getVolumeGroupTypeString(volumeGroup);

		DriveInfo[] associatedDrives = m_SAInfo.getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());

		// For configuration file, we must list our drives in piece number order.
		associatedDrives = m_SAInfo.getDriveInfosPieceOrder(associatedDrives).toArray(associatedDrives);

		String showCommand;
		String creationType;
		if (volumeGroup.isDiskPool())
		{
			showCommand = MessageFormat.format(Resource.getString("SHOW_CREATING_DISK_POOL"), volumeGroup.getUserAssignedLabel());
			creationType = lookup(69);
		}
		else
		{
			// The RAID level is passed as a string so MessageFormat does not apply locale number
			// formatting to it.
			showCommand = MessageFormat.format(Resource.getString("SHOW_CREATING_VOLUME_GROUP"),
					volumeGroup.getUserAssignedLabel(),
					Integer.toString(volumeGroup.getRaidLevel().getValue()));
			creationType = lookup(65);
		}
		buffer.append(NEWLINE);
		buffer.append(showCommand);
		buffer.append(NEWLINE);

		// Add some comments.
		buffer.append(MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL_GROUP"),
				volumeGroupType,
				volumeGroup.getUserAssignedLabel()));
		buffer.append(NEWLINE);

		// Add the volume group create command.
		buffer.append(lookup(29));
		buffer.append(SPACE);
		buffer.append(creationType);
		buffer.append(SPACE);
		buffer.append(lookup(55));
		buffer.append(EQUALS);
		// The drive list sits between tokens 700 and 701, in the piece order set above.
		buffer.append(lookup(700));
		buffer.append(SaveConfigUtils.createDrivesList(associatedDrives));
		buffer.append(lookup(701));
		buffer.append(SPACE);
		if (!volumeGroup.isDiskPool())
		{
			buffer.append(lookup(230));
			buffer.append(EQUALS);
			buffer.append(volumeGroup.getRaidLevel().getValue());
			buffer.append(SPACE);
		}
		buffer.append(lookup(171));
		buffer.append(EQUALS);
		buffer.append(QUOTES);
		buffer.append(volumeGroup.getUserAssignedLabel());
		buffer.append(QUOTES);
		buffer.append(SPACE);
		buffer.append(lookup(385));
		buffer.append(EQUALS);
		buffer.append(getSecurityTypeString(volumeGroup.getSecurityType()));
		buffer.append(SPACE);
		// The protection parameter is written only with feature 22 enabled and ends without a
		// trailing space, which is why the disk pool and reserved space blocks below each begin
		// with SPACE.
		if (VolumeUtils.isFeatureEnabled(m_SAInfo, 22))
		{
			buffer.append(lookup(386));
			buffer.append(EQUALS);
			buffer.append(getProtectionTypeString(volumeGroup.getProtectionInformationCapabilities().getProtectionType()));
		}

		if (volumeGroup.isDiskPool())
		{
			// add diskpool attributes
			buffer.append(SPACE);
			DiskPoolData diskPoolData = volumeGroup.getVolumeGroupData().getDiskPoolData();
			buffer.append(lookup(625));
			buffer.append(EQUALS);
			buffer.append(diskPoolData.getPoolUtilizationWarningThreshold());
			buffer.append(SPACE);
			buffer.append(lookup(626));
			buffer.append(EQUALS);
			buffer.append(diskPoolData.getPoolUtilizationCriticalThreshold());
			buffer.append(SPACE);
			buffer.append(lookup(628));
			buffer.append(EQUALS);
			buffer.append(getPriorityString(diskPoolData.getCriticalReconstructPriority()));
			buffer.append(SPACE);
			buffer.append(lookup(629));
			buffer.append(EQUALS);
			buffer.append(getPriorityString(diskPoolData.getDegradedReconstructPriority()));
			buffer.append(SPACE);
			buffer.append(lookup(627));
			buffer.append(EQUALS);
			buffer.append(getPriorityString(diskPoolData.getBackgroundOperationPriority()));
		}

		// When reserved space was not allocated, the parameter is written with token 21, the same
		// token getBooleanString returns for false; when allocated, it is left out.
		if (!volumeGroup.getReservedSpaceAllocated())
		{
			buffer.append(SPACE);
			buffer.append(lookup(566));
			buffer.append(EQUALS);
			buffer.append(lookup(21));
		}

		// End the command.
		buffer.append(lookup(706));
		buffer.append(NEWLINE);

		// Add other volume group configuration commands
		addVolumeGroupSetScriptCommands(volumeGroup, buffer);

	}

	/**
	 * Only disk pools get a follow-up command, which sets the reconstruction reserved drive count
	 * by naming the pool in quotes between tokens 704 and 705; for volume groups nothing is
	 * appended.
	 */
	private void addVolumeGroupSetScriptCommands(VolumeGroupInfo volumeGroup, StringBuilder buffer)
	{
		String diskpoolName = volumeGroup.getUserAssignedLabel();
		if (volumeGroup.isDiskPool())
		{
			DiskPoolData diskPoolData = volumeGroup.getVolumeGroupData().getDiskPoolData();
			int count = diskPoolData.getReconstructionReservedDriveCount();
			// MessageFormat formats count as a number, so locale grouping applies (1000 becomes
			// "1,000" in English), while the command below appends the raw int.
			String line = MessageFormat.format(Resource.getString("SHOW_SET_DISK_POOL_RESERVED_DRIVE_COUNT"), count);
			buffer.append(line);
			buffer.append(NEWLINE);
			buffer.append(lookup(31));
			buffer.append(SPACE);
			buffer.append(lookup(69));
			buffer.append(SPACE);
			buffer.append(lookup(704));
			buffer.append(QUOTES);
			buffer.append(diskpoolName);
			buffer.append(QUOTES);
			buffer.append(lookup(705));
			buffer.append(SPACE);
			buffer.append(lookup(624));
			buffer.append(EQUALS);
			buffer.append(count);
			buffer.append(lookup(706));
			buffer.append(NEWLINE);
		}
	}

	/**
	 * Emits the messages, the create command and then the set commands for one volume. The group
	 * type and label come from the volume's own group info, not from the caller's group object.
	 */
	private void addVolumeCreationScriptCommands(VolumeInfo volume, boolean last, StringBuilder buffer)
	{
		String volumeUserLabel = getVolumeUserLabelString(volume);
		String volumeGroupType = getVolumeGroupTypeString(volume.getVolumeGroupInfo());
		String volumeType = getVolumeTypeString(volume);

		// Add a message to notify the user a volume is being created and some comments.
		buffer.append(NEWLINE);
		buffer.append(MessageFormat.format(Resource.getString("SHOW_CREATING_VOLUME"),
				volumeType,
				volumeUserLabel,
				volumeGroupType,
				volume.getVolumeGroupInfo().getUserAssignedLabel()));
		buffer.append(NEWLINE);
		buffer.append(MessageFormat.format(Resource.getString("CFG_FILE_COMMENT_CREATE_VOL"),
				volumeType,
				volumeUserLabel,
				volumeGroupType,
				volume.getVolumeGroupInfo().getUserAssignedLabel()));
		buffer.append(NEWLINE);

		// Add command to create volume.
		buffer.append(lookup(29));
		buffer.append(SPACE);
		buffer.append(lookup(64));
		buffer.append(SPACE);
		// Names the container with the disk pool or volume group keyword, the same tokens used as
		// the creation type for the group.
		buffer.append(getVolumeGroupUserLabelTypeString(volume));
		buffer.append(EQUALS);
		buffer.append(QUOTES);
		buffer.append(volume.getVolumeGroupInfo().getUserAssignedLabel());
		buffer.append(QUOTES);
		buffer.append(SPACE);
		buffer.append(lookup(171));
		buffer.append(EQUALS);
		buffer.append(QUOTES);
		buffer.append(volumeUserLabel);
		buffer.append(QUOTES);
		buffer.append(SPACE);
		buffer.append(lookup(217));
		buffer.append(EQUALS);
		buffer.append(volume.getPreferredManagerInfo().getControllerSlotName());
		buffer.append(SPACE);
		// The last standard volume of a volume group takes the remaining capacity.
		if (!(last && volume.getVolumeType() == 0)
				|| (volume.getVolumeGroupInfo().isDiskPool() || volume.getVolumeGroupInfo().getContainsFreeExtents()))
		{
			buffer.append(lookup(191));
			buffer.append(EQUALS);
			// A volume that is still growing is recreated at its target size: capacity 1000
			// growing by 200 writes 1200; when no expansion is in progress the growing value is
			// ignored.
			buffer.append(volume.getCapacity() + ((volume.isDVEInProgress()) ? volume.getGrowingBy() : 0L));
			buffer.append(SPACE);
			buffer.append(lookup(195));
			buffer.append(SPACE);
		}
		// Segment size and the preallocation flag are written only for volume groups.
		if (!volume.getVolumeGroupInfo().isDiskPool())
		{
			buffer.append(lookup(227));
			buffer.append(EQUALS);
			// Integer division: 131072 bytes gives 128, and any remainder below 1024 is dropped.
			buffer.append(volume.getSegmentSize() / BYTES_PER_KILOBYTE);
			buffer.append(SPACE);
			buffer.append(lookup(534));
			buffer.append(EQUALS);
			buffer.append(getBooleanString(volume.getDssPreallocEnabled()));
			buffer.append(SPACE);
		}
		if (VolumeUtils.isFeatureEnabled(m_SAInfo, 22))
		{
			buffer.append(lookup(386));
			buffer.append(EQUALS);
			buffer.append(getProtectionTypeString(volume.getProtectionType()));
			buffer.append(SPACE);
		}
		// Type 4 volumes are cast to ThinVolumeInfo and get repository capacity, alert threshold,
		// quota and expansion policy; the cast relies on type 4 always being a ThinVolumeInfo.
		if (volume.getVolumeType() == 4)
		{
			ThinVolumeInfo thinVolume = (ThinVolumeInfo)volume;
			buffer.append(lookup(638));
			buffer.append(EQUALS);
			buffer.append(getBooleanString(true));
			buffer.append(SPACE);
			buffer.append(lookup(640));
			buffer.append(EQUALS);
			buffer.append(thinVolume.getRepository().getAggregateCapacity());
			buffer.append(SPACE);
			buffer.append(lookup(195));
			buffer.append(SPACE);
			buffer.append(lookup(255));
			buffer.append(EQUALS);
			buffer.append(thinVolume.getGrowthAlertThreshold());
			buffer.append(SPACE);
			buffer.append(lookup(641));
			buffer.append(EQUALS);
			buffer.append(thinVolume.getProvisionedCapacityQuota());
			buffer.append(SPACE);
			buffer.append(lookup(195));
			buffer.append(SPACE);
			buffer.append(lookup(642));
			buffer.append(EQUALS);
			buffer.append(getExpansionPolicyString(thinVolume.getExpansionPolicy()));
			buffer.append(SPACE);
		}
		// Every volume create ends with parameter 73 set to token 210, the token also used as the
		// security and protection fallback.
		buffer.append(lookup(73));
		buffer.append(EQUALS);
		buffer.append(lookup(210));
		buffer.append(lookup(706));
		buffer.append(NEWLINE);

		// Add the settable attributes changes script commands to create the volume.
		addVolumeSetScriptCommands(volume, volumeUserLabel, buffer);

	}

	/**
	 * Each attribute becomes its own set command that names the volume by the label used at
	 * creation, so a generated label for an unnamed volume must be the same string here as in the
	 * create command.
	 */
	private void addVolumeSetScriptCommands(VolumeInfo volume, String volumeLabel, StringBuilder buffer)
	{
		buffer.append(MessageFormat.format(Resource.getString("SHOW_SET_VOLUME_ATTRIB"),
				getVolumeTypeString(volume),
				volumeLabel));
		buffer.append(NEWLINE);
		buffer.append(Resource.getString("CFG_FILE_COMMENT_SET_OTHER_CONFIGURATIONS"));
		buffer.append(NEWLINE);

		addVolumeSetCommand(volumeLabel,
				lookup(188),
				getCacheFlushModifierString(volume.getCache().getCacheFlushModifier()), buffer);
		addVolumeSetCommand(volumeLabel,
				lookup(190),
				getBooleanString(volume.getCache().getCwob()), buffer);
		addVolumeSetCommand(volumeLabel,
				lookup(215),
				getBooleanString(volume.getCache().getMirrorEnable()), buffer);
		addVolumeSetCommand(volumeLabel,
				lookup(224),
				getBooleanString(volume.getCache().getReadCacheEnable()), buffer);
		addVolumeSetCommand(volumeLabel,
				lookup(238),
				getBooleanString(volume.getCache().getWriteCacheEnable()), buffer);
		addVolumeSetCommand(volumeLabel,
				lookup(212),
				getBooleanString(volume.getMediaScan().getEnable()),
				buffer);
		addVolumeSetCommand(volumeLabel,
				lookup(218),
				getBooleanString(volume.getMediaScan().getParityValidationEnable()),
				buffer);
		// Read-ahead is reduced to on or off: any multiplier above 0, say 3, writes the true
		// token.
		addVolumeSetCommand(volumeLabel,
				lookup(225),
				getBooleanString(volume.getCache().getReadAheadMultiplier() > 0),
				buffer);
		// Reconstruction priority and the pre-read check are volume group settings here; disk
		// pools carry their priorities on the pool create command.
		if (!volume.getVolumeGroupInfo().isDiskPool())
		{
			addVolumeSetCommand(volumeLabel,
					lookup(228),
					getModificationPriorityString(volume.getReconPriority()),
					buffer);
			// The pre-read redundancy check is skipped at RAID level 0.
			if (volume.getVolumeGroupInfo().getRaidLevel().getValue() != 0)
			{
				addVolumeSetCommand(volumeLabel,
						lookup(544),
						getBooleanString(volume.getPreReadRedundancyCheckEnabled()),
						buffer);
			}
		}

		// Add Flash Cache attribute if the feature is enabled.
		if (VolumeUtils.isFeatureEnabled(m_SAInfo, 47))
		{
			FlashCacheInfo[] flashCacheInfos = m_SAInfo.getFlashCacheInfo();
			// Needs at least one flash cache entry with a non-null first element; otherwise the
			// flash cache attribute is not written.
			if (flashCacheInfos.length > 0 && flashCacheInfos[0] != null)
			{
				addVolumeSetCommand(volumeLabel,
						lookup(546),
						getBooleanString(volume.isFlashCacheEnabled()),
						buffer);
			}
		}

	}

	/**
	 * Values 2 and 3 get their own tokens; any other value falls back to token 210.
	 */
	private String getSecurityTypeString(SecurityType securityType)
	{
		String value;

		switch (securityType.getValue())
		{
			case 2:
				value = lookup(396);
				break;
			case 3:
				value = lookup(397);
				break;
			default:
				value = lookup(210);
				break;
		}

		return value;
	}

	/**
	 * Only value 1 maps to token 397, which the security mapping also uses for its value 3; every
	 * other value writes token 210.
	 */
	private String getProtectionTypeString(ProtectionType protectionType)
	{
		String value;

		switch (protectionType.getValue())
		{
			case 1:
				value = lookup(397);
				break;
			default:
				value = lookup(210);
				break;
		}

		return value;
	}

	/**
	 * Maps pool priorities 1 to 5 onto five tokens. An unknown value fails the assert only when
	 * assertions are on; otherwise it logs a warning and falls back to token 214, the result for
	 * value 3.
	 */
	private String getPriorityString(DiskPoolOperationPriority priority)
	{
		String value;

		switch (priority.getValue())
		{
			case 1:
				value = lookup(232);
				break;
			case 2:
				value = lookup(231);
				break;
			case 3:
				value = lookup(214);
				break;
			case 4:
				value = lookup(203);
				break;
			case 5:
				value = lookup(204);
				break;
			default:
				assert false : priority.getValue();
				TRACE_COMPONENT.println(Level.WARNING, "Unknown value for disk pool operation priority: {0}", new Object[] {priority.getValue()});
				value = lookup(214);
				break;
		}

		return value;
	}

	/**
	 * Uses the same five tokens as getPriorityString in reverse order: modification priority 4
	 * matches pool priority 1, and 0 matches 5. An unknown value falls back to token 214, the
	 * result for value 2.
	 */
	private String getModificationPriorityString(int priority)
	{
		String value;

		switch (priority)
		{
			case 4:
				value = lookup(232);
				break;
			case 3:
				value = lookup(231);
				break;
			case 2:
				value = lookup(214);
				break;
			case 1:
				value = lookup(203);
				break;
			case 0:
				value = lookup(204);
				break;
			default:
				assert false : priority;
				TRACE_COMPONENT.println(Level.WARNING, "Unknown value for modification priority: {0}", new Object[] {priority});
				value = lookup(214);
				break;
		}

		return value;
	}

	private String getVolumeGroupUserLabelTypeString(VolumeInfo volume)
	{
		if (volume.getVolumeGroupInfo().isDiskPool())
		{
			return lookup(69);
		}
		else
		{
			return lookup(65);
		}
	}

	private String getVolumeGroupTypeString(VolumeGroupInfo volumeGroup)
	{
		if (volumeGroup.isDiskPool())
		{
			return Resource.getString("DISK_POOL");
		}
		else
		{
			return Resource.getString("VOLUME_GROUP");
		}
	}

	private String getVolumeTypeString(VolumeInfo volume)
	{
		if (volume.getVolumeType() == 4)
		{
			return Resource.getString("THIN_PROVISIONED_VOLUME");
		}
		else
		{
			return Resource.getString("VOLUME");
		}
	}

	/**
	 * The first unnamed volume gets the plain unnamed label, and later ones get the numbered form
	 * from the map size, so the second is numbered 1 and the third 2. A repeat call for the same
	 * volume, matched by VolumeInfo equality, returns the stored label, which keeps the create and
	 * set commands in agreement.
	 */
	private String getVolumeUserLabelString(VolumeInfo volume)
	{
		String userLabel = volume.getUserAssignedLabel();

		// Unnamed volumes get a generated label, remembered per volume.
		if ((userLabel == null) || (userLabel.equals("")))
		{
			userLabel = m_UnnamedMap.get(volume);
			if (userLabel == null)
			{
				if (m_UnnamedMap.size() == 0)
				{
					userLabel = Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME");
				}
				else
				{
					userLabel = MessageFormat.format(Resource.getString("CFG_FILE_CMND_CREATE_VOL_UNNAMED_VOLUME_X"),
							Integer.toString(m_UnnamedMap.size()));
				}
				m_UnnamedMap.put(volume, userLabel);
			}
		}

		return userLabel;
	}

	private String getBooleanString(boolean booleanValue)
	{
		if (booleanValue)
		{
			return lookup(20);
		}
		else
		{
			return lookup(21);
		}
	}

	private String getCacheFlushModifierString(CacheFlushModifier cacheFlushModifier)
	{
		String value;

		// Values 1 to 14 map to named interval strings from Resource, 15 maps to token 209, and
		// any other value maps to token 208.
		switch (cacheFlushModifier.getValue())
		{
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
				value = lookup(209);
				break;
			default:
				value = lookup(208);
				break;
		}

		return value;
	}

	private String getExpansionPolicyString(ThinVolumeRepositoryExpansionPolicy policy)
	{
		// Policy value 1 writes token 644; every other value writes 643.
		if (policy.getValue()
				== 1)
		{
			return lookup(644);
		}
		else
		{
			return lookup(643);
		}
	}

	/**
	 * A helper method to add a set volume command.
	 */
	private void addVolumeSetCommand(String volumeLabel, String parameter, String newValue, StringBuilder buffer)
	{
		// Produces one command: token 31, a space, token 64, token 704, the quoted label, token
		// 705, a space, the parameter, equals, the value, token 706 and a newline.
		buffer.append(lookup(31));
		buffer.append(SPACE);
		buffer.append(lookup(64));
		buffer.append(lookup(704));
		buffer.append(QUOTES);
		buffer.append(volumeLabel);
		buffer.append(QUOTES);
		buffer.append(lookup(705));
		buffer.append(SPACE);
		buffer.append(parameter);
		buffer.append(EQUALS);
		buffer.append(newValue);
		buffer.append(lookup(706));
		buffer.append(NEWLINE);

	}

	/**
	 * Every keyword and fixed value in this class goes through this wrapper around the token
	 * table.
	 */
	private static final String lookup(int token)
	{
		return ExecutorUtils.lookupTokenString(token);
	}

	/**
	 * Set once in the constructor and read for drives, volumes, feature checks and flash cache
	 * info.
	 */
	private StorageArrayInfo m_SAInfo;
	/**
	 * Orders each group's volumes before the last flag is applied.
	 */
	private VolumeComparator m_VolumeComparator = new VolumeComparator();
	/**
	 * Remembers generated labels for unnamed volumes for the life of this generator, so numbering
	 * continues across groups.
	 */
	private Map<VolumeInfo, String> m_UnnamedMap = new HashMap<VolumeInfo, String>();

}
