package zaltevo.v1120api13.sam.configuration.drive;

import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.volume.VolumeUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class is a table entry of the hot spare coverage table
 */
class HotSpareCoverageVolumeGroupEntry 
{
	static final int NO_RAID_LEVEL = 0x80000000;
	static final int NO_VOLUME_GROUP = 0x80000001;

	private int m_NumberStandbyDrives = 0;
	private int m_NumberInUseDrives = 0;
	
	private VolumeGroupInfo m_VolumeGroup;
	private StorageArrayFacade m_StorageArrayFacade;
	private ArrayList m_AssociatedHotSpareDrives = null;
	private Hashtable m_DriveInUseMap = null;
	private DriveInfo[] m_DriveInfoArraySpecifier = new DriveInfo[0];

	// indicates that this entry represents 'all' volume groups
	private boolean m_AllVolumeGroups = false;

	private static final String m_NewLine = System.getProperty("line.separator"); 

	/**
	 * Constructs a HotSpareCoverageVolumeGroupEntry
	 * @param facade the storage array facade
	 * @param volumeGroup the volume group represented by this entry
	 */
	HotSpareCoverageVolumeGroupEntry(StorageArrayFacade facade, VolumeGroupInfo volumeGroup)
	{
		m_StorageArrayFacade = facade;
		m_VolumeGroup = volumeGroup;
		if (m_VolumeGroup == null)
		{
			m_AllVolumeGroups = true;
		}
		m_AssociatedHotSpareDrives = new ArrayList();
		m_DriveInUseMap = new Hashtable();
	}
	
	/**
	 * Get the array of drives that are associated with this volume group
	 * @return the DriveInfo array of the drives associated with this volume group
	 */
	DriveInfo[] getAssociatedHotSpareDrives()
	{
		return (DriveInfo [])m_AssociatedHotSpareDrives.toArray(m_DriveInfoArraySpecifier);
	}

	/**
	 * Get the volume group represented by this entry
	 * @return the volume group info object represented by this entry.
	 * Will return NULL if this entry represents ALL volume groups.
	 */
	VolumeGroupInfo getVolumeGroupInfo()
	{
		return m_VolumeGroup;
	}

	/** Get the hashtable containing whether or not a hot spare drive is in use.
	 * The key of the hashtable is the DriveInfo object of the hot spare drive.
	 * The value is a Boolean object that indicates whether or not the hot spare drive
	 * is presently in use
	 * @return the hashtable containing the in use status of the hot spare drives associated
	 * with this volume group
	 */
	Hashtable getDriveInUseMap()
	{
		return m_DriveInUseMap;
	}

	/** 
	 * Add the drive as a hot spare drive assigned to this volume group
	 * @param drive the hot spare drive info object
	 * @param inUse whether or not the hot spare drive is presently in use. 
	 */
	void addDrive(DriveInfo drive, boolean inUse)
	{
		m_AssociatedHotSpareDrives.add(drive);
		if (inUse)
		{
			m_DriveInUseMap.put(drive, Boolean.TRUE);
			m_NumberInUseDrives++;
		}
		else
		{
			m_DriveInUseMap.put(drive, Boolean.FALSE);
			m_NumberStandbyDrives++;
		}			
	}
	/**
	 * Get the number of hot spare drives in the 'ready' state that apply in a
	 * worst case failure scenario to this volume group
	 * @return number of drives that are on standby
	 */
	int getNumberStandbyDrives()
	{
		return m_NumberStandbyDrives;
	}

	/** Get the number of hot spare drives in the 'active' state that apply in a
	 * worst case failure scenario to this volume group
	 * @return number of drives that are in use
	 */
	int getNumberInUseDrives()
	{
		return m_NumberInUseDrives;
	}

	/**
	 * Returns the raid level of the volume group represented by this entry
	 * @return The raid level of the volume group represented by this entry.
	 * Will return NO_RAID_LEVEL if this entry represents ALL volume groups.
	 */
	int getRAIDLevel()
	{
		if (m_VolumeGroup != null)
		{
			return m_VolumeGroup.getRaidLevel().getValue();
		}
		else
		{
			return NO_RAID_LEVEL;
		}
	}

