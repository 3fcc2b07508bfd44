package zaltevo.v1153api1.sam.storage;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeGroupType;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JDialog;

/**
 *	Contains helper functions proven generically useful by storage features.
 */
public class StorageUtils
{
	public static final int NO_SECURITY = 0;
	public static final int SECURITY = 1;
	
	public static final int NO_DA = 0;
	public static final int DA = 1;
    private static final int DRIVE_TYPE_MULTIPLIER = 100;

	public static Icon getVolumeGroupStatusIcon(int volumeGroupState)
	{
		switch (volumeGroupState)
		{
			case 1: return Resource.getIcon("ICON_OPTIMAL");
			case 4: return Resource.getIcon("ICON_GHOST_VOLUME_GROUP");
			case 5: return Resource.getIcon("ICON_PROPS_DEGRADED");
			case 6: return Resource.getIcon("ICON_PROPS_FAILED");
			default :
				Trace.getComponent(120).println(Level.WARNING, "Unexpected Disk Pool State : {0}", volumeGroupState);
				
		}
		return null;
	}
	
	public static long getTotalCapacityOfVolumes(VolumeGroupInfo group, StorageArrayInfo storageArrayInfo)
	{
		VolumeInfo[] volumes = storageArrayInfo.getVolumeInfosInVolGroup(group.getVolumeGroupRef());
		long capacity = 0;
		for (VolumeInfo volume : volumes)
		{
			if (!volume.isRepositoryVolumeInUse())
				capacity += volume.getCapacity();
		}
		return capacity;
	}
	
	public static long getTotalCapacityOfRepositoryVolumesinGroup(VolumeGroupInfo group, StorageArrayInfo storageArrayInfo)
	{
		VolumeInfo[] volumes = storageArrayInfo.getVolumeInfosInVolGroup(group.getVolumeGroupRef());
		long capacity = 0;
		for (VolumeInfo volume : volumes)
		{
			if (volume.isRepositoryVolumeInUse())
				capacity += volume.getCapacity();
		}
		return capacity;
	}
		
	public static int getTotalNumberOfVolumesInGroup(VolumeGroupInfo group, StorageArrayInfo storageArrayInfo)
	{
		int count = 0;
		VolumeInfo[] volumes = storageArrayInfo.getVolumeInfosInVolGroup(group.getVolumeGroupRef());
		for (VolumeInfo volume : volumes)
		{
			if (!volume.isRepositoryVolumeInUse() && !volume.isRepositoryVolume() && !volume.isRepository())
				count++;
		}
		return count;
	}
	
	public static int getTotalNumberOfRepositoryVolumesInGroup(VolumeGroupInfo group, StorageArrayInfo storageArrayInfo)
	{
		int count = 0;
		VolumeInfo[] volumes = storageArrayInfo.getVolumeInfosInVolGroup(group.getVolumeGroupRef());		
		for (VolumeInfo volume : volumes)
		{
			if (volume.isRepositoryVolumeInUse() || volume.isRepositoryVolume() || volume.isRepository())
				count++;
		}
		return count;
	}
	
	public static long getFreeCapacityForGroup(VolumeGroupInfo group, StorageArrayInfo storageArrayInfo)
	{
		FreeExtentInfo[] freeExtents = storageArrayInfo.getFreeExtentInfosInVolGroup(group.getVolumeGroupRef());
		long capacity = 0;
		for (int i = 0; i < freeExtents.length; i++)
			capacity += freeExtents[i].getRawCapacity();
		
		return capacity;
	}
	
	public static int getNumberOfFreeExtents(VolumeGroupInfo group, StorageArrayInfo storageArrayInfo)
	{
		FreeExtentInfo[] freeExtents = storageArrayInfo.getFreeExtentInfosInVolGroup(group.getVolumeGroupRef());		
		return freeExtents.length;	
	}
	
