package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * A helper class used to present the Hot Spare Coverage Volume Group Entry.
 *
 */
class HotSpareCoverageVolumeGroupEntry
{

//-------------------------------------------------------------------------------
//package-state members

    /**
     * This constant is used in place of the RAID level when no volume group is associated
     * ('All').
     */
    static final int NO_RAID_LEVEL = Integer.MIN_VALUE;

    /**
     * This constant is used in place of the volume group number when no volume group is associated
     * ('All').
     */
    static final int NO_VOLUME_GROUP = Integer.MIN_VALUE + 1;

	/**
	 * References the volume group, or null for the 'All' entry
	 */
	private VolumeGroupInfo m_VolumeGroup;

	/**
	 * References the StorageArrayFacade
	 */
	private StorageArrayFacade m_StorageArrayFacade = null;

	private ArrayList m_AssociatedHotSpareDrives = null;
	private Hashtable m_DriveInUseMap = null;
	private DriveInfo[] m_DriveInfoArraySpecifier = {};

	private boolean m_AllVolumeGroups = false;
	private int m_NumberStandbyDrives = 0;
	private int m_NumberInUseDrives = 0;

	private static final String m_NewLine = System.getProperty( "line.separator");

//-------------------------------------------------------------------------------
//package-state methods

	/**
	 * Construct.
	 */
	HotSpareCoverageVolumeGroupEntry(
	StorageArrayFacade storageArrayFacade,
	VolumeGroupInfo volumeGroup)
	{
		m_StorageArrayFacade = storageArrayFacade;
		m_VolumeGroup = volumeGroup;
		if (volumeGroup == null)
		{
			m_AllVolumeGroups = true;
		}
		m_AssociatedHotSpareDrives = new ArrayList();
		m_DriveInUseMap = new Hashtable();

	}

	/**
	 * Gets the drives that are associated with this Hot Spare Coverage Entry
	 * @return The associated hot spare drives
	 */
	DriveInfo[] getAssociatedHotSpareDrives()
	{
		return (DriveInfo[])m_AssociatedHotSpareDrives.toArray(
			m_DriveInfoArraySpecifier);
	}

	/**
	 * Gets the VolumeGroupInfo associated with this Hot Spare Coverage Entry
	 * @return The associated VolumeGroupInfo
	 */
	VolumeGroupInfo getVolumeGroupInfo()
	{
		return m_VolumeGroup;
	}

	/**
	 * Gets an in use map for the associated hot spare drives
	 */
	Hashtable getDriveInUseMap()
	{
		return m_DriveInUseMap;
	}

	/**
	 * Adds a drive to the coverage for this volume group
	 * @param driveInfo the drive info to add to the volume group coverage
	 * @param inUse if the drive is in use
	 */
	void addDrive( DriveInfo driveInfo, boolean inUse)
	{
		m_AssociatedHotSpareDrives.add( driveInfo);
		if (inUse)
		{
			m_DriveInUseMap.put( driveInfo, Boolean.TRUE);
			m_NumberInUseDrives++;
		}
		else
		{
			m_DriveInUseMap.put( driveInfo, Boolean.FALSE);
			m_NumberStandbyDrives++;
		}
	}

	/**
	 * Gets the number of standby drives assigned to the volume group.
	 * @return The number of standby drives assigned to the volume group.
	 */
	int getNumberStandbyDrives()
	{
		return m_NumberStandbyDrives;
	}

	/**
	 * Gets the number of in use drives assigned to the volume group.
	 * @return The number of in use drives assigned to the volume group.
	 */
	int getNumberInUseDrives()
	{
		return m_NumberInUseDrives;
	}

	/**
	 * Gets the volume group raid level
	 * <p> NO_RAID_LEVEL is used as the return value when no volume group is available.
	 */
	int getRAIDLevel()
	{
		if (m_VolumeGroup != null)
		{
			return m_VolumeGroup.getRaidLevel().getValue();
		}
		return NO_RAID_LEVEL;
	}

	/**
	 * Gets the volume group number
	 * <p> NO_VOLUME_GROUP is used as the return value when no volume group is available.
	 */
	int getVolumeGroupNumber()
	{
		if (m_VolumeGroup != null)
		{
			return m_VolumeGroup.getSequenceNum();
		}
		return NO_VOLUME_GROUP;
	}

	/**
	 * Builds the details for a volume group from the stored data.
	 */
	String buildDetails()
	{
		if ( m_AllVolumeGroups)
		{
			return Resource.getString( "HOT_SPARE_COVERAGE_NO_VOLUME_DETAILS");
		}

		StringBuffer details = new StringBuffer();

		// Protected Section
		Object[] args = new Object[4];
		// RAID level 0
		if (m_VolumeGroup.getRaidLevel().getValue() == 0)
		{
			args[0] =
				Resource.getString( "HOT_SPARE_VOLUME_GROUP_PROTECTED_RAID0");
			details.append( MessageFormat.format( Resource.getString(
				"HOT_SPARE_VOLUME_GROUP_PROTECTED"), args));
		}
		else
		{
			if ( m_NumberStandbyDrives > 0)
			{
				args[0] = Resource.getString( "YES");
			}
			else
			{
				if (m_NumberInUseDrives == 0)
				{
					args[0] = Resource.getString( "NO");
				}
				else if (m_NumberInUseDrives == 1)
				{
					args[0] = Resource.getString(
						"HOT_SPARE_COVERAGE_DRIVE_IS_IN_USE");
				}
				else
				{
					args[0] = Resource.getString(
						"HOT_SPARE_COVERAGE_ALL_DRIVES_IN_USE");
				}
			}
			details.append( MessageFormat.format( Resource.getString(
				"HOT_SPARE_VOLUME_GROUP_PROTECTED"),
					args));
		}

		// Volume Group Section
		details.append( Resource.getString(
			"HOT_SPARE_VOLUME_GROUP_ASSOCIATED_VOLUMES"));

		VolumeInfo[] volumeInfos =
			m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(
				m_VolumeGroup.getVolumeGroupRef());

		for (int i= 0; i<volumeInfos.length-1; i++)
		{
			details.append( volumeInfos[i].getUserAssignedLabel());
			details.append( Resource.getString( "HOT_SPARE_VOLUME_LIST_SEPARATOR"));
		}
		if (volumeInfos.length > 0)
		{
			details.append( volumeInfos[ volumeInfos.length - 1].getUserAssignedLabel());
		}
		details.append( m_NewLine);

		// Associated Section
		if ( m_NumberInUseDrives > 0)
		{
			Iterator it = m_AssociatedHotSpareDrives.iterator();
			DriveInfo sparedForInfo;
			while ( it.hasNext())
			{
				DriveInfo drive = (DriveInfo)it.next();
				if (((Boolean)m_DriveInUseMap.get( drive)) == Boolean.TRUE)
				{
					sparedForInfo = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfoFor(
						drive.getSparedForDriveRef());

					args[0] = Integer.toString( drive.getLocationInfo().getTrayInfo().getTrayId());
					args[1] = Integer.toString( drive.getLocationInfo().getSlot());
					args[2] = Integer.toString( sparedForInfo.getLocationInfo().getTrayInfo().getTrayId());
					args[3] = Integer.toString( sparedForInfo.getLocationInfo().getSlot());

					details.append( MessageFormat.format( Resource.getString(
						"HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"), args));
				}
			}
		}

		return details.toString();
	}
}
