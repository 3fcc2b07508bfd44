/*
 * Static helpers for the storage-array volume screens. They find volumes or snapshots by label and
 * map them to a LUN, filter volume groups, free extents, drives and volume candidates by state and
 * security type, and build display strings from resource text. Data comes from the
 * StorageArrayFacade or StorageArrayInfo passed in, so results reflect whatever the facade last
 * loaded, and the mapping path refreshes the facade afterwards. buildDriveList is the only method
 * that writes the class's static fields, and each call overwrites what the previous call left.
 * Candidate and display methods share areAllDrivesSecurityCapable and isFeatureEnabled for their
 * security decisions.
 */
package zaltevo.v1050api07.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.DriveInfo;
import zaltevo.v1050api07.sam.jal.FeatureView;
import zaltevo.v1050api07.sam.jal.FreeExtentInfo;
import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.sam.jal.TrayInfo;
import zaltevo.v1050api07.sam.jal.VolumeCandidateInfo;
import zaltevo.v1050api07.sam.jal.VolumeGroupInfo;
import zaltevo.v1050api07.sam.jal.VolumeInfo;
import zaltevo.v1050api07.symbol.AbstractVolRef;
import zaltevo.v1050api07.symbol.DriveRef;
import zaltevo.v1050api07.symbol.ExpansionCandidatesReturned;
import zaltevo.v1050api07.symbol.RAIDLevel;
import zaltevo.v1050api07.symbol.SecurityType;
import zaltevo.v1050api07.symbol.VolumeUsageHint;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.logging.Level;

public class VolumeUtils {

	/**
	 * Pause in milliseconds between creating a LUN mapping and refreshing the facade.
	 */
	private static final int SLEEP_TIME = 1000;
	/**
	 * Read-ahead value returned by getCacheReadAheadForVolumeUsage when no usage hint matches.
	 */
	static final boolean IS_READ_AHEAD_DEFAULT = false;

	/**
	 * The static fields below are written only by buildDriveList, and each call replaces the
	 * values left by the previous call.
	 */
	private static StorageArrayFacade m_StorageArrayFacade;
	/**
	 * Ends up holding the drive refs of the last expansion candidate visited by buildDriveList,
	 * not of all candidates.
	 */
	private static DriveRef[] m_DriveRefs;
	private static DriveInfo[] m_DriveInfos;
	private static VolumeGroupInfo m_VolumeGroupInfo;
	private static StorageArrayInfo m_StorageArrayInfo;
	private static Window m_Parent;

	/**
	 * Private constructor so the class is used only through its static methods.
	 */
	private VolumeUtils() {
    }


	/**
	 * Passes a null parent volume, so the label is looked up among the array's regular volumes; a
	 * missing label surfaces as the Exception thrown by WizardMapVolumeHelper.
	 */
	public static void MapVolumeHelper(StorageArrayFacade storageArrayFacade, String volName, Object newTarget, int newLunValue)
		throws Exception {
		try {
			//Map the volume to the given lun.
			WizardMapVolumeHelper(storageArrayFacade, volName, null, newTarget, newLunValue);
		}
		catch (Exception genericException) {
			throw genericException;
		}
	}

	/**
	 * Searches only the snapshots of parentVolume; a ManagementOperationFailedException
	 * propagates, while any other exception, including the not-found case, ends the call without
	 * reaching the caller.
	 */
	public static void MapSnapshotHelper(StorageArrayFacade storageArrayFacade, String volName,
										 VolumeInfo parentVolume, Object newTarget, int newLunValue) throws ManagementOperationFailedException {
		try {
			//Map the snapshot to the given lun.
			WizardMapVolumeHelper(storageArrayFacade, volName, parentVolume, newTarget, newLunValue);
		}
		catch (ManagementOperationFailedException mof) {
			throw mof;
		}
		catch (Exception genericException) {
		}
	}


	/**
	 * Reads the action value up to six times; a null action or volumeInfo raises
	 * NullPointerException.
	 */
	public static boolean isVolumeInAReconfigurationOperation(VolumeInfo volumeInfo) {
		boolean retValue = false;

		//Action values 5 through 10 are reconfiguration operations
		if (volumeInfo.getAction().getValue() == 5 ||
			volumeInfo.getAction().getValue() == 6 ||
			volumeInfo.getAction().getValue() == 7 ||
			volumeInfo.getAction().getValue() == 8 ||
			volumeInfo.getAction().getValue() == 9 ||
			volumeInfo.getAction().getValue() == 10)
		{
			retValue = true;
		}

		return retValue;
	}