	/**	Returns DriveInfos of all unassigned, non hot spare drives whose status is optimal */
	public static List<DriveInfo> getUnassignedDriveInfos(StorageArrayInfo storageArrayInfo)
	{
		List<DriveInfo> unassignedDriveInfos = new ArrayList<DriveInfo>();
		DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
		for (DriveInfo driveInfo : driveInfos)
		{
		    if (driveInfo.getVolumeGroupInfo() == null && 
		        (driveInfo.getHotSpare() == false) && 
		        (driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL)) // Always add the Available drive to the list of unassigned drives
			{
				unassignedDriveInfos.add(driveInfo);
			}
		}
		return unassignedDriveInfos;
	}
	
	/**
	 * Fetch a 2-dimensional array of the volume candidates that would match the input criteria.  The first dimension
	 * is made up of security types (the value of the elements in each sub-array will be the same)
	 * and the second dimension is made up of protection aware and non-protection aware categories.  The
	 * first element in the second dimension (ie [x][0]) is for all candidates that meet the input criteria minus 
	 * DA compatability.  The second element (ie [x][1]) is for the subset of candidates that are further filtered
	 * down to those that have DA capable drives.
	 * 
	 * @param facade
	 * @param physicalDriveType
	 * @param driveMediaType
	 * @param raidLevel
	 * @param volumeGroupType
	 * @return
	 * @throws ManagementOperationFailedException
	 */
	public static List<VolumeCandidateInfo>[][] getVolumeCandidates(		
		StorageArrayFacade facade,
		PhysicalDriveType physicalDriveType,
		DriveMediaType driveMediaType,
		RAIDLevel raidLevel,	
		VolumeGroupType volumeGroupType		
	) throws ManagementOperationFailedException
	{
		List<VolumeCandidateInfo>[][] lists = new List[2][2];
		
		SecurityType[] allSecurityTypes = null;
		
        // Filter candidates for security enabled driveType.
		StorageArrayInfo storageArrayInfo = facade.getStorageArrayInfo();
		if (VolumeUtils.isFeatureEnabled(storageArrayInfo, 21) && facade.getStorageArrayInfo().isSecurityLockKeySet())
		{
			allSecurityTypes = new SecurityType[] { new SecurityType(1), new SecurityType(2) };
		}
		else
			allSecurityTypes = new SecurityType[] { new SecurityType(SecurityType.SECURITY_TYPE_NONE) };
		
		int physicalDriveTypeValue = physicalDriveType.getValue();
			
		for (SecurityType	securityType : allSecurityTypes)
		{									
			VolumeCandidateInfo	[]	volumeCandidateInfos;
			if (volumeGroupType.getValue() == VolumeGroupType.VG_TYPE_DISK_POOL)
			{
				volumeCandidateInfos = facade.getDiskPoolVolumeCandidatesByDriveCount(raidLevel, physicalDriveTypeValue, false, securityType, driveMediaType, false, Integer.valueOf(65535));
			}						
			else
			{			
				volumeCandidateInfos = facade.getVolumeCandidatesByDriveCount(raidLevel, physicalDriveTypeValue, false, securityType, driveMediaType, false);
			}
			
			// filter the set by protection capabilities
			List<VolumeCandidateInfo> daCapableCandidates = new ArrayList<VolumeCandidateInfo>();			
            for (VolumeCandidateInfo volumeCandidateInfo: volumeCandidateInfos)
            {
                if (VolumeUtils.areAllDrivesProtectionCapable(volumeCandidateInfo.getDriveInfos()))
                {
                    daCapableCandidates.add(volumeCandidateInfo);
                }
            }
             
            // put this data in the return 			
            int securityTypeIndex = securityType.getValue() == SecurityType.SECURITY_TYPE_NONE ? NO_SECURITY : SECURITY;
            lists[securityTypeIndex][NO_DA] = Arrays.asList(volumeCandidateInfos);
            lists[securityTypeIndex][DA] = daCapableCandidates;
		}  
				
		return lists;
	}
		
