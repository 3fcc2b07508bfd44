/*
 * Static helpers that read storage-array state through StorageArrayInfo and StorageArrayFacade for
 * volume-management screens. They filter drives, volume groups and volume candidates, check
 * feature, security and protection capability, and turn status codes into localized strings, icons
 * and text tables. Most methods scan an info object's arrays and return a boolean, a Resource
 * string, or a filtered array that is empty rather than null when nothing matches. The capability
 * checks build on each other: the column, PI and candidate checks call isFeatureEnabled or
 * isFeatureSupported, and for feature 22 a global switch overrides what the array reports.
 * Candidate queries go through the facade and can throw ManagementOperationFailedException, and
 * pollForVolume refreshes the facade between lookups.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.ExpansionCandidatesReturned;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.SecurityType;
import zaltevo.v1084api04.symbol.ThinVolumeRepositoryExpansionHistoryData;
import zaltevo.v1084api04.symbol.VolumeUsageHint;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Icon;

public class VolumeUtils {
	/**
	 * Fallback returned by getCacheReadAheadForVolumeUsage when none of the array's usage hints
	 * matches the requested usage code.
	 */
	private static final boolean IS_READ_AHEAD_DEFAULT = false;

	/**
	 * Sleep between lookups in pollForVolume; MAX_POLL_TIME is twenty of these, so a poll gives up
	 * after 60,000 ms, which allows about twenty lookups.
	 */
	private static final long POLL_DELAY = 3 * 1000;  // wait for 3 seconds before polling again
	private static final long MAX_POLL_TIME = 20 * POLL_DELAY;

	/**
	 * Scales the start times in repository expansion history before formatting, so a start time of
	 * 90 becomes 90,000 ms.
	 */
	private static final long MILLIS_PER_SECOND = 1000;
	
	/**
	 * These icons are looked up once, when the class is initialized, and every status-icon method
	 * hands back the same shared Icon instances.
	 */
	private static final Icon ICON_NEEDATT = Resource.getIcon("ICON_NEEDATT");
	private static final Icon ICON_UNKNOWN = Resource.getIcon("ICON_UNKNOWN");
	private static final Icon ICON_FAILED = Resource.getIcon("ICON_FAILED");
	private static final Icon ICON_OVER_THRESHOLD = Resource.getIcon("ICON_OVER_THRESHOLD");
	private static final Icon ICON_STOPPED = Resource.getIcon("ICON_STOPPED");
	private static final Icon ICON_PROPS_FAILED = Resource.getIcon("ICON_PROPS_FAILED");
	private static final Icon ICON_OPTIMAL = Resource.getIcon("ICON_OPTIMAL");
	private static final Icon ICON_PROPS_DEGRADED = Resource.getIcon("ICON_PROPS_DEGRADED");
	private static final Icon ICON_VOLUME_OPTIMAL = Resource.getIcon("ICON_VOLUME_OPTIMAL");
	private static final Icon ICON_PIT_VOLUME = Resource.getIcon("ICON_PIT_VOLUME");
	private static final Icon ICON_SNAPSHOT_OPTIMAL = Resource.getIcon("ICON_SNAPSHOT_OPTIMAL");
	/**
	 * The resource key differs from the field name; this icon is read from
	 * ICON_THIN_VOLUME_OPTIMAL.
	 */
	private static final Icon ICON_THIN_OPTIMAL = Resource.getIcon("ICON_THIN_VOLUME_OPTIMAL");

	/**
	 * Every member is static, so the class is used only through its static methods.
	 */
	private VolumeUtils() {
		//  not instantiable
	}
		
	/**
	 * Each value is compared exactly and getAction() is read again for each comparison; an action
	 * code of 4 or 11 gives false.
	 */
	public static boolean isVolumeInAReconfigurationOperation(VolumeInfo volumeInfo)
	{
		//  action values 5 to 10 are reconfiguration operations
		if (volumeInfo.getAction().getValue() == 5 ||
				volumeInfo.getAction().getValue() == 6 ||
				volumeInfo.getAction().getValue() == 7 ||
				volumeInfo.getAction().getValue() == 8 ||
				volumeInfo.getAction().getValue() == 9 ||
				volumeInfo.getAction().getValue() == 10)
			return true;
		
		return false;
	}
	
	/**
	 * True only for action codes 2 and 4; every other code gives false, including all codes that
	 * isVolumeInAReconfigurationOperation accepts.
	 */
	public static boolean isVolumeInACopyBackReconstructOperation(VolumeInfo volumeInfo)
	{
		if (volumeInfo.getAction().getValue() == 2 ||
				volumeInfo.getAction().getValue() == 4)
			return true;
		
		return false;
	}
	
	/**
	 * Resolves the drives of the volume group that owns the free extent and stops at the first hot
	 * spare; a group with no drives gives false.
	 */
	public static boolean volumeGroupForFreeExtentHasAHotSpare(FreeExtentInfo freeExtentInfo, StorageArrayInfo storageArrayInfo)
	{
		//  get all the drive refs in the volume group
		DriveInfo[] driveInfos = storageArrayInfo.getDriveInfosInVolGroup(freeExtentInfo.getVolumeGroupRef());
		
		//  check to see if any of the drives in the group are hot spares
		for (int i = 0; i < driveInfos.length; i++)
		{
			if (driveInfos[i].getHotSpare())
				return true;
		}

		return false;
	}
	
	/**
	 * Same walk as the hot-spare check, but it stops at the first drive that reports offline.
	 */
	public static boolean volumeGroupForFreeExtentHasAnOfflineDrive(FreeExtentInfo freeExtentInfo, StorageArrayInfo storageArrayInfo)
	{
		//  get all the drive refs in the volume group
		DriveInfo[] driveInfos = storageArrayInfo.getDriveInfosInVolGroup(freeExtentInfo.getVolumeGroupRef());
		
		//  check to see if any of the drives in the group are offline
		for (int i = 0; i < driveInfos.length; i++)
		{
			if (driveInfos[i].getOffline())
				return true;
		}

		return false;
	}
	
	/**
	 * Maps a RAID level number to the usage code that the segment-size and read-ahead lookups
	 * expect: level 3 gives usage 1, and any other level, for example 5, gives usage 3.
	 */
	public static int getVolumeUsageForRAIDLevel(int raidLevel)
	{
		int volumeUsage;
		if (raidLevel == 3)
			volumeUsage = 1;
		else
			volumeUsage = 3;
		return volumeUsage;
	}
	
	public static int getSegmentSizeForVolumeUsage(StorageArrayFacade storageArrayFacade, int volumeUsage)
	{
		// Each usage hint pairs a usage code with a segment size and a read-ahead setting; the
		// first hint whose code equals volumeUsage wins.
		VolumeUsageHint[] usageHints = storageArrayFacade.getStorageArrayInfo().getUsageHints();
		// Use the first available seg size if no hint matches
		int segmentSize = storageArrayFacade.getStorageArrayInfo().getFeatureParameters().getSupportedSegSizes()[0];
		// The fallback read just above is the first supported segment size, so the array must
		// report at least one; it is read even when a hint later matches.
		for(int i=0; i < usageHints.length; i++){
			if(volumeUsage == usageHints[i].getUsageHint().getValue()){
				return usageHints[i].getSegmentSize();
			}
		}
               
		// Reached only when no hint matched; the missed usage code and the fallback size are both
		// logged at WARNING before the fallback is returned.
		Trace.getComponent(79).println(Level.WARNING,"Could not find VolumeUsageHint for VolumeUsage: "+ volumeUsage);
		Trace.getComponent(79).println(Level.WARNING,"SegmentSize set to: "+ segmentSize);
		return segmentSize;
	}
	
	/**
	 * Same hint lookup as getSegmentSizeForVolumeUsage, but the matched hint's read-ahead value is
	 * returned as a flag.
	 */
	public static boolean getCacheReadAheadForVolumeUsage(StorageArrayFacade storageArrayFacade, int volumeUsage)
	{
		VolumeUsageHint[] usageHints = storageArrayFacade.getStorageArrayInfo().getUsageHints();
		boolean readAhead = IS_READ_AHEAD_DEFAULT;
		for(int i=0; i < usageHints.length; i++){
			if(volumeUsage == usageHints[i].getUsageHint().getValue()){
				short zero=0;
				// Any positive read-ahead counts as on: a hint with read-ahead 0 gives false, and
				// one with 1 gives true.
				return usageHints[i].getReadAhead() > zero;
			}
		}
		
		// With no matching hint the false default is returned, and the miss is logged at SEVERE
		// rather than the WARNING used for segment sizes.
		Trace.getComponent(79).println(Level.SEVERE,"Could not find VolumeUsageHint for VolumeUsage: "+ volumeUsage);
		Trace.getComponent(79).println(Level.SEVERE,"CacheReadAhead set to: "+ readAhead);
		
		return readAhead;
	}	
	
	/**
	 * Asks the facade for the group's expansion candidates, gathers every DriveRef they hold, then
	 * resolves each ref to its DriveInfo; a failing facade call aborts with
	 * ManagementOperationFailedException.
	 */
	public static DriveInfo[] buildDriveList(StorageArrayFacade storageArrayFacade, VolumeGroupInfo volumeGroupInfo) throws ManagementOperationFailedException{
		Vector driveVector = new Vector();
		
		//  get the StorageArrayInfo from the StorageArrayFacade
		StorageArrayInfo storageArrayInfo = storageArrayFacade.getStorageArrayInfo();
		
		//  collect the drives of all expansion candidates of the volume group
		ExpansionCandidatesReturned expansionReturned = storageArrayFacade.getVolumeGroupExpansionCandidates(volumeGroupInfo);
		for(int g=0; g < expansionReturned.getCandidates().length; g++)
		{
			// Drives are appended in candidate order with no de-duplication, so a drive listed by
			// two candidates appears twice in the result.
			driveVector.addAll(Arrays.asList(expansionReturned.getCandidates()[g].getDrives()));
		}
		
		//  convert the driveVector into an array of DriveInfo
		DriveInfo[] driveArray = new DriveInfo[driveVector.size()];
		for (int i = 0; i < driveVector.size(); i++)
		{
			// The raw Vector holds DriveRef objects, so each one is cast before it is resolved
			// against the array info.
			driveArray[i] = storageArrayInfo.getDriveInfoFor((DriveRef)(driveVector.elementAt(i)));
		}
		
		return driveArray;
		
	}
	
	/**
	 * Keeps every drive whose media type value is 3, in the array's order, and returns a
	 * zero-length array when none match.
	 */
	public static DriveInfo[] buildSSDDriveList(StorageArrayInfo storageArrayInfo){
		DriveInfo[] allDrives = storageArrayInfo.getDriveInfos();
		
		List ssdDrives = new ArrayList();
		for(int idx=0; idx < allDrives.length; idx++){
			//  media type 3 is SSD
			if(allDrives[idx].getDriveMediaType().getValue() == 3){
				ssdDrives.add(allDrives[idx]);
			}
		}
		
		DriveInfo[] ssdArray = new DriveInfo[ssdDrives.size()];
		ssdDrives.toArray(ssdArray);		
		return ssdArray;
		
	}
	
	//get the list of volume groups that are in optimal state
	public static VolumeGroupInfo[] getOptimalVolumeGroups(StorageArrayInfo storageArrayInfo){
	    // Reads groups of every type; a group qualifies only if its state value is 4 and every one
	    // of its volumes has status 1.
	    VolumeGroupInfo[] vgInfos = storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL), optimalVGInfos = null;
		List optimalVGs = new ArrayList();
	    
	    if(vgInfos != null){
	    	for(int idx = 0; idx < vgInfos.length; idx++){
	    		if(vgInfos[idx].getState().getValue() == 4){	    			
	    			VolumeInfo[] volInfos = storageArrayInfo.getVolumeInfosInVolGroup(vgInfos[idx].getVolumeGroupRef());
	    			boolean isDegradedVolPresent = false;	    			
	    			// A group with no volumes passes this loop untouched, so it is returned
	    			// whenever its state value matches.
	    			for(int volIdx=0; volIdx < volInfos.length; volIdx++){
	    				// The first volume with any status other than 1 excludes the whole group
	    				// and ends the scan for that group.
	    				if(volInfos[volIdx].getStatus().getValue() != 1){
	    					isDegradedVolPresent = true;
	    					break;
	    				}	    				
	    			}
	    			if(!isDegradedVolPresent)
	    				optimalVGs.add(vgInfos[idx]);	    			
	    		}
	    	}
	    }
	    
	    // A null group array skips the loop and ends up here as a zero-length result.
	    optimalVGInfos = new VolumeGroupInfo[optimalVGs.size()];
	    optimalVGs.toArray(optimalVGInfos);
	    return optimalVGInfos;
	}
	
	/**
	 * Get the exportable volume groups
	 * Should be in the optimal group state to be exported
	 * @param storageArrayInfo
	 * @return
	 */
	public static VolumeGroupInfo[] getExportableVolumeGroups(StorageArrayInfo storageArrayInfo){
		// Unlike getOptimalVolumeGroups, this uses the no-argument group query and checks only the
		// group's state value 4, never the status of the group's volumes.
		VolumeGroupInfo[] vgInfos = null, exportableVolGroups = null;
		List exportableVGs = new ArrayList();
		
		Trace.getComponent(96).println(Level.INFO, "[Enter]:VolumeUtils:getExportableVolumeGroups");
		vgInfos = storageArrayInfo.getVolumeGroupInfos();
		if(vgInfos != null){
			Trace.getComponent(96).println(Level.INFO, "getExportableVolumeGroups:Total Volume Groups: " + vgInfos.length);
			for(int idx = 0; idx < vgInfos.length; idx++){
			//if group is in optimal state add to exportable list
				if(vgInfos[idx].getState().getValue() == 4){
					exportableVGs.add(vgInfos[idx]);
				}
			}
		}
		
		// The list is copied into an array sized to its contents, so no matching group gives a
		// zero-length array, never null.
		exportableVolGroups = new VolumeGroupInfo[exportableVGs.size()];
	    exportableVGs.toArray(exportableVolGroups);
	    Trace.getComponent(96).println(Level.INFO, "[Exit]:VolumeUtils:getExportableVolumeGroups:");
	    return exportableVolGroups;
	}
	
	/**
	 * Get the importable groups
	 * Should be in group state 1, 2 or 3
	 * @param storageArrayInfo
	 * @return
	 */
	public static VolumeGroupInfo[] getImportableVolumeGroups(StorageArrayInfo storageArrayInfo){
		// Accepts groups whose state value is 1, 2 or 3 and logs the resulting count on exit.
		VolumeGroupInfo[] vgInfos = null, importableVolGroups = null;
		List importableVGs = new ArrayList();
		
		Trace.getComponent(95).println(Level.INFO, "[Enter]: VolumeUtils : getImportableVolumeGroups");		
		vgInfos = storageArrayInfo.getVolumeGroupInfos();
		if(vgInfos != null){
			Trace.getComponent(95).println(Level.INFO, "getImportableVolumeGroups:Total Volume Groups: " + vgInfos.length);
			for(int idx = 0; idx < vgInfos.length; idx++){
				if(vgInfos[idx].getState().getValue() == 2 ||
						vgInfos[idx].getState().getValue() == 1 ||
						vgInfos[idx].getState().getValue() == 3){
					importableVGs.add(vgInfos[idx]);
				}
			}
		}
		
		importableVolGroups = new VolumeGroupInfo[importableVGs.size()];
	    importableVGs.toArray(importableVolGroups);
	    Trace.getComponent(95).println(Level.INFO, "[Exit]:VolumeUtils : Importable Volume Groups: " + importableVolGroups.length);
		
	    return importableVolGroups;
	}
	
	/**
	 * Centers the window on the default toolkit's screen size using the window's current size, so
	 * it should already be sized; an 800x600 dialog on a 1920x1080 screen is placed at (560, 240).
	 */
	public static void centerDialog(Window dialog){
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		int iWidth = dialog.getSize().width;
		int iHeight = dialog.getSize().height;
		dialog.setLocation((d.width - iWidth)/2, (d.height - iHeight)/2);
	}
	
	/**
	 * Formats the ARRAYNAME_TITLESTRING pattern with the array's user-assigned label as argument 0
	 * and the given title as argument 1.
	 */
	public static String getArrayNamedTitle(StorageArrayInfo arrayInfo, String title){
		Object[] args = new Object[] {arrayInfo.getUserAssignedLabel(), title};
		return MessageFormat.format(Resource.getString("ARRAYNAME_TITLESTRING"), args);
	}
	
	/**
	 * Gathers drive-count candidates for each requested security type into one list that keeps the
	 * order of securityType; any facade failure aborts the whole call.
	 */
	public static VolumeCandidateInfo[] getAllVolumeCandidates(RAIDLevel raidLevel,
			StorageArrayFacade storageArrayFacade, int driveMediaType, int numberOfDisks, SecurityType[] securityType,
			boolean protect)
	throws ManagementOperationFailedException {
		
		VolumeCandidateInfo[] volumeCandidates = null;
		
		//  call getVolumeCandidatesByDriveCount once for each requested security type
	
		DriveMediaType dmType = new DriveMediaType(driveMediaType);
		ArrayList volumeCandidateList = new ArrayList();
		//  create a list out of all of the VolumeCandidateInfo that are returned from the 
		//  getVolumeCandidatesByDriveCount() function
		for (int type=0; type<securityType.length; type++) {
			// The false flag and the media type built once from driveMediaType are passed
			// unchanged for every security type; only the security type varies.
			volumeCandidates = storageArrayFacade.getVolumeCandidatesByDriveCount(raidLevel, numberOfDisks, false, securityType[type], dmType, protect);
			
			// Only when several types are requested is type 1 filtered: candidates whose drives
			// are all FDE capable are dropped, so with types {3, 1} those drives are not offered
			// again under type 1. A candidate that mixes capable and non-capable drives stays, and
			// one with an empty drive array is dropped.
			if (securityType.length > 1 && securityType[type].getValue() == 1) {
				//  filter out candidates that contain FDE drives or volumes from array if creating non-sec volume groups
	    	    for (int i=0; i<volumeCandidates.length; i++) {
					//  make sure that we are only allowing non-FDE capable drives to show up as candidates
					if (!VolumeUtils.areAllDrivesSecurityCapable(volumeCandidates[i].getDriveInfos())) {
						volumeCandidateList.add(volumeCandidates[i]);
					}	    	    			
				}
			}
			else{
				// For a single requested type, or for any type other than 1, every returned
				// candidate is copied into the list as is.
				Vector vector = new Vector();
				for(int i=0; i < volumeCandidates.length; i++){
					vector.add(volumeCandidates[i]);
				}
				volumeCandidates = new VolumeCandidateInfo[vector.size()];
				vector.toArray(volumeCandidates);
				for (int i=0; i<volumeCandidates.length; i++) volumeCandidateList.add(volumeCandidates[i]);
			}
		}
		
		//  convert the volumeCandidateList into an array of VolumeCandidateInfo
		volumeCandidates = new VolumeCandidateInfo[volumeCandidateList.size()];
		volumeCandidateList.toArray(volumeCandidates);
		
		// The final candidate count across all security types is logged at WARNING level.
		Trace.getComponent(110).println(Level.WARNING,"util volumeCandidateList.size() = " + volumeCandidateList.size());
		return volumeCandidates;
	}
	
	/**
	 * Queries security types 3 and 1, in that order, when feature 21 is enabled and the array's
	 * security lock key is set; otherwise only type 1. The PI flag is passed through unchanged.
	 */
	public static VolumeCandidateInfo[] getAllFreeExtentVolumeCandidates(RAIDLevel raidLevel,
			StorageArrayFacade storageArrayFacade, boolean isPiSupport) throws ManagementOperationFailedException {
		SecurityType[] securityType = null;
		if(isFeatureEnabled(storageArrayFacade.getStorageArrayInfo(), 21) && 
				storageArrayFacade.getStorageArrayInfo().isSecurityLockKeySet()){
			securityType = new SecurityType[] {new SecurityType(3), new SecurityType(1)};
		}else{
			securityType = new SecurityType[] {new SecurityType(1)};
		}
		return getAllFreeExtentVolumeCandidates(raidLevel, storageArrayFacade, securityType, isPiSupport);
	}
	
	/**
	 * Returns a zero-length array when the PI feature is not supported or the input is null;
	 * otherwise keeps, in input order, the candidates whose free extent's volume group reports PI
	 * capability.
	 */
	public static VolumeCandidateInfo[] getPiCapableFreeExtentVolumeCandidates(VolumeCandidateInfo[] allVolumeCandidates, StorageArrayFacade facade) {
		VolumeCandidateInfo[] daCapableVolumeCandidate = null;
		List list = new ArrayList();
		if(isPIFeatureSupported(facade.getStorageArrayInfo()) && (allVolumeCandidates != null)){
			for(int i = 0; i < allVolumeCandidates.length; i++){
				if(allVolumeCandidates[i].getFreeExtentInfo().getVolumeGroupInfo().getProtectionInformationCapabilities().getProtectionInformationCapable()){
					list.add(allVolumeCandidates[i]);
				}
			}
		}
		
		daCapableVolumeCandidate = new VolumeCandidateInfo[list.size()];
	    list.toArray(daCapableVolumeCandidate);
	    return daCapableVolumeCandidate;
	}
	
	/**
	 * Queries free-extent candidates once per security type, always with media type 0, and
	 * concatenates the results in securityType order with no filtering or de-duplication.
	 */
	public static VolumeCandidateInfo[] getAllFreeExtentVolumeCandidates(RAIDLevel raidLevel,
			StorageArrayFacade storageArrayFacade, SecurityType[] securityType, boolean isPiSupport)
	throws ManagementOperationFailedException {
		
		VolumeCandidateInfo[] volumeCandidates = null;
		
		//  call getFreeExtentVolumeCandidates once for each requested security type
	
		ArrayList volumeCandidateList = new ArrayList();
		//  create a list out of all of the VolumeCandidateInfo that are returned from the 
		//  getFreeExtentVolumeCandidates() function
		for (int type=0; type<securityType.length; type++) {
			volumeCandidates = storageArrayFacade.getFreeExtentVolumeCandidates(raidLevel, isPiSupport,
					securityType[type], new DriveMediaType(0));
			for (int i=0; i<volumeCandidates.length; i++) {
				volumeCandidateList.add(volumeCandidates[i]);
			}
		}
		
		//  convert the volumeCandidateList into an array of VolumeCandidateInfo
		volumeCandidates = new VolumeCandidateInfo[volumeCandidateList.size()];
		volumeCandidateList.toArray(volumeCandidates);
		return volumeCandidates;
	}
	
	/**
	 * Stops at the first drive that is not FDE capable; an empty array returns true, because no
	 * drive fails the test.
	 */
	public static boolean areAllDrivesSecurityCapable(DriveInfo[] driveInfos)
	{
		boolean isAllDrivesSecurityCapable = true;
		for (DriveInfo dInfo : driveInfos) {
			if (!dInfo.getFdeCapable()) {
				isAllDrivesSecurityCapable = false;
				break;
			}
		}
		return isAllDrivesSecurityCapable;
	}

	/**
	 * Stops at the first FDE-capable drive; an empty array gives false.
	 */
	public static boolean areAnyDrivesSecurityCapable(DriveInfo[] driveInfos)
	{
		boolean isAnyDrivesSecurityCapable = false;
		for (DriveInfo dInfo : driveInfos) {
			if (dInfo.getFdeCapable()) {
				isAnyDrivesSecurityCapable = true;
				break;
			}
		}
		return isAnyDrivesSecurityCapable;
	}
	
	/**
	 * Same shape as areAllDrivesSecurityCapable, but it tests the FDE-enabled flag; an empty array
	 * gives true.
	 */
	public static boolean areAllDrivesSecurityEnable(DriveInfo[] driveInfos)
	{
		boolean isAllDrivesSecurityEnable = true;
		for (DriveInfo dInfo : driveInfos) {
			if (!dInfo.getFdeEnabled()) {
				isAllDrivesSecurityEnable = false;
				break;
			}
		}
		return isAllDrivesSecurityEnable;
	}
	
	/**
	 * True at the first FDE-enabled drive; an empty array gives false.
	 */
	public static boolean areAnyDrivesSecurityEnabled(DriveInfo[] driveInfos)
	{
		boolean isAnyDrivesSecurityEnabled = false;
		for (DriveInfo dInfo : driveInfos) {
			if (dInfo.getFdeEnabled()) {
				isAnyDrivesSecurityEnabled = true;
				break;
			}
		}
		return isAnyDrivesSecurityEnabled;
	}
	
	/**
	 * Tests each drive's PI-capable flag through its protection capabilities; an empty array gives
	 * true.
	 */
	public static boolean areAllDrivesProtectionCapable(DriveInfo[] driveInfos)
	{
		boolean isAllDrivesProtectionCapable = true;
		for (DriveInfo dInfo : driveInfos) {
			if (!dInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
				isAllDrivesProtectionCapable = false;
				break;
			}
		}
		return isAllDrivesProtectionCapable;
	}
	
	/**
	 * True at the first PI-capable drive; an empty array gives false.
	 */
	public static boolean areAnyDrivesProtectionCapable(DriveInfo[] driveInfos)
	{
		boolean isAnyDrivesProtectionCapable = false;
		for (DriveInfo dInfo : driveInfos) {
			if (dInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
				isAnyDrivesProtectionCapable = true;
				break;
			}
		}
		return isAnyDrivesProtectionCapable;
	}
	
	/**
	 * Applies the all-capable rule to each candidate's own protection capabilities rather than to
	 * its drives; an empty array gives true.
	 */
	public static boolean areAllCandidatesProtectionCapable(VolumeCandidateInfo[] volumeCandidates)
	{
		boolean isAllCandidatesProtectionCapable = true;
		for (VolumeCandidateInfo vci : volumeCandidates) {
			if (!vci.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
				isAllCandidatesProtectionCapable = false;
				break;
			}
		}
		return isAllCandidatesProtectionCapable;
	}
	
	/**
	 * A drawer location of -1 marks an unknown drawer and is shown as the DASH string; any other
	 * value, for example 2, is shown as the text "2".
	 */
	public static String getDrawerColumnString(DriveInfo dInfo)
	{
		String strDrawerColumnString;

		if (dInfo.getDrawerLocation() != -1)
			//  this is a drive with drawer location information; use it
			strDrawerColumnString = Integer.toString(dInfo.getDrawerLocation());
		else
			//  the drawer location information is unknown; display a dash
			strDrawerColumnString = Resource.getString("DASH");
	
		return strDrawerColumnString;
	}
	
	/**
	 * Formats one location per drive. With hasDrawers it uses the three-argument drawer pattern
	 * (tray id, drawer column, position name); otherwise it uses the two-argument pattern (tray
	 * id, position name).
	 */
	public static String buildDriveLocationString(boolean hasDrawers, DriveInfo[] driveInfos)
	{
		int i;
		StringBuffer sb = new StringBuffer();
		
		for (i = 0; i < driveInfos.length; i++)
		{
			if (hasDrawers)
			{
				Object[] driveLocationArgs = {driveInfos[i].getLocationInfo().getTrayInfo().getTrayId(), VolumeUtils.getDrawerColumnString(driveInfos[i]), driveInfos[i].getPositionName()};
				sb.append(MessageFormat.format(Resource.getString("LOCATION_BRACKETS_WITH_DRAWER"), driveLocationArgs[0], driveLocationArgs[1], driveLocationArgs[2]));
			}
			else
			{
				Object[] driveLocationArgs = {driveInfos[i].getLocationInfo().getTrayInfo().getTrayId(), driveInfos[i].getPositionName()};
				sb.append(MessageFormat.format(Resource.getString("DRIVE_LOCATION_BRACKETS"), driveLocationArgs[0], driveLocationArgs[1]));
			}
		}
		
		//  strip off the last ", "
		if (sb.length() >= 2)
			sb.setLength(sb.length() - 2);
		
		// The length guard above keeps an empty drive array from cutting the buffer below zero; in
		// that case an empty string is returned.
		return sb.toString();
	}
	
	/**
	 * Localized YES or NO taken straight from the drive's FDE-capable flag.
	 */
	public static String getDriveSecurityCapableString(DriveInfo dInfo) {
		String strCapable = null;
		if (dInfo.getFdeCapable())
			strCapable = Resource.getString("YES_TEXT_STRING");
		else
			strCapable = Resource.getString("NO_TEXT_STRING");
		return strCapable;
	}
	
	/**
	 * Localized YES or NO taken straight from the drive's FDE-enabled flag.
	 */
	public static String getDriveSecurityEnableString(DriveInfo dInfo) {
		String strIsSecurityEnable = null;
		if (dInfo.getFdeEnabled())
			strIsSecurityEnable = Resource.getString("YES_TEXT_STRING");
		else
			strIsSecurityEnable = Resource.getString("NO_TEXT_STRING");
		return strIsSecurityEnable;
	}
	
	/**
	 * Starts as NO and switches to YES only when the drive reports PI capability.
	 */
	public static String getDriveProtectionCapableString(DriveInfo dInfo){
	    String strProtectionCapable = Resource.getString("NO_TEXT_STRING");
	    if(dInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()){
	    	strProtectionCapable = Resource.getString("YES_TEXT_STRING");
	    }
	    return strProtectionCapable;
	  }
	
	/**
	 * Candidates of security type 1 are judged by their drives, giving YES only when every drive
	 * is FDE capable; candidates of any other security type always give YES.
	 */
	public static String getVolumeCandidateSecurityCapableString(VolumeCandidateInfo volumeCandidateInfo) {
		String strIsSecurityCapable = null;
		if (volumeCandidateInfo.getSecurityType().getValue() == 1) {
			DriveInfo[] dInfos = volumeCandidateInfo.getDriveInfos();
			if (VolumeUtils.areAllDrivesSecurityCapable(dInfos))
				strIsSecurityCapable = Resource.getString("YES_TEXT_STRING");
			else
				strIsSecurityCapable = Resource.getString("NO_TEXT_STRING");
		} else {
			strIsSecurityCapable = Resource.getString("YES_TEXT_STRING");
		}
		return strIsSecurityCapable;
	}
		
	/**
	 * Only security type 3 yields YES; types 1, 2 and any other value yield NO.
	 */
	public static String getVolumeCandidateSecurityEnableString(VolumeCandidateInfo volumeCandidateInfo) {
		String strIsSecurityEnable = null;
		if (volumeCandidateInfo.getSecurityType().getValue() == 3)
			strIsSecurityEnable = Resource.getString("YES_TEXT_STRING");
		else
			strIsSecurityEnable = Resource.getString("NO_TEXT_STRING");
		return strIsSecurityEnable;
	}
	
	/**
	 * Starts as NO and switches to YES only when the candidate itself reports PI capability.
	 */
	public static String getVolumeCandidateProtectionCapableString(VolumeCandidateInfo volumeCandidateInfo){
	    String strProtectionCapable = Resource.getString("NO_TEXT_STRING");
	    if(volumeCandidateInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()){
	    	strProtectionCapable = Resource.getString("YES_TEXT_STRING");
	    }
	    return strProtectionCapable;
	  }
	
	/**
	 * True only when feature 21 is not enabled and no drive in the array is FDE capable; a missing
	 * feature view is logged at SEVERE inside isFeatureEnabled.
	 */
	public static boolean removeSecurityCapableColumn(StorageArrayInfo storageArrayInfo) {
		return !(isFeatureEnabled(storageArrayInfo, 21) ||				
				isSecurityCapableDriveExist(storageArrayInfo));
	}
	 
	/**
	 * isPiDriveExist already returns false whenever feature 22 is unsupported, so this equals the
	 * negation of isFeatureSupported for 22; for example, supported with no PI drive still gives
	 * false.
	 */
	public static boolean removeProtectionCapableColumn(StorageArrayInfo storageArrayInfo){
		return !(isFeatureSupported(storageArrayInfo, 22) || 
				isPiDriveExist(storageArrayInfo));
	}
	
	/**
	 * The global NO_T10PI_SUPPORT switch forces false; otherwise the result follows feature 22
	 * support, the only thing removeProtectionCapableColumn depends on.
	 */
	public static boolean isPIFeatureSupported(StorageArrayInfo storageArrayInfo) {
		return !(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT) ||
				removeProtectionCapableColumn(storageArrayInfo));
	}
	
	/**
	 * For feature 22 the global switch forces false and a missing view is silent; for any other ID
	 * a missing view gives false and is logged at SEVERE.
	 */
	public static boolean isFeatureEnabled(StorageArrayInfo storageArrayInfo, int featureID) {
		boolean isFeatureEnabled = false;
		FeatureView featureView = storageArrayInfo.getFeatureView(featureID);
		//  feature 22 is T10 PI, which can be globally switched off
		if (featureID == 22) {
			if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT)) {
				if (featureView != null)
					isFeatureEnabled = featureView.isEnabled();
			}
		} else {
			if (featureView != null)
				isFeatureEnabled = featureView.isEnabled();
			else
				Trace.getComponent(79).println(Level.SEVERE,"Feature is not available");
		}
		return isFeatureEnabled;
	}
    
    /**
     * Mirrors isFeatureEnabled but reads the view's supported flag, and the SEVERE log for a
     * missing view includes the feature ID.
     */
    public static boolean isFeatureSupported(StorageArrayInfo storageArrayInfo, int featureID) {
		boolean isFeatureSupported = false;
		FeatureView featureView = storageArrayInfo.getFeatureView(featureID);
		if(featureID == 22)
		{
			if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT))
			{
				if(featureView != null)
				{
					isFeatureSupported = featureView.isSupported();
				}
			}
		}
		else
		{
			if(featureView != null)
				isFeatureSupported = featureView.isSupported();
			else
				Trace.getComponent(79).println(Level.SEVERE," The Feature - id : "+ featureID +" is not supported in this array.");	
		}
		return isFeatureSupported;
	}
	 
	/**
	 * A feature counts as active when it is enabled or, even while disabled, not fully compliant.
	 * Feature 22 again gives false while the global switch is set, and a missing view for other
	 * IDs is logged at WARNING with the ID as parameter.
	 */
	public static boolean isFeatureActive(StorageArrayInfo storageArrayInfo, int featureID) {
		boolean isFeatureActive = false;
		FeatureView featureView = storageArrayInfo.getFeatureView(featureID);
		if(featureID == 22)
		{
			if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT))
			{
				if(featureView != null)
				{
					isFeatureActive = featureView.isEnabled() || !featureView.isFullyCompliant();
				}
			}
		}
		else
		{
			if(featureView != null)
				isFeatureActive = featureView.isEnabled() || !featureView.isFullyCompliant();
			else
				Trace.getComponent(79).println(Level.WARNING, " The Feature - id : {0} is not supported in this array.", featureID);	
		}
		return isFeatureActive;
	}

	/**
	 * Scans every drive regardless of availability and stops at the first FDE-capable one.
	 */
	public static boolean isSecurityCapableDriveExist(StorageArrayInfo storageArrayInfo) {
		boolean isSecurityCapableDriveExist = false;
		DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
		for (int dIdx=0; dIdx<driveInfos.length; dIdx++) {
			if (driveInfos[dIdx].getFdeCapable()) {
				isSecurityCapableDriveExist = true;
				break;
			}
		}
		return isSecurityCapableDriveExist;
	}

	/**
	 * Stricter than isSecurityCapableDriveExist: the drive must also report available.
	 */
	public static boolean isSecurityCapableCandidateExist(StorageArrayInfo storageArrayInfo) {
		DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
		boolean isCandidateExist = false;
		for (int dIdx=0; dIdx<driveInfos.length; dIdx++) {
			if (driveInfos[dIdx].getAvailable() && driveInfos[dIdx].getFdeCapable()) {
				isCandidateExist = true;
				break;
			}
		}
		return isCandidateExist;
	}
	
	/**
	 * Returns false without scanning when feature 22 is unsupported; otherwise it is true at the
	 * first drive that is both available and PI capable.
	 */
	public static boolean isProtectionCapableVGCandidateExist(StorageArrayInfo storageArrayInfo) {
		DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
		boolean isCandidateExist = false;
		if(isFeatureSupported(storageArrayInfo, 22)){
			for (int dIdx=0; dIdx<driveInfos.length; dIdx++) {
				if (driveInfos[dIdx].getAvailable() && 
						driveInfos[dIdx].getProtectionInformationCapabilities().getProtectionInformationCapable()) {
					isCandidateExist = true;
					break;
				}
			}
		}
		return isCandidateExist;
	}
	
	/**
	 * Same feature 22 gate, then true for any PI-capable drive, whether or not it is available.
	 */
	public static boolean isPiDriveExist(StorageArrayInfo storageArrayInfo) {
		DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
		boolean isPiDriveExist = false;
		if(isFeatureSupported(storageArrayInfo, 22)){
			for (int dIdx=0; dIdx<driveInfos.length; dIdx++) {
				if (driveInfos[dIdx].getProtectionInformationCapabilities().getProtectionInformationCapable()) {
					isPiDriveExist = true;
					break;
				}
			}
		}
		return isPiDriveExist;
	}
	
	/**
	 * Needs a PI drive, which already implies feature 22 support, plus feature 22 enabled;
	 * supported but not enabled gives false.
	 */
	public static boolean isPICriteriaMet(StorageArrayInfo storageArrayInfo) {
		boolean isPIEnabled = false;
		if(isPiDriveExist(storageArrayInfo) && isFeatureEnabled(storageArrayInfo, 22)){
			isPIEnabled = true;
		}
		return isPIEnabled;
	}
	
	/**
	 * True when any volume in the group has protection type value 1; the scan has no early exit
	 * and visits every volume, but the result is the same.
	 */
	public static boolean isPiEnabledVolumeExistInVg(StorageArrayInfo storageArrayInfo, VolumeGroupInfo volumeGroupInfo)
	{
		VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
		boolean isPiEnabledVolumeExist = false;
		for (int vIdx=0; vIdx<volumeInfos.length; vIdx++) {
			if((volumeInfos[vIdx].getProtectionType()
					.getValue()) == 1){
				isPiEnabledVolumeExist = true;
			}
		}
		return isPiEnabledVolumeExist;
	}
	
	/**
	 * Combines FDE capability with the isDriveAvailable rules, so it is stricter than
	 * isSecurityCapableCandidateExist, which checks only the available flag.
	 */
	public static boolean isUnassignedFDEDriveAvailable(StorageArrayInfo storageArrayInfo){
		boolean available = false;
		DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
		for (int dIdx=0; dIdx<driveInfos.length; dIdx++) {
			if (driveInfos[dIdx].getFdeCapable() && isDriveAvailable(driveInfos[dIdx])) {
				available = true;
				break;
			}
		}		
		return available;
	}
	
	/**
	 * A drive counts only when its status value is not 6, it reports available, and its location
	 * resolves to a tray; failing any one of these gives false.
	 */
	public static boolean isDriveAvailable(DriveInfo driveInfo){
		boolean available = false;
		
		if(driveInfo.getStatus().getValue() != 6 && // should not be in failed state
			driveInfo.getAvailable() && 
			driveInfo.getLocationInfo().getTrayInfo() != null){
			available = true;
		}
		return available;
	}
	
	/**
	 * Turns each requested security type into a required pair of FDE-capable and FDE-enabled
	 * flags, then keeps, in input order, the drives that match any pair.
	 */
	public static DriveInfo[] getFilteredOnSecurity(DriveInfo[] driveInfos, SecurityType[] securityType) {
		DriveInfo[] filteredDriveInfos = null; 
			
		boolean[] isFdeCapableList = new boolean[securityType.length];
		boolean[] isFdeEnabledList = new boolean[securityType.length];
		
		ArrayList driveList = new ArrayList();
		for (int s=0; s<securityType.length; s++) {
			// Type 1 requires a drive that is neither capable nor enabled, type 2 one that is
			// capable but not enabled, and type 3 one that is both.
			switch (securityType[s].getValue()) {
                case 1:
    				isFdeCapableList[s] = false;
    				isFdeEnabledList[s] = false;
					break;
                case 2:
    				isFdeCapableList[s] = true;
    				isFdeEnabledList[s] = false;
    				break;
                case 3:
    				isFdeCapableList[s] = true;
    				isFdeEnabledList[s] = true;
    				break;
                default:
    				Trace.getComponent(79).println(Level.SEVERE,"VolumeUtils:Invalid security type.");
			}
		}

		// With types {1, 3}, a drive that is capable but not enabled matches neither pair and is
		// dropped, while drives that are both capable and enabled are kept.
		for (DriveInfo dInfo : driveInfos) {		
			for (int s=0; s<isFdeCapableList.length; s++) {
				if (dInfo.getFdeCapable() == isFdeCapableList[s] &&
					dInfo.getFdeEnabled() == isFdeEnabledList[s]) {
					driveList.add(dInfo);
					// Leaving the inner loop stops a drive from being added twice when it matches
					// more than one requested pair, for example when a type is listed twice.
					break;
				}
			}
		}

		filteredDriveInfos = new DriveInfo[driveList.size()];
		driveList.toArray(filteredDriveInfos);
		
		return filteredDriveInfos;
	}
	
	/**
	* This function accepts VolumeGroupInfo instance and a security type as arguments and returns "Yes" or "No" if the passed 
	* volume group is supporting / not supporting feature.
	*/
	public static String getVolumeGroupSecurityString(VolumeGroupInfo volumeGroupInfo, int volumeGroupSecureType)
	{
		// Compares the exact security type value: a group of type 3 asked about 3 gives YES, and
		// the same group asked about 1 gives NO.
		String strSecure = null;
		if (volumeGroupInfo.getSecurityType().getValue() == volumeGroupSecureType)
			strSecure = Resource.getString("YES_TEXT_STRING");
		else
			strSecure = Resource.getString("NO_TEXT_STRING");

		return strSecure;	
	}
	
	/**
	 * True as soon as any tray reports at least one drawer; an empty tray array gives false.
	 */
	public static boolean isWembleyTrayExists(TrayInfo[] tInfos) {
		boolean isWembleyTrayExists = false;
		for (int tIdx=0; tIdx<tInfos.length; tIdx++) {
			if (tInfos[tIdx].getNumDrawers() > 0) {
				isWembleyTrayExists = true;
				break;
			}
		}
		return isWembleyTrayExists;
	}
	
	/**
	 * Short labels exist only for media values 2 and 3; any other value yields an empty string
	 * and, unlike getDriveMediaTypeFullString, logs nothing.
	 */
	public static String driveMediaTypeValueToString(int value)
	{
		String strDriveMediaType;
		
		switch (value)
		{
	        case 2:
	        	strDriveMediaType = Resource.getString("HDD_DRIVE_LABEL");
				break;
	        case 3:
	        	strDriveMediaType = Resource.getString("SSD_DRIVE_LABEL");
				break;
	        default:
	        	strDriveMediaType = "";
				break;
		}
		
		return strDriveMediaType;
	}
	
	/**
	 * Full names for media values 2 and 3; any other value logs a WARNING and returns an empty
	 * string.
	 */
	public static String getDriveMediaTypeFullString(int mediaType)
	{
		String mediaTypeString;
		switch(mediaType)
		{
		case 2:
			mediaTypeString = Resource.getString("HDD_FULL_NAME");
			break;
		case 3:
			mediaTypeString = Resource.getString("SSD_FULL_NAME");
			break;
		default:
			mediaTypeString = new String();
			Trace.getComponent(89).println(Level.WARNING, "getDriveMediaTypeFullString. Unknown drive media Type");
			break;
		}
		return mediaTypeString;
	}
	
	/**
	 * Interface codes 2 and 5 share the fibre label; unknown codes log a WARNING and return an
	 * empty string.
	 */
	public static String getDriveInterfaceTypeFullString(int driveInterfaceType)
	{
		String interfaceTypeString;
		switch(driveInterfaceType)
		{
		case 2:
		case 5:
			interfaceTypeString = Resource.getString("FIBRE_FULL_NAME");
			break;
		case 3:
			interfaceTypeString = Resource.getString("SATA_FULL_NAME");
			break;
		case 4:
			interfaceTypeString = Resource.getString("PATA_FULL_NAME");
			break;
		case 6:
			interfaceTypeString = Resource.getString("SAS_FULL_NAME");
			break;
		default:
			interfaceTypeString = new String();
			Trace.getComponent(89).println(Level.WARNING, "getDriveInterfaceTypeFullString. Unknown Drive Type");
			break;	
		}
		
		return interfaceTypeString;
	}
	
	/**
	 * Reads from getAllDriveInfos rather than the getDriveInfos used by buildSSDDriveList, and
	 * also requires the drive to report available.
	 */
	public static DriveInfo[] getAllSSDFreeDrives(StorageArrayInfo storageArrayInfo){
		DriveInfo[] driveInfos = storageArrayInfo.getAllDriveInfos();
		DriveInfo[] freeSSDInfos = null;
		
		List ssdList = new ArrayList();
		for(int idx=0; idx < driveInfos.length; idx++){
			if(driveInfos[idx].getAvailable() && 
					driveInfos[idx].getDriveMediaType().getValue() == 3){
				ssdList.add(driveInfos[idx]);
			}
		}
		
		freeSSDInfos = new DriveInfo[ssdList.size()];
		ssdList.toArray(freeSSDInfos);
		
		return freeSSDInfos;
	}
	
	/**
	 * Narrows the free SSD list to PI-capable drives and keeps their order.
	 */
	public static DriveInfo[] getAllDaCapableSSDFreeDrives(StorageArrayInfo storageArrayInfo){
		DriveInfo[] ssdInfos = VolumeUtils.getAllSSDFreeDrives(storageArrayInfo);
		DriveInfo[] daCapableSsdArray = null;
		
		List daCapableSsd = new ArrayList();
		for(int idx=0; idx < ssdInfos.length; idx++){
			if(ssdInfos[idx].getProtectionInformationCapabilities().getProtectionInformationCapable()){
				daCapableSsd.add(ssdInfos[idx]);
			}
		}
		
		daCapableSsdArray = new DriveInfo[daCapableSsd.size()];
		daCapableSsd.toArray(daCapableSsdArray);
				
		return daCapableSsdArray;
	}
	
	/**
	 * Re-queries all free-extent candidates for the group's RAID level with PI support requested,
	 * then returns the candidate for the given extent; facade errors propagate to the caller.
	 */
	public static VolumeCandidateInfo getVolumeCandidate(
			FreeExtentInfo freeExtentInfo, StorageArrayFacade storageArrayFacade) throws ManagementOperationFailedException {
		
		VolumeCandidateInfo volumeCandidate = null;
		RAIDLevel raidLevel = new RAIDLevel(freeExtentInfo.getVolumeGroupInfo().getRaidLevel()); 

		VolumeCandidateInfo[] volumeCandidates = VolumeUtils.getAllFreeExtentVolumeCandidates(raidLevel, storageArrayFacade, true);
		//  determine whether any of the volume candidates match the free extent
		for (int i = 0; i < volumeCandidates.length; i++) {
			// Extents are matched with equals on their references, and the first match wins.
			if (volumeCandidates[i].getFreeExtentInfo().getReference().equals(freeExtentInfo.getReference())) {
				volumeCandidate = volumeCandidates[i];
				break;
			}
		}
		
		if (volumeCandidate == null)
			Trace.getComponent("VolumeServices").println(Level.WARNING,
					"No volume candidate returned matching free extent {0}.", freeExtentInfo);
		
		return volumeCandidate;
	}
	
	/**
	 * Looks the volume up by name until it is found or MAX_POLL_TIME has passed, sleeping
	 * POLL_DELAY between lookups; a timeout returns null.
	 */
	public static VolumeInfo pollForVolume(String volumeName, StorageArrayFacade storageArrayFacade) throws ManagementOperationFailedException
	{
		VolumeInfo vol = null;
		long timeoutPoint = System.currentTimeMillis() + MAX_POLL_TIME;
		
		// Each pass reads the array info again after the refresh at the end of the previous pass,
		// so later lookups see updated state.
		while (System.currentTimeMillis() < timeoutPoint) {
			//  try and get the volume, if null, then sleep for the poll delay and try again until timeout point
			vol = storageArrayFacade.getStorageArrayInfo().getVolumeInfoByName(volumeName);
			if (vol != null)
				return vol;
			
			try {
				Thread.sleep(POLL_DELAY);
			} catch (InterruptedException ex) {
				// Restores the interrupt flag so callers can still see the interruption, then
				// gives up at once with null.
				Thread.currentThread().interrupt();
				return null;
			}

			//  refresh the StorageArrayFacade
			storageArrayFacade.refresh();
		}
		
		//  if we get this far, then we did not return a volume successfully, so return null
		return null;
	}
	
	/**
	 * Judges the group from its first drive only, so the group must have at least one drive, and a
	 * mixed group is judged by whichever drive comes first.
	 */
	public static boolean isVolumeGroupOfMediaType(VolumeGroupInfo volumeGroupInfo, int expectedMeidaType, StorageArrayInfo storageArrayInfo){
	    DriveInfo[] groupDrives = storageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
	    //we assume that the group is not a mixed media group so we look for just one drive
	    return (groupDrives[0].getDriveMediaType().getValue() == expectedMeidaType);
	}
	
	/**
	 * Thin statuses 1 to 5 each map to a resource key; any other value gives the UNKNOWN string.
	 */
	public static String getThinVolumeStatusString(ThinVolumeInfo thinVolInfo){
		String volumeStatusStr = null;
		switch(thinVolInfo.getThinStatus().getValue()){
		case 1:
			volumeStatusStr = Resource.getString("OPTIMAL");
			break;
		case 2:
			volumeStatusStr = Resource.getString("FULL");
			break;
		case 3:
			volumeStatusStr = Resource.getString("OVER_THRESHOLD");
			break;
		case 4:
			volumeStatusStr = Resource.getString("FAILED");
			break;
		case 5:
			volumeStatusStr = Resource.getString("INITIALIZING");
			break;
		default:
			volumeStatusStr = Resource.getString("UNKNOWN");
		}
		
		return volumeStatusStr;
	}
	
	/**
	 * Statuses 1, 2, 3 and 5 share the optimal icon URL and only 4 gets the failed one; any other
	 * status returns null. This mapping is coarser than getStatusIconForThinVolume.
	 */
	public static URL getThinVolumeStatusIconURL(ThinVolumeInfo thinVolInfo){
		URL urlVolStatusIcon = null;
		switch(thinVolInfo.getThinStatus().getValue()){
		case 1:
		case 2:
		case 3:
		case 5:
			urlVolStatusIcon = Resource.getIconURL("ICON_OPTIMAL");
			break;
		case 4:
			urlVolStatusIcon = Resource.getIconURL("ICON_PROPS_FAILED");
			break;
		default:
			break;
		}
		
		return urlVolStatusIcon;
	}
	
	/**
	 * This function checks all associated PiT group of a volume and associated group of a volume and checks for PiT rollback status.
	 * @param volumeInfo
	 * @return boolean, true if pit rollback in progress
	 */
	public static boolean isPiTRollbackInProgress(VolumeInfo volumeInfo){
		boolean pitRollbackInProgress = false;
		List pitGroupList = new ArrayList();
		
		// Both the volume's own PiT groups and the groups from getAssociatedCGPITGroupInfos are
		// checked, and the first group in rollback status 2 ends the scan.
		pitGroupList.addAll(Arrays.asList(volumeInfo.getAssociatedPITGroupInfos()));
		pitGroupList.addAll(Arrays.asList(volumeInfo.getAssociatedCGPITGroupInfos()));
		for(Iterator iterator = pitGroupList.iterator(); iterator.hasNext();){
			PITGroupInfo groupInfo = (PITGroupInfo) iterator.next();
			//  rollback status 2 means a rollback is running
			if(groupInfo.getRollbackStatus().getValue() == 2){
				pitRollbackInProgress = true;
				break;
			}
		}
		return pitRollbackInProgress;
	}
	
	/**
	 * Builds a plain-text report: a thin volume name line, a repository name line and a blank
	 * line, then the column header and one row per history entry in array order.
	 */
	public static String buildRepositoryExpansionHistory(ThinVolumeInfo thinVolumeInfo,
			ThinVolumeRepositoryExpansionHistoryData[] repositoryExpansionHistoryArray){
		String lineSeparator = System.getProperty("line.separator");
		String[] expColumns = {
			Resource.getString("LOGGED_TIME"),
			Resource.getString("EXPANSION_TYPE"),
			Resource.getString("START_CAPACITY"),
			Resource.getString("END_CAPACITY")
		};
			
		TextTablePrinter printer = new TextTablePrinter(expColumns);
		String[] rowArray = new String[expColumns.length];
		
		StringBuilder tableBuilder = new StringBuilder();
		tableBuilder.append(MessageFormat.format(Resource.getString("THIN_VOLUME_NAME"), thinVolumeInfo.getUserAssignedLabel()));
		tableBuilder.append(lineSeparator);
		
		ConcatVolumeMemberInfo[] associatedConcatVolumes = thinVolumeInfo.getRepository().getAssociatedConcatVolumeMemberInfos();
		// The repository name comes from its first concat member, so the repository must have at
		// least one member.
		tableBuilder.append(MessageFormat.format(Resource.getString("THIN_REPOSITORY_NAME"), associatedConcatVolumes[0].getMemberVolumeInfo().getUserAssignedLabel()));
		tableBuilder.append(lineSeparator);
		tableBuilder.append(lineSeparator);
		for(int i=0; i < repositoryExpansionHistoryArray.length; i++){
			// Start times are multiplied by MILLIS_PER_SECOND before formatting, so 90 becomes
			// 90,000 ms.
			rowArray[0] = DateTimeUtils.getDateTimeString(MILLIS_PER_SECOND * repositoryExpansionHistoryArray[i].getStartTime());
			rowArray[1] = RepositoryUtils.getExpansionPolicyString(repositoryExpansionHistoryArray[i].getType().getValue());
			rowArray[2] = (new Capacity(repositoryExpansionHistoryArray[i].getPreExpansionCapacityInBytes(), true)).toString();
			rowArray[3] = (new Capacity(repositoryExpansionHistoryArray[i].getPostExpansionCapacityInBytes(), true)).toString();
			// The same rowArray is refilled for each entry before it is handed to the printer.
			printer.addRowData(rowArray);
		}
		
		tableBuilder.append(printer.getColHeader());
		tableBuilder.append(lineSeparator);
		tableBuilder.append(printer.getTableData());
		
		return tableBuilder.toString();
	}
	
	/**
	 * Dispatches on volume type and casts to the matching info class, so the object's class must
	 * agree with its reported type; any other type trips the assert when assertions are enabled
	 * and otherwise returns null.
	 */
	public static Icon getVolumeStatusIcon(VolumeInterface volumeInterface){
        //  volume types: 4 thin, 0 standard, 2 PiT view, 1 snapshot
        if(volumeInterface.getVolumeType() == 4){
            return getStatusIconForThinVolume((ThinVolumeInfo)volumeInterface);
        }else if(volumeInterface.getVolumeType() == 0){
            return getStatusIconForStandardVolume((VolumeInfo)volumeInterface);
        }else if(volumeInterface.getVolumeType() == 2){
            return getStatusIconForPitVolume((PITViewInfo)volumeInterface);
        }else if(volumeInterface.getVolumeType() == 1){
            return getStatusIconForSnapshotVolume((SnapshotVolumeInfo)volumeInterface);
        }else{
            assert(false);
            return null;
        }
    }

    /**
     * Status 1 is optimal, 2 and 4 share the failed-properties icon, and 3 shows stopped; any
     * other value is logged at SEVERE, trips the assert when enabled, and falls back to the
     * needs-attention icon.
     */
    private static Icon getStatusIconForSnapshotVolume(SnapshotVolumeInfo snapshotVolume){
        switch(snapshotVolume.getStatus().getValue()){
            case 1:
                return ICON_OPTIMAL;
            case 2:
            case 4:
                return ICON_PROPS_FAILED;
            case 3:
                return ICON_STOPPED;
            default:
                Trace.getComponent("Utilities").println(Level.SEVERE, "Unknown Snapshot Volume status of : ", snapshotVolume.getStatus().getValue());
                assert(false) : snapshotVolume.getStatus().getValue();
                return ICON_NEEDATT;
        }
    }
    
    /**
     * Offline is checked first and wins over status, so an offline view shows the
     * failed-properties icon whatever its status; statuses 0 to 5 each get their own icon.
     */
    private static Icon getStatusIconForPitVolume(PITViewInfo pitVolume){
        if(pitVolume.getOffline()){
            return ICON_PROPS_FAILED;
        }
        
        switch(pitVolume.getStatus().getValue()){
            case 0:
                return ICON_UNKNOWN;
            case 1:
                return ICON_OPTIMAL;
            case 2:
                return ICON_STOPPED;
            case 3:
                return ICON_PROPS_FAILED;
            case 4:
            	return ICON_OVER_THRESHOLD;
   			case 5:
   				return ICON_FAILED;
            default:
                Trace.getComponent("Utilities").println(Level.SEVERE, "Unknown PiT View status of : ", pitVolume.getStatus().getValue());
                assert(false) : pitVolume.getStatus().getValue();
                return ICON_NEEDATT;
        }
    }

    /**
     * Offline wins over status here too; statuses 2 and 4 share the degraded icon, and 3 shows
     * failed properties.
     */
    private static Icon getStatusIconForStandardVolume(VolumeInfo volume){
        if(volume.getOffline()){
            return ICON_PROPS_FAILED;
        }
        
        switch(volume.getStatus().getValue()){
            case 1:
                return ICON_OPTIMAL;
            case 2:
            case 4:
                return ICON_PROPS_DEGRADED;
            case 3:
                return ICON_PROPS_FAILED;
            default:
                Trace.getComponent("Utilities").println(Level.SEVERE, "Unknown volume status of : ", volume.getStatus().getValue());
                assert(false) : volume.getStatus().getValue();
                return ICON_NEEDATT;
        }
    }

    /**
     * Status 5 shows the same optimal icon as 1, and an unknown status also falls back to
     * ICON_OPTIMAL after logging, unlike the needs-attention fallback of the other helpers.
     */
    private static Icon getStatusIconForThinVolume(ThinVolumeInfo thinVolumeInfo){
        int thinVolStatus = thinVolumeInfo.getThinStatus().getValue();
        switch(thinVolStatus){
            case 1:
                return ICON_OPTIMAL;
            case 2:
                return ICON_PROPS_DEGRADED;
            case 3:
                return ICON_OVER_THRESHOLD;
            case 4:
                return ICON_FAILED;
            case 5:
                return ICON_OPTIMAL;
            default:
                Trace.getComponent("Utilities").println(Level.SEVERE, "Unknown thin volume status of : ", thinVolStatus);
                assert(false) : thinVolStatus;
                return ICON_OPTIMAL;
        }
    }
    
    /**
     * Describes access from the first LUN mapping only: no mappings gives not-applicable, type 3
     * names the host, type 4 names the cluster, and type 8 or any other type gives the default
     * cluster text.
     */
    public static String getAccessibleByInfo(VolumeInfo volInfo, StorageArrayFacade arrayFacade){
    	String accessibleByInfo = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
		StorageArrayInfo arrayInfo = arrayFacade.getStorageArrayInfo();
		LunMappingInfo[] mappings = arrayInfo.getLunMappingInfoFor(volInfo.getVolumeRef());
		if(mappings.length == 0){
			accessibleByInfo = Resource.getString("NOT_APPLICABLE_TEXT_STRING");
		}else{
			//Direct mappings have a host for the topology element whereas indirect has a host group.
			LunMappingInfo mapping = mappings[0];
			TopologyElement topoElement = mapping.getTopologyElement();
			// A null topology element resets the text to the default cluster name before the type
			// switch runs.
			if(topoElement == null){
				accessibleByInfo = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
			}
			switch(mapping.getType().getValue()){
				// The casts below rely on type 3 mappings carrying a HostInfo and type 4 mappings
				// carrying a ClusterInfo.
				case 3:
					accessibleByInfo = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME"), 
						((HostInfo)topoElement).getHostLabel());
					break;
				case 4:
					accessibleByInfo = MessageFormat.format(Resource.getString("PROFILE_LUN_MAPPING_GROUP"), 
						((ClusterInfo)topoElement).getClusterLabel());
					break;
				case 8:
					accessibleByInfo = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
					break;
                default:
                    break;
			}			
		}
    	return accessibleByInfo;
    }    
    
    /**
     * Show capacity used by volumes in this volume group.
     * For disk pools each volume capacity is rounded up
     * to the nearest allocation increment.
     */
	public static long calculateVolumeGroupUsedCapacity(StorageArrayInfo arrayInfo, VolumeGroupInfo vgInfo){
		long capacity = 0;
		VolumeInfo[] volInfos = arrayInfo.getVolumeInfosInVolGroup(vgInfo.getVolumeGroupRef());
		//  add up the capacities of all of the volume group's volumes
		for (int v = 0; v < volInfos.length; v++){
			// A volume that is being expanded counts at its target size: its current capacity plus
			// the amount it is growing by.
			long volCap = volInfos[v].getCapacity();
			if(volInfos[v].isDVEInProgress()){
				volCap += volInfos[v].getGrowingBy();
			}
			if(vgInfo.isDiskPool()){
				long allocGranularity = vgInfo.getVolumeGroupData().getDiskPoolData()
					.getAllocGranularity();
				// A granularity of zero skips rounding, which also keeps the modulo below from
				// dividing by zero.
				if(allocGranularity != 0){
					// Rounds up to the next multiple of the pool's granularity: a capacity of
					// 5,000 with a granularity of 2,048 leaves 904, so 1,144 is added to reach
					// 6,144; exact multiples are left unchanged.
					long bytesToIncrement = (volCap % allocGranularity);
					if(bytesToIncrement != 0){
						volCap	+= (allocGranularity - bytesToIncrement);
					}
				}
			}
			capacity += volCap;
		}
		return capacity;
	}
	
	/**
	 * Sums the raw capacity of every free extent in the group; a group with none gives 0.
	 */
	public static long calculateVolumeGroupFreeCapacity(StorageArrayInfo arrayInfo, VolumeGroupInfo vgInfo){
		long capacity = 0;
		FreeExtentInfo[] freeExtentInfos = arrayInfo.getFreeExtentInfosInVolGroup(vgInfo.getVolumeGroupRef());
		//  add up the raw capacities of all of the volume group's free extents
		for (int v = 0; v < freeExtentInfos.length; v++){
			capacity += freeExtentInfos[v].getRawCapacity();
		}
		return capacity;
	}

	/**
	 * Returns the free extents themselves, not a capacity figure, gathered from groups that pass
	 * getOptimalVolumeGroups, report free extents and are not offline.
	 */
	public static List<FreeExtentInfo> getFreeCapacity(StorageArrayFacade facade){
		VolumeGroupInfo[] vgInfos = getOptimalVolumeGroups(facade.getStorageArrayInfo());
		List<FreeExtentInfo> feInfos = new ArrayList<FreeExtentInfo>();

		for(int idx=0; idx < vgInfos.length; idx++){
			if(vgInfos[idx].getContainsFreeExtents() &&
					!vgInfos[idx].getOffline()){
				feInfos.addAll(Arrays.asList(facade.getStorageArrayInfo().
						getFreeExtentInfosInVolGroup(vgInfos[idx].getVolumeGroupRef())));
			}				
		}
		return feInfos;
	}
	
	/**
	 * Types 2, 1 and 4 get their own icons; type 0 and any unrecognized type share the standard
	 * volume icon.
	 */
	public static Icon getVolumeIcon(int type){
        Icon volumeIcon = null;
        switch(type){
            case 2:
                volumeIcon = ICON_PIT_VOLUME;
                break;
            case 1:
                volumeIcon = ICON_SNAPSHOT_OPTIMAL;
                break;
            case 4:
                volumeIcon = ICON_THIN_OPTIMAL;
                break;
            default:
                volumeIcon = ICON_VOLUME_OPTIMAL;
                break;
        }
        
        return volumeIcon;
    }

	/**
	 * Reads the type and display label from the volume and delegates to the int overload.
	 */
	public static String getVolumeTypeAndName(VolumeInterface volumeInterface) {
		int volumeType = volumeInterface.getVolumeType();
		String volumeName = volumeInterface.getDisplayLabel();
		return getVolumeTypeAndName(volumeType, volumeName);
	}
	
	/**
	 * Picks a message pattern by type, with the same fall-back-to-standard rule as getVolumeIcon,
	 * and formats it with the name as argument 0; for example, type 4 uses
	 * THIN_VOLUME_LABEL_FORMAT.
	 */
	public static String getVolumeTypeAndName(int volumeType, String volumeName) {
		String msgFormatKey = null;

		switch (volumeType) {
			case 1:
				msgFormatKey = "SNAPSHOT_LABEL_FORMAT";
				break;
			case 2:
				msgFormatKey = "VIEW_LABEL_FORMAT";
				break;
			case 4:
				msgFormatKey = "THIN_VOLUME_LABEL_FORMAT";
				break;
			default:
				msgFormatKey = "VOLUME_LABEL_FORMAT";
				break;			
		}
		String formattedString = MessageFormat.format(Resource.getString(msgFormatKey), volumeName);
		return formattedString;
	}

    /**
     * Passes the group's label and disk-pool flag to the overload below.
     */
    public static String getVolumeGroupTypeAndName(VolumeGroupInfo vg){
        String name = vg.getUserAssignedLabel();
        boolean isDiskPool = vg.isDiskPool();
        return getVolumeGroupTypeAndName(name, isDiskPool);
    }
    
    /**
     * Disk pools use DISK_POOL_LABEL_FORMAT and all other groups VOLUME_GROUP_LABEL_FORMAT, each
     * with the name as argument 0.
     */
    public static String getVolumeGroupTypeAndName(String name, boolean isDiskPool){
        return MessageFormat.format(isDiskPool ? Resource.getString("DISK_POOL_LABEL_FORMAT"): Resource.getString("VOLUME_GROUP_LABEL_FORMAT"), name);
    }
    
	/**
	 *  This function finds the biggest free extent in a volume group and returns it as a FreeExtentInfo instance.
	 * 	@param volumeGroupInfo - VolumeGroupInfo of type volume group or disk group; 
	 */
	public static FreeExtentInfo getFreeExtent(VolumeGroupInfo volumeGroupInfo, StorageArrayInfo storageArrayInfo)
	{
		FreeExtentInfo freeExtentInfo = null;
	
		// Returns null with a WARNING when the group reports no free extents, without querying
		// any.
		if (!volumeGroupInfo.getContainsFreeExtents()) {
			Trace.getComponent(79).println(Level.WARNING,"Volume group {0} does not contain free extents.", volumeGroupInfo.getUserAssignedLabel());
			return null;
		}
		
		//  pick the free extent of the volume group with the largest raw capacity
		FreeExtentInfo[] freeExtentInfos = storageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
		Trace.getComponent(79).println(Level.INFO,"Volume group {0} contains {1} free extents", volumeGroupInfo.getUserAssignedLabel(), freeExtentInfos.length);
		for (FreeExtentInfo fExtentInfo : freeExtentInfos) {
			// Keeps the extent with the largest raw capacity. On a tie the earlier extent stays,
			// because only a strictly larger one replaces it, and an empty query result leaves
			// null.
			if (freeExtentInfo == null || fExtentInfo.getRawCapacity() > freeExtentInfo.getRawCapacity())
				freeExtentInfo = fExtentInfo;
		}
		
		return freeExtentInfo;
	}
	
	public static boolean isMaxVolumesOnVolumeGroupAttained(VolumeGroupInfo vgInfo, StorageArrayInfo arrayInfo){
		// Disk pools are never reported as full here; only plain volume groups are checked against
		// the per-group limit.
		if(vgInfo.isDiskPool()){
			return false;
		}
		boolean maxVolAttained = false;
		VolumeInfo[] volInfos = arrayInfo.getVolumeInfosInVolGroup(vgInfo.getVolumeGroupRef());
		int maxVolumesPerGroup = arrayInfo.getFeatureParameters().getMaxVolumesPerGroup(); 
		// Reaching the limit counts: with a limit of 256, a group holding 256 volumes gives true.
		if(volInfos.length >= maxVolumesPerGroup){
			maxVolAttained = true;
		}
		return maxVolAttained;
	}
	
	/**
	 * Function returns if limit for total volumes in the array is reached.
	 * This will determine if a new volumes can be created on the array.
	 * @param arrayInfo
	 * @return
	 */
	public static boolean isMaxVolumesLimitAttained(StorageArrayInfo arrayInfo){
		boolean maxVolReached = false;
		VolumeInfo[] volInfos = arrayInfo.getVolumeInfos();
		// Array-wide check of the reported volume count against the array's maximum: with a
		// maximum of 512, 511 volumes give false and 512 give true.
		if(volInfos.length >= arrayInfo.getFeatureParameters().getMaxVolumes()){
			maxVolReached = true;
		}
		return maxVolReached;
	}
}