	/**
	 * Action value 3 and every value outside 2 and 4 give false.
	 */
	public static boolean isVolumeInACopyBackReconstructOperation(VolumeInfo volumeInfo) {
		boolean retValue = false;

		//Action values 2 and 4 are copy back and reconstruction
		if (volumeInfo.getAction().getValue() == 2 ||
			volumeInfo.getAction().getValue() == 4)
		{
			retValue = true;
		}

		return retValue;
	}



	/**
	 * Checks every drive in the volume group that owns the extent and returns on the first hot
	 * spare; a group with no drives gives false.
	 */
	public static boolean volumeGroupForFreeExtentHasAHotSpare(FreeExtentInfo freeExtent, StorageArrayInfo storageArrayInfo) {
		boolean retValue = false;
		DriveInfo[] hotSpareDrivels = storageArrayInfo.getDriveInfosInVolGroup(freeExtent.getVolumeGroupRef());
		for (int iter = 0; iter < hotSpareDrivels.length; iter++) {
			if (hotSpareDrivels[iter].getHotSpare() == true) {
				retValue = true;
				break;
			}
		}
		return retValue;
	}

	/**
	 * Same scan as volumeGroupForFreeExtentHasAHotSpare but tests the offline flag.
	 */
	public static boolean volumeGroupForFreeExtentHasAnOfflineDrive(FreeExtentInfo freeExtent, StorageArrayInfo storageArrayInfo) {
		boolean retValue = false;
		DriveInfo[] hotSpareDrivels = storageArrayInfo.getDriveInfosInVolGroup(freeExtent.getVolumeGroupRef());
		for (int iter = 0; iter < hotSpareDrivels.length; iter++) {
			if (hotSpareDrivels[iter].getOffline() == true) {
				retValue = true;
				break;
			}
		}
		return retValue;
	}

	/**
	 * Only RAID level 3 maps to usage 1, and every other level maps to usage 3; for example 5
	 * gives 3 and 3 gives 1.
	 */
	public static int getVolumeUsageForRAIDLevel(int raidLevel) {
		int volumeUsage = 3;

		if (raidLevel == 3) {
			volumeUsage = 1;
		}

		return volumeUsage;
	}


	/**
	 * The first usage hint whose value equals volumeUsage supplies the segment size; otherwise the
	 * first supported segment size is used, so the array must report at least one supported size
	 * or the index below throws.
	 */
	public static int getSegmentSizeForVolumeUsage(StorageArrayFacade storageArrayFacade, int volumeUsage) {
		VolumeUsageHint[] volumeUsageHints = storageArrayFacade.getStorageArrayInfo().getUsageHints();
		int validSegmentSizes[] = storageArrayFacade.getStorageArrayInfo().getFeatureParameters().getSupportedSegSizes();
		int defaultSize = validSegmentSizes[0];

		for (int iter = 0; iter < volumeUsageHints.length; iter++) {
			// Hints are scanned in array order, so a duplicate usage value later in the list is
			// never reached.
			if (volumeUsage == volumeUsageHints[iter].getUsageHint().getValue()) {
				return volumeUsageHints[iter].getSegmentSize();
			}
		}

		Trace.println(79, Level.WARNING, "Could not find VolumeUsageHint for VolumeUsage: " + volumeUsage);
		Trace.println(79, Level.WARNING, "SegmentSize set to: " + defaultSize);

		return defaultSize;
	}


	public static boolean getCacheReadAheadForVolumeUsage(StorageArrayFacade storageArrayFacade, int volumeUsage) {

		VolumeUsageHint[] volumeUsageHints = storageArrayFacade.getStorageArrayInfo().getUsageHints();
		boolean cacheReadAheadValue = IS_READ_AHEAD_DEFAULT;

		for (int iter = 0; iter < volumeUsageHints.length; iter++) {
			if (volumeUsage == volumeUsageHints[iter].getUsageHint().getValue()) {
				// Any positive read-ahead count counts as enabled; 0 or a negative value gives
				// false.
				return volumeUsageHints[iter].getReadAhead() > 0;
			}
		}

		Trace.println(79, Level.WARNING, "Could not find VolumeUsageHint for VolumeUsage: " + volumeUsage);
		Trace.println(79, Level.WARNING, "CacheReadAhead set to: " + cacheReadAheadValue);

		return cacheReadAheadValue;
	}