	/**
	 * Tests if there are any {@link VolumeCandidateInfo} objects that contain any protection capabilities (tray/drawer loss protecting
	 * candidates) that match the criteria specified by the inputs.
	 * 
	 * @param facade
	 * @param physicalDriveType
	 * @param driveMediaType
	 * @param raidLevel
	 * @param volumeGroupType
	 * @return	true if there is at least 1 tray or drawer loss protecting VolumeCandidateInfo object given the supplied criteria
	 * @throws ManagementOperationFailedException
	 */
	public static boolean doesVolumeCandidateWithProtectionCapabilitiesExist(		
		StorageArrayFacade facade,
		PhysicalDriveType physicalDriveType,
		DriveMediaType driveMediaType,
		RAIDLevel raidLevel,
		VolumeGroupType volumeGroupType		
	) throws ManagementOperationFailedException
	{
		List<VolumeCandidateInfo>[][] volumeCandidateInfos = getVolumeCandidates(facade, physicalDriveType, driveMediaType, raidLevel, volumeGroupType);
		for (int i = NO_SECURITY; i <= SECURITY; i++)
		{
			for (int j = NO_DA; j<= DA; j++)
			{
				List<VolumeCandidateInfo> candidatesByCategory = volumeCandidateInfos[i][j];
				if (candidatesByCategory != null)
					for (VolumeCandidateInfo volumeCandidateInfo : candidatesByCategory)
					{
						if (volumeCandidateInfo.getTrayLossProtection() || volumeCandidateInfo.getDrawerLossProtection())
							return true;
					}
			}
		}
		return false;		
	}
	
	public static VolumeCandidateInfo getLargestVolumeCandidate(
		StorageArrayFacade facade,
		PhysicalDriveType physicalDriveType,
		DriveMediaType driveMediaType,
		RAIDLevel raidLevel,
		VolumeGroupType volumeGroupType
	) throws ManagementOperationFailedException
	{
		List<VolumeCandidateInfo>[][] candidates = getVolumeCandidates(facade, physicalDriveType, driveMediaType, raidLevel, volumeGroupType);
		VolumeCandidateInfo biggestCandidate = null;
		
		for (int i = NO_SECURITY; i <= SECURITY; i++)
		{
			for (int j = NO_DA; j<= DA; j++)
			{
				List<VolumeCandidateInfo> candidatesByCategory = candidates[i][j];
				if (candidatesByCategory != null && candidatesByCategory.size() != 0)
				{
					if (biggestCandidate == null)
						biggestCandidate = candidatesByCategory.get(0);
					
					for (VolumeCandidateInfo volumeCandidateInfo: candidatesByCategory)
					{
						if (volumeCandidateInfo.getDriveCount() >= biggestCandidate.getDriveCount())
							biggestCandidate = volumeCandidateInfo;
					}
				}
			}
		}
		return biggestCandidate;		
	}
	
	public static VolumeCandidateInfo getSmallestVolumeCandidate(
		StorageArrayFacade facade,
		PhysicalDriveType physicalDriveType,
		DriveMediaType driveMediaType,
		RAIDLevel raidLevel,
		VolumeGroupType volumeGroupType
	) throws ManagementOperationFailedException
	{
		List<VolumeCandidateInfo>[][] candidates = getVolumeCandidates(facade, physicalDriveType, driveMediaType, raidLevel, volumeGroupType);
		VolumeCandidateInfo smallestCandidate = null;
		
		for (int i = NO_SECURITY; i <= SECURITY; i++)
		{
			for (int j = NO_DA; j<= DA; j++)
			{
				List<VolumeCandidateInfo> candidatesByCategory = candidates[i][j];
				if (candidatesByCategory != null && candidatesByCategory.size() != 0)
				{
					if (smallestCandidate == null)
						smallestCandidate = candidatesByCategory.get(0);
					
					for (VolumeCandidateInfo volumeCandidateInfo: candidatesByCategory)
					{
						if (volumeCandidateInfo.getDriveCount() <= smallestCandidate.getDriveCount())
							smallestCandidate = volumeCandidateInfo;
					}
				}
			}
		}
		return smallestCandidate;		
	}
	