	/**
	 * Whether or not drive security is currently enabled for this volume group.
	 * @return TRUE if drive security is currently enabled for this volume group
	 */
	boolean isSecurityEnabled()
	{
		if (m_VolumeGroup != null)
		{
			return (m_VolumeGroup.getSecurityType().getValue() == 3);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Whether or not this volume group is drive security capable
	 * @return TRUE if this volume group is drive security capable
	 */
	boolean isSecurityCapable()
	{
		if (m_VolumeGroup != null)
		{
			return (m_VolumeGroup.getSecurityType().getValue() != 1);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Whether or not this volume group is PI capable
	 * @return TRUE if this volume group is PI capable
	 */
	boolean isPICapable()
	{
		// feature 22 is the protection information feature
		if (VolumeUtils.isFeatureEnabled(m_StorageArrayFacade.getStorageArrayInfo(), 22) &&
            m_VolumeGroup != null)
		{
			return m_VolumeGroup.getProtectionInformationCapabilities().getProtectionInformationCapable();
		}
		else
		{
			return false;
		}
	}

	/**
	 * The volume group name or NO_VOLUME_GROUP if this entry represents ALL volume groups
	 * @return the volume group name or NO_VOLUME_GROUP if this entry represents ALL volume groups
	 */
	String getVolumeGroupName()
	{
		if (m_VolumeGroup != null)
		{
			return m_VolumeGroup.getUserAssignedLabel();
		}
		else
		{
			return Integer.toString(NO_VOLUME_GROUP);
		}
	}

	/** Build the details string for the volume group tooltip
	 * @return the details string
	 */
	String buildDetails()
	{
		boolean isDriveOptimal = false;
		
		if (m_AllVolumeGroups)
		{
			return Resource.getString("HOT_SPARE_COVERAGE_NO_VOLUME_DETAILS");
		}

		StringBuffer resultBuffer = new StringBuffer();
        Object[] messageFormatArgs = new Object[4];
		
		// RAID level 0 
		if (m_VolumeGroup.getRaidLevel().getValue() == 0)
		{
			messageFormatArgs[0] = Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED_RAID0");
			resultBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), messageFormatArgs));
		}
		else
		{
			if (m_NumberStandbyDrives > 0)
			{
				// standby drives are present - make sure they are in optimal state
				Iterator drivesIterator = m_AssociatedHotSpareDrives.iterator();
				DriveInfo driveInfo = null;
				while (drivesIterator.hasNext())
				{
					driveInfo = (DriveInfo)drivesIterator.next();
					// status 1 is optimal
					if (driveInfo.getStatus().getValue() == 1)
					{
						messageFormatArgs[0] = Resource.getString("YES");
						isDriveOptimal = true;
						break;
					}
				}
				// if standby drives are present (but not optimal) indicate that this is not protected
				if (!isDriveOptimal)
				{
					messageFormatArgs[0] = Resource.getString("NO");
				}
			}
			else if (m_NumberInUseDrives == 0)
			{
				messageFormatArgs[0] = Resource.getString("NO");
			}
			else if (m_NumberInUseDrives == 1)
			{
				// single drive is in use
				messageFormatArgs[0] = Resource.getString("HOT_SPARE_COVERAGE_DRIVE_IS_IN_USE");
			}
			else
			{
				// all drives are in use
				messageFormatArgs[0] = Resource.getString("HOT_SPARE_COVERAGE_ALL_DRIVES_IN_USE");
			}
			resultBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), messageFormatArgs));
		}
		VolumeInfo[] associatedVolumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(m_VolumeGroup.getVolumeGroupRef());
		// associated volume information
		if (associatedVolumes.length > 0)
		{
			resultBuffer.append(Resource.getString("HOT_SPARE_VOLUME_GROUP_ASSOCIATED_VOLUMES"));
			for (int i = 0; i < associatedVolumes.length-1; i++)
			{
				resultBuffer.append(associatedVolumes[i].getUserAssignedLabel());
				resultBuffer.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
			}
			resultBuffer.append(associatedVolumes[associatedVolumes.length-1].getUserAssignedLabel());
			resultBuffer.append(m_NewLine);
		}
		if (m_NumberInUseDrives > 0)
		{
			Iterator drivesIterator = m_AssociatedHotSpareDrives.iterator();
			DriveInfo currentDriveInfo = null;
			Boolean driveInUse = null;
			while (drivesIterator.hasNext())
			{
				currentDriveInfo = (DriveInfo)drivesIterator.next();
				driveInUse = (Boolean)m_DriveInUseMap.get(currentDriveInfo);
				// for each in-use hot spare, describe the drive it is sparing for
				if (driveInUse == Boolean.TRUE)
				{
	                DriveInfo sparedForDriveInfo = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfoFor(currentDriveInfo.getSparedForDriveRef());
					messageFormatArgs[0] = Integer.toString(currentDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
					messageFormatArgs[1] = currentDriveInfo.getPositionName();
					messageFormatArgs[2] = Integer.toString(sparedForDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
					messageFormatArgs[3] = sparedForDriveInfo.getPositionName();
					resultBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"), messageFormatArgs));
				}
			}
		}
		return resultBuffer.toString();
	}
}