	/**
	 * The label search is an exact, case-sensitive compareTo match, and the first volume or
	 * snapshot with that label wins. When parentVolume is set, the snapshot ref is mapped;
	 * otherwise the volume ref is.
	 */
	private static void WizardMapVolumeHelper(StorageArrayFacade storageArrayFacade, String volName,
											  VolumeInfo parentVolume, Object newTarget, int newLunValue)
		throws Exception {

		VolumeInfo[] volumeList = null;
		SnapshotVolumeInfo[] snapVolList = null;

		Object foundVolume = null;
		Object[] volList = null;
		Object[] arg = new Object[1];

		// The parent decides both the list searched and the cast used on each entry below, so
		// those two branches must stay in step.
		if (parentVolume != null) {
			snapVolList = storageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(parentVolume.getVolumeRef());
			volList = snapVolList;
		}
		else {
			volumeList = storageArrayFacade.getStorageArrayInfo().getVolumeInfos();
			volList = volumeList;
		}

		for (int volumeListCounter = 0; volumeListCounter < volList.length; volumeListCounter++) {
			//Find the volume with the given label.
			String label = "";
			if (parentVolume != null) {
				label = ((SnapshotVolumeInfo)volList[volumeListCounter]).getUserAssignedLabel();
			}
			else {
				label = ((VolumeInfo)volList[volumeListCounter]).getUserAssignedLabel();
			}

			if (label.compareTo(volName) == 0) {
				foundVolume = volList[volumeListCounter];
				break;
			}
		}

		//Now create the lun mapping using the target and lun arguments passed
		if (foundVolume != null) {
			if (newTarget != null) {
				AbstractVolRef volumeRef = null;

				if (parentVolume != null) {
					volumeRef = ((SnapshotVolumeInfo)foundVolume).getSnapshotRef();
				}
				else {
					volumeRef = ((VolumeInfo)foundVolume).getVolumeRef();
				}

				// The call passes the LUN value, the fixed argument 15 and the target straight to
				// the facade.
				storageArrayFacade.createLUNMapping(volumeRef, newLunValue, 15, newTarget);
			}
			else {
				Trace.println(79, Level.WARNING, "The volume " + volName + " could not be mapped because the host or host group was null");
			}

			// Sleep for some time before refreshing
			try {
				Thread.sleep(SLEEP_TIME);
			}
			catch (InterruptedException iExp) {
			}

			storageArrayFacade.refresh();
		}
		else {
			Trace.println(79, Level.WARNING, "The volume " + volName + " was not found and could not be mapped");
			arg[0] = volName;
			throw new Exception(MessageFormat.format(Resource.getString("CREATE_VOLUME_NO_VOLUME_FOUND_MESSAGE"), arg));
		}
	}


	/**
	 * Drive refs are gathered from every expansion candidate in order, and a ref shared by two
	 * candidates appears twice. Each ref is then resolved to a DriveInfo through storageArrayInfo.
	 * The returned array is also kept in m_DriveInfos.
	 */
	public static DriveInfo[] buildDriveList(Window parent,
										   StorageArrayFacade storageArrayFacade,
										   VolumeGroupInfo volumeGroup,
										   StorageArrayInfo storageArrayInfo)
		throws ManagementOperationFailedException {

		m_StorageArrayFacade = storageArrayFacade;
		m_VolumeGroupInfo = volumeGroup;
		m_StorageArrayInfo = storageArrayInfo;
		m_Parent = parent;

		Vector drive1 = new Vector();
		// Reads candidates through the facade, while drive details below come from the
		// storageArrayInfo argument, so both must describe the same array.
		ExpansionCandidatesReturned capacityExpansionCandidates = m_StorageArrayFacade.getVolumeGroupExpansionCandidates(m_VolumeGroupInfo);
		for (int iInd = 0; iInd < capacityExpansionCandidates.getCandidates().length; iInd++) {
			m_DriveRefs = capacityExpansionCandidates.getCandidates()[iInd].getDrives();
			drive1.addAll(Arrays.asList(m_DriveRefs));
		}

		m_DriveInfos = new DriveInfo[drive1.size()] ;
		for (int iInd = 0; iInd < drive1.size(); iInd++) {
			m_DriveInfos[iInd] = m_StorageArrayInfo.getDriveInfoFor((DriveRef)drive1.elementAt(iInd));
		}

		return m_DriveInfos;
	}


