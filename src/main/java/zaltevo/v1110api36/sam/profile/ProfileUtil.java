package zaltevo.v1110api36.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ClusterInfo;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.FreeExtentInfo;
import zaltevo.v1110api36.sam.jal.HostInfo;
import zaltevo.v1110api36.sam.jal.LunMappingInfo;
import zaltevo.v1110api36.sam.jal.ManagementObjectReference;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1110api36.sam.jal.PITGroupInfo;
import zaltevo.v1110api36.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1110api36.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.ThinVolumeInfo;
import zaltevo.v1110api36.sam.jal.TopologyElement;
import zaltevo.v1110api36.sam.jal.TrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.jal.VolumeInfo;
import zaltevo.v1110api36.sam.jal.VolumeInterface;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.sam.volume.VolumeUtils;
import zaltevo.v1110api36.shared.DocumentTableCell;
import zaltevo.v1110api36.shared.DocumentWrapper;
import zaltevo.v1110api36.shared.GlobalFeatureState;
import zaltevo.v1110api36.symbol.ThinVolumeConsumedCapacity;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

public class ProfileUtil
{

    private static final String COLON = ":"; //$NON-NLS-1$
    private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;
    private static final int[] DETAIL_TABLE_COLUMN_WIDTHS = {60, 40};    

    /**
     * This method determines if the input volume group contains any drives that are in a tray of type 16 or 23
     * or in a tray with drawers.
     * This method will return true if any of the drives are in such a tray, otherwise false.
     * 
     * @param sainfo The storage array.
     * @param volGroup The input volume group. 
     */
    public static boolean hasWembleyDrivesInVG(StorageArrayInfo sainfo, VolumeGroupInfo volGroup){
		boolean hasWembleyDrive = false;
		DriveInfo[] driveInfo = sainfo.getDriveInfosInVolGroup(volGroup.getVolumeGroupRef());
		for (int i = 0; i < driveInfo.length; i++) {
		    if (sainfo.getTrayInfoFor(driveInfo[i].getPhysicalLocation().getTrayRef()).getType().getValue() == 16 
					|| sainfo.getTrayInfoFor(driveInfo[i].getPhysicalLocation().getTrayRef()).getType().getValue() == 23
					|| sainfo.getTrayInfoFor(driveInfo[i].getPhysicalLocation().getTrayRef()).getNumDrawers() > 0) {
				hasWembleyDrive = true;
				break;
		    }
		}
	   return hasWembleyDrive;
	}    
    
    /**
     * This method determines if the input storage array contains any trays of type 16 or 23 or trays with drawers.
     * This method will return true if any such tray exists, otherwise false.
     * 
     * @param saInfo The storage array.
     */
    public static boolean hasWembleyTrayInArray(StorageArrayInfo saInfo){
		TrayInfo[] trayInfos = saInfo.getTrayInfos();
		boolean hasWembley = false;
	    for (int i = 0; i < trayInfos.length; i++) {
			if(trayInfos[i].getType().getValue() == 16 
					|| trayInfos[i].getType().getValue() == 23
					|| trayInfos[i].getNumDrawers() > 0){
				hasWembley = true;
			    break;
			}			
	    }		    	
	   return hasWembley;
	}
    
    /**
     * This method converts the input DriveMediaType value into a enumerated string type (Any, Hard Disk Driver, Solid State Disk)
     * 
     * @param mediaType The input media type.
     */
    public static String getDriveMediaTypeValueToString(int mediaType){
    	String returnValue;
    	switch (mediaType) {
    		case 0:
    			returnValue = Resource.getString("PROFILE_ANY"); //$NON-NLS-1$
    			break;
    		case 2:
    			returnValue = Resource.getString("HARD_DISK_DRIVE"); //$NON-NLS-1$
    			break;
    		case 3:
    			returnValue = Resource.getString("SOLID_STATE_DISK"); //$NON-NLS-1$
    			break;
			default:
				returnValue = Resource.getString("UNKNOWN"); //$NON-NLS-1$
    			break;
    	}
    	return returnValue;
    }
    