	public static void changeGroupOwnership(int newOwner,StorageArrayFacade facade,Window parent, VolumeGroupInfo volumeGroup) 
	{
		int slotACount = 0;
		int slotBCount = 0;
		int nonPreferredCount = 0;
		ControllerInfo targetController = null;
		boolean containsMirrorVolume = false;
		boolean containsSnapshotVolume = false;
		
		
		// get objects needed for changing ownership
		StorageArrayInfo saInfo = facade.getStorageArrayInfo();
		String confirmationString;
		String argument = null;
		
		if(volumeGroup.isDiskPool())
			argument = Resource.getString("DISK_POOL_STRING");
		else
			argument = Resource.getString("VOLUME_GROUP_STRING");
		
		// get the volumes of the volume group 
		VolumeInfo[]  volumes = saInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());

		// determine if volumes match the preferred owning controller
		for (VolumeInfo volume : volumes)
		{			
			// check for a mirror volume
			if (saInfo.getMirrorProxyVolumeInfoFor(volume) != null)
				containsMirrorVolume = true;
				
			// check for snapshot volumes
			if (volume.getSnapshots() != null)
				containsSnapshotVolume = true;
					
			// get the current ownership controller
			int currentSlot = volume.getCurrentManagerInfo().getPhysicalLocation().getSlot();
			// get the preferred ownership controller
			int preferredSlot = volume.getPreferredManagerInfo().getPhysicalLocation().getSlot();
			
			// count the number of volumes that match (slot A is 1, slot B is 2)
			if( currentSlot == 1 && preferredSlot == 1)
				slotACount++;
			else if( currentSlot == 2 && preferredSlot == 2)
				slotBCount++;
			else
				nonPreferredCount++;
		}
		
		// if they all match target controller is A and the current owner is A 
		if(nonPreferredCount == 0 && slotBCount == 0 && slotACount > 0 && newOwner == 1)
		{
			return; //return without doing anything
		}
		// if they all match target controller is B and the current owner is B
		else if(nonPreferredCount == 0 && slotACount == 0 && slotBCount > 0 && newOwner == 2)
		{
			return; //return without doing anything
		}
		
		// find the controller that matches the desired target owner ( ie slot A or B )
		for(ControllerInfo controller: saInfo.getControllerInfos())
		{
			if(newOwner == controller.getPhysicalLocation().getSlot())
			{
				targetController = controller;
				break;
			}
		}
		
		// check for snapshot and mirror volumes
		if(containsSnapshotVolume && containsMirrorVolume)
			confirmationString = MessageFormat.format(Resource.getString("MB_CHANGE_MIRROR_SNAP_OWNER_GROUP_TEXT"), argument);
		else if(containsMirrorVolume)
			confirmationString = MessageFormat.format(Resource.getString("MB_CHANGE_MIRROR_OWNER_GROUP_TEXT"), argument);
		else
			confirmationString = MessageFormat.format(Resource.getString("MB_CHANGE_OWNER_GROUP_TEXT"), argument);

		final ChangeOwnershipTask ownershipTask = new ChangeOwnershipTask(volumeGroup, targetController, facade);
		