	/**
	 * Keeps groups whose state value is 4 and whose volumes all report status value 1; a group
	 * with no volumes qualifies. Every group returned here is also returned by
	 * getExportableVolumeGroups.
	 */
	public static VolumeGroupInfo[] getOptimalVolumeGroups(StorageArrayInfo storageArrayInfo) {

		VolumeGroupInfo[] volumeGroupInfosInTheArray = storageArrayInfo.getVolumeGroupInfos();
		ArrayList tempVolumeGroupList = new ArrayList();

		// A null group list from the array yields an empty array rather than null.
		if (volumeGroupInfosInTheArray != null) {
			for (int iInd = 0; iInd< volumeGroupInfosInTheArray.length; iInd++) {
				if (volumeGroupInfosInTheArray[iInd].getState().getValue() == 4) {
					VolumeInfo [] volumes = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfosInTheArray[iInd].getVolumeGroupRef());
					boolean nonOptimalFlag = false;
					// Stops at the first volume whose status value is not 1, which excludes the
					// whole group.
					for (int volIndex=0; volIndex<volumes.length; volIndex++){
						if(volumes[volIndex].getStatus().getValue() != 1){
							nonOptimalFlag = true;
							break;
						}
					}
					if(!nonOptimalFlag){
						tempVolumeGroupList.add(volumeGroupInfosInTheArray[iInd]);
					}
				}
			}
		}

		VolumeGroupInfo[] optimalVolumeGroup = new VolumeGroupInfo [tempVolumeGroupList.size()];
		tempVolumeGroupList.toArray(optimalVolumeGroup);