    /**
     * This method returns a string representing the supported drive media type categories (hdd and/or ssd) and the
     * number of drives for each type.
     */
    static String getSupportedDriveMediaTypes(DriveInfo[] driveInfo){
    	int numSSD = 0;
    	int numHDD = 0;
    	String supportedMediaTypes = null;
    	for (int i = 0; i < driveInfo.length; i++) {
    		switch (driveInfo[i].getDriveMediaType().getValue()) {
    			case 2:
    				numHDD++;
    				break;
    			case 3:
    				numSSD++;
    				break;
    			default:
    				break;
    		}				
    	}
    	
    	if (numSSD > 0 && 0 == numHDD){
    		supportedMediaTypes = MessageFormat.format(Resource.getString("SUPPORTED_SOLID_STATE_DISK"), //$NON-NLS-1$
    				new Object[] { Integer.valueOf(numSSD) });
    	} else if (numHDD > 0 && 0 == numSSD){
    		supportedMediaTypes = MessageFormat.format(Resource.getString("SUPPORTED_HARD_DISK_DRIVE"), //$NON-NLS-1$
    				new Object[] { Integer.valueOf(numHDD) });
    	} else if (numSSD > 0 && numHDD > 0){
    		supportedMediaTypes = MessageFormat.format(Resource.getString("SUPPORTED_SOLID_STATE_DISK"), //$NON-NLS-1$
    				new Object[] { Integer.valueOf(numSSD) }) + Resource.getString("SPECIAL_CHAR_COMMA") 
    				+ MessageFormat.format(Resource.getString("SUPPORTED_HARD_DISK_DRIVE"), //$NON-NLS-1$
    				new Object[] { Integer.valueOf(numHDD) });    		    		
    	} else if (0 == (numSSD + numHDD)){
    		supportedMediaTypes = Resource.getString("UNKNOWN"); //$NON-NLS-1$
    	}
    	return(supportedMediaTypes);
    }
    
    /**
     * This method returns a URL for the appropriate drive media type icon for the given media type value.
     * The returned icon resource may be null if the driveMediaType is undefined.
     * 
     * @param mediaType The media type value
     * @return The URL of the driver media type icon.  Null if the driveMediaType is undefined.
     */
    static URL getMediaTypeURLFor(int mediaType){
    	try{
	    	switch (mediaType) {
	    		case 2:
	    			return Resource.getIconURL("ICON_HARD_DISK_DRIVE"); //$NON-NLS-1$
	    		case 3:
	    			return Resource.getIconURL("ICON_SOLID_STATE_DISK"); //$NON-NLS-1$
	    		default:
	    			return null;
	    	}    	
    	}catch(Exception e){
    		Trace.getComponent(56).println(Level.SEVERE, "Failed to get icon image file: " + e.toString(), new Object[0]); //$NON-NLS-1$
    		Trace.getComponent(56).printStackTrace(Level.SEVERE, e);
    		
    		return null;
    	}    	
    }  
    
	public static boolean isDriveInWembleyTray(DriveInfo driveInfo){
		boolean hasWembley = false;
		// The tray info may be null
		if(driveInfo.getLocationInfo().getTrayInfo() != null){					
			if(driveInfo.getLocationInfo().getTrayInfo().getType().getValue() == 16 
					|| driveInfo.getLocationInfo().getTrayInfo().getType().getValue() == 23
					|| driveInfo.getLocationInfo().getTrayInfo().getNumDrawers() > 0){
				hasWembley = true;
			}
		}
		return hasWembley;		
	}   	
    
	public static boolean isPIFeatureSupported(StorageArrayInfo saInfo){
		boolean piFeatureSupported = false;
		if ((VolumeUtils.isFeatureSupported(saInfo, 22))
				&& (VolumeUtils.isPiDriveExist(saInfo)))
			piFeatureSupported = true;
		return piFeatureSupported;
	}
	
	/**
	 * This method determines how many FDE drives are contained in the input DriveInfo array and returns that number.
	 * A FDE drive has the fdeCapable boolean field set to true.
	 * 
	 * @param driveInfo The input drive array.
	 * @return 0 if no FDE drives exist, otherwise the number.
	 */
	public static int getNumberOfFDEDrives(DriveInfo[] driveInfo){
		int count = 0;
        for (DriveInfo drive : driveInfo) {
        	if(drive.getFdeCapable()){
        		count++;
        	}
        }
        return count;
	}
	
