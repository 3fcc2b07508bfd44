package zaltevo.v1153api1.sam.util;
import zaltevo.shared.ASUPConfigData;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.symbol.TargetPortal;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SamUtilities 
{
	public static final String USER_DIRECTORY = System.getProperty("zaltevo.datadir");
	public static final String FILE_SEPARATOR = System.getProperty("file.separator");
	private static final TraceComponent ALL_ERRORS_TRACE = TraceConstants.TRACE_COMPONENTS[79];
	/**
	 * Returns an instance of the <code>enum</code> type which indcates the volume copy
	 * type to be used while cloning (PIT based / Snapshot image based / NONE).
	 * 
	 * Priority of feature type to be reported back:
	 * 		1> If the source volume has either Snapshot or PiTBasedVolumeCopy associated, return the same
	 * 		2> If only Snapshot or PiTs are enabled, return the same
	 * 		3> If both Snapshot & PIT are enabled and there is no copy associated to the source volume, return PIT
	 * 		4> If neither Snapshot nor PIT are enabled, return NONE
	 * 
	 * @param facade - the facade object of the storage array in context
	 * @param sourceVolume - the source volume in context
	 * @return <code>enum</code> CloneVolumeCopyType 
	 */
	public static CloneVolumeCopyType getCloneVolumeCopyType(StorageArrayFacade facade, VolumeInfo sourceVolume)
	{    	
		//Return the copy type of Clone based on the presence of feature
		boolean isPITFeatureEnabled = PiTUtils.isPITFeatureEnabled(facade.getStorageArrayInfo());
		boolean isSnapshotFeatureEnabled = facade.getStorageArrayInfo().getFeatureView(4).isEnabled();    

		if(!isPITFeatureEnabled && !isSnapshotFeatureEnabled)
		{                       
			// None of the features are enabled, hence no volume copy type is allowed!
			return CloneVolumeCopyType.NONE;
		}

		//1> If the source volume has either Snapshot or PiTBasedVolumeCopy associated, return the same

		//If there is any Snapshot associated with the source returning SNAPSHOT_BASED_COPY_TYPE
		if(sourceVolume.getSnapshots() != null && sourceVolume.getSnapshots().length > 0)
		{
			return CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE;
		}

		//If there is any PiT or PiTGroup associated with the source returning PIT_BASED_COPY_TYPE
		if((sourceVolume.getAssociatedPITGroupInfos() != null && sourceVolume.getAssociatedPITGroupInfos().length > 0) ||
				(sourceVolume.getAssociatedPITViewInfos() != null && sourceVolume.getAssociatedPITViewInfos().length > 0))
		{
			return CloneVolumeCopyType.PIT_BASED_COPY_TYPE;
		}

		//2> If only Snapshot or PITs are enabled, return the same

		//If Snapshot Feature is enabled and PITs are not supported, return SNAPSHOT_BASED_COPY_TYPE
		if(isSnapshotFeatureEnabled && !isPITFeatureEnabled)
		{
			return CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE;
		}

		//3> If both Snapshot & PIT are enabled and there is no copy associated to the source volume, return PIT

		//PiT based copy is the default; the Snapshot-only and the no-feature cases have already
		//been handled above.
		return CloneVolumeCopyType.PIT_BASED_COPY_TYPE;	  
	}

	/**
	 * This method returns a informative error String based on the error bitmap
	 * @param errorCode error bitmap
	 * @return ERROR String
	 */
	public static String getScheduleErrorString(int errorCode) {
		return getScheduleErrorString(errorCode, false);
	}

	/**
	 * This method returns a informative error String based on the error bitmap and a flag indicating whether the error is to be displayed on the CLI or not
	 * @param errorCode error bitmap
	 * @param isCli Flag indicating the interface for which this error has to be displayed.
	 * @return ERROR String
	 */
	public static String getScheduleErrorString(int errorCode, boolean isCli) {
		StringBuffer error = new StringBuffer();
		error.append(Resource.getString("SCHEDULE_VALIDATION_ERROR_INTRODUCTION"));
		if ( (errorCode & 2) == 2) {
			error.append(Resource.getString("DAYS_NOT_SELECTED_ERROR"));
		}
		if ( (errorCode & 8) == 8) {
			error.append(Resource.getString("MONTHS_NOT_SELECTED_ERROR"));
		}
		if ( (errorCode & 4) == 4) {
			error.append(Resource.getString("RECREATES_PER_DAY_INVALID_ERROR"));
		}
		if ( (errorCode & 0x10) == 16) {
			error.append(Resource.getString("DAYS_FOR_MONTH_INVALID"));
		}
		if(!isCli)
			error.append(Resource.getString("SCHEDULE_VALIDATION_ERROR_CONCLUSION"));
		return error.toString();
	}

	/**
	 * This method returns a informative warning String based on the warning bitmap
	 * @param warningCode warning bitmap
	 * @return WARNING String
	 */
	public static String getScheduleWarningString(int warningCode) {
		StringBuffer warning = new StringBuffer();
		warning.append(Resource.getString("SCHEDULE_VALIDATION_WARNING_INTRODUCTION"));
		if ( (warningCode & 2) == 2) {
			warning.append(Resource.getString("INAPPROPRIATE_DAYS_WARNING"));
		}
		if ( (warningCode & 1) == 1) {
			warning.append(Resource.getString("STARTTIME_IN_PAST_WARNING"));
		}
		warning.append(Resource.getString("SCHEDULE_VALIDATION_WARNING_CONCLUSION"));
		return warning.toString();
	}

	public static boolean isValidSourceVolumeCopyCandidate(StorageArrayFacade facade, String sourceVolume) throws ManagementOperationFailedException
	{
		boolean sourceValid = false;
		VolumeInterface[] sourceCandidates = null;

		try
		{
			sourceCandidates = facade.getVolumeCopySourceCandidates();
		}
		catch(ManagementOperationFailedException e)
		{
			ALL_ERRORS_TRACE.println(Level.SEVERE,"SamUtilities#isValidSourceVolumeCopyCandidate: getVolumeCopySourceCandidates facade call has failed");
			throw e;
		}

		if(sourceCandidates != null)
		{
			for(VolumeInterface sourceCandidate : sourceCandidates)
			{
				//Return all other volumes except the ones which are used internally by storage array.               
				if(sourceCandidate.getVolumeType() == 1 && ((SnapshotVolumeInfo)sourceCandidate).isSnapshotBasedVolumeCopy())
				{
					continue;
				}

				if(sourceCandidate.getVolumeType() == 2 && ((PITViewInfo)sourceCandidate).isPitBasedVolumeCopy()) 
				{
					continue;
				}

				if(sourceCandidate.hasVolumeRole(6))
				{
					continue;
				}

				if(sourceCandidate.hasVolumeRole(2))
				{
					continue;
				}

				if(sourceCandidate.hasVolumeRole(7))
				{
					continue;
				}

				if(sourceCandidate.hasVolumeRole(1))
				{
					continue;
				}

				if(sourceCandidate instanceof VolumeInfo && (((VolumeInfo)sourceCandidate).isRepositoryVolume() || ((VolumeInfo)sourceCandidate).isRepositoryVolumeInUse())) 
				{
					continue;
				}

				if(sourceCandidate.getDisplayLabel().equalsIgnoreCase(sourceVolume))
				{
					sourceValid = true;
					break;
				}
			}
		}

		return sourceValid;
	}

	public static VolumeInterface[] getValidTargetVolumeCopyCandidates(StorageArrayFacade facade,VolumeInterface targetVolume) throws ManagementOperationFailedException
	{
		// Now get the target candidates for the volumecopy.
		VolumeInterface[] targetCandidates = facade.getVolumeCopyTargetCandidates(targetVolume.getSymbolReference());
		ArrayList<VolumeInterface> validTargetCandidates = new ArrayList<VolumeInterface>();

		if(targetCandidates != null)
		{
			for(VolumeInterface targetCandidate : targetCandidates)
			{
				if(targetCandidate.getVolumeType() == 0)
				{
					//Checking for Standard non-repository volumes only
					VolumeInfo volumeInfo = (VolumeInfo) targetCandidate;

					if(volumeInfo.isRepositoryVolume() || volumeInfo.isRepository() || volumeInfo.isRepositoryVolumeInUse())
					{
						continue;
					}
				}
				else if(targetCandidate.getVolumeType() == 4)
				{                	
					continue;
				}

				validTargetCandidates.add(targetCandidate);	                
			}
		}

		return validTargetCandidates.toArray(new VolumeInterface[0]);
	}

	public static boolean hasOnlyClonePitGroups(List<PITGroupInfo> pitGrpInfoList)
	{
		boolean hasOnlyClonePitGroups = true;

		for(PITGroupInfo pitGrpInfo : pitGrpInfoList)
		{        		
			if(!pitGrpInfo.isPitBasedVolumeCopy())
			{
				hasOnlyClonePitGroups = false;
				break;
			}
		}
		return hasOnlyClonePitGroups;
	}

	/*
	 * This method will return the array of mirror pairs associated with this particular volume,
	 * it will return an array of length 0  and not null if there are no mirrored pairs associated
	 * to this volume.
	 */
	public static AsyncMirrorGroupMirrorMemberInfo[] getMirroredPairsForVolume(VolumeInfo volume, StorageArrayFacade facade)
	{
		List<AsyncMirrorGroupMirrorMemberInfo> mirrorPairList = new ArrayList<AsyncMirrorGroupMirrorMemberInfo>();
		for(AsyncMirrorGroupMirrorMemberInfo memberInfo : getAllAsyncMirrorPairs(facade))
		{
			if(memberInfo.getLocalVolumeLabel().equalsIgnoreCase(volume.getUserAssignedLabel()) || 
					memberInfo.getRemoteVolumeLabel().equalsIgnoreCase(volume.getUserAssignedLabel()))
			{
				mirrorPairList.add(memberInfo);
			}
		}
		return mirrorPairList.toArray(new AsyncMirrorGroupMirrorMemberInfo[mirrorPairList.size()]);
	}

	public static int getNonOptimalPitGroups(PITGroupInfo[] pitGroups)
	{
		int nonOptimalPitGroups = 0;
		for(PITGroupInfo pitGroup : pitGroups)
		{
			if(pitGroup.getStatus().getValue() != 1)
			{
				nonOptimalPitGroups ++;
			}                    
		}
		return nonOptimalPitGroups;
	}

	public static int getNonOptimalPitImages(PITInfo[] pits)
	{
		int nonOptimalPitImages = 0;
		for(PITInfo pit : pits)
		{
			if(pit.getStatus().getValue() != 1)
			{
				nonOptimalPitImages ++;
			}                    
		}
		return nonOptimalPitImages;
	}

	public static int getNonOptimalPitViews(PITViewInfo[] pitViews)
	{
		int nonOptimalPitViews = 0;
		for(PITViewInfo pitView : pitViews)
		{
			if(pitView.getStatus().getValue() != 1)
			{
				nonOptimalPitViews ++;
			}                    
		}
		return nonOptimalPitViews;
	}

	public static int getNonOptimalAsynchMirrorGroups(AsyncMirrorGroupInfo[] asynchMirrorGroups)
	{
		int nonOptimalAsynchMirrorGroups = 0;
		for(AsyncMirrorGroupInfo mirrorGroup : asynchMirrorGroups)
		{
			if(mirrorGroup.getGroupState().getValue() != 2)
			{
				nonOptimalAsynchMirrorGroups ++;
			}                    
		}
		return nonOptimalAsynchMirrorGroups;
	}

	public static int getNonOptimalVolumes(VolumeInfo[] volumes)
	{
		int nonOptimalVolumes = 0;
		for(VolumeInfo volume : volumes)
		{
			if(volume.getStatus().getValue() != 1)
			{
				nonOptimalVolumes ++;
			}                    
		}
		return nonOptimalVolumes;
	}


	public static int getNonOptimalVolumeGroups(VolumeGroupInfo[] volumeGroups, StorageArrayInfo saInfo)
	{
		int nonOptimalVolumeGroups = 0;
		for(VolumeGroupInfo volumeGroup : volumeGroups)
		{
			if(volumeGroup.getVolumeGroupState(saInfo) != 1)
			{
				nonOptimalVolumeGroups ++;
			}                    
		}
		return nonOptimalVolumeGroups;
	}

	public static int getNonOptimalConsistencyGroups(PITConsistencyGroupInfo[] groups)
	{
		int nonOptimalConsistencyGroups = 0;
		for(PITConsistencyGroupInfo group : groups)
		{
			if(group.getStatus() != 1)
			{
				nonOptimalConsistencyGroups ++;
			}                    
		}
		return nonOptimalConsistencyGroups;
	}

	public static int getNonOptimalFlashCache(FlashCacheInfo[] flashCaches)
	{
		int nonOptimalFlashCaches = 0;
		for(FlashCacheInfo flashCache : flashCaches)
		{
			if(flashCache.getFlashCacheBase().getStatus().getValue() != 1)
			{
				nonOptimalFlashCaches ++;
			}
		}
		return nonOptimalFlashCaches;
	}

	public static int getFlashCacheEnabledObjects(StorageArrayInfo saInfo)
	{
		int flashCacheEnabledObjects = 0;
		for(VolumeInfo volume : saInfo.getVolumeInfos(true))
		{
			if(volume.isFlashCacheEnabled())
			{
				flashCacheEnabledObjects ++;
			}
		}
		for(PITViewInfo view : saInfo.getAllPITViews())
		{
			if(view.isFlashCacheEnabled())
			{
				flashCacheEnabledObjects ++;
			}
		}
		return flashCacheEnabledObjects;
	}

	public static int getFlashCacheEnabledVolumeCount(StorageArrayInfo saInfo, FlashCacheInfo flashCacheInfo)
	{
		int flashCacheEnabledObjects = 0;
		for(VolumeInfo volume : saInfo.getVolumeInfos(true))
		{
			if(volume.isFlashCacheEnabled())
			{
				FlashCacheInfo volFlashCacheBase = volume.getFlashCacheInfo();
				if(volFlashCacheBase.equals(flashCacheInfo))
				{
					flashCacheEnabledObjects ++;
				}
			}
		}
		for(PITViewInfo view : saInfo.getAllPITViews())
		{
			if(view.isFlashCacheEnabled())
			{
				FlashCacheInfo viewFlashCacheBase = view.getFlashCacheInfo();
				if(viewFlashCacheBase.equals(flashCacheInfo))
				{
					flashCacheEnabledObjects ++;
				}
			}
		}
		return flashCacheEnabledObjects;
	}

	public static String getFlashCacheEnabledVolumes(StorageArrayInfo storageArrayInfo, FlashCacheInfo flashCacheInfo)
	{
		VolumeInfo[] allVolumes = storageArrayInfo.getVolumeInfos(true);
		PITViewInfo[] allViews = storageArrayInfo.getAllPITViews();

		ArrayList<VolumeInterface> enabledVolumesList = new ArrayList<VolumeInterface>();
		StringBuffer volumeNameStringBuffer = new StringBuffer();
		for(VolumeInfo volume : allVolumes)
		{
			if(volume.isFlashCacheEnabled())
			{
				FlashCacheInfo volFlashCacheBase = volume.getFlashCacheInfo();
				if(volFlashCacheBase.equals(flashCacheInfo))
				{
					enabledVolumesList.add(volume);
					volumeNameStringBuffer.append(MessageFormat.format(Resource.getString("VOLUME_NAMES"), volume.getUserAssignedLabel()));
				}
			}
		}

		for(PITViewInfo view : allViews)
		{
			if(view.isFlashCacheEnabled())
			{
				FlashCacheInfo viewFlashCacheBase = view.getFlashCacheInfo();
				if(viewFlashCacheBase.equals(flashCacheInfo))
				{
					enabledVolumesList.add(view);
					volumeNameStringBuffer.append(MessageFormat.format(Resource.getString("VOLUME_NAMES"), view.getUserAssignedLabel()));
				}
			}
		}

		if(volumeNameStringBuffer.length() >= 2)
			volumeNameStringBuffer.setLength(volumeNameStringBuffer.length() - 2);

		if(enabledVolumesList.size() == 0) 
		{
			volumeNameStringBuffer.append(Resource.getString("NONE"));       	
		}

		String enabledVolumestring = volumeNameStringBuffer.toString();
		return enabledVolumestring;
	}

	public static VolumeInterface[] getEligibleVolumes(StorageArrayInfo saInfo, FlashCacheInfo frcInfo)
	{
		ArrayList<VolumeInterface> enabledVolumesList = new ArrayList<VolumeInterface>();
		VolumeInterface[] enabledVolumes = getEnabledVolumes(saInfo, frcInfo);
		for(VolumeInterface volume : enabledVolumes) 
		{
			LunMappingInfo[] mappings = saInfo.getLunMappingInfoFor(volume.getSymbolReference());
			if(mappings.length != 0) 
			{
				enabledVolumesList.add(volume);
			}
		}

		VolumeInterface[] eligibleVolumes = new VolumeInterface[enabledVolumesList.size()];
		eligibleVolumes = enabledVolumesList.toArray(eligibleVolumes);
		return eligibleVolumes;
	}

	public static VolumeInterface[] getEnabledVolumes(StorageArrayInfo saInfo, FlashCacheInfo flashCacheInfo)
	{
		VolumeInfo[] allVolumes = saInfo.getVolumeInfos(true);
		PITViewInfo[] allViews = saInfo.getAllPITViews();

		ArrayList<VolumeInterface> enabledVolumesList = new ArrayList<VolumeInterface>();
		for(VolumeInfo volume : allVolumes)
		{
			if(volume.isFlashCacheEnabled())
			{
				FlashCacheInfo volFlashCacheBase = volume.getFlashCacheInfo();
				if(volFlashCacheBase.equals(flashCacheInfo))
				{
					enabledVolumesList.add(volume);
				}
			}
		}

		for(PITViewInfo view : allViews)
		{
			if(view.isFlashCacheEnabled())
			{
				FlashCacheInfo viewFlashCacheBase = view.getFlashCacheInfo();
				if(viewFlashCacheBase.equals(flashCacheInfo))
				{
					enabledVolumesList.add(view);
				}
			}
		}

		VolumeInterface[] enabledVolumes = new VolumeInterface[enabledVolumesList.size()];
		enabledVolumes = enabledVolumesList.toArray(enabledVolumes);
		return enabledVolumes;
	}

	/**
	 * This method removes all the html tags from a text leaving the actual text without any tags.
	 * @param htmlString - The htmlString from which the tags need to be removed.
	 * @return String which has had all the html tags removed.
	 */
	public static String removeHtmlTags(String htmlString)
	{
		String plainText = htmlString.toLowerCase();
		String[] spaceReplacementTags = {"html", "body", "table", "br", "u", "b", "i"};
		for(String replacementTag : spaceReplacementTags)
		{
			plainText = replaceHtmlTag(plainText, replacementTag, " ");
		}
		
		String[] commaSpaceReplacementTags = {"td", "tr", "p"};
		for(String commaSpaceReplacementTag : commaSpaceReplacementTags)
		{
			plainText = replaceHtmlTag(plainText, commaSpaceReplacementTag, Resource.getString("COMMA"));
		}
		return plainText;
	}

	/**
	 * Check if ASUP is enabled at EMW level.
	 * @return - true if ASUP is enabled, false otherwise
	 */
	public static boolean isASUPEnabledAtEMWLevel() {
		return ASUPConfigData.isGlobalAsupEnabled();
	}

	/**
	 * Check if there are no optimal drives in the array
	 * @param facade - The facade of the array. 
	 * @return - true if no optimal drives available, false otherwise.
	 */
	public static boolean checkIfNoOptimalDrivesAvailable(StorageArrayFacade facade)
	{
		//Get all the drives from saInfo
		DriveInfo[] driveInfos = facade.getStorageArrayInfo().getDriveInfos();

		//check if <code>DriveInfo</code> array is null.
		if (driveInfos == null || driveInfos.length == 0) 
		{
			//if the array is null or 0-length, there are no optimal drives.
			return true;
		}


		//iterate through the drives and check the status 
		for (DriveInfo drive : driveInfos) 
		{
			//check for optimial status, if found return false meaning there is an optimal drive
			if (drive.getStatus().getValue() == 1) 
			{
				return false;
			}

		}
		//at this point we haven't found any optimal drives
		return true;
	}

	/**
	 * Returns true if controller B is removed and if other drives are not available.
	 * @param controllers - array of controllers
	 * @param facade - facade object of the array
	 * @return - true if controller B is removed in a non-simplex array and remaining drives are not optimal
	 */
	public static boolean isControllerBRemoved(ControllerInfo[] controllers, StorageArrayFacade facade)
	{
		boolean controllerBRemoved = false;

		//Not applicable to simplex arrays
		if(facade.isSimplexConfiguration())
		{
			return false;
		}

		//Check for the places where controller B is the only controller in the tray
		if(controllers[0].getLocationInfo().getSlot() == 1 
				&& controllers[0].getStatus().getValue() == 1 
				&& controllers[1].getStatus().getValue() == 3)
		{
			controllerBRemoved = true;                
		}
		else if(controllers[0].getLocationInfo().getSlot() == 2 
				&& controllers[0].getStatus().getValue() == 3 
				&& controllers[1].getStatus().getValue() == 1)
		{
			controllerBRemoved = true;
		}

		//If controller B is removed then check if remaining drives are not available
		if(controllerBRemoved && checkIfNoOptimalDrivesAvailable(facade))
		{
			return true;
		}

		return false;        
	}

	/**
	 * Returns true if all the drives present in selected FRC are in failed state. 
	 * @param flashCacheInfo - The flash cache in context
	 * @param facade - facade object to fetch the drive information.
	 * @return - true if all the drives are in failed state.
	 */
	public static boolean hasAllAssociatedDrivesRemoved(FlashCacheInfo flashCacheInfo, StorageArrayFacade facade)
	{
		// Get all the drive info associated to selected FRC.
		DriveInfo[] driveInfos = facade.getStorageArrayInfo().getDriveInfosInFlashCache(flashCacheInfo.getFlashCacheRef());

		// Check the status of all individual driver
		for (DriveInfo driveInfo : driveInfos) 
		{
			if(driveInfo.getStatus().getValue() != 6)
			{
				// This means some drives are present. Hence returning false
				return false;
			}            
		}

		// At this point of time we know all the drives are failed.
		return true;
	}

	/**
	 * Takes in a string and replaces all occurrences of the html tag specified with the string passed in.
	 * @param accessibleString - The String from which all occurrences of the html tag need to be replaced.
	 * @param htmlTag - The tag that needs to be removed(note the html tag should not have < or > enclosing it)
	 * @param replacementString - The string that needs to replace the html tags.
	 * @return String after all occurrences of htmlTag is removed and replaced with replacement string.
	 */
	private static String replaceHtmlTag(String accessibleString, String htmlTag, String replacementString)
	{
		Pattern pattern = Pattern.compile("\\<" + htmlTag + "\\>");
		Matcher matcher = pattern.matcher(accessibleString);		
		accessibleString = matcher.replaceAll(replacementString);
		
		pattern = Pattern.compile("\\</" + htmlTag + "\\>");
		matcher = pattern.matcher(accessibleString);		
		accessibleString = matcher.replaceAll(replacementString);
		
		return accessibleString;
	}

    /**
     * Convert a List of InetSocketAddress objects describing mutually redundant target portals into a
     * List of TargetPortal structures suitable for passing to the storage management API.
     *
     * @param addressList - A List of InetSocketAddress objects describing mutually redundant target portals.
     * @param groupTag - The group tag that identifies this heterogeneous collection of target portals as having
     * mutual redundancy with each other.
     *
     * @return A List of TargetPortal structures describing the mutually redundant target portals.
     */
    private static List<TargetPortal> createTargetPortals(List<InetSocketAddress> addressList, short groupTag)
    {
        List<TargetPortal> targetPortalList = new ArrayList<TargetPortal>(addressList.size());

        for (InetSocketAddress address: addressList)
        {
            TargetPortal targetPortal = new TargetPortal();

            targetPortal.setGroupTag(groupTag);
            targetPortal.setTcpListenPort(address.getPort());

            // The address type discriminator tells IPv4 (0) from IPv6 (1) addresses.
            InetAddress inetAddress = address.getAddress();

            if (inetAddress instanceof Inet4Address)
            {
                targetPortal.getIpAddress().getAddressType().setValue(0);
                targetPortal.getIpAddress().getIpv4Address().setValue(inetAddress.getAddress());
            }
            else if (inetAddress instanceof Inet6Address)
            {
                targetPortal.getIpAddress().getAddressType().setValue(1);
                targetPortal.getIpAddress().getIpv6Address().setValue(inetAddress.getAddress());
            }

            targetPortalList.add(targetPortal);
        }

        return targetPortalList;
    }

    /**
     * @return the absolute path of the ASUP transmission log file directory
     */
    public static String getTransmissionLogDirectory()
    {
        return USER_DIRECTORY + FILE_SEPARATOR + "monitor" + FILE_SEPARATOR + "ASUPLog";
    }

    /**
     * @return an array of File objects (one per transmission log file)
     */
    public static File[] getAllTransmissionLogFiles(String dirPath)
    {
        File asupLogDir = new File(dirPath);
        return (asupLogDir.listFiles(new FilenameFilter(){
            @Override
            public boolean accept(File dir, String name)
            {
                return name.matches("^ASUPMessages\\.\\d+");
            }}));
    }

    public static StringBuilder getFileContent(String filePath) throws FileNotFoundException
    {
    	StringBuilder fileContent = new StringBuilder(); 
    	Scanner scanner = null;
    	try {
    	    FileReader fileReader = new FileReader(new File(filePath));
    	    scanner = new Scanner(fileReader).useDelimiter("\\A");
    	    String content = scanner.next();
    	    if(content != null) fileContent.append(content);
    	    fileReader.close();
		}
		catch (FileNotFoundException fileNotFoundException) {
			Trace.getComponent(79).println(Level.SEVERE, "File {0} does not exist."  , filePath);
			Trace.getComponent(79).printStackTrace(Level.SEVERE, fileNotFoundException);
			throw fileNotFoundException;
		} catch (Exception ex) {
			Trace.getComponent(79).println(Level.SEVERE, "Error occurred while reading file content {0}.", filePath);
			Trace.getComponent(79).printStackTrace(Level.SEVERE, ex);
			return fileContent;
		} 
    	finally
    	{
    		if(scanner != null)
    		{
    			scanner.close();
    		}
    	}
    	return fileContent;
    }
    
    /**
     * Enum used for figuring out if we are using PIT or Snapshot based volume copy for cloning.
     *
     * @see #getCloneVolumeCopyType(zaltevo.v1153api1.sam.jal.StorageArrayFacade,
     * zaltevo.v1153api1.sam.jal.VolumeInfo)
     */
    public static enum CloneVolumeCopyType {SNAPSHOT_BASED_COPY_TYPE, PIT_BASED_COPY_TYPE, NONE};
}