		return optimalVolumeGroup;
	}


	/**
	 * Returns groups whose state value is 4, in array order; a null list gives an empty array.
	 */
	public static VolumeGroupInfo[] getExportableVolumeGroups(StorageArrayInfo storageArrayInfo) {

		ArrayList lstExportableVolumeGroups = new ArrayList();

		Trace.println(96, Level.INFO, "[Enter]:VolumeUtils:getExportableVolumeGroups" );
		VolumeGroupInfo[] infosInTheArray = storageArrayInfo.getVolumeGroupInfos();
		if (infosInTheArray != null){
			Trace.println(96, Level.INFO, "getExportableVolumeGroups:Total Volume Groups: "+infosInTheArray.length);
			for (int iInd = 0; iInd< infosInTheArray.length; iInd++){
				if (infosInTheArray[iInd].getState().getValue() == 4){
					lstExportableVolumeGroups.add(infosInTheArray[iInd]);
				}
			}
		}

		VolumeGroupInfo[] exportableVolumeGroups = new VolumeGroupInfo [lstExportableVolumeGroups.size()];
		lstExportableVolumeGroups.toArray(exportableVolumeGroups);
		Trace.println(96, Level.INFO, "[Exit]:VolumeUtils:getExportableVolumeGroups:");
		return exportableVolumeGroups;
	}


	/**
	 * Returns groups whose state value is 1, 2 or 3, in array order, so no group here also appears
	 * in the exportable list.
	 */
	public static VolumeGroupInfo[] getImportableVolumeGroups(StorageArrayInfo storageArrayInfo) {

		ArrayList lstImportableVolumeGroups = new ArrayList();

		Trace.println(95, Level.INFO, "[Enter]: VolumeUtils : getImportableVolumeGroups");

		VolumeGroupInfo[] infosInTheArray = storageArrayInfo.getVolumeGroupInfos();
		if (infosInTheArray != null){
			Trace.println(95, Level.INFO, "getImportableVolumeGroups:Total Volume Groups: "+infosInTheArray.length);
			for (int iInd = 0; iInd < infosInTheArray.length; iInd++){
				if ( (infosInTheArray[iInd].getState().getValue() == 2) ||
					 (infosInTheArray[iInd].getState().getValue() == 1) ||
					 (infosInTheArray[iInd].getState().getValue() == 3) ) {
					lstImportableVolumeGroups.add(infosInTheArray[iInd]);
				}
			}
		}

		VolumeGroupInfo[] importableVolumeGroups = new VolumeGroupInfo [lstImportableVolumeGroups.size()];
		lstImportableVolumeGroups.toArray(importableVolumeGroups);
		Trace.println(95, Level.INFO, "[Exit]:VolumeUtils : Importable Volume Groups: "+ importableVolumeGroups.length);

		return importableVolumeGroups;
	}


	/* Returns the Volume Candidate Info object for the largest free extent of the volume group.
	 */
	public static VolumeCandidateInfo getVolumeCandidateForLargestFreeExtent(StorageArrayFacade storageArrayFacade,
			VolumeGroupInfo volumeGroupInfo) throws ManagementOperationFailedException {
		// Stays null when the group has no free extents or when no candidate refers to the largest
		// extent.
		VolumeCandidateInfo volumeCandidateInfo = null;
		Trace.println(10, Level.INFO, "[Enter]:VolumeUtils:getVolumeCandidateForLargestFreeExtent" );
		//Get all the possible volume candidates from the volume group
		VolumeCandidateInfo[] freeExtentVolumeCandidates = storageArrayFacade.getFreeExtentVolumeCandidates(volumeGroupInfo.getRaidLevel(), storageArrayFacade.getStorageArrayInfo(), volumeGroupInfo.getSecurityType());
		FreeExtentInfo largestFreeExtentInfo =  getLargestFreeExtent(storageArrayFacade.getStorageArrayInfo(), volumeGroupInfo);
		if (largestFreeExtentInfo != null) {
			Trace.println(10, Level.INFO, "VolumeUtils: Got largest free extent for the volume group");
			for (int index = 0; index < freeExtentVolumeCandidates.length; index++) {
				// Matches by equals on the free extent references, not by capacity.
				if (largestFreeExtentInfo.getReference().equals(freeExtentVolumeCandidates[index].getFreeExtentInfo().getReference())) {
					Trace.println(10, Level.INFO, "VolumeUtils: Got volume candidate for the largest free extent");
					volumeCandidateInfo = freeExtentVolumeCandidates[index];
					break;
				}
			}
		}
		Trace.println(10, Level.INFO, "[Exit]:VolumeUtils:getVolumeCandidateForLargestFreeExtent:volumeCandidateInfo:" + volumeCandidateInfo );
		return volumeCandidateInfo;
	}

	/* This method iterates over all the free extents of the volume group and return the largest one
	 */
	public static FreeExtentInfo getLargestFreeExtent(StorageArrayInfo storageArrayInfo, VolumeGroupInfo volumeGroupInfo) {
		// Null is returned when the group reports no free extents or a null list.
		FreeExtentInfo largestFreeExtentInfo = null;
		Trace.println(10, Level.INFO, "VolumeUtils: Retrieving all the free extents of the volume group");
		FreeExtentInfo[] volumeFreeExtentInfos = storageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
		if (volumeFreeExtentInfos != null && volumeFreeExtentInfos.length > 0) {
			Trace.println(10, Level.INFO, "VolumeUtils: free extents exist in the volume group");
			//Store the first free extent info and then loop through to get the largest free extent info object
			largestFreeExtentInfo = volumeFreeExtentInfos[0];
			for (int index = 0; index < volumeFreeExtentInfos.length; index++) {
				// The strict less-than keeps the earliest extent on a tie; capacities 10, 30 and
				// 30 select the extent at index 1.
				if ((largestFreeExtentInfo).getRawCapacity() < (volumeFreeExtentInfos[index]).getRawCapacity()) {
					Trace.println(10, Level.INFO, "VolumeUtils: taking the largest free extent");
					largestFreeExtentInfo = volumeFreeExtentInfos[index];
				}
			}
		}
		Trace.println(10, Level.INFO, "VolumeUtils: largestFreeExtent:"+largestFreeExtentInfo);
		return largestFreeExtentInfo;
	}

	/**
	 * Places the window's top-left corner so it is centred on the primary screen using integer
	 * division; a 400x300 dialog on a 1920x1080 screen lands at 760, 390, and a dialog larger than
	 * the screen gets negative coordinates.
	 */
	public static void centerDialog(Window dialog) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = dialog.getSize().width;
		int height = dialog.getSize().height;
		dialog.setLocation((screenSize.width - width) / 2, (screenSize.height - height) / 2);
	}


	/**
	 * Formats the resource pattern with the array label as argument 0 and the title as argument 1.
	 */
	public static String getArrayNamedTitle(StorageArrayInfo arrayInfo, String title) {
		Object[] objs = new Object[2];
		objs[0] = arrayInfo.getUserAssignedLabel();
		objs[1] = title;
		return MessageFormat.format(Resource.getString("ARRAYNAME_TITLESTRING"), objs);
	}

	/**
	 * This method should be used to fetch all possible Volume Candidate types for selected security type(s)
	 */
	public static VolumeCandidateInfo[] getAllVolumeCandidates(RAIDLevel raidLevel, StorageArrayFacade storageArrayFacade,
															   int noOfDrives, SecurityType[] securityTypes) throws ManagementOperationFailedException {
		VolumeCandidateInfo[] volumeCandidateInfos;
		VolumeCandidateInfo[] returnedVolumeCandidateInfos;
		ArrayList vcInfosList = new ArrayList();
		// Results are appended in the order of securityTypes, one facade query per type.
		for (int index = 0; index < securityTypes.length; index++) {
			volumeCandidateInfos = storageArrayFacade.getVolumeCandidatesByDriveCount(raidLevel, storageArrayFacade.getStorageArrayInfo(), noOfDrives, securityTypes[index]);
			//If security type 1 is requested along with other types, skip candidates
			// which comprise of security capable drives only.
			if (securityTypes[index].getValue() == 1 && securityTypes.length > 1) {
				for (VolumeCandidateInfo volumeCandidateInfo : volumeCandidateInfos) {
					if (!areAllDrivesSecurityCapable(volumeCandidateInfo.getDriveInfos())) {
						vcInfosList.add(volumeCandidateInfo);
					}
				}
			} else {
				for (VolumeCandidateInfo volumeCandidateInfo : volumeCandidateInfos) {
					vcInfosList.add(volumeCandidateInfo);
				}
			}
		}
		returnedVolumeCandidateInfos = new VolumeCandidateInfo[vcInfosList.size()];
		vcInfosList.toArray(returnedVolumeCandidateInfos);
		return returnedVolumeCandidateInfos;
	}

	/**
	 * This method should be used to fetch all possible free extent Volume Candidate types for the security
	 * types available on the array
	 */
	public static VolumeCandidateInfo[] getAllFreeExtentVolumeCandidates(RAIDLevel raidLevel, StorageArrayFacade storageArrayFacade) throws ManagementOperationFailedException {
		SecurityType[] securityTypes;
		// Feature 21 enabled with the lock key set queries types 3, 2 and 1; enabled without the
		// key queries 2 and 1; otherwise only type 1 is queried.
		if (isFeatureEnabled(storageArrayFacade.getStorageArrayInfo(), 21)) {
			if (storageArrayFacade.getStorageArrayInfo().isSecurityLockKeySet()) {
				securityTypes = new SecurityType[] {new SecurityType(3), new SecurityType(2),
						new SecurityType(1)};
			} else {
				securityTypes = new SecurityType[] {new SecurityType(2), new SecurityType(1)};
			}
		} else {
			securityTypes = new SecurityType[] {new SecurityType(1)};
		}
		return getAllFreeExtentVolumeCandidates(raidLevel, storageArrayFacade, securityTypes);
	}

	/**
	 * This method should be used to fetch all possible Volume Candidate types for selected security type(s)
	 */
	public static VolumeCandidateInfo[] getAllFreeExtentVolumeCandidates(RAIDLevel raidLevel, StorageArrayFacade storageArrayFacade,
																		 SecurityType[] securityTypes) throws ManagementOperationFailedException {
		VolumeCandidateInfo[] volumeCandidateInfos;
		ArrayList vcInfosList = new ArrayList();
		for (int index = 0; index < securityTypes.length; index++) {
			volumeCandidateInfos = storageArrayFacade.getFreeExtentVolumeCandidates(raidLevel, storageArrayFacade.getStorageArrayInfo(), securityTypes[index]);
			for (VolumeCandidateInfo volumeCandidateInfo : volumeCandidateInfos) {
				vcInfosList.add(volumeCandidateInfo);
			}
		}
		volumeCandidateInfos = new VolumeCandidateInfo[vcInfosList.size()];
		vcInfosList.toArray(volumeCandidateInfos);
		return volumeCandidateInfos;
	}

	/**
	 * Every given drive is scanned to check whether drive is security capable or not.
	 * TRUE is returned if all the drives are security capable
	 */
	public static boolean areAllDrivesSecurityCapable(DriveInfo[] driveInfos) {
		boolean result = true;
		for (DriveInfo driveInfo : driveInfos) {
			if (!driveInfo.getFdeCapable()) {
				result = false;
				break;
			}
		}
		return result;
	}

	public static String getDrawerColumnString(DriveInfo driveInfo) {
		String retString = null;
		// A drawer location of -1 is shown as the DASH resource text instead of a number.
		if (driveInfo.getDrawerLocation() != -1) {
			retString = Integer.toString(driveInfo.getDrawerLocation());
		}
		else {
			retString = Resource.getString("DASH");
		}
		return retString;
	}


	/**
	 * Uses the drawer pattern with tray, drawer and position when drawerAvailable is true, else
	 * the pattern with tray and position. An empty drive array gives an empty string.
	 */
	public static String buildDriveLocationString(boolean drawerAvailable, DriveInfo[] driveInfos) {
		StringBuffer buffer = new StringBuffer();

		for (DriveInfo driveInfo : driveInfos) {
			if (drawerAvailable) {
				Object obj[] = new Object[3];
				obj[0] = driveInfo.getLocationInfo().getTrayInfo().getTrayId();
				obj[1] = getDrawerColumnString(driveInfo);
				obj[2] = driveInfo.getPositionName();
				buffer.append(MessageFormat.format(Resource.getString("LOCATION_BRACKETS_WITH_DRAWER"), obj[0], obj[1], obj[2]));
			} else {
				Object obj[] = new Object[2];
				obj[0] = driveInfo.getLocationInfo().getTrayInfo().getTrayId();
				obj[1] = driveInfo.getPositionName();
				buffer.append(MessageFormat.format(Resource.getString("DRIVE_LOCATION_BRACKETS"), obj[0], obj[1]));
			}
		}
		//Drop the trailing two separator characters
		if (buffer.length() >= 2) {
			buffer.setLength(buffer.length() - 2);
		}

		return buffer.toString();
	}

	public static String getDriveSecurityCapableString(DriveInfo driveInfo) {
		String securityCapableString = null;
		if (driveInfo.getFdeCapable()) {
			securityCapableString = Resource.getString("YES_TEXT_STRING");
		} else {
			securityCapableString = Resource.getString("NO_TEXT_STRING");
		}
		return securityCapableString;
	}

	/**
	 * Any security type other than 1 shows yes; type 1 shows yes only when every drive in the
	 * candidate is security capable.
	 */
	public static String getVolumeCandidateSecurityCapableString(VolumeCandidateInfo candidateInfo) {
		String securityCapableString = null;
		if (candidateInfo.getSecurityType().getValue() == 1) {
			if (areAllDrivesSecurityCapable(candidateInfo.getDriveInfos())) {
				securityCapableString = Resource.getString("YES_TEXT_STRING");
			} else {
				securityCapableString = Resource.getString("NO_TEXT_STRING");
			}
		} else {
			securityCapableString = Resource.getString("YES_TEXT_STRING");
		}
		return securityCapableString;
	}

	/**
	 * True only when feature 21 is not enabled, or has no view, and no drive in the array is
	 * security capable.
	 */
	public static boolean removeSecurityCapableColumn(StorageArrayInfo arrayInfo) {
		boolean removeSecurityColumn = false;
		if (!isFeatureEnabled(arrayInfo, 21)) {
			if (!isSecurityCapableDriveExist(arrayInfo)) {
				//Remove the Security Capable column
				removeSecurityColumn = true;
			}
		}
		return removeSecurityColumn;
	}

	/**
	 * A missing feature view is treated as disabled and logged as a warning.
	 */
	public static boolean isFeatureEnabled(StorageArrayInfo fromArray, int featureID) {
		boolean isEnabled = false;
		FeatureView featureView = fromArray.getFeatureView(featureID);
		if (featureView != null) {
			isEnabled = featureView.isEnabled();
		} else {
			Trace.println(79, Level.WARNING, "Feature is not available");
		}
		return isEnabled;
	}

	public static boolean isSecurityCapableDriveExist(StorageArrayInfo fromArray) {
		boolean foundSecurityCapableDrive = false;
		DriveInfo[] driveInfos = fromArray.getDriveInfos();
		for (int index = 0; index < driveInfos.length; index++) {
			if (driveInfos[index].getFdeCapable()) {
				foundSecurityCapableDrive = true;
				break;
			}
		}
		return foundSecurityCapableDrive;
	}

	/**
	 * True on the first drive that is both security capable and passes isDriveAvailable; an array
	 * with no drives gives false.
	 */
	public static boolean isUnassignedFDEDriveAvailable(StorageArrayInfo fromArray) {
		boolean foundFDEDrive = false;
		DriveInfo[] driveInfos = fromArray.getDriveInfos();
		for (int index = 0; index < driveInfos.length; index++) {
			if (driveInfos[index].getFdeCapable() && isDriveAvailable(driveInfos[index])) {
				foundFDEDrive = true;
				break;
			}
		}
		return foundFDEDrive;
	}

	/**
	 * A drive counts as available only when its status value is not 6, its available flag is set
	 * and its location has tray info.
	 */
	public static boolean isDriveAvailable(DriveInfo driveInfo) {
		boolean isAvailable = false;
		if (driveInfo.getStatus().getValue() != 6 && driveInfo.getAvailable() &&
			driveInfo.getLocationInfo().getTrayInfo() != null) {
			isAvailable = true;
		}
		return isAvailable;
	}

	/**
	 * Each security type becomes a required pair of capable and enabled flags, and a drive is kept
	 * if it matches any pair. An unknown type leaves both flags false, so it behaves like type 1.
	 * For example types 2 and 3 keep capable drives, enabled or not, and drop every drive that is
	 * not capable.
	 */
	public static DriveInfo[] getFilteredOnSecurity(DriveInfo[] driveInfos, SecurityType[] secType) {
		boolean[] securityCapable = new boolean[secType.length];
		boolean[] securityEnabled = new boolean[secType.length];
		ArrayList candidateList = new ArrayList();
		for (int cnt = 0; cnt < secType.length; cnt++) {
			switch (secType[cnt].getValue()) {
				case 1:
					securityCapable[cnt] = false;
					securityEnabled[cnt] = false;
					break;
				case 2:
					securityCapable[cnt] = true;
					securityEnabled[cnt] = false;
					break;
				case 3:
					securityCapable[cnt] = true;
					securityEnabled[cnt] = true;
					break;
				default:
					Trace.println(79, Level.WARNING, "VolumeUtils:Invalid security type.");
			}
		}
		for (DriveInfo driveInfo : driveInfos) {
			for (int cnt = 0; cnt < securityCapable.length; cnt++) {
				if (driveInfo.getFdeCapable() == securityCapable[cnt] && driveInfo.getFdeEnabled() == securityEnabled[cnt]) {
					candidateList.add(driveInfo);
					// Stops after the first matching type so a drive is added at most once even
					// when types repeat.
					break;
				}
			}
		}
		DriveInfo[] retVal = new DriveInfo[candidateList.size()];
		candidateList.toArray(retVal);
		return retVal;
	}

	/**
	 * Check if security type of the Volume Group is same as given type
	 */
	public static String getVolumeGroupSecurityString(VolumeGroupInfo volumeGroupInfo, int secTypeValue) {
		String result;
		if (volumeGroupInfo.getSecurityType().getValue() == secTypeValue) {
			result = Resource.getString("YES_TEXT_STRING");
		} else {
			result = Resource.getString("NO_TEXT_STRING");
		}
		return result;
	}

	/**
	 * Check if a Wembley tray exists among the given trays
	 */
	public static boolean isWembleyTrayExists(TrayInfo[] trays) {
		boolean isExist = false;
		for (int index = 0; index < trays.length; index++) {
			if (trays[index].getType().getValue() == 16) {
				isExist = true;
				break;
			}
		}
		return isExist;
	}
}