	/**
	 * This method determines how many DA drives are contained in the input DriveInfo array and returns that number.
	 * A Data Assurance drive has the protectionInformationCapable boolean field set to true.
	 * 
	 * @param driveInfo The input drive array.
	 * @return 0 if no DA drives exist, otherwise the number.
	 */
	public static int getNumberOfDADrives(DriveInfo[] driveInfo){
		int count = 0;
		for (DriveInfo drive : driveInfo) {
			if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT)) {
				if (drive.getProtectionInformationCapabilities().getProtectionInformationCapable()) {
					count++;
				}
			}
		}
		return count;
	}	
	
	/**
	 * Sort a copy of a list of drives using the drive comparator.
	 * 
	 * @param driveInfos the input drive array.
	 * @return a sorted copy of the input array.
	 */
	public static DriveInfo[] sortDrives(DriveInfo[] driveInfos){
		DriveInfo[] sortedDrives = new DriveInfo[driveInfos.length];
		System.arraycopy(driveInfos, 0, sortedDrives, 0, driveInfos.length);
		Arrays.sort(sortedDrives, new DriveInfoComparator());
		return sortedDrives;
	}
	
	/**
     * Creates a schedule profile document for the given schedule.
     * 
     * @param 	schedule The schedule whose profile is to be created.
     * @param   document The document wrapper. 
     * @param 	includeHeader If schedule header needs to be included.
     */
	public static void buildScheduleProfileFor(ScheduleInstanceInfo schedule, DocumentWrapper document, boolean includeHeader) 
	{					
        List <DocumentTableCell> attributes = new ArrayList<DocumentTableCell>();
		List <DocumentTableCell> values = new ArrayList<DocumentTableCell>();			
		ScheduleInstanceInfo scheduleInfo = schedule;
		String valueString = null;
		Object[] args = new Object[1];
		Object[] twoArgs = null;
		String months = null;
		
		if(scheduleInfo == null)
		    return;
		    
		if(includeHeader){
			//Add a header for whether the schedule is for a 1) snapshot, 2) pit group, or 3) pit consistency group
			if(schedule.getTargetObjectInfo() instanceof SnapshotVolumeInfo){
				args[0] = ((SnapshotVolumeInfo)schedule.getTargetObjectInfo()).getDisplayLabel();
				document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_SNAPSHOT"), args));  //$NON-NLS-1$				
			}
			else if(schedule.getTargetObjectInfo() instanceof PITGroupInfo){
				args[0] = ((PITGroupInfo)schedule.getTargetObjectInfo()).getUserAssignedLabel();
				document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_PITGROUP"), args));  //$NON-NLS-1$
			}		
			else if(schedule.getTargetObjectInfo() instanceof PITConsistencyGroupInfo){
				args[0] = ((PITConsistencyGroupInfo)schedule.getTargetObjectInfo()).getUserAssignedLabel();
				document.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONSISTENCY_GROUP"), args));  //$NON-NLS-1$
			}
			document.indent();
		}		

		attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_STATE"))); //$NON-NLS-1$
	    values.add(new DocumentTableCell(scheduleInfo.getStatusString()));
		attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_LAST_RUN_TIME"))); //$NON-NLS-1$
		valueString = scheduleInfo.getScheduleLastRunTime();
		values.add(new DocumentTableCell(valueString));
		attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_NEXT_RUN_TIME")));					 //$NON-NLS-1$
		valueString = scheduleInfo.getScheduleNextRunTime();
		values.add(new DocumentTableCell(valueString));
		
		attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_START_DATE"))); //$NON-NLS-1$
		valueString = scheduleInfo.getScheduleStartDate();
		values.add(new DocumentTableCell(valueString));
		attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_END_DATE"))); //$NON-NLS-1$
		valueString = scheduleInfo.getScheduleEndDate();
		values.add(new DocumentTableCell(valueString));
		
		if(schedule.getSchedule().getCalendar().getScheduleMethod().getValue() == 2){

			attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_DAYS"))); //$NON-NLS-1$
			values.add(new DocumentTableCell(scheduleInfo.getDays()));
		}
		else if(schedule.getSchedule().getCalendar().getScheduleMethod().getValue() == 3){
			months = SamUtilities.convertMonths(schedule.getSchedule().getCalendar().getMonthlyByDate().getMonthsOfYear(), false);
			if(months == null){
				args[0] = SamUtilities.convertDates(schedule.getSchedule().getCalendar().getMonthlyByDate().getDaysOfMonth());
				String[] keyValue = MessageFormat.format(Resource.getString("SCHEDULE_DATES_ALL_MONTHS"), args).split(ProfileUtil.COLON); //$NON-NLS-1$
				attributes.add(new DocumentTableCell(keyValue[0]));
				values.add(new DocumentTableCell(keyValue[1]));										
			}
			else{
				twoArgs = new Object[2];
				twoArgs[0] = SamUtilities.convertDates(schedule.getSchedule().getCalendar().getMonthlyByDate().getDaysOfMonth());
				twoArgs[1] = months;
				String[] keyValue = MessageFormat.format(Resource.getString("SCHEDULE_DATES"), twoArgs).split(ProfileUtil.COLON);						 //$NON-NLS-1$
				attributes.add(new DocumentTableCell(keyValue[0]));
				values.add(new DocumentTableCell(keyValue[1]));
			}
		}
		attributes.add(new DocumentTableCell(Resource.getString("SCHEDULE_CREATION_TIMES"))); //$NON-NLS-1$
		valueString = scheduleInfo.getScheduleCreationTimes();
		values.add(new DocumentTableCell(valueString));		
		
		DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];
		
		for(int index = 0; index < attributes.size(); ++index){
			table[index][0] = attributes.get(index);
			table[index][1] = values.get(index);
		}
        document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);
        if(includeHeader)
        	document.unindent();               
	}
    
	/**
	 * Builds a map containing the consumed capacity for each thin volume defined
	 * in the input array.
	 * 
	 * @param facade the facade used to perform facade action.
	 * @param thinVolumes the thin volumes to query consumed capacity for.
	 * @return the map with the current consumed capacity for each thin volume.
	 * @throws ManagementOperationFailedException
	 */
	public static Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> buildThinVolumeConsumedCapacityMap(StorageArrayFacade facade, ThinVolumeInfo ... thinVolumes)
		throws ManagementOperationFailedException
	{
		Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> consumedCapacityMap = new HashMap<ThinVolumeInfo, ThinVolumeConsumedCapacity>();
		
		// If no thin volumes then don't make expensive jal calls.
		if(thinVolumes.length == 0)
			return consumedCapacityMap;
		
		// Build a map of ref to thin volume to correlate back to consumed capacity map.
		Map<ManagementObjectReference, ThinVolumeInfo> thinVolumeRefMap = new HashMap<ManagementObjectReference, ThinVolumeInfo>();
		
		for (ThinVolumeInfo thinVolume : thinVolumes)
		{
			thinVolumeRefMap.put(thinVolume.getReference(), thinVolume);
		}
		
		// Query for the consumed capacity for all thin volumes.
		ThinVolumeConsumedCapacity[] consumedCapacities = facade.getThinVolumeConsumedCapacity(thinVolumes);
		
		// Build the actual map now.
		for (ThinVolumeConsumedCapacity consumedCapacity : consumedCapacities)
		{
			consumedCapacityMap.put(thinVolumeRefMap.get(new ManagementObjectReference(consumedCapacity.getVolumeRef())), consumedCapacity);
		}
		
		return consumedCapacityMap;
	}
	
	/**
	 * Iterates through the volumes for the provided volume group and puts all 
	 * thin volumes into a new array and returns it.
	 * 
	 * @param volumeGroup the volume group to extract volumes from.
	 * @param saInfo the array info to use to retrieve volumes with.
	 * @return the thin volumes in the volume group.
	 */
	public static ThinVolumeInfo[] getThinVolumesFor(VolumeGroupInfo volumeGroup, StorageArrayInfo saInfo)
	{
		VolumeInfo[] volumes = saInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(), true);
		
		List<ThinVolumeInfo> thinVolumes = new ArrayList<ThinVolumeInfo>();
		 
		for (VolumeInfo volume : volumes)
		{
			if(volume.getVolumeType() == 4)
				thinVolumes.add((ThinVolumeInfo)volume);
		}
		
		return thinVolumes.toArray(new ThinVolumeInfo[thinVolumes.size()]);
	}	

    public static DocumentTableCell[][] getTable(Vector <DocumentTableCell> attributes, Vector <DocumentTableCell> values){
    	DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];
        for (int index=0; index<attributes.size(); index++){
        	table[index][0] = attributes.get(index);
        	table[index][1] = values.get(index);
        }
        
        return table;   
    }
    
	/**
	 * @return the total capacity of the volumes and free extents in the volume group.
	 */
	public static long calcVolumeGroupCapacity(VolumeGroupInfo group, StorageArrayInfo saInfo) {
		long capacity = 0;
		VolumeInfo[] volumes = saInfo.getVolumeInfosInVolGroup(group.getVolumeGroupRef());
		FreeExtentInfo[] freeExtents = saInfo.getFreeExtentInfosInVolGroup(group.getVolumeGroupRef());
	
		// Sum the capacities of the volumes and free extents in this volume group
		
		for (VolumeInfo volume : volumes)
		{
		    capacity += volume.getCapacity();	
		    if (volume.isDVEInProgress()){ //Add the volume growing by capacity
		        capacity += volume.getGrowingBy();
		    }		    			    
		}
		
		for (FreeExtentInfo freeExtent : freeExtents)
		{
		    capacity += freeExtent.getRawCapacity();
		}		
		
		return capacity;		
	}


	public static String getAccessibleByInfo(VolumeInterface volume, StorageArrayInfo saInfo) {
	    String accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
	    
	    LunMappingInfo[] mappings = saInfo.getLunMappingInfoFor(volume.getSymbolReference());
	    if(mappings.length == 0) {
	    	accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_NA");
	    } else {
    		LunMappingInfo mappingInfo = mappings[0];
    		TopologyElement topology = mappingInfo.getTopologyElement();
    		
    		if (topology == null) {
    			accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
    		}
    		
    		switch (mappingInfo.getType().getValue()) {
    			case 8:
    				accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME"); 
    				break;
    			case 3:
    				accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " "+ ((HostInfo)topology).getHostLabel();
    				break;
    			case 4:
    				accessibleBy = Resource.getString("PROFILE_LUN_MAPPING_GROUP") + " "+ ((ClusterInfo)topology).getClusterLabel();
    				break;
    			default:
    				break;
    		}
    	}
           
	    return accessibleBy;
	}
}