		// display a confirmation dialog
		final MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_CHANGE_OWNER_GROUP_TITLE"),
													 confirmationString, 
													 Resource.getIcon("MB_ICON_CHANGE_OWNER_DIALOG"), 
													 DialogPanel.ButtonOption.YES_NO);
		JDialog dialog = messagePanel.createDialog(parent,true);
		messagePanel.setCommitTaskAction(TaskFactory.createBackgroundBusyTask(ownershipTask, parent));
		ownershipTask.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				if(event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
				{
					// do nothing, wait for dialog close
				}
				else			
					messagePanel.close();					
			}				
		});
		
		dialog.setVisible(true);
	}
	
	/** Gets an array of DriveTypesAndNames by type of drive in array */
	public static DriveTypesAndName[] getAllDriveTypesAndName(StorageArrayFacade facade)
	{
		DriveInfo[] driveInfos = facade.getStorageArrayInfo().getDriveInfos();
		HashMap<Integer, DriveTypesAndName> uniqueDriveTypes = new HashMap<Integer, DriveTypesAndName>();
		
		for (DriveInfo driveInfo : driveInfos)
		{
			// ignore not present drives and drives of unknown media type
			if ((driveInfo.getPhyDriveType().getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_UNKNOWN) 
				|| (driveInfo.getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_UNKNOWN))
				continue;
							
			Integer driveTypeValue = getSynthesizedDriveType(driveInfo);
			if (!uniqueDriveTypes.containsKey(driveTypeValue))
			{
				uniqueDriveTypes.put(driveTypeValue, new DriveTypesAndName(driveInfo.getPhyDriveType(), driveInfo.getDriveMediaType()));
			}
		}
		
		DriveTypesAndName[] driveTypeAndName = new DriveTypesAndName[uniqueDriveTypes.size()];
		uniqueDriveTypes.values().toArray(driveTypeAndName);
		Arrays.sort(driveTypeAndName);
		
		return driveTypeAndName;
	}
	
	public static String getVolumeGroupSpeedString(StorageArrayInfo storageArrayInfo, VolumeGroupInfo volumeGroupInfo)
	{
		DriveInfo[] driveInfos = storageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
		if (volumeGroupInfo.getSpindleSpeedMatch())
			return MessageFormat.format(Resource.getString("ALL_SPEED"), getDriveSpeedString(driveInfos[0]));
		else
		{
			Set<Integer> uniqueSpeedsSet = new HashSet<Integer>();
			int i = 0;
			
			for (DriveInfo driveInfo : driveInfos) 
			{
				uniqueSpeedsSet.add(new Integer(driveInfo.getSpindleSpeed()));
			}
			
			Integer[] uniqueSpeeds = new Integer[uniqueSpeedsSet.size()];
			uniqueSpeedsSet.toArray(uniqueSpeeds);
			Arrays.sort(uniqueSpeeds);
			
			StringBuffer speeds = new StringBuffer(getDriveSpeedString(uniqueSpeeds[0].intValue()));
			
			for (i = 1; i < uniqueSpeeds.length; i++)
			{
				speeds.append(MessageFormat.format(Resource.getString("LIST_FORMAT"), getDriveSpeedString(uniqueSpeeds[i].intValue())));
			}
	
			return speeds.toString();
		}
	}
	
	public static String getDriveSpeedString(DriveInfo [] driveInfos)
	{
		int speed =  new Integer(driveInfos[0].getSpindleSpeed());        
        for (DriveInfo driveInfo : driveInfos)
        {
            if (driveInfo.getSpindleSpeed() != speed)
                return Resource.getString("MIXED");
        }
        
        return getDriveSpeedString(driveInfos[0]);
	}
	
	public static String getDriveSpeedString(DriveInfo driveInfo)
	{
		int spindleSpeed = driveInfo.getSpindleSpeed();
		if (driveInfo.getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD)
		{
			// drive speed is not applicable on SSD Drives
			return Resource.getString("NOT_APPLICABLE");
		}
		else
		{
			return getDriveSpeedString(spindleSpeed);
		}
	}
	
	public static String getDriveSpeedString(int spindleSpeed)
	{
		if (spindleSpeed == -1)
			return Resource.getString("UNKNOWN");
		else 
			return MessageFormat.format("{0}", Integer.valueOf(spindleSpeed));
	}
	
	/**	Gets the string telling whether all, some or none of the drives are protection capable. */
	public static String getDACapableString(DriveInfo [] driveInfos)
	{			
		if (VolumeUtils.areAllDrivesProtectionCapable(driveInfos))
			return Resource.getString("YES");
		else if (VolumeUtils.areAnyDrivesProtectionCapable(driveInfos))
			return Resource.getString("NO_MIXED");
		else
			return Resource.getString("NO");		
	}
	
	/**	Gets the "no" string for security capability, marked as mixed when only some of the drives are security capable. */
	public static String getSecureCapableNoString(DriveInfo [] driveInfos)
	{			
		if (VolumeUtils.areAnyDrivesSecurityCapable(driveInfos) && !VolumeUtils.areAllDrivesSecurityCapable(driveInfos))
			return Resource.getString("NO_MIXED");
		else
			return Resource.getString("NO");		
	}
		
	/** Gets the string for Tray Protection enabled criteria */
	public static String getTrayLossProtectionString(boolean isTrayLossProtected)
	{
		return isTrayLossProtected ? Resource.getString("YES") : Resource.getString("NO");
	}
	
	/** Gets the string for Drawer Protection enabled criteria */
	public static String getDrawerLossProtectionString(boolean isDrawerLossProtected) 
	{
		return isDrawerLossProtected ? Resource.getString("YES") : Resource.getString("NO");
	}
	
	/** Gets the synthesized drive type from a driveInfo */
	public static int getSynthesizedDriveType(DriveInfo driveInfo)
	{
		return driveInfo.getPhyDriveType().getValue() * DRIVE_TYPE_MULTIPLIER + driveInfo.getDriveMediaType().getValue();
	}
	
	/** Extracts the physical drive type from a synthesized drive type */
	public static int getPhysicalDriveTypeFromSynthesized(int synthesizedDriveType)
	{
		return synthesizedDriveType / DRIVE_TYPE_MULTIPLIER;
	}
	
	/** Extracts the drive media type from a synthesized drive type */
	public static int getDriveMediaTypeFromSynthesized(int synthesizedDriveType)
	{
		return synthesizedDriveType % DRIVE_TYPE_MULTIPLIER;
	}

    /** Returns all volumes in storage array that are neither repository volumes nor legacy RVM repositories */
    public static List<VolumeInfo> getNonRepositoryVolumes(StorageArrayInfo saInfo, boolean includeThinVolumes)
    {
        List<VolumeInfo> nonRepoVolumes = new ArrayList<VolumeInfo>();
        VolumeInfo[] volumes = saInfo.getVolumeInfos(includeThinVolumes);
        for (VolumeInfo volume : volumes)
        {
            if (!volume.isRepositoryVolumeInUse() && !volume.isRepositoryVolume() && !volume.isRepository() && !volume.isLegacyRVMRepository())
            {
                nonRepoVolumes.add(volume);
            }
        }
        
        return nonRepoVolumes;
    }
    
    public static int getTotalNumberOfVolumesInGroup(VolumeGroupInfo group, StorageArrayInfo storageArrayInfo, boolean includeThinVolume)
    {
        if (includeThinVolume)
        {
            int count = 0;
            VolumeInfo[] volumes = storageArrayInfo.getVolumeInfosInVolGroup(group.getVolumeGroupRef(), true);
            for (VolumeInfo volume : volumes)
            {
                if (!volume.isRepositoryVolumeInUse() && !volume.isRepositoryVolume() && !volume.isRepository())
                    count++;
            }
            return count;
        }
        else
            return getTotalNumberOfVolumesInGroup(group, storageArrayInfo);
    }
    
    /** Returns the repositories and legacy RVM repositories */
    public static List<VolumeInfo> getLegacyRepositories(StorageArrayInfo saInfo)
    {
        List<VolumeInfo> legacyRepositories = new ArrayList<VolumeInfo>();
        VolumeInfo[] repositories = saInfo.getVolumeInfos();
        for (VolumeInfo repository : repositories)
        {
            if (repository.isRepository() || repository.isLegacyRVMRepository())
            {
                legacyRepositories.add(repository);
            }
        }
        
        return legacyRepositories;
    }
    
    public static ControllerInfo getControllerAtSlot(int slot, StorageArrayInfo saInfo)
    {
        ControllerInfo controllerAtSlot = null;
        ControllerInfo[] controllerInfos = saInfo.getControllerInfos();
        String slotNameToMatch = ControllerInfo.getControllerSlotName(slot);
        for (ControllerInfo controller : controllerInfos)
        {
            if (controller.getControllerSlotName().equalsIgnoreCase(slotNameToMatch))
            {
                controllerAtSlot = controller;
                break;
            }
        }
        
        return controllerAtSlot;
    }
}
